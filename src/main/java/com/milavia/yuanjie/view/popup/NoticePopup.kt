package com.milavia.yuanjie.view.popup

import android.content.Context
import callback.BoolCallback

/**
 * A server notice with one button: [type] 0 is an announcement, 1 the youth-mode notice, which
 * also tells where the mode is turned on. The button answers true.
 */
class NoticePopup(
    context: Context,
    title: String,
    content: String,
    buttonText: String,
    type: Int,
    private val callback: BoolCallback<Boolean>
) : TwoButtonPopup(
    context, title,
    if (type == 1) content + "\n\n可在「我的-设置」中开启青少年模式" else content,
    "", buttonText
) {

    /**
     * This is the only answer. The left text is empty and onLeft is not overridden, so false is
     * never sent.
     */
    override fun onRight() {
        dismiss()
        callback.onCallback(true)
    }
}
