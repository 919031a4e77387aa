package com.dratelor.play.devsettings;

/**
 * A third-party alarm device (door sensor, remote control, ...) bound to a camera. Device keeps a
 * list of them; no field of it is read yet.
 */
public class ThirdAlarmDev {
}
