/*
 * Shows the user's income screen: the current crystal balance and the total withdrawn in RMB, with
 * entry points to exchange, income details, invitation rewards and withdrawal. Requests go out
 * through IIncomeInfoPresenter and come back through the IIncomeInfoActivity callbacks, which copy
 * results into the private fields that the click handlers later read. Settings, certify status and
 * card information are requested once the views are bound, and withdraw data is requested on every
 * resume. webType carries a click's choice of web page to the later onUserSettingsResponse, so it
 * must be set before getUserSettings is called.
 */
package com.milavia.yuanjie.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.milavia.yuanjie.view.popup.NotGreetPopup
import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.BonusBean
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean
import com.beltavik.interfaces.beans.laixin.DeptBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.Withdraw
import com.beltavik.interfaces.beans.laixin.WithdrawCardBean
import com.beltavik.interfaces.presenter.IIncomeInfoPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IIncomeInfoActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import util.ClickThrottle

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

import popup.PopupHelper

@EActivity(resName = "activity_income_info2")
open class IncomeInfoActivity : PortalActivity(), IIncomeInfoActivity {

    /**
     * EARNING and SHARE are the webType values read by onUserSettingsResponse: EARNING picks the
     * earnings instructions page, and any other value picks the invitation page.
     */
    companion object {
        /**
         * 收益
         */
        private const val EARNING = 1

        /**
         *分享
         */
        private const val SHARE = 0

        private val logger = Logger.getLogger(IncomeInfoActivity::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var incomePresenter: IIncomeInfoPresenter

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView


    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var routerService: IRouterService

    @ViewById(resName = "ll_refresh")
    lateinit var llRefresh: LinearLayout

    @ViewById(resName = "tv_last_value")
    lateinit var tv_last_value: TextView

    @ViewById(resName = "srl_income_info")
    lateinit var srl_income_info: SmartRefreshLayout

    @ViewById(resName = "tv_title_right")
    lateinit var tv_title_right: TextView

    @ViewById(resName = "ll_invite_award")
    lateinit var ll_invite_award: LinearLayout

    @ViewById(resName = "tv_historical_withdrawal")
    lateinit var tvHistoricalWithdrawal: TextView

    /**
     * Holds the last successful withdraw response; only a successful onResponseWithdraw replaces
     * it.
     */
    private var withdraw: Withdraw? = null

    /**
     * 体现费率
     */
    private var withdrawalFee: Float = 0f

    /**
     * 提现限制
     */
    private var isWithdrawRestriction = 1

    /**
     * 支付宝是否开启
     */
    private var alipay = ""

    /**
     * 银行卡是否开启
     */
    private var bankcard = ""

    /**
     * 名称
     */
    private var name = ""

    /**
     * 身份证号码
     */
    private var nameId = ""

    /**
     *  支付宝id
     */
    private var alipayAccount = ""

    /**
     *  电话号
     */
    private var phone = ""

    /**
     *  是否通过实名验证
     */
    private var idCardVerify = false

    /**
     * 是否绑定银行卡
     */
    private var hasBindBankcard = false

    /**
     * 水晶兑换人民币汇率
     */
    private var rate: Float = 0.toFloat()

    /**
     * Set only by onStatusChanged, so it must be checked with isInitialized before use, as
     * withdrawal does.
     */
    private lateinit var certifyStatus: CertifyStatusBean

    /**
     * Written by the click that triggers getUserSettings and read when that answer arrives.
     */
    private var webType: Int = 0


    /**
     * 邀请有奖
     */
    private var invitationUrl = ""

    @ViewById(resName = "tv_freeze")
    lateinit var tvFreeze: TextView

    @ViewById(resName = "tv_red_historical_withdrawal")
    lateinit var tvRedHistoricalWithdrawal: TextView

    /**
     * A null bean leaves the earlier values in place, so until a card response arrives
     * idCardVerify stays false and withdrawal sends the user to ID card certification.
     */
    override fun onCardInformation(bean: WithdrawCardBean?) {
        bean?.let {
            name = it.name
            nameId = it.cardNo
            alipayAccount = it.alipayAccount
            phone = it.phone
            idCardVerify = it.idCardVerify
            hasBindBankcard = it.hasBindBankcard
        }

    }

    @AfterViews
    fun initView() {
        ll_back.setOnClickListener { finish() }
        mTvTitleContent.visibility = View.VISIBLE
        tv_title_right.visibility = View.VISIBLE
        tv_title_right.text = "" // 规则说明
        // webType 1 equals EARNING, so this title button ends in the earnings instructions page.
        tv_title_right.setOnClickListener {
            webType = 1
            incomePresenter.getUserSettings()

        }

        // Pull-to-refresh requests withdraw data, settings and certify status again, but not card
        // information; onResponseWithdraw ends the refresh animation.
        srl_income_info.setOnRefreshListener {
            incomePresenter.requestWithdraw()
            incomePresenter.requestSetting()
            incomePresenter.getCertifyStatus()

        }

        incomePresenter.requestSetting()
        incomePresenter.getCertifyStatus()
        incomePresenter.getCardInformation()


        // The red markers are keyed per user, e.g. user id u1 gives the key
        // u1IncomeInfoActivity_ll_settlement_details. An unset key reads as false, so the marker
        // shows until true is stored under it.
        if (SPStaticUtils.getBoolean(loginService.userId + "IncomeInfoActivity" + "_ll_settlement_details")){
            tvFreeze.visibility = View.GONE
        }else{
            tvFreeze.visibility = View.VISIBLE
        }

        if (SPStaticUtils.getBoolean(loginService.userId + "IncomeInfoActivity" + "_ll_withdrawal_details")) {
            tvRedHistoricalWithdrawal.visibility = View.GONE
        } else {
            tvRedHistoricalWithdrawal.visibility = View.VISIBLE
        }

        if (loginService.isPromotion) {
            ll_invite_award.visibility = View.VISIBLE
        } else {
            ll_invite_award.visibility = View.GONE
        }

    }


    override fun onCreate(arg0: Bundle?) {

        super.onCreate(arg0)
        // The activity is handed to the presenter after the superclass onCreate and passed to it
        // again in onDestroy, tying the two to this screen's lifetime.
        incomePresenter.onCreate(this)
    }

    override fun onDestroy() {

        super.onDestroy()
        incomePresenter.onDestroy(this)
    }

    override fun onPortletMenuItemClick(
        menuItem: MenuItem,
        portlet: String,
        portletMenuItem: PortalMenuItem
    ) {


        // Only menu id 6 is handled; like the title button, it sets webType to EARNING's value
        // before asking for user settings.
        when (portletMenuItem.menuId) {

            6 -> {
                webType = 1
                incomePresenter.getUserSettings()
            }
        }
    }

    override fun onResponseWithdraw(withdrawSuccess: Boolean, withdraw: Withdraw?, message: String) {

        // The refresh animation and the loading indicator end on every response, success or not,
        // so the spinner started by onResume or refresh stops even when the request fails.
        srl_income_info.finishRefresh()
        stopLoading()
        if (withdrawSuccess!!) {
            this.withdraw = withdraw

            // %.2f formats with the default locale and two decimals, e.g. 3.5 shows as 3.50.
            tv_last_value.text = String.format("%.2f", withdraw!!.crystalCount)
            tvHistoricalWithdrawal.text = String.format("%.2f", withdraw.hasBeenWithdrawnRMB)

            // Replaces the initial value 1, which withdrawal treats as restricted until this
            // response succeeds.
            isWithdrawRestriction = withdraw.isWithdrawRestriction
        }
    }

    override fun onResume() {

        super.onResume()

        // Withdraw data is reloaded on every return to this screen, e.g. after the withdrawal or
        // certification screens opened from here.
        startLoading("刷新中，请稍后")
        incomePresenter.requestWithdraw()
    }

    override fun onSettingsResponse(success: Boolean, settings: SettingsResponse?, message: String) {

        if (success) {
            val rateInfo = settings?.rate
            // Values are copied only when the call succeeded and both settings and its rate exist.
            // Otherwise the earlier values stay, which start as 0f and empty strings.
            if (settings != null && rateInfo != null) {
                withdrawalFee = rateInfo.withdrawalFee
                rate = rateInfo.rateOfCrystalToRMB
                alipay = settings.isEnableAlipayWithdraw
                bankcard = settings.isEnableBankcardWithdraw
            }

        }
    }

    override fun onStatusChanged(status: CertifyStatusBean) {
        this.certifyStatus = status
        if (certifyStatus.alipay == 1) {

        } else {

        }
    }

    override fun onUserSettingsResponse(success: Boolean, settings: SettingsResponse?, s: String) {
        if (!success) {
            showToast(s)
        } else {
            // EARNING gives the settings' earnings instructions URL. SHARE, and any other webType,
            // gives the invitation URL with the login token appended as a token query parameter.
            val url: String? = when (webType) {
                EARNING -> settings?.earningsInstructionsUrl
                else -> "${settings?.invitationUrl}?token=${loginService.getToken()}"
            }

            val data = mapOf(
                "type" to 1,
                "title" to "",
                "url" to url
            )
            // The chosen URL goes to the webview route with type 1 and an empty title.
            routerService.routeToPath(this, "/ui/webview",data)
        }
    }

    private fun checkDept(type: Int, title: String) {
        routerService.routeToPath(this, "ui/income/list/detail", mapOf("type" to type, "title" to title))
    }

    /**
     * 兑换水晶
     */
    @Click(resName = ["ll_exchange"])
    fun exchange() {
        routerService.routeToPath(this, "ui/income/exchange_crystal")
    }

    /**
     * 收益明细
     */
    @Click(resName = ["ll_income_detail"])
    fun goIncomeDetail() {
        routerService.routeToPath(this, "ui/earning/detail")
    }


    /**
     * 刷新
     */
    @Click(resName = ["ll_refresh"])
    fun refresh() {
        // Unlike pull-to-refresh, this reloads only withdraw data; onResponseWithdraw closes the
        // spinner.
        incomePresenter.requestWithdraw()
        startLoading("刷新中，请稍后")
    }

    /**
     * 提现
     */
    @Click(resName = ["ll_withdrawal"])
    fun withdrawal() {
        //快速点击
        if (ClickThrottle.isFastClick(1000)) {
            return
        }
        /**
         * 完成实名认证
         */
        if (!checkService.checkIncomeInfoRealCertify()) {
            // The checks run in a fixed order, and the first one that fails ends the tap:
            // real-name certification, ID card verification from card info, certify status loaded,
            // status id_card, status alipay, then the withdrawal restriction. This popup leads to
            // certification only when it is confirmed and the tap is not a double click.
            PopupHelper.PopupBuilder(this)
                .setPopup(NotGreetPopup(this, "完成认证后可正常使用更多功能") { ok ->
                    if (ok && !ClickThrottle.isDoubleClick()) {
                        routerService.routeToPath(this,"ui/info/certify")
                    }
                })
                .show()
            return
        }

        /**
         * 完成身份证认证
         */
        if (!idCardVerify) {
            // Opens ID card certification with request code 2, and the toast shows at the same
            // time.
            routerService.routeToActivityForResult(this, "ui/idcard/certify", 2)
            showToast("应相关法律法规要求,提现需要上传身份证照片")
            return
        }

        // Until onStatusChanged has run, certifyStatus is unset, so the status is requested again
        // and the tap ends there.
        if (!::certifyStatus.isInitialized) {
            incomePresenter.getCertifyStatus()
            return
        }
        if (certifyStatus.id_card != 1 ) {
            routerService.routeToActivityForResult(this, "ui/idcard/certify", 2)

            return
        }
        // When Alipay is not bound, one tap can do three things: show the install dialog (only if
        // the app is missing), show the toast and take the route to Alipay binding. The route does
        // not wait for the dialog.
        if (certifyStatus.alipay != 1 ) {
            if (!ClickThrottle.isAlipayInstalled(this)) {
                installAlipayOrWeChat(0,
                    "是否下载并安装支付宝?")
            }
            showToast("请绑定支付宝")
            routerService.routeToPath(this, "ui/alipay/certify")
            return
        }

        // A restriction flag of 1 shows an information dialog whose buttons do nothing; any other
        // value opens the withdrawal screen.
        if (isWithdrawRestriction == 1) {
            PopupHelper.PopupBuilder(this)
                    .setDialog("温馨提示",
                        "你的收益存在争议，\n暂不能提现，请联系小秘书。",
                        "", "我知道了",
                        {

                        }, {
                    }, true)
                    .show()

        } else {
            routerService.routeToPath(this, "ui/mine/withdrawal")
        }
    }

    /**
     * 邀请有奖
     */
    @Click(resName = ["ll_invite_award"])
    fun invitePrize() {
        if (ClickThrottle.isFastClick(1000)) {
            return
        }
        // SHARE makes onUserSettingsResponse open the invitation URL with the token.
        webType = SHARE
        incomePresenter.getUserSettings()
    }

    private fun installAlipayOrWeChat(payType: Int, hint: String) {
        PopupHelper.PopupBuilder(this)
            .setDialog("温馨提示",
                hint,
                "取消", "立即安装",
                {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // payType 0 opens the Alipay site and 1 the WeChat site; the only caller
                    // passes 0.
                    when (payType) {
                        0 -> intent.data = Uri.parse("https://m.alipay.com")
                        1 -> intent.data = Uri.parse("https://weixin.qq.com")
                    }
                    startActivity(intent)
                },
                { }, false)
            .show()
    }

    /**
     * The remaining overrides have empty bodies, so these portal and list callbacks do nothing on
     * this screen.
     */
    override fun createPortalMenu() {

    }

    override fun showTitle(name: String) {

    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {

    }

    override fun onChatResponse(chatList: List<DeptBean>) {

    }

    override fun onGiftResponse(status: String, giftList: List<DeptBean>) {

    }


    override fun onMoreBonusResponse(bonusList: List<BonusBean>) {

    }

    override fun onMoreChatResponse(chatList: List<DeptBean>) {

    }

    override fun onMoreGiftResponse(status: String, giftList: List<DeptBean>) {

    }

    override fun onBonusResponse(bonusList: List<BonusBean>) {

    }

    override fun isShowNetWorkAppMsg(show: Boolean) {

    }

}
