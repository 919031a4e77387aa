/*
 * Static helpers for app version details, locale checks, parsing device numbers and key=value
 * messages, input format checks and status bar color. Version lookups read the package info of the
 * application held by MainApplicationLogic, so that application must be set up first. Lookup
 * failures are logged and give 0 or "". Some checks are handed to SuperCommonUtils.
 */
package com.dratelor.commons;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.modularization.MainApplicationLogic;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class CommonUtil {

    private static final String TAG = "CommonUtil";

    /** 正式版 */
    private static final int VERSION_TYPE_RELEASE = 1;
    /** 测试版（可调试的安装包） */
    private static final int VERSION_TYPE_DEBUG = 2;

    private static Context getContext() {
        return MainApplicationLogic.getInstance().getApplication();
    }

    private static PackageInfo getPackageInfo() {
        Context context = getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            printError(TAG, e);
            return null;
        }
    }

    /** 版本号（versionCode），取不到时为 0 */
    public static int getAppVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** 版本名（versionName），取不到时为 "" */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** 版本类型：可调试的安装包为测试版，否则为正式版 */
    public static int getAppVersionType() {
        ApplicationInfo info = getContext().getApplicationInfo();
        // Any build with the debuggable flag counts as debug, so isDebug is true exactly for
        // debuggable packages.
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? VERSION_TYPE_DEBUG : VERSION_TYPE_RELEASE;
    }

    public static boolean isDebug() {
        return getAppVersionType() != VERSION_TYPE_RELEASE;
    }

    /** 系统语言是否为中国大陆的简体中文 */
    public static boolean isUseSimplifiedInChina(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Both language and country must match, so zh-TW and en-CN both give false.
        return "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
    }

    /** 云视通号的组号：开头的字母，如 "A361" -> "A" */
    public static String getGroup(String guid) {
        if (guid == null) {
            return "";
        }
        // Takes the leading run of letters, which may be empty: "361" gives "", and "AB12" gives
        // "AB".
        Matcher matcher = Pattern.compile("^[A-Za-z]*").matcher(guid);
        return matcher.find() ? matcher.group() : "";
    }

    /** 云视通号的数字部分，如 "A361" -> 361；没有数字或超出 int 时为 0 */
    public static int getYST(String guid) {
        if (guid == null) {
            return 0;
        }
        // Everything after the letters is parsed: "A361" gives "361", which gives 361. "A36B" and
        // "A" (empty) throw and give 0. A sign is accepted, so "A-5" gives -5.
        String number = guid.substring(getGroup(guid).length());
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 解析 "key=value;key2=value2;" 格式的信息；空串时为 null */
    public static HashMap<String, String> filterSpecialMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        // Each pair needs a non-empty key and value with no '=' or ';' inside. "a=1;b=2" gives
        // {a:1, b:2}, and "a=;b=2" gives {b:2}. Keys and values are trimmed, and a repeated key
        // keeps its last value. Input with no valid pair gives an empty map, not null.
        Matcher matcher = Pattern.compile("([^=;]+)=([^=;]+)").matcher(msg);
        while (matcher.find()) {
            map.put(matcher.group(1).trim(), matcher.group(2).trim());
        }
        return map;
    }

    /** 手机号格式（中国大陆11位） */
    public static boolean isMobileFormatLegal(String phone) {
        return SuperCommonUtils.isMobileFormatLegal(phone);
    }

    public static boolean isEmailFormatLegal(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** 设置状态栏颜色 */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        // Below Lollipop, where the window has no status bar color call, nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }

    public static void printError(String tag, Exception e) {
        SuperCommonUtils.printError(tag, e);
    }
}
