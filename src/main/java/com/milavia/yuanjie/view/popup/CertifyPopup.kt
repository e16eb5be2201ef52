package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.View
import callback.BoolCallback

/**
 * The result of a certification step: an icon, a text and "确定", which answers true.
 */
class CertifyPopup(
    context: Context,
    content: String,
    private val iconRes: Int,
    private val callback: BoolCallback<Boolean>
) : TwoButtonPopup(context, "", content, "", "确定") {

    override fun onCreate() {
        super.onCreate()
        // The icon resource comes from the caller. It is shown only in this popup.
        ivIcon.setImageResource(iconRes)
        ivIcon.visibility = View.VISIBLE
    }

    override fun onRight() {
        // The popup closes before true is answered.
        dismiss()
        callback.onCallback(true)
    }
}
