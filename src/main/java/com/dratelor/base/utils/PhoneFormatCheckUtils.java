/*
 * Delegates to SuperCommonUtils.isMobileFormatLegal, so null or any non-matching string gives
 * false.
 */
package com.dratelor.base.utils;

/**
 * Checks phone number formats.
 */
public class PhoneFormatCheckUtils {

    public static boolean isPhoneLegal(String phone) {
        return SuperCommonUtils.isMobileFormatLegal(phone);
    }
}
