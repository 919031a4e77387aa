package com.dratelor.play2.tools;

/**
 * Time texts of the playback screens.
 */
public class String2TimeUtil {

    /**
     * "HH:mm:ss" (or "HH:mm") to seconds of the day, e.g. "01:02:05" gives 3725; 0 when it cannot
     * be read.
     */
    public static int getSecondsByTimeStr(String time) {
        if (time == null) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        int seconds = 0;
        try {
            for (int i = 0; i < parts.length && i < 3; i++) {
                seconds = seconds * 60 + Integer.parseInt(parts[i].trim());
            }
            if (parts.length == 2) {
                seconds *= 60;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }
}
