package com.milavia.yuanjie.view.popup

import android.content.Context
import com.beltavik.interfaces.beans.laixin.WechatStatusBean
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * The intimacy with the other user of a chat and what it opens: once it reaches the level the
 * other user set, their WeChat id, which "复制微信号" copies. [mode] 0 is the tap on the chat's
 * intimacy badge, 1 the answer to a WeChat request; [wechat] is null while no status is known.
 */
class ChatIntimacyPopup(
    context: Context,
    private val wechat: WechatStatusBean?,
    mode: Int,
    intimacy: Float
) : TwoButtonPopup(
    context,
    if (mode == 1) "查看微信" else "亲密度",
    describe(wechat, intimacy),
    "关闭",
    if (canSee(wechat)) "复制微信号" else ""
) {

    override fun onRight() {
        // With no status or an empty id, the button only closes the popup.
        val code = wechat?.code ?: ""
        if (code.isNotEmpty()) {
            ClipboardUtils.copyText(code)
            ToastUtils.showShort("已复制微信号")
        }
        dismiss()
    }

    companion object {
        /**
         * One decimal place in the default locale, for example 36.64f becomes "36.6".
         */
        private fun format(value: Float) = String.format("%.1f", value)

        /** The id is shown once the intimacy reaches the level and the id passed review. */
        private fun canSee(bean: WechatStatusBean?): Boolean =
            bean != null && bean.code.isNotEmpty() && bean.current >= bean.intimacy

        private fun describe(bean: WechatStatusBean?, intimacy: Float): String {
            val now = "你们当前的亲密度：${format(intimacy)}℃"
            // The order matters: a visible id wins. "Not set" needs both an empty id and a level
            // of 0 or below. Otherwise the gap comes from the bean, for example level 50 and gap
            // 20 gives "…达到50.0℃…还差20.0℃".
            return when {
                bean == null -> "$now\n多聊天、送礼物可以提升亲密度"
                canSee(bean) -> "$now\nTA的微信号：${bean.code}"
                bean.code.isEmpty() && bean.intimacy <= 0f -> "$now\nTA暂未设置微信号"
                else -> "$now\n亲密度达到${format(bean.intimacy)}℃可查看TA的微信，还差${format(bean.gap)}℃"
            }
        }
    }
}
