// Stand-in for XPopupExt (com.lxj:xpopupext), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.CityPickerListener;

import java.util.List;

/**
 * A bottom sheet with province / city / district wheels over a small built-in list; confirm
 * dismisses it and reports the three names.
 */
public class CityPickerPopup extends BottomPopupView {
    private CityPickerListener cityPickerListener;
    private NumberPicker province, city, area;

    public CityPickerPopup(@NonNull Context context) {
        super(context);
    }

    public CityPickerPopup setCityPickerListener(CityPickerListener listener) {
        this.cityPickerListener = listener;
        return this;
    }

    @Override
    protected View createImplView() {
        Context c = getContext();
        Wheels wheels = new Wheels(c);
        province = wheels.add(c);
        city = wheels.add(c);
        area = wheels.add(c);
        Wheels.labels(province, names(CityData.provinces()));
        refresh();
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> {
            refresh();
            if (cityPickerListener != null) {
                cityPickerListener.onCityChange(name(0), name(1), name(2));
            }
        };
        province.setOnValueChangedListener(changed);
        city.setOnValueChangedListener(changed);
        area.setOnValueChangedListener(changed);
        wheels.cancel.setOnClickListener(v -> dismiss());
        wheels.confirm.setOnClickListener(v -> {
            String p = name(0), ci = name(1), a = name(2);
            dismiss();
            if (cityPickerListener != null) {
                cityPickerListener.onCityConfirm(p, ci, a, v);
            }
        });
        return wheels.root;
    }

    private void refresh() {
        CityData.Node p = CityData.provinces().get(province.getValue());
        Wheels.labels(city, names(p.children));
        Wheels.labels(area, names(p.children.get(city.getValue()).children));
    }

    private String name(int level) {
        CityData.Node p = CityData.provinces().get(province.getValue());
        if (level == 0) {
            return p.name;
        }
        CityData.Node ci = p.children.get(city.getValue());
        return level == 1 ? ci.name : ci.children.get(area.getValue()).name;
    }

    private static String[] names(List<CityData.Node> nodes) {
        String[] out = new String[nodes.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = nodes.get(i).name;
        }
        return out;
    }
}
