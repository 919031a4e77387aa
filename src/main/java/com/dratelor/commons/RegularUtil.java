/*
 * Checks input formats with regular expressions: device numbers, passwords and nicknames, with
 * phone numbers passed to CommonUtil. It also reads a device number from the Wi-Fi name of a 2.0
 * device hotspot. The 1.0 and 2.0 patterns differ only in digit count, so no number matches both,
 * and null always fails.
 */
package com.dratelor.commons;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * 格式校验
 * <br />设备号（云视通号）：1~4个字母的组号 + 数字。1.0设备为1~9位数字（如 "A361"），
 * 2.0（Oct）设备为10~12位数字（如 "A1234567890"）；组号为 "SV" 的2.0设备属于配套应用（Soovvi）
 */
public class RegularUtil {

    /**
     * String.matches must match the whole string, so the letters come first and nothing may follow
     * the digits: "A361" passes, "A361x" fails.
     */
    private static final String YST_OLD = "^[A-Za-z]{1,4}\\d{1,9}$";
    private static final String YST_OCT = "^[A-Za-z]{1,4}\\d{10,12}$";
    private static final String OCT_SOOVVI_GROUP = "SV";
    /** 2.0设备热点名称的前缀，后面是设备号 */
    private static final String AP_SSID_PREFIX = "IPC-T-";

    /** 是否为2.0（Oct）设备号 */
    public static boolean isOctDev(String guid) {
        return guid != null && guid.matches(YST_OCT);
    }

    /** 是否为配套应用（Soovvi）的2.0设备号 */
    public static boolean isOctSoovviDev(String guid) {
        // The comparison ignores case and uses whatever group CommonUtil.getGroup extracts.
        return isOctDev(guid) && OCT_SOOVVI_GROUP.equalsIgnoreCase(CommonUtil.getGroup(guid));
    }

    /** 1.0或2.0设备号 */
    public static boolean checkYSTNum(String number) {
        return checkYSTNumOld(number) || checkYSTNumOct(number);
    }

    public static boolean checkYSTNumOld(String number) {
        return number != null && number.matches(YST_OLD);
    }

    public static boolean checkYSTNumOct(String number) {
        return number != null && number.matches(YST_OCT);
    }

    /** 中国大陆手机号 */
    public static boolean isMobileNO(String phone) {
        return CommonUtil.isMobileFormatLegal(phone);
    }

    /** 帐号密码：6~20位，字母和数字都要有 */
    public static boolean checkUserPwd(String pwd) {
        // The lookaheads require at least one letter and one digit. The class \x21-\x7e allows
        // printable ASCII except space, so "abc123" passes and "abcdef" fails.
        return pwd != null && pwd.matches("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,20}$");
    }

    /** 帐号密码（新规则）：8~20位，字母和数字都要有 */
    public static boolean checkUserPwdNewRegular(String pwd) {
        return pwd != null && pwd.matches("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{8,20}$");
    }

    /** 昵称：1~20个字，只能是汉字、字母、数字、下划线、横线 */
    public static boolean checkDevNickName(String name) {
        return name != null && name.matches("^[\\u4e00-\\u9fa5A-Za-z0-9_\\-]{1,20}$");
    }

    /** 手机连着2.0设备的热点时返回设备号，否则 "" */
    public static String getOctApDevNumber(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        // getSSID wraps a UTF-8 name in double quotes, so they are stripped first; "IPC-T-A123" in
        // quotes then yields A123.
        ssid = ssid.replace("\"", "");
        if (ssid.startsWith(AP_SSID_PREFIX) && ssid.length() > AP_SSID_PREFIX.length()) {
            return ssid.substring(AP_SSID_PREFIX.length());
        }
        return "";
    }
}
