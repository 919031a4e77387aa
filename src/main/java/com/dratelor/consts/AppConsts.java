/*
 * Holds app-wide constants: the app name, the current language code, and folder paths under
 * external storage, built once when the class loads. Every folder path ends with the separator, so
 * a file name can be appended directly. The constants only name folders; nothing here creates
 * them.
 */
package com.dratelor.consts;

import android.os.Environment;

import com.draneto.CloudSee.customer.R;

import java.io.File;

/**
 * 应用常量：名称、语言和外部存储下的文件夹（每个文件夹路径都以分隔符结尾，可直接拼接文件名）
 */
public class AppConsts {

    /**
     * This name is both the root folder name and the installer file name.
     */
    public static final String APP_NAME = "NVSee";

    /** 当前语言，取值同 ConfigUtil.getLanguage()：1 简体中文，2 英文，3 繁体中文，4 其他 */
    public static int CURRENT_LAN = 1;

    /** 应用在外部存储下的根目录 */
    public static final String APP_PATH = Environment.getExternalStorageDirectory().getPath()
            + File.separator + APP_NAME + File.separator;

    /**
     * This resolves to the external storage root followed by NVSee/capture/, ready for a file
     * name.
     */
    public static final String CAPTURE_PATH = APP_PATH + "capture" + File.separator;
    public static final String VIDEO_PATH = APP_PATH + "video" + File.separator;
    /**
     * Download folders share one download subfolder under APP_PATH and differ only in their last
     * segment.
     */
    public static final String DOWNLOAD_VIDEO_PATH = APP_PATH + "download" + File.separator
            + "video" + File.separator;
    public static final String DOWNLOAD_CAPTURE_CACHE_PATH = APP_PATH + "download" + File.separator
            + "captureCache" + File.separator;
    public static final String DOWNLOAD_FACERCG_CACHE_PATH = APP_PATH + "download" + File.separator
            + "faceCache" + File.separator;
    /** 设备场景图，按设备号分子目录 */
    public static final String SCENE_PATH = APP_PATH + "scene" + File.separator;
    public static final String ALARM_IMG_PATH = APP_PATH + "alarm" + File.separator;
    public static final String WELCOME_IMG_PATH = APP_PATH + "welcome" + File.separator;
    public static final String USERCENTER_IMAGE_HEAD = APP_PATH + "head" + File.separator;
    public static final String APP_TEST_AUTO = APP_PATH + "autotest" + File.separator;

    /** 安装包下载目录和文件名 */
    public static final String DOWNLOAD = APP_PATH + "apk" + File.separator;
    /**
     * This is a file name only, joined with DOWNLOAD to give NVSee.apk inside the apk folder.
     */
    public static final String APK_NAME = APP_NAME + ".apk";

    /** 日志 */
    public static final String LOG_PATH = APP_PATH + "log" + File.separator;
    /**
     * The log subfolders nest inside LOG_PATH, for example the external storage root followed by
     * NVSee/log/push/.
     */
    public static final String LOG_ACCOUNT_PATH = LOG_PATH + "account" + File.separator;
    public static final String LOG_CLOUD_PATH = LOG_PATH + "cloud" + File.separator;
    public static final String LOG_PUSH_PATH = LOG_PATH + "push" + File.separator;
    public static final String LOG_PUSH_TEMP_PATH = LOG_PATH + "pushTemp" + File.separator;

    /** 离线通知渠道名称（字符串资源id，也用作通知id） */
    public static final int CHANNEL_OFFLINE_ALARM_NAME = R.string.channel_offline_alarm_name;
    public static final int CHANNEL_OFFLINE_AD_NAME = R.string.channel_offline_ad_name;
}
