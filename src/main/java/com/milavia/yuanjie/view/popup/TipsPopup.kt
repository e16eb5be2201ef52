/*
 * Shows a centered confirmation dialog with a title and body text supplied by the caller. Both
 * buttons go through the one onClick handler, keyed by view id. The determine button reports true
 * to the callback and dismisses, while cancel only dismisses, so this popup never calls the
 * callback with false.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

import callback.BoolCallback

import io.rong.callkit.R

class TipsPopup constructor(context: Context, val title: String, val content:String, val callback: BoolCallback<Boolean>
) : CenterPopupView(context), View.OnClickListener

{
    private lateinit var tv_switch_title: TextView
    private lateinit var tv_cancel: TextView
    private lateinit var tv_determine: TextView
    private lateinit var tv_content:TextView

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    // Called from onCreate, so title and content are copied into their views once, when the popup
    // is created.
    private fun initView() {
        tv_switch_title = findViewById(R.id.tv_switch_title)
        tv_cancel = findViewById<TextView>(R.id.tv_cancel)
        tv_determine = findViewById(R.id.tv_determine)
        tv_content = findViewById(R.id.tv_content)
        tv_cancel.setOnClickListener(this)
        tv_determine.setOnClickListener(this)
        tv_switch_title.text=title
        tv_content.text=content
    }

    override fun getImplLayoutId(): Int {
        return 2131558911
    }

    override fun getMaxWidth(): Int {
        // Caps the dialog at ninety percent of the width that XPopupUtils.getScreenWidth reports.
        return (XPopupUtils.getScreenWidth(context) * 0.90f).toInt()
    }



    // =====点击监听

    override fun onClick(v: View?) {
        // Any other id, or a null view, matches no branch and does nothing.
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_determine -> {
                callback.onCallback(true)
                dismiss()
            }
        }
    }




    fun toast(message: String) {


        // Plain toast with the ToastUtils defaults, unlike the styled toast in TipPopup.
        ToastUtils.make().show(message)

    }

}
