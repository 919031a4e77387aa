package com.dratelor.play.view;

/**
 * Told by {@link PixScrollView} whenever the time under the ruler's centre line changes.
 */
public interface ScrollHandler {

    /**
     * @param time   the time as "HH:mm:ss"
     * @param hour   0..24
     * @param minute 0..59
     * @param second 0..59
     */
    void scrollTo(String time, int hour, int minute, int second);
}
