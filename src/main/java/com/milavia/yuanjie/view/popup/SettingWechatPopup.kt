package com.milavia.yuanjie.view.popup

import android.content.Context
import android.text.InputType
import callback.BoolCallback
import com.blankj.utilcode.util.ToastUtils

/**
 * Asks for the WeChat id to show to close friends; "提交" hands the id to [callback] (an empty
 * id is refused).
 */
class SettingWechatPopup(
    context: Context,
    private val callback: BoolCallback<String>
) : TwoButtonPopup(context, "设置微信号", "微信号将在亲密度达标后展示给对方，提交后需要审核", "取消", "提交") {

    /**
     * Shows the input line after super.onCreate, which is where the base class finds its views.
     */
    override fun onCreate() {
        super.onCreate()
        showInput("请输入微信号", InputType.TYPE_CLASS_TEXT)
    }

    override fun onRight() {
        val code = inputText
        // inputText is trimmed, so an id of spaces alone counts as empty and keeps the popup open.
        if (code.isEmpty()) {
            ToastUtils.showShort("请输入微信号")
            return
        }
        dismiss()
        callback.onCallback(code)
    }
}
