// Stand-in for AndroidPicker WheelPicker (com.github.gzu-liyujiang.AndroidPicker), not served by any registry: a small working replacement written from this app's calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Base of the pickers: a dialog along the bottom of the screen with a cancel / confirm bar above
 * the wheels of {@link #createBodyView()}. Confirm calls {@link #onOk()}, then dismisses.
 */
public abstract class BottomPickerDialog extends Dialog {
    protected final Activity activity;

    protected BottomPickerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** The wheels. */
    protected abstract View createBodyView();

    /** Reports the picked value to the listener. */
    protected abstract void onOk();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barButton("取消", 0xFF666666);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = barButton("确定", 0xFFFF4A55);
        confirm.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar);
        root.addView(createBodyView());
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barButton(String text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                activity.getResources().getDisplayMetrics()));
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    // ----- wheel helpers shared by the pickers -----

    static NumberPicker wheel(android.content.Context context, LinearLayout row) {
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

    /** Shows the items' text on the wheel, keeping the index when it still fits. */
    static void labels(NumberPicker picker, java.util.List<?> items) {
        String[] labels = new String[Math.max(1, items == null ? 0 : items.size())];
        labels[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        int value = picker.getValue();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(0, Math.min(labels.length - 1, value)));
    }
}
