// Stand-in for AndroidPicker WheelPicker (com.github.gzu-liyujiang.AndroidPicker), not served by any registry: a small working replacement written from this app's calls.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

/** A time of day. */
public class TimeEntity {
    private int hour;
    private int minute;
    private int second;

    public static TimeEntity now() {
        Calendar c = Calendar.getInstance();
        TimeEntity t = new TimeEntity();
        t.hour = c.get(Calendar.HOUR_OF_DAY);
        t.minute = c.get(Calendar.MINUTE);
        t.second = c.get(Calendar.SECOND);
        return t;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
