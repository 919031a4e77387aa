/*
 * On each launch, works out whether this is the first run ever or the first run of a new version
 * code, by comparing the current version with the one stored in preferences. init must be called
 * before the two getters; until then, both report false.
 */
package com.dratelor.commons;

import com.dratelor.base.utils.MySharedPreference;

/**
 * 应用启动状态：是否首次打开、是否为新版本的首次打开（按版本号记录在首选项中）
 */
public class AppStateUtil {

    private static final String KEY_VERSION = "app_state_version";

    private static AppStateUtil sInstance;

    private boolean isFirstOpen;
    private boolean isNewfuncVersion;

    private AppStateUtil() {
    }

    public static synchronized AppStateUtil getInstance() {
        if (sInstance == null) {
            sInstance = new AppStateUtil();
        }
        return sInstance;
    }

    /** 比较记录的版本号与当前版本号，并记录当前版本号 */
    public void init() {
        // -1 means nothing is stored yet. Example: stored 12 and current 13 give first open false
        // and new version true.
        int lastVersion = MySharedPreference.getInt(KEY_VERSION, -1);
        int version = CommonUtil.getAppVersion();
        isFirstOpen = lastVersion == -1;
        isNewfuncVersion = lastVersion != version;
        // The stored value is overwritten at once, so a second init in the same process reports no
        // new version.
        MySharedPreference.putInt(KEY_VERSION, version);
    }

    public boolean isFirstOpen() {
        return isFirstOpen;
    }

    public boolean isNewfuncVersion() {
        return isNewfuncVersion;
    }
}
