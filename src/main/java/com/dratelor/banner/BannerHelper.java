package com.dratelor.banner;

import java.util.Random;

/**
 * Test links for the device-list banner (debug pref "JV_LINK" replaces an ad's link with one of
 * them, to try the in-app web page).
 */
public class BannerHelper {

    private static final String[] TEST_LINKS = {
            "file:///android_asset/register/UserResign.html",
            "file:///android_asset/register/UserResign_en.html",
            "file:///android_asset/statement/DratelorOpenSourceSoftwareNotice.txt"
    };

    private static final Random RANDOM = new Random();

    public static String getRandomTestLink() {
        return TEST_LINKS[RANDOM.nextInt(TEST_LINKS.length)];
    }
}
