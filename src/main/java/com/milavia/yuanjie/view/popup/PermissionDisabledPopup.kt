package com.milavia.yuanjie.view.popup

import android.content.Context

/**
 * A permission was refused for good: explains why it is needed; "去设置" answers true (the
 * caller opens the app settings), "取消" false.
 */
class PermissionDisabledPopup(
    context: Context,
    content: String,
    private val listener: OnSimpleDialogListener
) : TwoButtonPopup(context, "权限申请", content, "取消", "去设置") {

    fun interface OnSimpleDialogListener {
        /**
         * isEdit is true for 去设置 and false for 取消. It is always sent after the popup is dismissed.
         */
        fun onClick(isEdit: Boolean)
    }

    override fun onLeft() {
        dismiss()
        listener.onClick(false)
    }

    override fun onRight() {
        dismiss()
        listener.onClick(true)
    }
}
