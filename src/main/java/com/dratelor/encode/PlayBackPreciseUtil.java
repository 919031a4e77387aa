/*
 * Wraps the Jni timeline playback calls for OCT devices and turns each native status into a
 * boolean, true only for 0. Date queries, file queries and play-at-time log their result; seek,
 * speed and stop do not.
 */
package com.dratelor.encode;

import android.util.Log;

import com.dratelor.Jni;

import java.util.Locale;

/**
 * Timeline playback of OCT devices (protocol 0x3): days with recordings (answer 4082), files of
 * a day (4083), playing from a time ("yyyy-MM-dd", "HH:mm:ss"; answered by 167).
 */
public class PlayBackPreciseUtil {

    private static final String TAG = "PlayBackPreciseUtil";

    public static boolean preciseCheckDate(int index, int channel, int year, int month, int protocolType) {
        int res = Jni.octRecDateList(index, channel, year, month);
        Log.e(TAG, "preciseCheckDate: index=" + index + ", " + year + "-" + month + ", res=" + res);
        return res == 0;
    }

    public static boolean preciseCheckFileList(int index, int channel, int year, int month, int day,
                                               int protocolType) {
        // Covers the whole day from 00:00:00 to 23:59:59 with the same year, month and day at both
        // ends. For example, month 3, day 5 gives startMonth 3, startDay 5, endMonth 3, endDay 5,
        // endHour 23, endSec 59. Locale.US keeps the digits ASCII.
        String timeJson = String.format(Locale.US, "{\"startYear\":%d,\"startMonth\":%d,\"startDay\":%d,"
                + "\"startHour\":0,\"startMin\":0,\"startSec\":0,\"endYear\":%d,\"endMonth\":%d,\"endDay\":%d,"
                + "\"endHour\":23,\"endMin\":59,\"endSec\":59}", year, month, day, year, month, day);
        int res = Jni.octRecFileList(index, channel, timeJson);
        Log.e(TAG, "preciseCheckFileList: index=" + index + ", timeJson=" + timeJson + ", res=" + res);
        return res == 0;
    }

    public static boolean precisePlayAtTime(int index, int channel, String date, String time, int protocolType) {
        // Date and time are joined with one space into "yyyy-MM-dd HH:mm:ss"; preciseSeekToTime
        // builds its text the same way.
        int res = Jni.octPlayBackByTime(index, channel, date + " " + time);
        Log.e(TAG, "precisePlayAtTime: index=" + index + ", " + date + " " + time + ", res=" + res);
        return res == 0;
    }

    public static boolean preciseSeekToTime(int index, String date, String time, int protocolType) {
        return Jni.octSeekPlayBackTime(index, date + " " + time) == 0;
    }

    public static boolean preciseChangeSpeed(int index, int speed, int protocolType) {
        return Jni.octSetPlayBackSpeed(index, speed) == 0;
    }

    /**
     * Uses octDisPlayBack, as PlayBackUtil.disConnectPlayBack does for OCT devices.
     */
    public static boolean preciseStopPlay(int index, int protocolType) {
        return Jni.octDisPlayBack(index) == 0;
    }
}
