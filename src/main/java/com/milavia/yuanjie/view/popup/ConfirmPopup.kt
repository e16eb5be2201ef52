package com.milavia.yuanjie.view.popup

import android.content.Context
import callback.BoolCallback

/**
 * A question with cancel (answers false) and confirm (answers true), for instance the balance
 * notice whose confirm opens the recharge page. [showCancel] false keeps only the confirm button,
 * [showTitle] false leaves the title out.
 */
class ConfirmPopup(
    context: Context,
    content: String,
    title: String,
    cancelText: String,
    confirmText: String,
    showCancel: Boolean,
    showTitle: Boolean,
    private val callback: BoolCallback<Boolean>
) : TwoButtonPopup(context, if (showTitle) title else "", content, if (showCancel) cancelText else "", confirmText) {

    /**
     * The popup closes first, then answers false once.
     */
    override fun onLeft() {
        dismiss()
        callback.onCallback(false)
    }

    /**
     * The popup closes first, then answers true once.
     */
    override fun onRight() {
        dismiss()
        callback.onCallback(true)
    }
}
