package com.dratelor.play2.tools;

import android.content.Context;

import com.draneto.CloudSee.play2.R;
import com.dratelor.encode.encodebean.OctAlarmTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the alarm schedule being edited while the schedule screens are open, per device
 * (key devFullNo + "_" + connectIndex), alarm mode and kind of schedule: "single" = one time
 * window on chosen weekdays, "multi" = any windows per weekday.
 */
public class AlarmTimeHelper {

    /** The weekday names the device uses, Monday first (the order of array_week_title). */
    public static final String[] WEEK_CODES = {"Mon", "Tues", "Wed", "Thur", "Fri", "Sat", "Sun"};
    /** A window that applies to every day. */
    private static final String EVERY_DAY = "EveryDay";

    private static final Map<String, OctAlarmTask> sCache = new HashMap<>();

    private static String cacheKey(String key, int alarmMode, boolean single) {
        return key + "|" + alarmMode + "|" + (single ? "single" : "multi");
    }

    /** The schedule kept for this device, mode and kind, or null. */
    public static OctAlarmTask getTimeData(String key, int alarmMode, boolean single) {
        return sCache.get(cacheKey(key, alarmMode, single));
    }

    public static void putTimeData(String key, int alarmMode, boolean single, OctAlarmTask data) {
        sCache.put(cacheKey(key, alarmMode, single), data);
    }

    /**
     * True if every window has the same start and end and no weekday has two windows.
     */
    public static boolean isSingleTimeMode(OctAlarmTask data) {
        if (data == null || data.getTime() == null || data.getTime().isEmpty()) {
            return true;
        }
        OctAlarmTask.TimeBean first = data.getTime().get(0);
        List<String> days = new ArrayList<>();
        for (OctAlarmTask.TimeBean bean : data.getTime()) {
            if (bean.getBegin_hour() != first.getBegin_hour() || bean.getBegin_min() != first.getBegin_min()
                    || bean.getEnd_hour() != first.getEnd_hour() || bean.getEnd_min() != first.getEnd_min()
                    || days.contains(bean.getWeek())) {
                return false;
            }
            days.add(bean.getWeek());
        }
        return true;
    }

    /** Every day, all day (00:00-23:59), Monday first. */
    public static List<OctAlarmTask.TimeBean> getAllTimeData(Context context) {
        List<OctAlarmTask.TimeBean> list = new ArrayList<>();
        for (String week : WEEK_CODES) {
            list.add(newTimeBean(week, 0, 0, 23, 59));
        }
        return list;
    }

    /** A window of one weekday. */
    public static OctAlarmTask.TimeBean newTimeBean(String week, int beginHour, int beginMin,
                                                    int endHour, int endMin) {
        OctAlarmTask.TimeBean bean = new OctAlarmTask.TimeBean();
        bean.setWeek(week);
        bean.setBegin_hour(beginHour);
        bean.setBegin_min(beginMin);
        bean.setEnd_hour(endHour);
        bean.setEnd_min(endMin);
        return bean;
    }

    /**
     * The weekdays that have a window, by their short names (array_week_title_short), e.g.
     * "Mon Wed Fri".
     */
    public static String getExecutionTime(OctAlarmTask data, Context context) {
        String[] names = context.getResources().getStringArray(R.array.array_week_title_short);
        StringBuilder text = new StringBuilder();
        List<Integer> counts = getMultiTimeDayCount(data, context);
        for (int i = 0; i < counts.size() && i < names.length; i++) {
            if (counts.get(i) > 0) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(names[i]);
            }
        }
        return text.toString();
    }

    /** The number of windows of each weekday, Monday first (one entry per array_week_title). */
    public static List<Integer> getMultiTimeDayCount(OctAlarmTask data, Context context) {
        int days = context.getResources().getStringArray(R.array.array_week_title).length;
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            counts.add(0);
        }
        if (data == null || data.getTime() == null) {
            return counts;
        }
        for (OctAlarmTask.TimeBean bean : data.getTime()) {
            for (int i = 0; i < days && i < WEEK_CODES.length; i++) {
                if (EVERY_DAY.equals(bean.getWeek()) || WEEK_CODES[i].equals(bean.getWeek())) {
                    counts.set(i, counts.get(i) + 1);
                }
            }
        }
        return counts;
    }
}
