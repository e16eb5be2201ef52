package com.milavia.yuanjie.view.popup

import android.content.Context
import callback.BoolCallback

/**
 * A notice that sends the user to customer service: [buttonText] closes it (answers false),
 * "联系客服" answers true.
 */
class ContactKeFuPopup(
    context: Context,
    title: String,
    content: String,
    buttonText: String,
    private val callback: BoolCallback<Boolean>
) : TwoButtonPopup(context, title, content, buttonText, "联系客服") {

    /**
     * Both buttons close the popup before answering, so the callback runs after it is dismissed.
     */
    override fun onLeft() {
        dismiss()
        callback.onCallback(false)
    }

    override fun onRight() {
        dismiss()
        callback.onCallback(true)
    }
}
