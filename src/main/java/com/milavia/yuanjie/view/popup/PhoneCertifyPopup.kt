/*
 * Certifies the phone in a centered popup at most 85% of the screen wide. Asking for a code checks
 * the number and disables the button. The presenter then calls onInputCode, which starts the
 * countdown run by tick on the main-thread handler, or reports a failure through toast, which
 * frees the button. Success comes either as onCodeResponse or as a true value on
 * "key_bing_phone_success", and both close the popup.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.beans.laixin.MissionBean
import com.beltavik.interfaces.presenter.IPhoneCertifyPresenter
import com.beltavik.interfaces.view.IPhoneCertifyPopup
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.milavia.yuanjie.R
import eventbus.EventBus
import javax.inject.Inject

/**
 * Certifies the account's phone: asks for the number, sends a code (60 s before another may be
 * asked for) and checks the code; the popup closes when the phone is certified
 * ("key_bing_phone_success").
 */
class PhoneCertifyPopup(context: Context) : CenterPopupView(context), IPhoneCertifyPopup {

    @Inject
    lateinit var phoneCertifyPresenter: IPhoneCertifyPresenter

    private lateinit var etPhone: EditText
    private lateinit var etCode: EditText
    private lateinit var tvGetCode: TextView

    private val handler = Handler(Looper.getMainLooper())
    private var seconds = 0

    /**
     * Each run shows the seconds left and reposts itself one second later; from 60 it shows 60s
     * down to 1s, and one second after 1s it finds 0 and restores the button.
     */
    private val tick = object : Runnable {
        override fun run() {
            if (seconds <= 0) {
                tvGetCode.isEnabled = true
                tvGetCode.text = "获取验证码"
                return
            }
            tvGetCode.text = "${seconds}s"
            seconds--
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Kept in a field so onDestroy removes the same observer it added; false or null values are
     * ignored.
     */
    private val certified = Observer<Boolean> { if (it == true) dismiss() }

    override fun getImplLayoutId(): Int = R.layout.popup_phone_certify

    override fun getMaxWidth(): Int = (XPopupUtils.getScreenWidth(context) * 0.85f).toInt()

    override fun onCreate() {
        super.onCreate()
        ComponentUtils.inject(this, context)
        phoneCertifyPresenter.onCreate(this)
        etPhone = findViewById(R.id.et_phone)
        etCode = findViewById(R.id.et_code)
        tvGetCode = findViewById(R.id.tv_get_code)
        tvGetCode.setOnClickListener {
            val phone = etPhone.text.toString().trim()
            // Only the length is checked, after trimming the ends: "138 0000 0000" with inner
            // spaces is 13 characters and is refused.
            if (phone.length != 11) {
                toast("请输入正确的手机号")
            } else {
                tvGetCode.isEnabled = false
                phoneCertifyPresenter.requestSms(phone)
            }
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val phone = etPhone.text.toString().trim()
            val code = etCode.text.toString().trim()
            when {
                phone.length != 11 -> toast("请输入正确的手机号")
                code.isEmpty() -> toast("请输入验证码")
                else -> phoneCertifyPresenter.identifyPhone(phone, code)
            }
        }
        // observeForever is tied to no lifecycle, so only the removal in onDestroy stops it.
        EventBus.get("key_bing_phone_success", Boolean::class.java).observeForever(certified)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so tick no longer touches the views once the popup is gone.
        handler.removeCallbacksAndMessages(null)
        EventBus.get("key_bing_phone_success", Boolean::class.java).removeObserver(certified)
        phoneCertifyPresenter.onDestroy(this)
    }

    /** The code was sent: the code field takes the focus and the resend countdown starts. */
    override fun onInputCode() {
        etCode.requestFocus()
        seconds = 60
        // Removing first keeps a second code request from running two countdowns at once.
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    /** Certification rewards arrived with the answer: the phone is certified. */
    override fun onCodeResponse(missionBeans: MutableList<MissionBean>) {
        toast("手机认证成功")
        dismiss()
    }

    override fun toast(msg: String) {
        // A message while no countdown runs, such as a failed code request, enables the button
        // again. tvGetCode must already be set by onCreate.
        if (!tvGetCode.isEnabled && seconds <= 0) tvGetCode.isEnabled = true
        if (msg.isNotEmpty()) ToastUtils.showShort(msg)
    }
}
