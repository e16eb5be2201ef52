/*
 * Shows the user's verification screen, with rows for phone, bank card, ID card, real-person and
 * Alipay certification, each a TextView whose label and colour follow an integer status. The
 * injected presenter is attached in onCreate and detached in onDestroy. onResume asks it for fresh
 * status and client data, and it answers through onStatusChanged, onClientDataChanged and
 * onPhoneChanged. onStatusChanged caches the latest CertifyStatusBean, and most click handlers use
 * that cache to decide whether to route to a certification page, show a toast, or do nothing. A
 * pending Alipay certification id kept in SPStaticUtils is rechecked on each resume until
 * onCertifyComplete clears it.
 */
package com.milavia.yuanjie.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.milavia.yuanjie.R
import com.milavia.yuanjie.view.popup.CertifyPopup
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean
import com.beltavik.interfaces.beans.laixin.User
import com.beltavik.interfaces.presenter.ICertifyPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.ICertifyActivity
import util.ClickThrottle
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import popup.PopupHelper

@EActivity(resName = "activity_certify2")
open class CertifyActivity : CommonActivity(), ICertifyActivity {
    @Inject
    lateinit var certifyPresenter: ICertifyPresenter

    /**
     * Latest status from the presenter. It is null until the first onStatusChanged, and while it
     * is null the status-gated click handlers do nothing.
     */
    private var certifyStatus: CertifyStatusBean? = null

    @ViewById(resName = "tv_alipay")
    lateinit var tv_alipay: TextView

    @ViewById(resName = "tv_real_people")
    lateinit var tv_real_people: TextView

    @ViewById(resName = "tv_bankcard")
    lateinit var tv_bankcard: TextView

    @ViewById(resName = "tv_id_card")
    lateinit var tv_id_card: TextView

    @ViewById(resName = "tv_phone")
    lateinit var tv_phone: TextView

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var wxService: IWxService

    @Inject
    lateinit var configService: IConfigService

    /**
     * Assigned only from certifyPresenter.client in onClientDataChanged and onPhoneChanged;
     * reading it before either runs throws UninitializedPropertyAccessException.
     */
    private lateinit var client: User

    /**
     * Reads the launching intent's extra on first access and defaults to false when the extra is
     * absent.
     */
    private val hideLogout by lazy {
        intent.getBooleanExtra("hideLogout", false)
    }

    override fun onStatusChanged(status: CertifyStatusBean) {
        this.certifyStatus = status
        updateStatus(status)
    }

    /**
     * 更新认证状态
     */
    private fun updateStatus(certifyStatusBean: CertifyStatusBean) {
        // Phone uses only two cases: -1 shows the bind prompt in the accent colour, and every
        // other value shows the bound label in gray.
        if (certifyStatusBean.phone == -1) {
            tv_phone.text = "去绑定"
            tv_phone.setTextColor(ContextCompat.getColor(this, io.rong.callkit.R.color.app_color_accent))
        } else {
            tv_phone.text = "已绑定"
            tv_phone.setTextColor(ContextCompat.getColor(this, io.rong.callkit.R.color.txt_default_gray))
        }


        // Status values outside -1..2 match no branch, so the label keeps whatever text it had
        // before.
        when (certifyStatusBean.bank_card) {
            -1 -> tv_bankcard.text = "去绑定"
            0 -> tv_bankcard.text = "审核中"
            1 -> tv_bankcard.text = "去编辑"
            2 -> tv_bankcard.text = "不通过"
        }
        // An existing card (1) is labelled as editable, so its status is passed as -1 to get the
        // accent colour of actionable rows. For example, bank_card = 1 gives the edit label in
        // accent, while id_card = 1 gets app_color_red.
        changeTextStyleByStatus(
            tv_bankcard,
            if (certifyStatusBean.bank_card == 1) -1 else certifyStatusBean.bank_card
        )

        when (certifyStatusBean.id_card) {
            -1 -> tv_id_card.text = "去认证"
            0 -> tv_id_card.text = "审核中"
            1 -> tv_id_card.text = "已认证"
            2 -> tv_id_card.text = "不通过"
        }
        changeTextStyleByStatus(tv_id_card, certifyStatusBean.id_card)

        when (certifyStatusBean.real_people) {
            -1 -> tv_real_people.text = "去认证"
            0 -> tv_real_people.text = "审核中"
            1 -> tv_real_people.text = "已认证"
            2 -> tv_real_people.text = "不通过"
        }
        changeTextStyleByStatus(tv_real_people, certifyStatusBean.real_people)

        when (certifyStatusBean.alipay) {
            -1 -> tv_alipay.text = "去认证"
            0 -> tv_alipay.text = "审核中"
            1 -> tv_alipay.text = "已认证"
            2 -> tv_alipay.text = "不通过"
        }
        changeTextStyleByStatus(tv_alipay, certifyStatusBean.alipay)
    }

    /**
     * Maps a status to a colour: -1 accent, 0 text_blue, 1 app_color_red, 2 txt_default_red. Any
     * other value leaves the current colour unchanged.
     */
    private fun changeTextStyleByStatus(view: TextView, status: Int) {
        when (status) {
            -1 -> view.setTextColor(
                ContextCompat.getColor(
                    this,
                    io.rong.callkit.R.color.app_color_accent
                )
            )
            0 -> view.setTextColor(
                ContextCompat.getColor(
                    this,
                    io.rong.callkit.R.color.text_blue
                )
            )
            1 -> view.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.app_color_red
                )
            )
            2 -> view.setTextColor(ContextCompat.getColor(this, io.rong.callkit.R.color.txt_default_red))
        }
    }

    //认证回调
    override fun onCertifyComplete(success: Boolean, isAuth: Boolean) {
        // Overwriting the stored id with an empty value makes onResume's isNullOrBlank check skip
        // it, so a finished Alipay certification is not rechecked. The status reload then shows
        // the result.
        SPStaticUtils.put("alipay_certify_id", "")
        certifyPresenter.getCertifyStatus()
    }

    override fun onBindPhone(isSuccess: Boolean) {
        if (isSuccess) {
            PopupHelper.PopupBuilder(this).asCustom(
                CertifyPopup(this, "手机号码绑定成功", io.rong.callkit.R.drawable.ic_bind_ok, {})
            ).show()
            // Reloads status so the phone row leaves its bind state; a failed binding shows
            // nothing.
            certifyPresenter.getCertifyStatus()
        }
    }

    override fun onBindWx(isSuccess: Boolean) {
        if (isSuccess) {
            PopupHelper.PopupBuilder(this).asCustom(
                CertifyPopup(this, "微信号绑定成功", io.rong.callkit.R.drawable.ic_bind_ok, {})
            ).show()
        }
    }

    @AfterViews
    fun initView() {
        // Runs after the @ViewById fields are bound, so the title and back button can be set up
        // safely here.
        ll_back.setOnClickListener { finish() }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "我的认证"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached after super.onCreate and detached again in onDestroy, pairing
        // its lifetime with this activity.
        certifyPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        certifyPresenter.onDestroy(this)
    }

    /*************
     * 支付宝认证
     */
    @Click(resName = ["tv_alipay", "ll_alipay"])
    fun onAlipayCertify() {
        // Without Alipay installed, the download prompt is shown regardless of the cached status.
        if (!ClickThrottle.isAlipayInstalled(this)) {
            installAlipayOrWeChat(0, "是否下载并安装支付宝?")
        } else {
            //弹出支付宝认证
            if ((this.certifyStatus != null && this.certifyStatus!!.alipay == -1) || (this.certifyStatus != null && this.certifyStatus!!.alipay == 2)) {
                // Only an Alipay status of -1 or 2 reaches here, and the Alipay flow additionally
                // needs real_people == 1. Any other case shows a toast asking for real-person
                // certification first.
                if (this.certifyStatus != null && this.certifyStatus!!.real_people == 1) {
                    routerService.routeToPath(this, "ui/alipay/certify")
                } else {
                    showToast("请先进行真人认证")
                }
            }
        }
    }

    @Click(resName = ["tv_real_people", "ll_real_men"])
    fun onReal() {
        // real_people -1 opens the first certification. A status of 2 opens the retry page with
        // the whole status bean serialized to JSON under all_status, while 0 and 1 do nothing.
        if (this.certifyStatus != null && this.certifyStatus!!.real_people == -1) {
            routerService.routeToPath(this, "ui/real/certify")
        } else if (this.certifyStatus != null && this.certifyStatus!!.real_people == 2) {
            routerService.routeToPath(
                this,
                "ui/real/certify/again",
                mapOf("all_status" to GsonUtils.toJson(certifyStatus))
            )
        }
    }

    @Click(resName = ["tv_phone", "ll_phone"])
    fun onEditPhone() {
        // Routes to phone binding only for a phone status of -1 or 2.
        if ((this.certifyStatus != null && this.certifyStatus!!.phone == -1) || this.certifyStatus != null && this.certifyStatus!!.phone == 2) {
            routerService.routeToPath(this, "ui/bind_phone")
        }
    }

    /************
     * 银行卡
     */
    @Click(resName = ["tv_bankcard", "ll_bank_card"])
    fun onBankcard() {
        // Bank card statuses -1, 1 and 2 pass this check, while 0 is ignored. Routing then needs
        // real_people == 1 plus either alipay or id_card == 1. For example, bank_card = 1,
        // real_people = 1, alipay = -1 and id_card = 1 routes with bankCard "1".
        if ((this.certifyStatus != null && this.certifyStatus!!.bank_card == -1)
            || (this.certifyStatus != null && this.certifyStatus!!.bank_card == 2)
            || (this.certifyStatus != null && this.certifyStatus!!.bank_card == 1)
        ) {
            if (this.certifyStatus != null && this.certifyStatus!!.real_people == 1) {
                if ((this.certifyStatus != null && this.certifyStatus!!.alipay == 1)
                    || (this.certifyStatus != null && this.certifyStatus!!.id_card == 1)
                ) {
                    routerService.routeToPath(
                        this, "ui/withdraw/bankcard", mapOf(
                            "bankCard" to this.certifyStatus?.bank_card.toString()
                        )
                    )
                } else {
                    showToast("请先进行实名认证")
                }
            } else {
                showToast("请先进行真人认证")
            }
        }
    }

    /****
     * 身份证认证
     */
    @Click(resName = ["tv_id_card", "ll_id_card"])
    fun onIdCardCertify() {
        // Opens ID card certification with request code 2 and performs no status check.
        routerService.routeToActivityForResult(this, "ui/idcard/certify", 2)
    }

    /************
     * 下载并安装支付宝或者微信
     */
    private fun installAlipayOrWeChat(type: Int, hintContent: String) {
        val that = this
        // The confirm button opens a VIEW intent, type 0 for the Alipay site and 1 for the WeChat
        // site; any other type leaves the intent without data. Cancel does nothing.
        PopupHelper.PopupBuilder(this)
            .asConfirm(
                "温馨提示", hintContent,
                "取消", "立即安装", {
                    val intent = Intent(Intent.ACTION_VIEW)
                    when (type) {
                        0 -> {
                            intent.data = Uri.parse("https://m.alipay.com")
                        }
                        1 -> intent.data =
                            Uri.parse("https://weixin.qq.com")
                    }
                    that.startActivity(intent)

                }, {
                }, false
            ).show()
    }

    override fun onClientDataChanged() {
        this.client = certifyPresenter.client
    }

    override fun onPhoneChanged() {
        this.client = certifyPresenter.client
        // A null or blank phone shows the bind prompt, using the same texts and colours as the
        // phone branch of updateStatus.
        if (this.client.phone.isNullOrBlank()) {
            tv_phone.text = "去绑定"
            tv_phone.setTextColor(ContextCompat.getColor(this, io.rong.callkit.R.color.app_color_accent))
        } else {
            tv_phone.text = "已绑定"
            tv_phone.setTextColor(ContextCompat.getColor(this, io.rong.callkit.R.color.txt_default_gray))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a certification or binding page refreshes all
        // labels and the cached status.
        certifyPresenter.getCertifyStatus()
        certifyPresenter.refreshClient()
        // A non-blank stored id means an Alipay certification was started and not yet confirmed;
        // the presenter checks it, and the `!!` rests on the blank check just above.
        if (!SPStaticUtils.getString("alipay_certify_id").isNullOrBlank()) {
            certifyPresenter.checkAlipayCertify(SPStaticUtils.getString("alipay_certify_id")!!)
        }
    }

    companion object {
        private val logger = Logger.getLogger(CertifyActivity::class.java)
    }
}
