/*
 * Shows a single-button tips popup at 90% of the screen width, with a title, body and button label
 * supplied by the caller. initView, run from onCreate, binds the views and registers the popup
 * itself as the button's click listener. onClick then reports 1 to callback and dismisses the
 * popup.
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
class BaseTipsOnePopup(context: Context, val title: String, val content: String, val determine: String,
                       val callback: BoolCallback<Int>) : CenterPopupView(context), View.OnClickListener {

    private lateinit var tv_switch_title: TextView
    private lateinit var tv_determine: TextView
    private lateinit var tv_content: TextView

    override fun getImplLayoutId(): Int {
        return 2131558898
    }

    override fun getMaxWidth(): Int {
        return (XPopupUtils.getScreenWidth(context) * 0.9f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onClick(v: View?) {
        // Only the determine id is matched; a click from any other view, or a null view whose id
        // is therefore null, falls through and does nothing.
        when (v?.id) {
            2131363868 -> { // R.id.tv_determine
                callback.onCallback(1)
                dismiss()
            }
        }
    }

    private fun initView() {
        tv_switch_title = findViewById(2131364159) // R.id.tv_switch_title
        tv_determine = findViewById(2131363868) // R.id.tv_determine
        tv_content = findViewById(R.id.tv_content)

        tv_determine.setOnClickListener(this)

        tv_switch_title.text = title
        tv_content.text = content
        tv_determine.text = determine
    }

    /**
     * Shows message through ToastUtils and does not touch any of the popup's views.
     */
    fun toast(message: String) {
        ToastUtils.make().show(message)
    }
}
