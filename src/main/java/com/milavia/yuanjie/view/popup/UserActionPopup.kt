package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.milavia.yuanjie.R

/**
 * The actions on another user's page: report, set a remark name (offered when [showRemark]) and
 * block or unblock ([isBlack] true means the user is blocked already). Each action closes the
 * popup and goes to [listener].
 */
class UserActionPopup(
    context: Context,
    private val isBlack: Boolean,
    private val showRemark: Boolean,
    private val listener: OnUserActionClickListener
) : BottomPopupView(context) {

    interface OnUserActionClickListener {
        fun onReport()
        fun onEditRemark()
        /** [flag] is the blocked state before the tap: true unblocks, false blocks. */
        fun onBlock(flag: Boolean)
    }

    override fun getImplLayoutId(): Int = R.layout.popup_user_action

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_report).setOnClickListener {
            dismiss()
            listener.onReport()
        }
        // Hidden when showRemark is false, so onEditRemark cannot be reached then.
        findViewById<View>(R.id.tv_remark).apply {
            visibility = if (showRemark) View.VISIBLE else View.GONE
            setOnClickListener {
                dismiss()
                listener.onEditRemark()
            }
        }
        findViewById<TextView>(R.id.tv_block).apply {
            // The label follows the state: a blocked user is offered unblocking.
            text = if (isBlack) "取消不喜欢" else "不喜欢TA"
            setOnClickListener {
                dismiss()
                // Passes the state from when the popup was built; the listener decides from it
                // whether to block or unblock.
                listener.onBlock(isBlack)
            }
        }
        // Cancel closes without calling the listener.
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
