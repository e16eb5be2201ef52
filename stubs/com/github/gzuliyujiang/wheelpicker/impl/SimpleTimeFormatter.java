// Stand-in for AndroidPicker WheelPicker (com.github.gzu-liyujiang.AndroidPicker), not served by any registry: a small working replacement written from this app's calls.
package com.github.gzuliyujiang.wheelpicker.impl;

import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;

/** Shows hours, minutes and seconds as two digits ("09"). */
public class SimpleTimeFormatter implements TimeFormatter {
    @Override
    public String formatHour(int hour) {
        return twoDigits(hour);
    }

    @Override
    public String formatMinute(int minute) {
        return twoDigits(minute);
    }

    @Override
    public String formatSecond(int second) {
        return twoDigits(second);
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
