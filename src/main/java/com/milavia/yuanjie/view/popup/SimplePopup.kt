package com.milavia.yuanjie.view.popup

import android.content.Context
import callback.BoolCallback

/**
 * A title, a text and two buttons: the left one answers true, the right one false (an empty
 * text hides a button). [showLeft] false keeps only the right button, as the "知道了" notices do.
 */
class SimplePopup @JvmOverloads constructor(
    context: Context,
    title: String,
    content: String,
    leftText: String,
    rightText: String,
    showLeft: Boolean = true,
    private val callback: BoolCallback<Boolean>? = null
) : TwoButtonPopup(context, title, content, if (showLeft) leftText else "", rightText) {

    /**
     * Both buttons close the popup first; with a null callback they only close.
     */
    override fun onLeft() {
        dismiss()
        callback?.onCallback(true)
    }

    /**
     * Answers false; when showLeft is false this is the only answer the popup can give.
     */
    override fun onRight() {
        dismiss()
        callback?.onCallback(false)
    }
}
