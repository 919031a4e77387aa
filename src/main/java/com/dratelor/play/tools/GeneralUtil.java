package com.dratelor.play.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the player module.
 */
public class GeneralUtil {

    /**
     * Rewrites a date string from one pattern to another, e.g. "20240102123045" with
     * "yyyyMMddHHmmss" to "12:30:45" with "HH:mm:ss". Returns "" when the text does not match.
     */
    public static String dateString2Time(String dateStr, String fromPattern, String toPattern) {
        if (dateStr == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.US).parse(dateStr);
            return new SimpleDateFormat(toPattern, Locale.US).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
