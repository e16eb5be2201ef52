package com.milavia.yuanjie.view.popup

import android.content.Context
import android.text.InputType
import callback.BoolCallback
import com.blankj.utilcode.util.ToastUtils

/**
 * Asks how much intimacy a user needs before seeing the WeChat id; "确定" hands the value, a
 * whole number from 1 to 999, to [callback] as text.
 */
class SetIntimacyValuePopup(
    context: Context,
    private val callback: BoolCallback<String>
) : TwoButtonPopup(context, "设置亲密度", "亲密度达到该值的用户才能查看你的微信", "取消", "确定") {

    override fun onCreate() {
        super.onCreate()
        showInput("请输入亲密度（1-999）", InputType.TYPE_CLASS_NUMBER, "10")
    }

    override fun onRight() {
        val value = inputText.toIntOrNull()
        // Empty, non-numeric or out-of-range input keeps the popup open. For example, 0 and 1000
        // are refused while 1 and 999 pass.
        if (value == null || value !in 1..999) {
            ToastUtils.showShort("请输入1-999之间的整数")
            return
        }
        dismiss()
        callback.onCallback(value.toString())
    }
}
