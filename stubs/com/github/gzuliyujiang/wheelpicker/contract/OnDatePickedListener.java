// Stand-in for AndroidPicker WheelPicker (com.github.gzu-liyujiang.AndroidPicker), not served by any registry: a small working replacement written from this app's calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/** {@code month} counts from 1. */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
