/*
 * Shows a centered dialog from popup_notify_layout and reports the user's choice through a
 * BoolCallback. The close icon reports false and the button reports true, and each then dismisses
 * the popup. The width is capped at 80% of the screen width, and the views are looked up once in
 * onCreate, after the superclass has inflated the layout.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.milavia.yuanjie.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import callback.BoolCallback

class NotifyPopup(context: Context,val callback:BoolCallback<Boolean>) :
    CenterPopupView(context){
    private lateinit var iv_gif: ImageView
    private lateinit var iv_close: ImageView
    private lateinit var tv_btn: TextView
    override fun getImplLayoutId(): Int {
        return R.layout.popup_notify_layout
    }

    override fun getMaxWidth(): Int {
        // Caps the width at 80% of the value from XPopupUtils.getScreenWidth. The result is truncated by toInt.
        return (XPopupUtils.getScreenWidth(context) * 0.80f).toInt()
    }


    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    private fun initView(){
        iv_gif = findViewById<ImageView>(R.id.iv_gif)
        iv_close = findViewById<ImageView>(R.id.iv_close)
        tv_btn = findViewById<TextView>(R.id.tv_btn)
        // Within this class the callback fires only from these two clicks, so a dismissal by any
        // other means reports nothing.
        iv_close.setOnClickListener { callback.onCallback(false);dismiss() }
        tv_btn.setOnClickListener { callback.onCallback(true);dismiss() }
    }
}
