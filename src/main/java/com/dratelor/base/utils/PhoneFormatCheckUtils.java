package com.dratelor.base.utils;

import java.util.regex.Pattern;

/**
 * Checks phone number formats.
 */
public class PhoneFormatCheckUtils {

    /** A mainland China mobile number: 11 digits, starting 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneLegal(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
