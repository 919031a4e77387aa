package com.dratelor.play2.tools;

import com.dratelor.commons.ConfigUtil;

/**
 * Language of the play2 screens, used to pick the language-specific guide images.
 */
public class UrlUtils {

    /** 1 simplified Chinese, 2 English, 3 traditional Chinese, 4 other (same values as ConfigUtil). */
    public static int getLanguage() {
        return ConfigUtil.getLanguage();
    }
}
