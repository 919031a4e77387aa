/*
 * Reformats date strings between patterns and stamps the current time, always with the US locale
 * so names do not follow the device language.
 */
package com.dratelor.commons;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间字符串格式转换
 */
public class String2TimeUtil {

    /** 按 fromFormat 解析再按 toFormat 输出；解析不了时原样返回 */
    public static String dateString2Time(String time, String fromFormat, String toFormat) {
        try {
            Date date = new SimpleDateFormat(fromFormat, Locale.US).parse(time);
            return new SimpleDateFormat(toFormat, Locale.US).format(date);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /** 当前时间，精确到毫秒 "HH:mm:ss.SSS" */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
