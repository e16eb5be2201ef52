// Stand-in for XPopupExt (com.lxj:xpopupext), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

/** Told about the date of a {@link com.lxj.xpopupext.popup.TimePickerPopup}. */
public interface TimePickerListener {
    /** The wheels moved to {@code date}. */
    void onTimeChanged(Date date);

    /** The confirm button ({@code view}) was pressed with {@code date} selected. */
    void onTimeConfirm(Date date, View view);
}
