// Stand-in for XPopupExt (com.lxj:xpopupext), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/** A bottom sheet with year / month / day wheels; confirm dismisses it and reports the date. */
public class TimePickerPopup extends BottomPopupView {
    private Calendar startDate;
    private Calendar endDate;
    private Calendar defaultDate;
    private TimePickerListener timePickerListener;
    private NumberPicker year, month, day;

    public TimePickerPopup(@NonNull Context context) {
        super(context);
    }

    /** Limits the dates that can be picked (both ends included). */
    public TimePickerPopup setDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** The date the wheels show first. */
    public TimePickerPopup setDefaultDate(Calendar date) {
        this.defaultDate = date;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.timePickerListener = listener;
        return this;
    }

    @Override
    protected View createImplView() {
        Context c = getContext();
        Calendar start = startDate != null ? startDate : at(1900, 0, 1);
        Calendar end = endDate != null ? endDate : Calendar.getInstance();
        if (end.before(start)) {
            end = start;
        }
        Calendar first = defaultDate != null ? (Calendar) defaultDate.clone() : Calendar.getInstance();
        if (first.before(start)) {
            first = (Calendar) start.clone();
        } else if (first.after(end)) {
            first = (Calendar) end.clone();
        }
        // This stub always builds exactly three wheels (year, month, day) and has no mode setting,
        // unlike XPopupExt's TimePickerPopup, whose modes can also add hour, minute and second
        // wheels.
        Wheels wheels = new Wheels(c);
        year = wheels.add(c);
        month = wheels.add(c);
        day = wheels.add(c);
        final Calendar s = start, e = end;
        Wheels.range(year, s.get(Calendar.YEAR), e.get(Calendar.YEAR));
        year.setValue(first.get(Calendar.YEAR));
        Wheels.range(month, 1, 12);
        month.setValue(first.get(Calendar.MONTH) + 1);
        Wheels.range(day, 1, 31);
        day.setValue(first.get(Calendar.DAY_OF_MONTH));
        refresh(s, e);
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> {
            refresh(s, e);
            if (timePickerListener != null) {
                timePickerListener.onTimeChanged(selected());
            }
        };
        year.setOnValueChangedListener(changed);
        month.setOnValueChangedListener(changed);
        day.setOnValueChangedListener(changed);
        wheels.cancel.setOnClickListener(v -> dismiss());
        wheels.confirm.setOnClickListener(v -> {
            Date date = selected();
            dismiss();
            if (timePickerListener != null) {
                timePickerListener.onTimeConfirm(date, v);
            }
        });
        return wheels.root;
    }

    /** Narrows the month and day wheels to what the range and the chosen month allow. */
    private void refresh(Calendar s, Calendar e) {
        int y = year.getValue();
        int sy = s.get(Calendar.YEAR), ey = e.get(Calendar.YEAR);
        int sm = s.get(Calendar.MONTH) + 1, em = e.get(Calendar.MONTH) + 1;
        Wheels.range(month, y == sy ? sm : 1, y == ey ? em : 12);
        int m = month.getValue();
        int maxDay = at(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int minDay = y == sy && m == sm ? s.get(Calendar.DAY_OF_MONTH) : 1;
        if (y == ey && m == em) {
            maxDay = Math.min(maxDay, e.get(Calendar.DAY_OF_MONTH));
        }
        Wheels.range(day, minDay, Math.max(minDay, maxDay));
    }

    private Date selected() {
        return at(year.getValue(), month.getValue() - 1, day.getValue()).getTime();
    }

    private static Calendar at(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d);
        return c;
    }
}
