// Stand-in for XPopupExt (com.lxj:xpopupext), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/** The sheet shared by the picker popups: a cancel/confirm bar above a row of wheels. */
final class Wheels {
    final LinearLayout root;
    final LinearLayout row;
    final TextView cancel;
    final TextView confirm;

    Wheels(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancel = button(context, "取消", 0xFF666666);
        confirm = button(context, "确定", 0xFFFF4A55);
        bar.addView(cancel);
        bar.addView(new TextView(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar);
        row = new LinearLayout(context);
        root.addView(row);
    }

    NumberPicker add(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Sets a numeric range, keeping the current value when it still fits. */
    static void range(NumberPicker picker, int min, int max) {
        int value = picker.getValue();
        picker.setMinValue(Math.min(min, picker.getMaxValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    /** Shows {@code labels} on the wheel, keeping the index when it still fits. */
    static void labels(NumberPicker picker, String[] labels) {
        int value = picker.getValue();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, labels.length - 1));
        picker.setDisplayedValues(labels.length == 0 ? new String[]{""} : labels);
        picker.setValue(Math.max(0, Math.min(labels.length - 1, value)));
    }

    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics()));
        tv.setPadding(pad, pad, pad, pad);
        tv.setClickable(true);
        return tv;
    }
}
