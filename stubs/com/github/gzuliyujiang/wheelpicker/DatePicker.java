// Stand-in for AndroidPicker WheelPicker (com.github.gzu-liyujiang.AndroidPicker), not served by any registry: a small working replacement written from this app's calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

import java.util.Calendar;

/** Year / month / day wheels from 1900-01-01 to today; months count from 1. */
public class DatePicker extends BottomPickerDialog {
    private int defaultYear, defaultMonth, defaultDay;
    private OnDatePickedListener onDatePickedListener;
    private NumberPicker year, month, day;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        defaultYear = now.get(Calendar.YEAR);
        defaultMonth = now.get(Calendar.MONTH) + 1;
        defaultDay = now.get(Calendar.DAY_OF_MONTH);
    }

    /** The date the wheels show first ({@code month} from 1). */
    public void setDefaultValue(int year, int month, int day) {
        defaultYear = year;
        defaultMonth = month;
        defaultDay = day;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.onDatePickedListener = listener;
    }

    @Override
    protected View createBodyView() {
        LinearLayout row = new LinearLayout(activity);
        year = wheel(activity, row);
        month = wheel(activity, row);
        day = wheel(activity, row);
        Calendar now = Calendar.getInstance();
        range(year, 1900, now.get(Calendar.YEAR));
        year.setValue(defaultYear);
        range(month, 1, 12);
        month.setValue(defaultMonth);
        range(day, 1, 31);
        day.setValue(defaultDay);
        refresh();
        year.setOnValueChangedListener((p, o, n) -> refresh());
        month.setOnValueChangedListener((p, o, n) -> refresh());
        return row;
    }

    private void refresh() {
        Calendar now = Calendar.getInstance();
        boolean thisYear = year.getValue() == now.get(Calendar.YEAR);
        range(month, 1, thisYear ? now.get(Calendar.MONTH) + 1 : 12);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (thisYear && month.getValue() == now.get(Calendar.MONTH) + 1) {
            max = Math.min(max, now.get(Calendar.DAY_OF_MONTH));
        }
        range(day, 1, max);
    }

    @Override
    protected void onOk() {
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(year.getValue(), month.getValue(), day.getValue());
        }
    }
}
