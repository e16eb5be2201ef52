/*
 * Drives the recharge screen: it shows the wallet balance and avatar, lists purchasable packages
 * in a two-column grid, and turns a chosen package plus a payment method into a payment launch.
 * The presenter does the network work and calls back into the IChargeActivity methods here, and
 * mCurPosition, mType and payType carry state between those calls. A payment follows one of two
 * paths. The WeChat and Alipay rows set mType, call requestSetting, and onSettingsResponse then
 * maps mType to a server-supplied pay type. The confirm button picks a fixed pay type itself and
 * calls confirmCharge directly. Both paths end in onStartPay, which dispatches on payType.
 */
package com.milavia.yuanjie.view.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.adapter.GoodsDiamondAdapter
import com.milavia.yuanjie.view.popup.PaySelectPopup
import com.google.gson.Gson
import com.luck.picture.lib.decoration.GridSpacingProItemDecoration
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.ext.transform
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.widget.transform.GlideCircleTransform
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.DiamondGoodsBean
import com.beltavik.interfaces.beans.laixin.DisplaySwitch
import com.beltavik.interfaces.beans.laixin.PayBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.IChargePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IAlipayService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.isMale
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.IChargeActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import imageloader.ImageLoader2
import io.rong.callkit.R
import util.ClickThrottle
import util.DensityUtils
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import popup.PopupHelper
import payment.PayManager
import payment.PayRequest

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_charge")
open class ChargeActivity : PortalActivity(), IChargeActivity {

    // 保护提示弹窗是否已弹出过
    private var Protect = 0


    @Inject
    lateinit var alipayService: IAlipayService

    @ViewById(resName = "cb_agree")
    lateinit var cb_agree: CheckBox

    private var channelType : String? = null

    @Inject
    lateinit var chargePresenter: IChargePresenter

    @ViewById(resName = "iv_avatar")
    lateinit var iv_avatar: ImageView

    @ViewById(resName = "iv_back")
    lateinit var iv_back: ImageView

    @ViewById(resName = "linear_charge")
    lateinit var linear_charge: LinearLayout

    @ViewById(resName = "ll_agree")
    lateinit var ll_agree: LinearLayout

    @ViewById(resName = "ll_alipay")
    lateinit var ll_alipay: LinearLayout

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "ll_btn")
    lateinit var ll_btn: LinearLayout

    @ViewById(resName = "ll_wechat_pay")
    lateinit var ll_wechat_pay: LinearLayout

    @Inject
    lateinit var loginService: ILoginService

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView // 标题文字

    @ViewById(resName = "tv_title_right")
    lateinit var mTvTitleRight: TextView // 标题右边文字

    @Inject
    lateinit var routerService: IRouterService

    @ViewById(resName = "rv_charge_list")
    lateinit var rv_chargeList: RecyclerView

    @ViewById(resName = "sfl_charge_list")
    lateinit var sfl_chargeList: SmartRefreshLayout

    @ViewById(resName = "tv_diamond")
    lateinit var tv_diamond: TextView

    @ViewById(resName = "tv_diamond_num")
    lateinit var tv_diamond_num: TextView

    @ViewById(resName = "view_play")
    lateinit var view_play: View

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var wxService: IWxService

    /**
     * Holds WXPAY or ALIPAY once a payment row is tapped, and stays -1 until then;
     * onSettingsResponse reads it to choose between wxPay and aliPay.
     */
    private var mType: Int = -1

    /**
     * Set just before confirmCharge and read back in onStartPay, so it must still hold the same
     * value when the presenter answers.
     */
    private var payType: String = ""

    /**
     * Cached from the latest successful settings response; both must be non-empty before a
     * row-initiated charge proceeds.
     */
    private var wxPay: String = ""
    private var aliPay: String = ""

    /**
     * Package index that survives list refreshes: -1 means no choice yet, so onGoodsChanged adopts
     * the presenter's suggested index; a row tap overwrites it with the user's selection.
     */
    private var mCurPosition = -1

    /**
     * The list handed to the adapter; onGoodsChanged clears and refills it in place rather than
     * assigning a new list.
     */
    private val goods: MutableList<DiamondGoodsBean> by lazy {
        mutableListOf()
    }

    /**
     * Lazy so the adapter is built on first use in initRecycleView, after loginService can be
     * queried for the gender flag.
     */
    private val goodsAdapter: GoodsDiamondAdapter by lazy {
        GoodsDiamondAdapter(this, goods,
            male = loginService.isMale())
    }

    companion object {
        private val logger = Logger.getLogger(ChargeActivity::class.java)

        /**
         * Values stored in mType; only these two are ever assigned to it.
         */
        const val WXPAY = 0
        const val ALIPAY = 1
    }

    // 支付宝和微信支付是否显示
    private fun getPaymentDisplay(){
        // Runs on the IO scheduler and delivers on the main thread, so the view updates below are
        // made on the UI thread.
        webApi.getPaymentDisplaySwitch()
            .subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<DisplaySwitch>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    Log.d("", e.showCustomMsg)
                }

                override fun onNext(response: ResponseBean<DisplaySwitch>) {
                    super.onNext(response)
                    // On success the payment container is shown; each method's row appears only
                    // when its flag equals "Y", and hiding either row also hides view_play.
                    if(response.isSuccess){
                        linear_charge.visibility = View.VISIBLE
                        val displaySwitch = response.data
                        if(displaySwitch.ali.equals("Y")){
                            ll_alipay.visibility = View.VISIBLE

                        }else{
                            ll_alipay.visibility = View.GONE
                            view_play.visibility = View.GONE
                        }

                        if(displaySwitch.wechat.equals("Y")){
                            ll_wechat_pay.visibility = View.VISIBLE
                        }else {
                            ll_wechat_pay.visibility = View.GONE
                            view_play.visibility = View.GONE
                        }

                    }else{
                        // INVISIBLE rather than GONE, so the payment area keeps its space in the
                        // layout when the switch request reports failure.
                        linear_charge.visibility = View.INVISIBLE
                    }
                }
            })
    }

    private fun initRecycleView() {
        // Two columns; the decoration gets the same span count, 11dp and 20dp spacing, and false
        // as its last argument.
        val layoutManager = GridLayoutManager(this, 2)
        rv_chargeList.addItemDecoration(GridSpacingProItemDecoration(2, DensityUtils.dpToPx(11f), DensityUtils.dpToPx(20f), false))
        rv_chargeList.layoutManager = layoutManager
        rv_chargeList.adapter = goodsAdapter
    }

    // i: 0 打开支付宝下载页, 1 打开微信下载页
    private fun installAlipayOrWeChat(i: Int, s: String) {
        // Only the confirm action opens a browser intent, chosen by i; the cancel action does
        // nothing, and an i other than 0 or 1 starts the intent with no data set.
        val popupBuilder = PopupHelper.PopupBuilder(this)
        popupBuilder.confirm("温馨提示", s
            , "取消", "立即安装"
            , {
                val intent = Intent(Intent.ACTION_VIEW)
                when (i) {
                    1 -> {
                        intent.data = Uri.parse("https://weixin.qq.com")
                    }
                    0 -> {
                        intent.data = Uri.parse("https://m.alipay.com")
                    }
                }
                startActivity(intent)
            }, {
            }, false).show()
    }


    /**
     * Registers one always-visible menu item with menuId 2 under this class's name and makes it
     * current; onPortletMenuItemClick matches that same id to open the bill records.
     */
    override fun createPortalMenu() {
        val portalMenuList = mutableListOf<PortalMenuItem>()
        val portalMenuItem = PortalMenuItem().apply {
            title = null
            menuId = 2
            alwaysShow = true
            autoHide = false
            checkable = false
            checked = false
            title = "消费记录"
            showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS
            visible = true
            textColor = ContextCompat.getColor(this@ChargeActivity, R.color.translucent_black_50)
        }
        portalMenuList.add(portalMenuItem)
        registerPortletMenus(this::class.java.name, portalMenuList, false)
        setCurrentPortletMenu(this::class.java.name)
    }

    // 弹窗二
    fun getDoubledata(){
        // Dialog shown when the daily recharge limit is hit; closing it by the close row, back or
        // an outside tap runs the dismiss listener, which reloads client info and packages.
        val dialog = Dialog(this@ChargeActivity,R.style.MyDialog)
        val inflater = LayoutInflater.from(this@ChargeActivity)
        val view = inflater.inflate(2131558631, null)
        dialog.setContentView(view)
        val ll_close = view.findViewById<LinearLayout>(R.id.ll_close).apply {
            setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener{
            override fun onDismiss(p0: DialogInterface?) {
                chargePresenter.refreshClient()
                chargePresenter.requestDiamondGood(true)
            }
        })

        // Below API 19 the window is made fullscreen; from 19 on, the status and navigation bars
        // are made translucent instead.
        if (Build.VERSION.SDK_INT < 19) {
            //19以下的设备，用窗口方式就行，不需要处理透明栏与虚拟键的操作
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
        dialog.setCancelable(true)
        val win = dialog.window
        if (win != null) {
            win.setGravity(Gravity.CENTER)
            val lp = win.decorView.setPadding(0, 0, 0, 0)
            val p = win.attributes
            // Fixed 288x341dp, centred, with the decor padding cleared so the inflated layout
            // fills that size exactly.
            p.width = DensityUtils.dpToPx(this,288f)
            p.height = DensityUtils.dpToPx(this,341f)
            win.attributes = p
            win.setWindowAnimations(R.style.popwin_anim_style)
        }
        dialog.show()
    }

    // 弹窗一
    fun getDoubledata2(){
        // Protection notice shown once by onGoodsChanged; unlike getDoubledata it sets no dismiss
        // listener, so closing it triggers no refresh.
        val dialog = Dialog(this@ChargeActivity,R.style.MyDialog)
        val inflater = LayoutInflater.from(this@ChargeActivity)
        val view = inflater.inflate(2131558632, null)
        dialog.setContentView(view)
        val ll_close = view.findViewById<LinearLayout>(R.id.ll_close).apply {
            setOnClickListener {
                dialog.dismiss()
            }
        }

        if (Build.VERSION.SDK_INT < 19) {
            //19以下的设备，用窗口方式就行，不需要处理透明栏与虚拟键的操作
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {

            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
        dialog.setCancelable(true)
        val win = dialog.window
        if (win != null) {
            win.setGravity(Gravity.CENTER)
            val lp = win.decorView.setPadding(0, 0, 0, 0)
            val p = win.attributes
            p.width = DensityUtils.dpToPx(this,288f)
            // 14dp shorter than the limit dialog; otherwise the window setup matches
            // getDoubledata.
            p.height = DensityUtils.dpToPx(this,327f)
            win.attributes = p
            win.setWindowAnimations(R.style.popwin_anim_style)
        }
        dialog.show()
    }

    /**
     * When channel type is "official", the agreement row is hidden; every other value, including
     * the fallback used when nothing is stored, shows it. A previously accepted agreement is
     * restored from preferences, the balance is filled in from the presenter's cached data, and
     * pull-to-refresh is wired to the same reload pair used in onResume.
     */
    @SuppressLint("SuspiciousIndentation")
    @AfterViews
    fun initView() {
        // 控制用户协议条款
        channelType = SPStaticUtils.getString("toufang_channel_type") ?: "toutiao"
        if (channelType=="official"){
            ll_agree.visibility = View.GONE
            cb_agree.isSelected = true
        }else{
            ll_agree.visibility = View.VISIBLE
            cb_agree.isSelected = false
        }

        ll_back.setOnClickListener {
            finish()
        }
        iv_back.setImageResource(R.mipmap.nic_back_white)

        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "充值"
        mTvTitleContent.setTextColor(DensityUtils.getColor(R.color.white))

        mTvTitleRight.visibility = View.VISIBLE
        mTvTitleRight.text = "账单"
        mTvTitleRight.setTextColor(DensityUtils.getColor(R.color.white))
        mTvTitleRight.setOnClickListener {
            routerService.routeToPath(this, "ui/charge/detail", mapOf(
                "type" to "recharge",
            ))
        }

        if (loginService.isMale()) {
            createCenterTitle("金币充值")
        }
        setTitleBarColor(ContextCompat.getColor(this, R.color.transparent))

        // Only ever sets the box to checked; a stored false leaves it at its layout default.
        val cbAgree = SPStaticUtils.getBoolean("charge_cb_agree")
        if (cbAgree) {
            cb_agree.isChecked = cbAgree
        }
        onInfoUpdated()


        sfl_chargeList.setOnRefreshListener {
            chargePresenter.refreshClient()
            chargePresenter.requestDiamondGood(true)
        }
        initRecycleView()
    }

    @Click(resName = ["tv_agreement"])
    fun onAgreement() {
        chargePresenter.getAgreement()
    }

    /**
     * On failure only the message is shown; on success the recharge protocol URL, passed through
     * transform with a fixed default argument, is opened in the in-app web view.
     */
    override fun onAgreementResponse(success: Boolean, response: SettingsResponse?, message: String) {
        if(!success) {
            showToast(message)
            return
        }

        routerService.routeToPath(this, "/ui/webview", mapOf(
            "type" to 0,
            "title" to "用户充值协议",
            "url" to response?.prootocolUrl?.recharge?.transform("http://203.0.113.10:8081/recharge-protocol"),
        ))
    }

    @Click(resName = ["ll_alipay"])
    fun onAlipay() {
        // Each payment entry point checks the fast-click throttle, then the agreement box, then
        // that a package is selected, and stops at the first one that fails.
        if (ClickThrottle.isFastClick()) return

        if (!cb_agree.isChecked) {
            showToast("请同意并勾选充值协议")
            return
        }

        val selectIndex = goodsAdapter.selectIndex
        if (selectIndex < 0) {
            showToast("请选择充值金额")
            return
        }

        // The agreement is persisted only after all checks pass, so initView can pre-check the box
        // next time.
        SPStaticUtils.put("charge_cb_agree", true)
        mCurPosition = selectIndex
        mType = ALIPAY
        chargePresenter.requestSetting()
    }

    @Click(resName = ["btn_charge_confirm"])
    fun onChargeConfirm() {
        if (!cb_agree.isChecked) {
            showToast("请同意并勾选充值协议")
            return
        }

        val selectIndex = goodsAdapter.selectIndex
        if (selectIndex < 0) {
            showToast("请选择充值金额")
            return
        }
        SPStaticUtils.put("charge_cb_agree", true)
        // The popup reports the chosen item: 1 for WeChat, 2 for Alipay; other values are ignored.
        // The throttle and install checks run when the item is tapped, and the package index is
        // read from the adapter at that moment.
        PopupHelper.PopupBuilder(this)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setCustomPopup(PaySelectPopup(this){ itemViewType ->
                when (itemViewType) {
                    1 -> { //wechat
                        if (ClickThrottle.isFastClick()) return@PaySelectPopup
                        // When WeChat is not initialised, initialisation is started and a failure
                        // toast shown; the user has to tap again, because this tap does not go on
                        // to pay.
                        if (!wxService.isWechatInit()) {
                            wxService.initService()
                            ToastUtils.showShort(R.string.wechat_init_failed)
                            return@PaySelectPopup
                        }

                        if (!wxService.isWechatInstall()) {
                            ClickThrottle.installTip(this, 1, "是否下载并安装微信?")
                            return@PaySelectPopup
                        }

                        startLoading()
                        payType = "origin_wechat"
                        // payType is fixed to "origin_wechat" here, skipping requestSetting, so
                        // onStartPay takes its wxService branch.
                        chargePresenter.confirmCharge(payType, goods[goodsAdapter.selectIndex])
                    }

                    2 -> { //alipay
                        if (ClickThrottle.isFastClick()) return@PaySelectPopup
                        if (!ClickThrottle.isAlipayInstalled(this)) {
                            installAlipayOrWeChat(0, "是否下载并安装支付宝?")
                            return@PaySelectPopup
                        }

                        startLoading()
                        payType = "origin_alipay"
                        chargePresenter.confirmCharge(payType, goods[goodsAdapter.selectIndex])
                    }

                    else -> {
                    }
                }
            })
            .show()
    }

    /**
     * The presenter is attached only after super.onCreate, and detached in onDestroy, also after
     * super.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chargePresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        chargePresenter.onDestroy(this)
    }

    /**
     * Ends the pull-to-refresh animation and replaces the list contents. Example: mCurPosition -1
     * and currentIndex 2 with six packages gives selection 2; a later refresh with only two
     * packages leaves index 2 out of range, so the adapter's selection is not touched.
     */
    override fun onGoodsChanged(goodList: MutableList<DiamondGoodsBean>, currentIndex: Int) {
        sfl_chargeList.finishRefresh()
        goods.clear()
        goods.addAll(goodList)
        if (mCurPosition < 0)
            mCurPosition = currentIndex

        if (mCurPosition in 0 until goods.size) {
            goodsAdapter.selectIndex = mCurPosition
            goodsAdapter.notifyDataSetChanged()
        }

        // Protect is set to 1 after the first show, so the notice appears only once per activity
        // instance, and only when the first package carries isProtect.
        if (Protect == 0 && goodList.isNotEmpty() && goodList[0].isProtect){
            getDoubledata2()
            Protect = 1
        }

    }

    override fun onGoodsChangedError(message: String) {
        // A blank message shows no toast, but the refresh animation still ends.
        if (message.isNotBlank()) {
            showToast(message)
        }
        sfl_chargeList.finishRefresh()
    }

    override fun onInfoUpdated() {
        // A negative balance is shown as arrears: -3.5 becomes "已欠费3.50", while 12 becomes
        // "12.00".
        val avatar = chargePresenter.loadSignedAvatar()
        val balance = chargePresenter.loadWallet()

        ImageLoader2.getInstance().load(this, avatar, GlideCircleTransform(), iv_avatar)

        if (balance >= 0) {
            tv_diamond_num.text = String.format("%.2f", balance)
        } else {
            var reputationNum = String.format("%.2f", -balance)
            tv_diamond_num.text = "已欠费" + reputationNum
        }
        tv_diamond.text = "金币余额"
    }

    override fun onPayError(message: String) {
        stopLoading()
        // Only this exact text opens the limit dialog; any other wording, including small
        // variations of it, is shown as a toast.
        if (message == "根据《用户充值协议》，您的充值已达到今日最高限额，请谨慎交友，预防诈骗，一起维护健康文明社区环境，如有异常请及时举报。"){
            getDoubledata()
        }else{
            showToast(message)
        }
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {
        // Only menuId 2, the one registered in createPortalMenu, has an action; other ids are
        // ignored.
        when (portletMenuItem.menuId) {
            2 -> {
                logger.info("CHARGE_RECORD")
                routerService.routeToPath(this, "ui/charge/detail", mapOf(
                    "type" to "recharge",
                ))
            }
        }
    }

    /**
     * These interface callbacks have no effect on this screen.
     */
    override fun isShowNetWorkAppMsg(showNetwork: Boolean) {}

    /**
     * Reloads client info, packages and payment switches every time the screen returns to the
     * foreground, such as after coming back from a payment app.
     */
    override fun onResume() {
        super.onResume()
        chargePresenter.refreshClient()
        chargePresenter.requestDiamondGood(true)
        getPaymentDisplay()
    }

    override fun onSettingsResponse(success: Boolean, response: SettingsResponse?, message: String) {
        // Both server pay types must be non-empty even though only one is used. A success with
        // either one missing shows a parameter-error toast, and a failure shows the server
        // message.
        if(success && !response?.wxPay.isNullOrEmpty() && !response?.aliPay.isNullOrEmpty()){
            wxPay = response?.wxPay!!
            aliPay = response?.aliPay!!

            // The server value becomes payType, so onStartPay dispatches on it. For example, with
            // mType WXPAY and wxPay "wechat_h5", the payment URL opens in the web view.
            payType = if (mType == WXPAY) wxPay else aliPay
            startLoading()
            chargePresenter.confirmCharge(payType, goods[goodsAdapter.selectIndex])
        }else if (success) {
            showToast("参数错误")
            return
        }else {
            showToast(message)
        }
    }

    override fun onStartPay(payBean: PayBean) {
        // Loading is stopped before dispatching. A payType that matches none of the branches below
        // launches nothing.
        stopLoading()

        when (payType) {
            "origin_wechat" -> {
                wxService.payReq(payBean)
            }

            "origin_alipay" -> {
                alipayService.payReq(this, payBean)
            }
            "wechat" ->{
                var  payRequest = PayRequest()
                // The appPayRequest part of the bean is serialised to JSON with Gson and handed to
                // PayManager along with a per-method channel code.
                payRequest.data = Gson().toJson(payBean.appPayRequest).toString()
                payRequest.channel = "01"
                PayManager.getInstance(this).pay(payRequest)

            }

            "alipay" ->{

                // This branch checks for Alipay only when the payment is about to start, because
                // the row tap that leads here does not check for it.
                if(!ClickThrottle.isAlipayInstalled(this)){
                    installAlipayOrWeChat(0,"是否下载并安装支付宝?")
                    return
                }
                var  payRequest = PayRequest()
                payRequest.data = Gson().toJson(payBean.appPayRequest).toString()
                payRequest.channel = "04"
                PayManager.getInstance(this).pay(payRequest)

            }

            "wechat_h5" ->{
                // The H5 flow uses only payBean.url and opens it in the in-app web view under a
                // WeChat Pay title.
                routerService.routeToPath(this, "/ui/webview", mapOf(
                    "type" to 0,
                    "title" to "微信支付",
                    "url" to payBean.url
                ))
            }
        }
    }

    override fun showTitle(name: String) {}

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {}

    @Click(resName = ["ll_wechat_pay"])
    fun onWechatPay() {
        // Uses the same throttle, agreement and selection checks as onAlipay, and also checks
        // WeChat initialisation and installation before asking the presenter for settings.
        if (ClickThrottle.isFastClick()) return

        if (!cb_agree.isChecked) {
            showToast("请同意并勾选充值协议")
            return
        }

        val selectIndex = goodsAdapter.selectIndex
        if (selectIndex < 0) {
            showToast("请选择充值金额")
            return
        }

        SPStaticUtils.put("charge_cb_agree", true)
        if (!wxService.isWechatInit()) {
            wxService.initService()
            ToastUtils.showShort(R.string.wechat_init_failed)
            return
        }

        if (!wxService.isWechatInstall()) {
            ClickThrottle.installTip(this, 1, "是否下载并安装微信?")
            return
        }

        // Saved here because onSettingsResponse runs later and relies on mType; it also keeps the
        // selection across refreshes.
        mCurPosition = selectIndex
        mType = WXPAY
        chargePresenter.requestSetting()
    }

}
