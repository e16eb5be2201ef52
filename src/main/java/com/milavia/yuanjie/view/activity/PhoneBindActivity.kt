/*
 * Lets a user bind a phone number. The screen collects an 11-character number and a 4-character
 * SMS code, asks the injected presenter to send a code or to bind, and closes when onBindPhone is
 * called. The presenter is attached in onCreate and detached in onDestroy. Requesting a code
 * starts PhoneBindCountDownTimer, which disables tv_code for 30 seconds. Text watchers on both
 * fields restyle the confirm button whenever the input changes.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.utils.InputUtils
import com.beltavik.interfaces.presenter.IPhoneBindPresenter
import com.beltavik.interfaces.view.IPhoneBindActivity
import io.rong.callkit.R
import util.ClickThrottle
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

/**
 * 内容摘要：手机绑定界面
 * 功能描述：该界面用于手机绑定
 */
@EActivity(resName = "activity_phone_certify")
open class PhoneBindActivity : CommonActivity(), IPhoneBindActivity {


    companion object {
        private val logger = Logger.getLogger(PhoneBindActivity::class.java)
    }

    @Inject
    lateinit var phoneBindPresenter: IPhoneBindPresenter
    @ViewById(resName = "et_phone")
    lateinit var et_phone: EditText
    @ViewById(resName = "et_code")
    lateinit var et_code: EditText
    @ViewById(resName = "tv_code")
    lateinit var tv_code: TextView
    @ViewById(resName = "tv_confirm")
    lateinit var tv_confirm: TextView

    /**
     * Built on first access. It holds this activity so that its callbacks can update tv_code,
     * which is why onDestroy cancels it.
     */
    private val timer by lazy {
        PhoneBindCountDownTimer(this)
    }

    /**
     * 根据手机号和验证码的长度切换确认按钮的样式
     */
    private fun isHighlight() {
        // Only lengths are checked here. For example, a 10-character number with a 4-character
        // code keeps the grey style; the phone format is validated on click.
        if (et_phone.text.length == 11 && et_code.text.length == 4) {
            tv_confirm.setBackgroundResource(R.drawable.bg_red_info_round_big)
            tv_confirm.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            tv_confirm.setBackgroundResource(R.drawable.bg_grey_info_entry)
            tv_confirm.setTextColor(ContextCompat.getColor(this, R.color.translucent_black_70))
        }
    }

    @AfterViews
    fun initView() {
        createCenterTitle("手机号绑定")
        // Both fields restyle the button after every edit, so the check always sees the latest
        // text of either field.
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                isHighlight()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        et_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                isHighlight()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }

    /**
     * 绑定手机后关闭界面
     */
    override fun onBindPhone() {
        finish()
    }

    /**
     * 绑定手机验证
     */
    @Click(resName = ["tv_confirm"])
    fun onConfirm() {
        // Drops the click when ClickThrottle treats it as a repeat within the 1000 ms argument.
        if (ClickThrottle.isFastClick(1000)) {
            return
        }
        // The highlight is only styling, so validity is checked again here. The lengths count the
        // untrimmed text, while the values sent are trimmed.
        if (et_phone.text.length == 11 && InputUtils.isPhoneNum(et_phone.text.toString())) {
            if (et_code.text.length == 4) {
                phoneBindPresenter.bindPhone(et_phone.text.trim().toString(), et_code.text.trim().toString())
            } else {
                showToast("请输入验证码")
            }
        } else {
            showToast("请输入正确的手机号码")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this view to the presenter once the base activity has been created.
        phoneBindPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the countdown first keeps later ticks from writing to tv_code after the screen
        // is gone.
        timer.cancel()
        phoneBindPresenter.onDestroy(this)
    }

    /**
     * 获取验证的成功
     */
    override fun onInputCode() {
        showToast("短信发送成功")
    }

    /**
     * 给用户发送验证码的逻辑
     */
    @Click(resName = ["tv_code"])
    fun onSandCode() {
        if (et_phone.text.length == 11 && InputUtils.isPhoneNum(et_phone.text.toString())) {
            // The countdown starts as soon as the request is made, without waiting for onInputCode
            // to report that the SMS was sent.
            phoneBindPresenter.sandCode(et_phone.text.trim().toString())
            timer.start()
        } else {
            showToast("请输入正确的手机号码")
        }
    }
}
