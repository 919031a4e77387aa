package com.dratelor;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Sets up the month calendars of the playback screens for the screen width and the phone's
 * day/night theme.
 */
public class NightModeUtil {

    /**
     * One tile per weekday across the screen; light text on dark in night mode, dark on light
     * otherwise.
     */
    public static void configCalendarViewAdapterNightMode(Activity activity,
                                                          MaterialCalendarView calendarView,
                                                          int screenWidth) {
        int tileWidth = screenWidth / 7;
        calendarView.setTileWidth(tileWidth);
        calendarView.setTileHeight(tileWidth * 4 / 5);

        boolean night = (activity.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        int textAppearance = night ? android.R.style.TextAppearance_Material_Inverse
                : android.R.style.TextAppearance_Material;
        calendarView.setHeaderTextAppearance(textAppearance);
        calendarView.setWeekDayTextAppearance(textAppearance);
        calendarView.setDateTextAppearance(textAppearance);
        calendarView.setArrowColor(night ? Color.WHITE : Color.BLACK);
        calendarView.setBackgroundColor(night ? Color.BLACK : Color.WHITE);
    }
}
