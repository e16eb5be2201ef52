/*
 * Shows a centered dialog from popup_notify_set_layout with a single confirm area that reports
 * true through the callback and then dismisses. Its width may span the full screen width. The view
 * is found in onCreate, after super.onCreate has set up the content.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.widget.LinearLayout
import com.milavia.yuanjie.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import callback.BoolCallback

class NotifySettingPopup(context: Context, val callback:BoolCallback<Boolean>) :
    CenterPopupView(context){

    private lateinit var ll_confirm: LinearLayout
    override fun getImplLayoutId(): Int {
        return R.layout.popup_notify_set_layout
    }

    override fun getMaxWidth(): Int {
        // The factor 1.0f leaves the value from XPopupUtils.getScreenWidth unchanged, apart from truncation.
        return (XPopupUtils.getScreenWidth(context) * 1.0f).toInt()
    }


    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    private fun initView(){
        ll_confirm = findViewById<LinearLayout>(R.id.ll_confirm)
        // No path in this class reports false.
        ll_confirm.setOnClickListener { callback.onCallback(true);dismiss() }
    }
}
