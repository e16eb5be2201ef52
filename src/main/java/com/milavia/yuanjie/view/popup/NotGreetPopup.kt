package com.milavia.yuanjie.view.popup

import android.content.Context
import callback.BoolCallback

/**
 * Asks for a certification before a feature can be used: "去认证" answers true, "取消" false.
 */
class NotGreetPopup(
    context: Context,
    content: String,
    private val callback: BoolCallback<Boolean>
) : TwoButtonPopup(context, "温馨提示", content, "取消", "去认证") {

    override fun onLeft() {
        // Both buttons close the popup before answering, so the callback finds it already gone.
        dismiss()
        callback.onCallback(false)
    }

    override fun onRight() {
        dismiss()
        callback.onCallback(true)
    }
}
