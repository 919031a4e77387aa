/*
 * Converts year-month-day dates to the US month/day/year form for display.
 */
package com.dratelor.commons;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期显示格式
 */
public class DateTimeUtil {

    /** "yyyy-MM-dd" 转成英文习惯的 "MM/dd/yyyy"；其他格式原样返回 */
    public static String parseFormat(String date) {
        try {
            // parse reads from the start of the text and may ignore anything after the date, so a
            // value with a time after the date is still converted; only text that fails to parse
            // comes back unchanged.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(d);
        } catch (ParseException e) {
            return date;
        }
    }
}
