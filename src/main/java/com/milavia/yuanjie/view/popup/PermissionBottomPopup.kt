/*
 * Shows a bottom sheet from popup_permission_layout with a message, a confirm label and an
 * optional cancel label, and reports the user's answer through the callback. Confirm reports true,
 * while cancel and a tap on rl_v report false, and each then dismisses. The texts and visibility
 * are set once in onCreate from the constructor arguments.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import callback.BoolCallback
import io.rong.callkit.R

class PermissionBottomPopup(context: Context,val title:String,val text:String,val confirmText:String,val cancelText:String,val callback:BoolCallback<Boolean>) :
    BottomPopupView(context){

    private lateinit var tv_location_p_tips: TextView
    private lateinit var rl_v: RelativeLayout
    private lateinit var tv_cancel: TextView
    private lateinit var tv_confirm: TextView
    override fun getImplLayoutId(): Int {
        return com.`milavia`.yuanjie.R.layout.popup_permission_layout
    }


    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    private fun initView(){
        rl_v = findViewById<RelativeLayout>(com.`milavia`.yuanjie.R.id.rl_v)
        tv_cancel = findViewById<TextView>(R.id.tv_cancel)
        tv_confirm = findViewById<TextView>(R.id.tv_confirm)
        tv_location_p_tips = findViewById<TextView>(com.`milavia`.yuanjie.R.id.tv_location_p_tips)
        tv_location_p_tips.text = text
        tv_cancel.text = cancelText
        tv_confirm.text = confirmText
        // An empty cancelText hides the cancel button, leaving confirm and rl_v as the remaining
        // choices. cancelText is a non-null String, so only "" triggers this.
        tv_cancel.visibility = if(TextUtils.isEmpty(cancelText)) View.GONE else View.VISIBLE
        tv_confirm.setOnClickListener { callback.onCallback(true);dismiss() }
        tv_cancel.setOnClickListener { callback.onCallback(false);dismiss() }
        rl_v.setOnClickListener { callback.onCallback(false);dismiss() }
    }
}
