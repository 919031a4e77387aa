/*
 * Holds the play module's folder paths, most of them copied from AppConsts, the limits for sharing
 * and recording videos, and the map from the play library's connect-failure texts to prompt
 * strings.
 */
package com.dratelor;

import com.draneto.CloudSee.customer.R;
import com.dratelor.consts.AppConsts;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放模块常量：文件夹（与 AppConsts 相同的位置）、录像分享限制、连接失败信息
 */
public class SelfConsts {

    public static final String APP_PATH = AppConsts.APP_PATH;
    public static final String VIDEO_PATH = AppConsts.VIDEO_PATH;
    public static final String SCENE_PATH = AppConsts.SCENE_PATH;
    public static final String DOWNLOAD_VIDEO_PATH = AppConsts.DOWNLOAD_VIDEO_PATH;
    /**
     * Built here from APP_PATH, so it lands under download/capture with a trailing separator for
     * appending file names.
     */
    public static final String DOWNLOAD_CAPTURE_PATH = APP_PATH + "download" + File.separator
            + "capture" + File.separator;
    public static final String DOWNLOAD_CAPTURE_CACHE_PATH = AppConsts.DOWNLOAD_CAPTURE_CACHE_PATH;
    public static final String DOWNLOAD_FACERCG_CACHE_PATH = AppConsts.DOWNLOAD_FACERCG_CACHE_PATH;

    /** 可分享录像的最长时长（秒）和最大文件大小（字节） */
    public static final int SHARE_VIDEO_MAX_LENGTH = 300;
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    public static final long SHARE_VIDEO_MAX_SIZE = 20 * 1024 * 1024L;
    /** 最短录像时长（毫秒） */
    public static final int RECORD_VIDEO_MIN_LENGTH = 2000;

    /**
     * 连接失败时播放库给出的信息 -> 提示语字符串id；负值表示使用通用的连接失败提示
     */
    public static final Map<String, Integer> linkFailedMap = new HashMap<String, Integer>();

    static {
        // Keys must match the library's text exactly; both login failures share one prompt.
        linkFailedMap.put("password is wrong!", R.string.connect_failed_error20);
        linkFailedMap.put("user is not exist!", R.string.connect_failed_error20);
        linkFailedMap.put("connect timeout!", -1);
    }
}
