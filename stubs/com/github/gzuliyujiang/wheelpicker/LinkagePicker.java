// Stand-in for AndroidPicker WheelPicker (com.github.gzu-liyujiang.AndroidPicker), not served by any registry: a small working replacement written from this app's calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;

import java.util.Collections;
import java.util.List;

/** Up to three wheels whose lists follow each other, fed by a {@link LinkageProvider}. */
public class LinkagePicker extends BottomPickerDialog {
    protected LinkageProvider provider;
    private OnLinkagePickedListener onLinkagePickedListener;
    private NumberPicker first, second, third;

    public LinkagePicker(Activity activity) {
        super(activity);
    }

    public void setLinkageProvider(LinkageProvider provider) {
        this.provider = provider;
    }

    public void setOnLinkagePickedListener(OnLinkagePickedListener listener) {
        this.onLinkagePickedListener = listener;
    }

    @Override
    protected View createBodyView() {
        LinearLayout row = new LinearLayout(activity);
        first = wheel(activity, row);
        second = wheel(activity, row);
        third = wheel(activity, row);
        if (provider == null) {
            return row;
        }
        first.setVisibility(provider.firstLevelVisible() ? View.VISIBLE : View.GONE);
        third.setVisibility(provider.thirdLevelVisible() ? View.VISIBLE : View.GONE);
        labels(first, firstData());
        first.setValue(Math.max(0, provider.findFirstIndex(null)));
        labels(second, secondData());
        second.setValue(Math.max(0, provider.findSecondIndex(first.getValue(), null)));
        labels(third, thirdData());
        third.setValue(Math.max(0, provider.findThirdIndex(first.getValue(), second.getValue(), null)));
        first.setOnValueChangedListener((p, o, n) -> {
            labels(second, secondData());
            labels(third, thirdData());
        });
        second.setOnValueChangedListener((p, o, n) -> labels(third, thirdData()));
        return row;
    }

    @Override
    protected void onOk() {
        if (onLinkagePickedListener == null || provider == null) {
            return;
        }
        onLinkagePickedListener.onLinkagePicked(item(firstData(), first), item(secondData(), second),
                provider.thirdLevelVisible() ? item(thirdData(), third) : null);
    }

    private List<?> firstData() {
        return orEmpty(provider.provideFirstData());
    }

    private List<?> secondData() {
        return orEmpty(provider.linkageSecondData(first.getValue()));
    }

    private List<?> thirdData() {
        return provider.thirdLevelVisible()
                ? orEmpty(provider.linkageThirdData(first.getValue(), second.getValue()))
                : Collections.emptyList();
    }

    private static Object item(List<?> list, NumberPicker wheel) {
        return list.isEmpty() ? null : list.get(Math.min(wheel.getValue(), list.size() - 1));
    }

    private static List<?> orEmpty(List<?> list) {
        return list != null ? list : Collections.emptyList();
    }
}
