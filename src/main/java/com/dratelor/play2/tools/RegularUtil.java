package com.dratelor.play2.tools;

import com.dratelor.utils.MD5Util;

/**
 * Format checks of device accounts, and the digest of OCT requests.
 */
public class RegularUtil {

    /** Printable ASCII without space. */
    private static final String PRINTABLE = "[\\x21-\\x7e]";

    /**
     * New device admin password: 8~16 characters with both letters and digits.
     */
    public static boolean checkPasswordRule(String pwd) {
        return pwd != null && pwd.matches("^(?=.*[A-Za-z])(?=.*\\d)" + PRINTABLE + "{8,16}$");
    }

    /**
     * Device user name: 1~16 letters, digits or underscores.
     */
    public static boolean checkDeviceUsername(String user) {
        return user != null && user.matches("^[A-Za-z0-9_]{1,16}$");
    }

    /**
     * Password typed when adding or connecting a device: may be empty, at most 20 characters.
     */
    public static boolean checkAddDevPwd(String pwd) {
        return pwd != null && pwd.matches("^" + PRINTABLE + "{0,20}$");
    }

    /**
     * Device password: 1~20 characters.
     */
    public static boolean checkDevPwd(String pwd) {
        return pwd != null && pwd.matches("^" + PRINTABLE + "{1,20}$");
    }

    /**
     * MD5 of the key as 32 lower-case hex digits (the digest of OCT requests, user + method +
     * password).
     */
    public static String hashKeyForDisk(String key) {
        return MD5Util.encrypt(key);
    }
}
