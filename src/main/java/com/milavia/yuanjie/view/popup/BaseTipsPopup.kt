/*
 * Shows a two-button tips popup with a title, body and both button labels supplied by the caller.
 * onCreate runs initView, which binds the views, fills their text and makes the popup the click
 * listener of both buttons. onClick maps cancel to 0 and determine to 1, passes that value to
 * callback, then dismisses the popup.
 */
package com.milavia.yuanjie.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import callback.BoolCallback
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import io.rong.callkit.R

@SuppressLint("ViewConstructor")
class BaseTipsPopup(context: Context, val title: String, val content: String,val cancel: String,
                    val determine: String, val callback: BoolCallback<Int>
                    ) : CenterPopupView(context), View.OnClickListener {

    private lateinit var tv_switch_title: TextView
    private lateinit var tv_cancel: TextView
    private lateinit var tv_determine: TextView
    private lateinit var tv_content: TextView

    override fun getImplLayoutId(): Int {
        return 2131558911
    }

    /**
     * This is 90% of the value returned by XPopupUtils.getScreenWidth, e.g. 1080 becomes 972, truncated toward
     * zero.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getScreenWidth(context) * 0.9f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * The callback fires before dismiss, so each handled click yields exactly one callback. A null
     * view or any other id matches no branch and leaves the popup open.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                callback.onCallback(0)
                dismiss()
            }
            2131363868 -> { // R.id.tv_determine
                callback.onCallback(1)
                dismiss()
            }
        }
    }

    /**
     * The fields are lateinit, so reading any of them before this runs from onCreate throws
     * UninitializedPropertyAccessException.
     */
    private fun initView() {
        tv_switch_title = findViewById(2131364159) // R.id.tv_switch_title
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_determine = findViewById(2131363868) // R.id.tv_determine
        tv_content = findViewById(R.id.tv_content)

        tv_cancel.setOnClickListener(this)
        tv_determine.setOnClickListener(this)

        tv_switch_title.text = title
        tv_content.text = content
        tv_cancel.text = cancel
        tv_determine.text = determine
    }

    fun toast(message: String) {
        ToastUtils.make().show(message)
    }
}
