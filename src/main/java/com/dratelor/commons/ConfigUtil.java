/*
 * Reads the locale and the stored location to classify language and region, and wraps the account
 * SDK's version and init calls. initCloudSDK registers a handler through which the SDK hands back
 * its cache string, which is stored in preferences as account_cache.
 */
package com.dratelor.commons;

import android.content.Context;
import android.text.TextUtils;

import com.dratelor.acct.ClientSDK;
import com.dratelor.acct.EventHandler;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.consts.AppConsts;

import java.util.Locale;

/**
 * 语言、地区和帐号SDK的配置
 */
public class ConfigUtil {

    private static final String TAG = "ConfigUtil";

    private static final int LANGUAGE_ZH = 1;
    private static final int LANGUAGE_EN = 2;
    private static final int LANGUAGE_ZHTW = 3;
    private static final int LANGUAGE_OTHER = 4;

    /** 系统语言：1 简体中文，2 英文，3 繁体中文，4 其他 */
    public static int getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            // Traditional Chinese is chosen by region TW, HK or MO, or by a Hant script in any
            // region; all other zh locales count as simplified.
            if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                    || "Hant".equals(locale.getScript())) {
                return LANGUAGE_ZHTW;
            }
            return LANGUAGE_ZH;
        }
        if ("en".equals(language)) {
            return LANGUAGE_EN;
        }
        return LANGUAGE_OTHER;
    }

    /**
     * 定位得到的地区（首选项 SINA_COUNTRY，"国家-省-市"）：0 中国（未定位时也算），1 其他
     */
    public static int getSinaRegion() {
        String location = MySharedPreference.getString("SINA_COUNTRY");
        if (TextUtils.isEmpty(location)) {
            return 0;
        }
        // Only the part before the first '-' is compared: "China-Guangdong-Shenzhen" gives 0, and
        // "Japan-Tokyo" gives 1.
        String country = location.split("-")[0];
        return ("中国".equals(country) || "China".equalsIgnoreCase(country)) ? 0 : 1;
    }

    /** 帐号SDK的版本 */
    public static String getCloudJniVersion() {
        String version = ClientSDK.JAC_GetVersion();
        MyLog.v(TAG, "cloud sdk version:" + version);
        return version;
    }

    /** 初始化帐号SDK，SDK写出的帐号缓存存入首选项 account_cache */
    public static boolean initCloudSDK(Context context) {
        int ret = ClientSDK.JAC_InitSDK(AppConsts.LOG_CLOUD_PATH, new EventHandler() {
            @Override
            public void WriteCache(String cache) {
                MySharedPreference.putString("account_cache", cache);
            }
        });
        // The SDK reports success as 0; any other return value means init failed.
        return ret == 0;
    }
}
