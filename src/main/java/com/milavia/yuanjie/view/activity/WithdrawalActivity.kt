/*
 * Runs a withdrawal screen where the user enters an amount, chooses bank card or Alipay payout and
 * confirms the request through a popup. initView asks the presenter for the balance, the saved
 * card details and the settings. The presenter answers through the onResponseWithdraw,
 * onCardInformation and onSettingsResponse callbacks, which fill the shared fields. Those fields
 * are the balance cap, the conversion rate, the fee and the payout type. onDefine reads them to
 * validate input and build the confirmation, and onWithdrawal closes the screen once the request
 * is accepted.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.view.popup.ContactKeFuPopup
import com.milavia.yuanjie.view.popup.WithdrawalTipsPopup
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.Withdraw
import com.beltavik.interfaces.beans.laixin.WithdrawCardBean
import com.beltavik.interfaces.presenter.IWithdrawalPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.IWithdrawalActivity

import util.ClickThrottle
import util.FileExtensionUtil

import io.rong.callkit.R

import java.math.BigDecimal

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

import popup.PopupHelper

@EActivity(resName = "activity_withdrawal_new")
open class WithdrawalActivity : PortalActivity(), IWithdrawalActivity {

    companion object {
        private val logger = Logger.getLogger(WithdrawalActivity::class.java)
    }

    @Inject
    lateinit var withdrawalPresenter: IWithdrawalPresenter

    @ViewById(resName = "tv_title_right")
    lateinit var tv_title_right: TextView

    @ViewById(resName = "tv_withdrawal_tips")
    lateinit var tv_withdrawal_tips: TextView

    @ViewById(resName = "tv_not_withdrawal")
    lateinit var tv_not_withdrawal: TextView

    @ViewById(resName = "tv_define")
    lateinit var tv_define: TextView

    @ViewById(resName = "iv_tip_icon")
    lateinit var iv_tip_icon: ImageView

    @ViewById(resName = "iv_clear")
    lateinit var iv_clear: ImageView

    @ViewById(resName = "iv_alipay")
    lateinit var iv_alipay: ImageView

    @ViewById(resName = "iv_union_pay")
    lateinit var iv_union_pay: ImageView

    @ViewById(resName = "ll_alipay")
    lateinit var ll_alipay: LinearLayout

    @ViewById(resName = "ll_union_pay")
    lateinit var ll_union_pay: LinearLayout

    @ViewById(resName = "et_alipay_name")
    lateinit var et_alipay_name: EditText

    @ViewById(resName = "et_alipay_name_id")
    lateinit var et_alipay_name_id: EditText

    @ViewById(resName = "et_alipay_number")
    lateinit var et_alipay_number: EditText

    @ViewById(resName = "et_alipay_phone")
    lateinit var et_alipay_phone: EditText

    @ViewById(resName = "ll_input_alipay")
    lateinit var ll_input_alipay: LinearLayout

    @ViewById(resName = "rl_usage_record")
    lateinit var rl_usage_record: RelativeLayout

    @ViewById(resName = "tv_use")
    lateinit var tv_use: TextView

    @ViewById(resName = "tv_record")
    lateinit var tv_record: TextView

    @ViewById(resName = "et_content")
    lateinit var et_content: EditText

    @ViewById(resName = "tv_all_withdrawal")
    lateinit var tv_all_withdrawal: TextView

    /**
     * Last successful balance response; onAllWithdrawal returns early while it is still null.
     */
    private var withdraw: Withdraw? = null
    private var crystalCount = 0f
    /**
     * Upper limit applied by the amount TextWatcher; it stays 0 until onResponseWithdraw stores
     * it, so any positive entry made before then is clamped to "0.00".
     */
    private var withdrawalBalance = 0f
    private var alipayAccount = ""
    /**
     * name, phone, nameId and alipayAccount cache the last used payout details from
     * onCardInformation; onUse copies them into the Alipay inputs.
     */
    private var name = ""
    private var phone = ""
    private var nameId = ""
    private var bankcard = ""
    private var alipay = ""
    /**
     * Set only by onSettingsResponse; while both are 0, the two figures built in onDefine format
     * as "0.00".
     */
    private var rate = 0f
    private var withdrawalFee = 0f
    private var type = 0//0银行卡,1支付宝
    /**
     * Re-entrancy guard for the TextWatcher, because calling setText inside afterTextChanged fires
     * the watcher again.
     */
    private var flag = false

    @Inject
    lateinit var routerService: IRouterService

    /**
     * Registers a single always-shown action item under this class's name; its menuId 6 is the
     * value onPortletMenuItemClick checks for.
     */
    override fun createPortalMenu() {
        val portalMenus = ArrayList<PortalMenuItem>()
        val portalMenuItem = PortalMenuItem()
        portalMenuItem.menuId = 6
        portalMenuItem.setAlwaysShow(true)
        portalMenuItem.setAutoHide(false)
        portalMenuItem.setCheckable(false)
        portalMenuItem.setChecked(false)
        portalMenuItem.title = "提现明细"
        portalMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        portalMenuItem.setVisible(true)
        portalMenus.add(portalMenuItem)
        registerPortletMenus(javaClass.name, portalMenus, false)
    }

    /**
     * Runs once the injected views exist. It wires the title button and the amount clamp first,
     * then fires the three presenter requests, whose answers come back through the callbacks
     * below.
     */
    @AfterViews
    fun initView() {
        createCenterTitle("提现")
        tv_title_right.visibility = View.VISIBLE
        tv_title_right.text = "提现记录"
        tv_title_right.setOnClickListener {
            // Same route and "type" value as the portlet menu item; only the title passed along
            // differs.
            routerService.routeToPath(this, "ui/income/list/detail", mapOf("type" to 5, "title" to "提现记录"))
        }
        et_content.gravity = Gravity.CENTER_HORIZONTAL
        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                try {
                    if (flag) {
                        return
                    }
                    flag = true
                    editable?.let {
                        if(it.isNotBlank()){
                            // Caps the amount at the balance. Example: with a balance of 100.5,
                            // typing 150 rewrites the field to "100.50". Input that toFloat cannot
                            // parse, such as a lone ".", throws and ends in the catch block.
                            if (it.toString().toFloat() > withdrawalBalance) {
                                et_content.setText("%.2f".format(withdrawalBalance))
                            }
                        }
                    }
                    flag = false
                } catch (e: Exception) {
                    // Resets the guard so a parse failure does not leave the watcher permanently
                    // disabled.
                    flag = false
                }
            }
        });
        withdrawalPresenter.requestWithdraw()
        withdrawalPresenter.getCardInformation()
        withdrawalPresenter.requestSetting()
    }

    @Click(resName = ["ll_alipay"])
    fun onAlipay() {
        // Selects Alipay by toggling the two icons, setting type to 1 and revealing the account
        // inputs; onUnionPay does the reverse.
        iv_alipay.isSelected = true
        iv_union_pay.isSelected = false
        type = 1
        ll_input_alipay.visibility = View.VISIBLE
    }

    @Click(resName = ["tv_all_withdrawal"])
    fun onAllWithdrawal() {
        // toInt drops the fraction, so a balance of 12.7 fills in "12"; nothing happens if no
        // balance has arrived yet.
        val content = withdraw?.withdrawalBalance?.toInt() ?: return
        et_content.setText("%d".format(content))
    }

    /**
     * A null bean hides the "use last record" row. Otherwise the details are cached for onUse, and
     * the card number is stored in nameId.
     */
    override fun onCardInformation(cardInformation: WithdrawCardBean?) {
        if (null != cardInformation) {
            name = cardInformation.name
            nameId = cardInformation.cardNo
            alipayAccount = cardInformation.alipayAccount
            phone = cardInformation.phone
            tv_record.text = "$alipayAccount $name"
            rl_usage_record.visibility = View.VISIBLE
        } else {
            rl_usage_record.visibility = View.GONE
        }
    }

    @Click(resName = ["iv_clear"])
    fun onClear() {
        et_content.setText("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaches this view to the presenter; onDestroy detaches it with the matching call.
        withdrawalPresenter.onCreate(this)
    }

    /**
     * Validates the form, then shows a confirmation popup whose callback sends the withdrawal.
     * Nothing reaches the presenter until the user confirms.
     */
    @Click(resName = ["tv_define"])
    fun onDefine() {
        // Drops taps that ClickThrottle reports as too quick.
        if (ClickThrottle.isFastClick()) return
        // Also rejects text starting with "." before the toFloat calls below parse it.
        if (et_content.text.toString().isEmpty() || et_content.text.toString().startsWith(".")) {
            ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).setDurationIsLong(true).show("请输入提现金额")
            return
        }
        // xx is amount × rate and xxx is amount × rate × fee, both to two decimals. Example:
        // amount 100, rate 0.1, fee 0.05 gives "10.00" and "0.50".
        val xx = "%.2f".format(et_content.text.toString().toFloat() * rate)
        val xxx = "%.2f".format(et_content.text.toString().toFloat() * rate * withdrawalFee)
        // The Alipay branch checks, in order, phone length of at least 11, account, name and ID.
        // Each failure shows its own toast and stops.
        if (type != 0) {
            if (et_alipay_phone.text.toString().isEmpty() || et_alipay_phone.text.toString().length < 11) {
                ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).setDurationIsLong(true).show("请输入正确的手机号码")
                return
            }
            if (et_alipay_number.text.toString().isEmpty()) {
                ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).setDurationIsLong(true).show("请输入支付宝账号")
                return
            }
            if (et_alipay_name.text.toString().isEmpty()) {
                ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).setDurationIsLong(true).show("请输入姓名")
                return
            }
            if (et_alipay_name_id.text.toString().isEmpty()) {
                ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).setDurationIsLong(true).show("请输入身份证号码")
                return
            }
            // The account number is normalized once here, before the popup. The other fields are
            // re-read from the inputs when the confirm callback runs.
            val nnn = FileExtensionUtil.normalize(et_alipay_number.text.toString())
            val iiii = et_alipay_name_id.text.toString().length
            // Only ID lengths of 16 or 18 characters pass; content is not otherwise checked.
            if (iiii != 16 && iiii != 18) {
                ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).setDurationIsLong(true).show("请输入正确的身份证号码")
                return
            }
            PopupHelper.PopupBuilder(this)
                    .asCustom(WithdrawalTipsPopup(this, et_content.text.toString().trim(), xx, xxx, type) {
                        withdrawalPresenter.withdrawal(type, et_content.text.toString().trim().toFloat(), nnn, et_alipay_phone.text.toString().trim(), et_alipay_name.text.toString().trim(), et_alipay_name_id.text.toString().trim())
                    })
                    .show()
        } else {
            PopupHelper.PopupBuilder(this)
                    .asCustom(WithdrawalTipsPopup(this, et_content.text.toString().trim(), xx, xxx, type) {
                        // A bank card withdrawal sends empty strings for all four Alipay fields.
                        withdrawalPresenter.withdrawal(type, et_content.text.toString().trim().toFloat(), "", "", "", "")
                    })
                    .show()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        withdrawalPresenter.onDestroy(this)
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {
        // Reacts only to the item registered in createPortalMenu.
        if (portletMenuItem.menuId == 6) {
            routerService.routeToPath(this, "ui/income/list/detail", mapOf("type" to 5, "title" to "提现明细"))
        }
    }

    /**
     * A failed response is ignored, leaving any earlier balance and limits in place.
     */
    override fun onResponseWithdraw(success: Boolean, withdraw: Withdraw?, errorMessage: String?) {
        if (success) {
            this.withdraw = withdraw
            // Success is taken to mean withdraw is non-null. setScale(0, ROUND_DOWN) truncates the
            // figure, so 99.9 shows as 99.
            tv_withdrawal_tips.text = "可提现钻石: ${BigDecimal(withdraw!!.withdrawalBalance.toDouble()).setScale(0, BigDecimal.ROUND_DOWN)}"
            // The blocked-amount line and its tip icon are only ever shown here, when
            // blockedBalance is positive.
            if (withdraw.blockedBalance > 0F) {
                iv_tip_icon.visibility = View.VISIBLE
                tv_not_withdrawal.visibility = View.VISIBLE
                tv_not_withdrawal.text = "无法提现钻石额度: ${BigDecimal(withdraw.blockedBalance.toDouble()).setScale(0, BigDecimal.ROUND_DOWN)}"
            }
            crystalCount = withdraw.crystalCount
            // Feeds the clamp in the amount TextWatcher.
            withdrawalBalance = withdraw.withdrawalBalance
        }
    }

    /**
     * Applies the rate and fee and shows each payout option whose flag is "Y".
     */
    override fun onSettingsResponse(success: Boolean, settingsResponse: SettingsResponse?, errorMessage: String) {
        if (success) {
            val rate = settingsResponse?.rate
            if (settingsResponse != null && rate != null) {
                this.withdrawalFee = rate.withdrawalFee
                this.rate = rate.rateOfCrystalToRMB
                this.alipay = settingsResponse.isEnableAlipayWithdraw
                this.bankcard = settingsResponse.isEnableBankcardWithdraw
                ll_union_pay.visibility = if (bankcard == "Y") View.VISIBLE else View.GONE
                ll_alipay.visibility = if (alipay == "Y") View.VISIBLE else View.GONE
                // When exactly one option is enabled, it is forced as the type; the Alipay inputs
                // are shown only for Alipay. With both enabled, type keeps its current value.
                if (bankcard == "N" && alipay == "Y") {
                    type = 1
                    ll_alipay.visibility = View.VISIBLE
                    ll_input_alipay.visibility = View.VISIBLE
                }
                if (bankcard == "Y" && alipay == "N") {
                    type = 0
                    ll_alipay.visibility = View.GONE
                    ll_input_alipay.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Explains the blocked amount. Confirming the popup asks the presenter to open customer
     * service.
     */
    @Click(resName = ["iv_tip_icon"])
    fun onTip() {
        if (ClickThrottle.isFastClick()) return
        PopupHelper.PopupBuilder(this)
                .asCustom(ContactKeFuPopup(this, "温馨提示", "你的部分收益存在争议，此部分收益暂无法提现，请联系客服小秘书。", "我知道了") { isok ->
                    if (isok) {
                        withdrawalPresenter.customerService(this)
                    }
                }).show()
    }

    /**
     * Left empty: the title is set in initView through createCenterTitle.
     */
    override fun showTitle(title: String) {

    }

    override fun showUnreadMsgCount(rootFragment: BaseMainFragment, unreadMsgCount: Int) {

    }

    override fun isShowNetWorkAppMsg(show: Boolean) {

    }

    @Click(resName = ["ll_union_pay"])
    fun onUnionPay() {
        iv_alipay.isSelected = false
        iv_union_pay.isSelected = true
        type = 0
        ll_input_alipay.visibility = View.GONE
    }

    @Click(resName = ["tv_use"])
    fun onUse() {
        // Shows a toast only when all four cached fields are empty; otherwise fills each input
        // whose cached value is non-empty.
        if (name.isEmpty() && nameId.isEmpty() && alipayAccount.isEmpty() && phone.isEmpty()) {
            ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).setDurationIsLong(true).show("未找到上次信息")
        } else {
            if (name.isNotEmpty()) et_alipay_name.setText(name)
            if (nameId.isNotEmpty()) et_alipay_name_id.setText(nameId)
            if (phone.isNotEmpty()) et_alipay_phone.setText(phone)
            if (alipayAccount.isNotEmpty()) et_alipay_number.setText(alipayAccount)
        }
    }

    /**
     * Called after the presenter accepts the request; shows a confirmation toast and closes the
     * screen.
     */
    override fun onWithdrawal() {
        showToast("提交成功,请耐心等待审核")
        finish()
    }
}
