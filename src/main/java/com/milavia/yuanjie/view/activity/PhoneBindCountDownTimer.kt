/*
 * Drives the resend countdown on the activity's tv_code button. For 30 seconds, ticking each
 * second, it disables the button and shows the seconds left, then re-enables it with the send
 * label.
 */
package com.milavia.yuanjie.view.activity

import android.os.CountDownTimer
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import io.rong.callkit.R

class PhoneBindCountDownTimer(private val activity: PhoneBindActivity) : CountDownTimer(30000, 1000) {

    override fun onFinish() {
        val tv_code: TextView = activity.tv_code
        tv_code.isEnabled = true
        tv_code.isClickable = true
        tv_code.isPressed = false
        tv_code.text = "发送"
    }

    override fun onTick(millisUntilFinished: Long) {
        val tv_code: TextView = activity.tv_code
        tv_code.isEnabled = false
        tv_code.isClickable = false
        tv_code.isPressed = true
        // Integer division truncates, so 29400 ms left shows 29.
        tv_code.text = StringUtils.getString(R.string.get_validate_code_again, millisUntilFinished / 1000)

    }
}
