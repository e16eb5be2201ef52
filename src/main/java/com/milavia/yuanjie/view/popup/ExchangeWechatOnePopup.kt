/*
 * Shows a centered confirmation popup whose visible message block and button labels depend on
 * type, and reports the user's choice through callback. onCreate calls initView after the base
 * class has built the content, so the view lookups only succeed from that point on. Type 1 shows
 * the first block with an invite or decline choice, while types 2 and 3 show the second or third
 * block with the same acknowledge or chat labels. Either button passes a Boolean to callback and
 * then closes the popup.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import callback.BoolCallback
import io.rong.callkit.R

/**
 * type picks the branch in initView; any value other than 1, 2 or 3 matches no case, so the blocks
 * and button texts stay as the layout defines them.
 */
class ExchangeWechatOnePopup(
    context: Context,
    val type: Int,
    val callback: BoolCallback<Boolean>,
) : CenterPopupView(context) {

    private lateinit var tv_state_one: TextView
    private lateinit var tv_state_two: LinearLayout
    private lateinit var tv_state_three: TextView
    private lateinit var tv_cancel: TextView
    private lateinit var tv_determine: TextView

    private fun initView() {
        tv_state_one = findViewById(R.id.tv_state_one)
        tv_state_two = findViewById(R.id.tv_state_two)
        tv_state_three = findViewById(R.id.tv_state_three)
        tv_cancel = findViewById(R.id.tv_exchange_cancel)
        tv_determine = findViewById(R.id.tv_exchange_determine)
        // Each branch makes exactly one of the three blocks visible and hides the other two, then
        // sets both button labels.
        when (type) {

            1 -> {
                tv_state_one.visibility = View.VISIBLE
                tv_state_two.visibility = View.GONE
                tv_state_three.visibility = View.GONE
                tv_cancel.text = "不邀请"
                tv_determine.text = "邀请她设置微信"
            }
            2 -> {
                tv_state_one.visibility = View.GONE
                tv_state_two.visibility = View.VISIBLE
                tv_state_three.visibility = View.GONE
                tv_cancel.text = "我知道了"
                tv_determine.text = "跟她交流"
            }
            3 -> {
                tv_state_one.visibility = View.GONE
                tv_state_two.visibility = View.GONE
                tv_state_three.visibility = View.VISIBLE
                tv_cancel.text = "我知道了"
                tv_determine.text = "跟她交流"
            }

        }



        // Cancel always reports false and determine always reports true; the callback runs before
        // dismiss, while the popup is still showing.
        tv_cancel.setOnClickListener {
            callback.onCallback(false)
            dismiss()
        }
        tv_determine.setOnClickListener {
            callback.onCallback(true)
            dismiss()

        }

    }

    /**
     * initView must come after super.onCreate, because the findViewById lookups need the inflated
     * implementation layout.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }


    fun toast(message: String) {
        ToastUtils.make().show(message)
    }

    override fun getImplLayoutId(): Int {
        return 2131558962
    }
}
