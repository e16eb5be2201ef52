/*
 * Shows a full-screen dialog that asks the user to confirm within a given number of seconds. It
 * reports true on confirm, and false on close, on timeout or when onHangUp is called. onCreate
 * injects the presenter, registers this view with it, builds the views and starts a one-second
 * CountDownTimer; onDestroy unregisters the view and cancels the timer.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.presenter.ICountDownPopupPresenter
import com.beltavik.interfaces.view.ICountDownPopup
import callback.BoolCallback
import io.rong.imkit.R
import javax.inject.Inject

class PayCountDownPopup(context: Context,val title:String,val time:Int,val confirmText:String,val callback:BoolCallback<Boolean>) :
    FullScreenPopupView(context) , ICountDownPopup{

    private lateinit var tv_title: TextView
    private lateinit var tv_time: TextView
    private var timer: CountDownTimer? = null

    @Inject
    lateinit var countdownPopupPresenter: ICountDownPopupPresenter

    private lateinit var tv_confirm: TextView
    private lateinit var iv_close: ImageView
    override fun getImplLayoutId(): Int {
        return com.`milavia`.yuanjie.R.layout.popup_pay_count_down_layout
    }

    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * 1.0f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must run first, because countdownPopupPresenter is lateinit and reading it
        // before this call would throw.
        ComponentUtils.inject(this,context)

        countdownPopupPresenter.onCreate(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        countdownPopupPresenter.onDestroy(this)
        // Cancelling here stops ticks from reaching tv_time after the popup is gone, whichever
        // path dismissed it.
        timer?.cancel()
    }

    private fun initView(){
        tv_title = findViewById<TextView>(R.id.tv_title)
        tv_time = findViewById<TextView>(com.`milavia`.yuanjie.R.id.tv_time)
        tv_confirm = findViewById<TextView>(io.rong.callkit.R.id.tv_confirm)
        iv_close = findViewById<ImageView>(com.`milavia`.yuanjie.R.id.iv_close)
        tv_title.text = title
        tv_confirm.text = confirmText
        // Each ending path cancels the timer before dismissing, so onFinish cannot report a second
        // result afterwards.
        tv_confirm.setOnClickListener { callback.onCallback(true);timer?.cancel();dismiss() }
        iv_close.setOnClickListener { callback.onCallback(false);timer?.cancel();dismiss() }
        // time is in seconds and the tick interval is 1000 ms, so for time = 30 the timer runs for
        // 30000 ms.
        timer =  object : CountDownTimer((time*1000).toLong(), 1000) {

            override fun onFinish() {
                callback.onCallback(false)
                timer?.cancel()
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 29400 ms left shows 29.
                tv_time.text = (millisUntilFinished/1000).toString()
            }

        }
        timer?.start()
    }

    /**
     * Called through ICountDownPopup, it ends the popup the same way as the close icon.
     */
    override fun onHangUp() {
        callback.onCallback(false)
        timer?.cancel()
        dismiss()
    }
}
