// Stand-in for AndroidPicker WheelPicker (com.github.gzu-liyujiang.AndroidPicker), not served by any registry: a small working replacement written from this app's calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.List;

/** One wheel over a list of items (shown with toString()); confirm reports the position and item. */
public class OptionPicker extends BottomPickerDialog {
    private List<?> data = new ArrayList<>();
    private int defaultPosition;
    private OnOptionPickedListener onOptionPickedListener;
    private NumberPicker wheel;

    public OptionPicker(Activity activity) {
        super(activity);
    }

    public void setData(List<?> data) {
        this.data = data != null ? data : new ArrayList<>();
        if (wheel != null) {
            labels(wheel, this.data);
        }
    }

    public void setDefaultPosition(int position) {
        this.defaultPosition = position;
        if (wheel != null) {
            wheel.setValue(position);
        }
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.onOptionPickedListener = listener;
    }

    @Override
    protected View createBodyView() {
        LinearLayout row = new LinearLayout(activity);
        wheel = wheel(activity, row);
        labels(wheel, data);
        wheel.setValue(Math.max(0, Math.min(defaultPosition, data.size() - 1)));
        return row;
    }

    @Override
    protected void onOk() {
        if (onOptionPickedListener != null && !data.isEmpty()) {
            int position = wheel.getValue();
            onOptionPickedListener.onOptionPicked(position, data.get(position));
        }
    }
}
