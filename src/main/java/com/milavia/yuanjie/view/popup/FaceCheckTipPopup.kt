package com.milavia.yuanjie.view.popup

import android.content.Context
import callback.BoolCallback

/**
 * A choice during a call ("挂断并举报" / "继续", "取消" / "确定"...): the left button answers
 * false, the right one true. With a [duration], [autoTake] true counts it down on the right
 * button and takes that answer at 0; false keeps the left button locked until the count ends,
 * so it cannot be pressed in haste.
 */
class FaceCheckTipPopup(
    context: Context,
    title: String,
    content: String,
    leftText: String,
    rightText: String,
    private val duration: Int,
    private val autoTake: Boolean,
    private val callback: BoolCallback<Boolean>
) : TwoButtonPopup(context, title, content, leftText, rightText) {

    override fun onCreate() {
        super.onCreate()
        if (autoTake) {
            startCountdown(duration, onRightButton = true, lock = false) {
                // isShow stops a count that ends after the popup was closed another way from
                // answering a second time.
                if (isShow) onRight()
            }
        } else {
            // Nothing happens at 0. lock only keeps the left button disabled until the count ends.
            startCountdown(duration, onRightButton = false, lock = true) {}
        }
    }

    override fun onLeft() {
        dismiss()
        callback.onCallback(false)
    }

    override fun onRight() {
        dismiss()
        callback.onCallback(true)
    }
}
