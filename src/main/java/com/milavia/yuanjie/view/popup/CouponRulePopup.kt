package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.Gravity
import callback.BoolCallback

/**
 * The usage rules of a card (the lines of [content], left-aligned) with one "我知道了" button,
 * which answers true.
 */
class CouponRulePopup(
    context: Context,
    title: String,
    content: String,
    private val callback: BoolCallback<Boolean>
) : TwoButtonPopup(context, title, content, "", "我知道了") {

    override fun onCreate() {
        super.onCreate()
        // The content is several lines of rules, so it is aligned to the start instead of centred.
        tvContent.gravity = Gravity.START
    }

    override fun onRight() {
        dismiss()
        callback.onCallback(true)
    }
}
