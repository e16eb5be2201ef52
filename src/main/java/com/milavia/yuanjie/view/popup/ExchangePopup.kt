package com.milavia.yuanjie.view.popup

import android.content.Context
import android.text.InputType
import callback.BoolCallback
import com.blankj.utilcode.util.ToastUtils

/**
 * Exchanges crystals: shows the balance that can be exchanged ([balance]) and asks how many;
 * "兑换" hands the amount, a whole number from 1 up to the balance, to [callback].
 */
class ExchangePopup(
    context: Context,
    private val balance: String,
    private val callback: BoolCallback<String>
) : TwoButtonPopup(context, "兑换", "可兑换数量：$balance", "取消", "兑换") {

    override fun onCreate() {
        super.onCreate()
        showInput("请输入兑换数量", InputType.TYPE_CLASS_NUMBER)
    }

    override fun onRight() {
        // Empty or overlong input parses to null and is refused like zero.
        val amount = inputText.toIntOrNull()
        // The balance may hold a fraction. For "12.5", 12 passes and 13 is refused. An unreadable
        // balance counts as 0 and refuses every amount.
        val max = balance.toFloatOrNull() ?: 0f
        when {
            amount == null || amount <= 0 -> ToastUtils.showShort("请输入兑换数量")
            amount > max -> ToastUtils.showShort("超出可兑换数量")
            else -> {
                dismiss()
                callback.onCallback(amount.toString())
            }
        }
    }
}
