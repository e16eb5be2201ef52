/*
 * Shows a centered dialog with a caller-supplied title and input hint, plus cancel and confirm
 * buttons. Confirming passes the trimmed input to the callback and then dismisses. The input may
 * be empty. Cancelling dismisses without calling the callback.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import callback.BoolCallback
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import io.rong.callkit.R

/**
 * The callback is invoked at most once per confirm click, and always before dismiss.
 */
class InputPopup(context: Context, val title: String, val hint: String, val callback: BoolCallback<String>) : CenterPopupView(context), View.OnClickListener {
    private lateinit var et_invitation_code: EditText
    private lateinit var tv_cancel: TextView
    private lateinit var tv_determine: TextView
    private lateinit var tv_title: TextView

    private fun initView() {
        et_invitation_code = findViewById(R.id.et_invitation_code)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_determine = findViewById(R.id.tv_determine)
        tv_title = findViewById(io.rong.imkit.R.id.tv_title)

        tv_title.setText(title)
        et_invitation_code.setHint(hint)
        tv_cancel.setOnClickListener(this)
        tv_determine.setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return 2131558922
    }

    override fun getMaxWidth(): Int {
        // Width is capped at 90 percent of the value XPopupUtils.getScreenWidth returns for the context.
        return (XPopupUtils.getScreenWidth(context) * 0.9f).toInt()
    }

    /**
     * A null view, or any id other than the two buttons, matches no branch, so the click is
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> dismiss()
            R.id.tv_determine -> {
                callback.onCallback(et_invitation_code.text.toString().trim())
                dismiss()
            }
        }
    }

    /**
     * Views are bound during popup creation rather than in the constructor, so initView runs after
     * super.onCreate.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }
    /**
     * Uses ToastUtils with its default style and short duration, unlike the yellow long toast in
     * GreetPopup.
     */
    fun toast(message: String) {
        ToastUtils.make().show(message)
    }
}
