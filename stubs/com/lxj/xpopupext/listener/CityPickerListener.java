// Stand-in for XPopupExt (com.lxj:xpopupext), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopupext.listener;

import android.view.View;

/** Told about the place picked in a {@link com.lxj.xpopupext.popup.CityPickerPopup}. */
public interface CityPickerListener {
    void onCityChange(String province, String city, String area);

    void onCityConfirm(String province, String city, String area, View view);
}
