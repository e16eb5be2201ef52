/*
 * Shows a bottom sheet asking the user to accept device-information collection. The choice goes to
 * the callback, true for confirm and false for disagree, and the sheet then dismisses. onCreate
 * injects dependencies, attaches the presenter and wires the views. Last, initView asks the
 * presenter for settings, and the reply through onSettingsResponse fills the two agreement URLs
 * that the link handlers open in a WebviewPopup.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.ITipPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.ITipPopup

import callback.BoolCallback

import util.ClickThrottle

import io.rong.callkit.R

import javax.inject.Inject

import popup.PopupHelper

/**
 * callback receives only the confirm or disagree result; each WebviewPopup opened from here gets
 * its own empty callback instead.
 */
class TipPopup constructor(context: Context, val callback: BoolCallback<Boolean>) :
    BottomPopupView(context), ITipPopup {
    private lateinit var tv_confirm: TextView
    private lateinit var tv_disagree: TextView
    private lateinit var tv_tip: TextView
    private lateinit var cb_agree: CheckBox
    private lateinit var ll_user_agreement: LinearLayout
    private lateinit var tv_xieyi_user: TextView
    private lateinit var tv_xieyi_privacy: TextView

    /**
     * Filled by ComponentUtils.inject in onCreate, so it cannot be read before that call returns.
     */
    @Inject
    lateinit var tipPresenter: ITipPresenter

    // 隐私政策协议
    private var policyUrl : String = ""
    // 用户协议
    private var userUrl : String = ""

    @Inject
    lateinit var routerService: IRouterService

    /**
     * The first matching rule wins: a URL containing "user" maps to userUrl when that is
     * non-empty, then one containing "policy" maps to policyUrl, else the argument comes back
     * unchanged; e.g. with both set, a policyUrl of ".../policy.html" returns policyUrl itself.
     */
    private fun getCompatUrl(url : String) : String {
        return when {
            (url.contains("user") && userUrl.isNotEmpty()) -> userUrl
            (url.contains("policy") && policyUrl.isNotEmpty()) -> policyUrl
            else -> url
        }
    }

    private fun initView() {
        tv_confirm = findViewById(R.id.tv_confirm)
        tv_disagree = findViewById(R.id.tv_disagree)
        tv_tip = findViewById(R.id.tv_tip)
        cb_agree = findViewById(R.id.cb_agree)
        ll_user_agreement = findViewById(R.id.ll_user_agreement)
        tv_xieyi_user = findViewById(R.id.tv_xieyi_user)
        tv_xieyi_privacy = findViewById(R.id.tv_xieyi_privacy)

        // The checkbox starts unchecked each time the views are built.
        cb_agree.isChecked = false

        tv_confirm.setOnClickListener {
            callback.onCallback(true)
            dismiss()
        }
        tv_disagree.setOnClickListener {
            callback.onCallback(false)
            dismiss()
        }
        tv_xieyi_user.setOnClickListener {
            // Returns early when ClickThrottle.isFastClick reports true, so no web popup opens for
            // that tap.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // userUrl stays empty until a successful onSettingsResponse, so before that this tap
            // opens nothing.
            if (userUrl.isNotBlank()) {
                PopupHelper.PopupBuilder(context).asCustom(
                    WebviewPopup(context, userUrl, BoolCallback<Boolean> {})
                ).show()
            }

        }
        tv_xieyi_privacy.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            if (policyUrl.isNotBlank()) {
                PopupHelper.PopupBuilder(context).asCustom(
                    WebviewPopup(context, policyUrl, BoolCallback<Boolean> {})
                ).show()
            }
        }

        // In SpanUtils each setter styles the segment appended just before it. The two bracketed
        // titles become click spans that open the pages through getCompatUrl, with no
        // ClickThrottle check, unlike the separate link views.
        SpanUtils.with(tv_tip)
            .append("为保障平台安全和运营安全，我们会申请系统权限收集手机号码、IME1、IMSI、应用列表等设备信息用于平台安全风控。\n")
            .append("  \n")
            .append("我们非常重视您的个人信息保护，关于个人 信息保护收集和使用的详细信息，您可以点 击")
            .setForegroundColor(Color.parseColor("#66000000"))
            .setFontSize(12, true)

            .append("《隐私政策》").setFontSize(12, true)
            .setClickSpan(Color.parseColor("#FF4A55"), false) { _ ->
                PopupHelper.PopupBuilder(context).asCustom(
                    WebviewPopup(context, getCompatUrl(policyUrl), BoolCallback<Boolean> {})
                ).show()
            }
            .append("和")
            .setForegroundColor(Color.parseColor("#FF4A55"))
            .setFontSize(12, true)

            .append("《用户协议》").setFontSize(12, true)
            .setClickSpan(Color.parseColor("#FF4A55"), false) { _ ->
                PopupHelper.PopupBuilder(context).asCustom(
                    WebviewPopup(context, getCompatUrl(userUrl), BoolCallback<Boolean> {})
                ).show()
            }
            .append("进行了解")
            .setForegroundColor(Color.parseColor("#66000000"))
            .setFontSize(12, true)
            .create()
        // Without LinkMovementMethod the TextView does not pass touches on to the click spans
        // built above.
        tv_tip.movementMethod = LinkMovementMethod.getInstance()

        // Requested after all listeners exist; the result arrives through onSettingsResponse.
        tipPresenter.getSettings()
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must come before the next line and initView, because both use the lateinit
        // tipPresenter.
        ComponentUtils.inject(this, context)
        tipPresenter.onCreate(this)
        initView()
    }

    override fun getImplLayoutId(): Int {
        return 2131558953
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this view from the presenter, pairing with tipPresenter.onCreate in onCreate.
        tipPresenter.onDestroy(this)
    }

    override fun onSettingsResponse(success: Boolean, resp: SettingsResponse?, msg: String) {
        // On failure the message is shown and both URLs keep their previous values.
        if (!success) {
            toast(msg)
            return
        }
        userUrl = resp?.prootocolUrl?.user.toString()
        policyUrl = resp?.prootocolUrl?.policy.toString()
    }


    fun toast(s: String?) {
        // Long-duration toast on a yellow rounded background; s goes to show unchanged.
        ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).setDurationIsLong(true).show(s)

    }
}
