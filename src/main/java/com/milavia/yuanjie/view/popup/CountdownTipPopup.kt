package com.milavia.yuanjie.view.popup

import android.content.Context
import callback.BoolCallback

/**
 * A notice during a call (the content may hold HTML) whose button counts [duration] seconds
 * down; with [autoClose] the notice closes by itself at 0. Closing it either way answers true
 * through [callback]; the right button, when given, answers false.
 */
class CountdownTipPopup(
    context: Context,
    title: String,
    content: String,
    leftText: String,
    rightText: String,
    private val duration: Int,
    private val autoClose: Boolean,
    private val callback: BoolCallback<Boolean>
) : TwoButtonPopup(context, title, content, leftText, rightText) {

    override fun onCreate() {
        super.onCreate()
        // The countdown runs on the left button. The popup can be closed by hand while it runs.
        startCountdown(duration, onRightButton = false, lock = false) {
            // The isShow check stops a popup that was already closed by hand from answering a
            // second time.
            if (autoClose && isShow) onLeft()
        }
    }

    override fun onLeft() {
        dismiss()
        callback.onCallback(true)
    }

    override fun onRight() {
        dismiss()
        callback.onCallback(false)
    }
}
