// Stand-in for AndroidPicker WheelPicker (com.github.gzu-liyujiang.AndroidPicker), not served by any registry: a small working replacement written from this app's calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

/**
 * Hour (0-23), minute and second wheels. Time mode 1 shows seconds; any other mode shows hour
 * and minute only (the second then reads 0).
 */
public class TimeWheelLayout extends LinearLayout {
    private final NumberPicker hour, minute, second;
    private int timeMode;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hour = wheel(context, 23);
        minute = wheel(context, 59);
        second = wheel(context, 59);
        setTimeMode(0);
    }

    private NumberPicker wheel(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        addView(picker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * Only mode 1 shows the second wheel here, and the hour wheel is always 0-23. In the library,
     * modes 2 and 3 switch to 12-hour wheels, and mode 3 also shows seconds.
     */
    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
        second.setVisibility(timeMode == 1 ? View.VISIBLE : View.GONE);
    }

    public void setTimeFormatter(TimeFormatter formatter) {
        hour.setFormatter(formatter == null ? null : formatter::formatHour);
        minute.setFormatter(formatter == null ? null : formatter::formatMinute);
        second.setFormatter(formatter == null ? null : formatter::formatSecond);
    }

    public void setDefaultValue(TimeEntity time) {
        if (time == null) {
            return;
        }
        hour.setValue(time.getHour());
        minute.setValue(time.getMinute());
        second.setValue(time.getSecond());
    }

    public int getSelectedHour() {
        return hour.getValue();
    }

    public int getSelectedMinute() {
        return minute.getValue();
    }

    public int getSelectedSecond() {
        return timeMode == 1 ? second.getValue() : 0;
    }
}
