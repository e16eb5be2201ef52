/*
 * Shows a centered popup where the user types an invitation code. Confirming with a non-empty
 * field hands the trimmed code to the supplied callback and closes the popup, while cancel only
 * closes it. The views are looked up and the click listeners attached in onCreate, so onClick
 * relies on initView having run first.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

import callback.BoolCallback

import io.rong.callkit.R

class InvitationCodePopup(
    context: Context,
    val callback: BoolCallback<String>
) : CenterPopupView(context), View.OnClickListener {


    override fun getImplLayoutId(): Int {
        return R.layout.popup_invitation_code
    }

    /**
     * Caps the popup's width; the centered layout is never wider than this.
     */
    override fun getMaxWidth(): Int {
        // Width is capped at 90% of the value XPopupUtils.getScreenWidth returns for this context.
        return (XPopupUtils.getScreenWidth(context) * 0.9f).toInt()
    }

    /**
     * These lateinit views are assigned only in initView during onCreate, and reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var et_invitation_code: EditText
    private lateinit var tv_cancel: TextView
    private lateinit var tv_determine: TextView


    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        et_invitation_code = findViewById(R.id.et_invitation_code)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_determine = findViewById(R.id.tv_determine)
        tv_cancel.setOnClickListener(this)
        tv_determine.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_determine -> {
                // Emptiness is checked on the raw text, but the value passed to the callback is
                // trimmed. The popup is dismissed only after a code was delivered; otherwise a
                // toast asks for input and the popup stays open.
                if (et_invitation_code.text.toString().isNotEmpty()) {
                    callback.onCallback(et_invitation_code.text.toString().trim())
                    dismiss()
                } else {
                    toast("请输入邀请码")
                }
            }
        }
    }

    /**
     * Shows the message through ToastUtils' default toast builder.
     */
    fun toast(message: String) {
        ToastUtils.make().show(message)
    }
}
