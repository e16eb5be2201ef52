/*
 * Lets the user set an intimacy value and submit a WeChat code, or open the code screen to see an
 * existing code's review state. Each onResume asks the presenter for current info. onWechatInfo
 * stores the result and, when a code exists, fills the intimacy and status labels and locks the
 * intimacy picker. Tapping the WeChat row walks through picking intimacy and then entering a code
 * when the status is -1. Otherwise it routes to the code screen with the stored bean's fields, and
 * onSubmitWechatSettings routes to that same screen.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.milavia.yuanjie.view.popup.SetIntimacyValuePopup
import com.milavia.yuanjie.view.popup.SettingWechatPopup
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.laixin.WechatInfoBean
import com.beltavik.interfaces.beans.laixin.WechatStatusBean
import com.beltavik.interfaces.presenter.ISetWechatPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ISetWechatActivity

import util.ClickThrottle

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

import popup.PopupHelper

@EActivity(resName = "activity_set_wechat")
open class SetWechatActivity : CommonActivity(), ISetWechatActivity {

    companion object {
        private val logger = Logger.getLogger(SetWechatActivity::class.java)
    }

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "tv_intimacy_value")
    lateinit var tvIntimacyValue: TextView

    @ViewById(resName = "iv_intimacy_value")
    lateinit var ivIntimacyValue: ImageView

    @ViewById(resName = "tv_wechat_number")
    lateinit var tvWechatNumber: TextView

    @ViewById(resName = "iv_wechat_number")
    lateinit var iv_wechat_number: ImageView

    @ViewById(resName = "linear_setting_wechat")
    lateinit var linear_setting_wechat: LinearLayout

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var setWechatPresenter: ISetWechatPresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    /**
     * 0 means no intimacy has been picked here. onWechatNumber uses it to choose between popups,
     * and onWechatInfo sets only the label, not this field.
     */
    private var intimacy = 0

    /**
     * Once true, tapping the intimacy value no longer opens the picker. It is set by a pick or by
     * loaded info that has a code.
     */
    private var isIntimacySettings = false

    private var wechatInfoBean: WechatInfoBean? = null

    /**
     * Holds the last code entered in the setting popup, which is sent together with intimacy.
     */
    private var code = ""


    @AfterViews
    fun initView() {

        ll_back.setOnClickListener {
            finish()
        }

        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "设置亲密度"


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setWechatPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        setWechatPresenter.onDestroy(this)
    }

    @Click(resName = ["tv_intimacy_value"])
    fun onIntimacyValue() {
        if (!isIntimacySettings) {
            PopupHelper.PopupBuilder(this)
                    .withPopup(SetIntimacyValuePopup(this) {
                        // The popup hands back a string, and toInt throws NumberFormatException if
                        // it is not an integer.
                        intimacy = it.toInt()
                        tvIntimacyValue.text = it
                        isIntimacySettings = true
                        ivIntimacyValue.visibility = View.GONE
                    })
                    .show()
        }
    }

    override fun onResume() {
        super.onResume()

        // Because the refresh runs in onResume, coming back from the code screen reloads the
        // status.
        setWechatPresenter.getWechatInfo()
    }

    override fun onSubmitWechatSettings(bean: WechatStatusBean?) {
        // bean?.code.toString() turns a null bean or field into the string "null". The code screen
        // then receives the text "null" rather than a missing key.
        routerService.routeToPath(this, "ui/set/wechat/code", mapOf(
                "code" to bean?.code.toString(),
                "audit_code" to bean?.audit_code.toString(),
                "status" to bean?.status.toString()
        ))
    }

    @Click(resName = ["tv_wechat_number"])
    fun onWechatNumber() {

        if (ClickThrottle.isFastClick(1000)) {
            return
        }

        // A bean that has not loaded yet has a null status, so it fails this test and takes the
        // routing branch.
        if (wechatInfoBean?.status == -1) {

            // Example: on the first tap intimacy is 0, so the intimacy picker opens. After the
            // user picks, say, 5, the next tap opens the code popup instead.
            if (intimacy == 0) {
                PopupHelper.PopupBuilder(this)
                        .withPopup(SetIntimacyValuePopup(this) {
                            intimacy = it.toInt()
                            tvIntimacyValue.text = it
                            isIntimacySettings = true
                            ivIntimacyValue.visibility = View.GONE
                        })
                        .show()
            } else {
                PopupHelper.PopupBuilder(this)
                        .withPopup(SettingWechatPopup(this) {
                            code = it
                            // Submits the stored intimacy together with the entered code.
                            setWechatPresenter.submitWechatSettings(intimacy, code)
                        })
                        .show()

            }
        } else {
            // Uses the same route as after a submit, but built from the loaded bean, whose field
            // is auditCode rather than audit_code.
            routerService.routeToPath(this, "ui/set/wechat/code", mapOf(
                    "code" to wechatInfoBean?.code.toString(),
                    "audit_code" to wechatInfoBean?.auditCode.toString(),
                    "status" to wechatInfoBean?.status.toString()
            ))

        }
    }

    override fun onWechatInfo(wechatInfoBean: WechatInfoBean?) {
        this.wechatInfoBean = wechatInfoBean
        // A null bean, or a null or empty code, leaves the
        // intimacy and status views untouched.
        if (wechatInfoBean != null && !wechatInfoBean.code.isNullOrEmpty()) {
            tvIntimacyValue.text = wechatInfoBean.intimacy.toString()
            isIntimacySettings = true
            ivIntimacyValue.visibility = View.GONE
            // Any status outside 0 to 3, including -1, leaves the WeChat label's text unchanged.
            when (wechatInfoBean?.status) {
                0 -> tvWechatNumber.text = "审核中"
                1 -> tvWechatNumber.text = "已审核"
                2 -> tvWechatNumber.text = "不通过"
                3 -> tvWechatNumber.text = "失效"
            }

        }
    }
}
