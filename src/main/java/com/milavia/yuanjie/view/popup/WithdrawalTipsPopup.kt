package com.milavia.yuanjie.view.popup

import android.content.Context
import callback.BoolCallback

/**
 * Confirms a withdrawal: the amount asked for, what arrives after the fee and the fee, to the
 * bank card ([type] 0) or Alipay (1); "确认提现" answers true.
 */
class WithdrawalTipsPopup(
    context: Context,
    amount: String,
    received: String,
    fee: String,
    type: Int,
    private val callback: BoolCallback<Boolean>
) : TwoButtonPopup(
    context, "提现确认",
    "提现数量：$amount\n到账金额：¥$received\n手续费：¥$fee\n提现方式：" + (if (type == 1) "支付宝" else "银行卡"),
    "取消", "确认提现"
) {

    /**
     * Only confirm calls back; cancel keeps the base dismiss and calls nothing. A type other than
     * 1 is shown as bank card.
     */
    override fun onRight() {
        dismiss()
        callback.onCallback(true)
    }
}
