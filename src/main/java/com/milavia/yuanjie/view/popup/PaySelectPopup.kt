/*
 * Shows a centered payment-choice dialog, 80% of the screen width, and reports which image was
 * tapped through an integer callback before dismissing. getPopupAnimator only defers to the
 * superclass, and the two views are wired in onCreate.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.widget.ImageView
import com.milavia.yuanjie.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import callback.BoolCallback
import com.lxj.xpopup.animator.PopupAnimator

class PaySelectPopup(context: Context, val callback:BoolCallback<Int>) :
    CenterPopupView(context){
    private lateinit var bt_wechat_pay: ImageView
    private lateinit var bt_alipay: ImageView
    override fun getImplLayoutId(): Int {
        return R.layout.popup_pay_select_layout
    }

    override fun getMaxWidth(): Int {
        // Caps the width at 80% of the value from XPopupUtils.getScreenWidth.
        return (XPopupUtils.getScreenWidth(context) * 0.80f).toInt()
    }

    override fun getPopupAnimator(): PopupAnimator {

        return super.getPopupAnimator()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    private fun initView(){
        bt_alipay = findViewById<ImageView>(R.id.bt_alipay)
        bt_wechat_pay = findViewById<ImageView>(R.id.bt_wechat_pay)
        // The WeChat Pay image reports 1 and the Alipay image reports 2. Callers must map these
        // codes, and this class sends no other value.
        bt_wechat_pay.setOnClickListener { callback.onCallback(1);dismiss() }
        bt_alipay.setOnClickListener { callback.onCallback(2);dismiss() }
    }
}
