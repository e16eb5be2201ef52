/*
 * Presents a bottom sheet for buying diamond packages and paying for them through the payment
 * methods the server enables. onCreate injects dependencies, reads the install channel and builds
 * the views with five fixed packages. Those packages are replaced when the presenter reports goods
 * through onGoodsChanged. A payment tap validates the selection, records the method in mType and
 * asks for settings. onSettingsResponse then chooses the payType string and asks the presenter to
 * confirm the charge, and onStartPay routes the resulting PayBean to the matching payment path.
 * The state shared between these callbacks is mType, payType, goods and the adapter's selectIndex.
 */
package com.milavia.yuanjie.view.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.BoolCallback
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.adapter.GoodsDiamondAdapter
import com.google.gson.Gson
import com.lxj.xpopup.core.BottomPopupView
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.ext.transform
import com.beltavik.base.mvp.BaseApplication
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.DiamondGoodsBean
import com.beltavik.interfaces.beans.laixin.DisplaySwitch
import com.beltavik.interfaces.beans.laixin.PayBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.createMoreItem
import com.beltavik.interfaces.presenter.IPayPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IAlipayService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.IPayPopup
import com.tencent.vasdolly.helper.ChannelReaderUtil
import popup.PopupHelper
import io.rong.callkit.R
import io.rong.imkit.picture.decoration.GridSpacingItemDecoration
import javax.inject.Inject
import org.apache.log4j.Logger
import payment.AppPrefs
import payment.PayManager
import util.ClickThrottle
import util.DensityUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The string data selects the header text in initView: "1" and "2" show the insufficient-coins
 * wording, and any other value shows the plain label.
 */
@SuppressLint("ViewConstructor")
class PayPopup(val data: String, context: Context) : BottomPopupView(context), IPayPopup {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var wxService: IWxService
    /**
     * payType is set in onSettingsResponse from either wxPay or aliPay, and onStartPay switches on
     * it, so it keeps the method chosen for the charge in progress.
     */
    private var payType: String = ""
    private var wxPay: String = ""
    private var aliPay: String = ""

    @Inject
    lateinit var payPresenter: IPayPresenter

    @Inject
    lateinit var alipayService: IAlipayService

    @Inject
    lateinit var routerService: IRouterService

    lateinit var tv_b: TextView
    lateinit var iv_close: ImageView
    lateinit var rv_charge_list: RecyclerView
    lateinit var ll_wechat_pay: LinearLayout
    lateinit var ll_alipay: LinearLayout
    lateinit var tv_diamond: TextView
    /**
     * Acts as a once-only flag: onGoodsChanged shows the protection dialog while it is 0, then
     * sets it to 1 so later goods updates in this instance do not show the dialog again.
     */
    private var Protect = 0

    /**
     * This list is handed to the adapter at construction and then mutated in place, with each
     * change followed by notifyDataSetChanged.
     */
    internal val goods: MutableList<DiamondGoodsBean> = ArrayList()
    lateinit var tv_more: TextView
    lateinit var tv_protocol: TextView
    private lateinit var channelType: String
    /**
     * Holds ALIPAY or WXPAY once a payment tap passes validation, and -1 before that.
     * onSettingsResponse treats every value other than WXPAY as the other method.
     */
    private var mType = -1
    /**
     * Stays an empty string unless the settings request in getAgreement succeeds with data, and it
     * is passed as is to the protocol web popup.
     */
    private var prootocolUrl: String? = ""
    lateinit var view_play: View
    lateinit var ll_btn: LinearLayout

    /**
     * Lazy, so the adapter is built only when it is first used, after initView has populated
     * goods. Tapping the adapter's "more" entry opens the full charge page, and fast repeat taps
     * are ignored.
     */
    private val goodsAdapter: GoodsDiamondAdapter by lazy {
        GoodsDiamondAdapter(context, goods, false, object : GoodsDiamondAdapter.OnClickHandler {
            override fun onMoreItemClick() {
                if (ClickThrottle.isFastClick()) {
                    return
                }
                routerService.routeToPath(context, "ui/charge/main")
            }

        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.mini_game_yxb
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must come before any use of the lateinit services, because payPresenter is
        // used on the very next line.
        ComponentUtils.inject(this, context)
        payPresenter.onCreate(this)
        val channel = ChannelReaderUtil.getChannel(BaseApplication.getAppContext())
        // channelType must be set before initView, which reads it to decide whether the protocol
        // text is shown. A null channel falls back to the fixed string here.
        channelType = channel ?: "toutiao"
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        payPresenter.onDestroy(this)
    }

    private fun alipayOrderRequest() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        val selectIndex: Int = goodsAdapter.selectIndex
        // The last adapter position is excluded because createGoodsBean always appends the "more"
        // entry there. For example, with 6 items, indices 0 to 4 are valid and index 5 triggers
        // the prompt.
        if (selectIndex < 0 || selectIndex >= goodsAdapter.itemCount - 1) {
            toast("请选择充值金额")
            return
        }
        // mType is recorded before requestSetting so that onSettingsResponse can tell which method
        // was chosen.
        mType = ALIPAY
        payPresenter.requestSetting()
    }

    private fun wechatOrderRequest() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        val selectIndex: Int = goodsAdapter.selectIndex
        if (selectIndex < 0 || selectIndex >= goodsAdapter.itemCount - 1) {
            toast("请选择充值金额")
            return
        }
        // When the service is not initialized, this tap only starts initialization and shows a
        // toast, and the user has to tap again to pay.
        if (!wxService.isWechatInit()) {
            wxService.initService()
            ToastUtils.showShort(R.string.wechat_init_failed)
            return
        }
        // When the app is missing, the user is offered its download page instead of continuing
        // with payment.
        if (!wxService.isWechatInstall()) {
            installAlipayOrWeChat(1, "是否下载并安装微信?")
            return
        }
        mType = WXPAY
        payPresenter.requestSetting()
    }

    @SuppressLint("UseCompatLoadingForDrawables", "CheckResult")
    private fun createGoodsBean(list: List<DiamondGoodsBean>): List<DiamondGoodsBean> {
        // Keeps at most the first five server items and then adds the "more" entry. With 8 items
        // the result has 6 entries, and with 3 items it has 4.
        val list1 = ArrayList<DiamondGoodsBean>()
        list1.addAll(list.take(5))
        list1.add(createMoreItem())
        return list1
    }

    @SuppressLint("CheckResult")
    private fun getAgreement() {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // assigning the field in onNext happens on the UI thread.
        val settingsRequest = this.webApi.getSettings(loginService.token)
        val ioScheduler = Schedulers.io()

        val subscribedRequest = settingsRequest.subscribeOn(ioScheduler)
        val mainScheduler = AndroidSchedulers.mainThread()

        val observedRequest = subscribedRequest.observeOn(mainScheduler)
        val observer = object : BaseObserver<ResponseBean<SettingsResponse>> {
            override fun onNext(response: ResponseBean<SettingsResponse>) {
                super.onNext(response)
                // A failed response or null data leaves prootocolUrl unchanged.
                if (response.isSuccess) {
                    val settings = response.data ?: return
                    this@PayPopup.prootocolUrl =
                        settings.prootocolUrl?.recharge?.transform("http://203.0.113.10:8081/recharge-protocol")
                }
            }
        }
        observedRequest.subscribe(observer)
        // getPaymentDisplay starts straight away and does not wait for the settings result, so the
        // two requests run concurrently.
        getPaymentDisplay()
    }

    /**
     * Shown by onPayError for the daily-limit message. It is a centered 288x341 dp dialog that
     * closes when its ll_sexy_popup area is tapped.
     */
    fun getDoubledata() {
        val dialog = Dialog(context, R.style.MyDialog)
        val view =
            LayoutInflater.from(context).inflate(2131558631, null)
        dialog.setContentView(view)
        view.findViewById<LinearLayout>(R.id.ll_sexy_popup).setOnClickListener {
            dialog.dismiss()
        }
        //监听dialog取消事件
        dialog.setOnDismissListener {
            payPresenter.requestDiamondGood(true)
            payPresenter.refreshClient()
        }

        //使Dialog全屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            dialog.window!!
                .setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
        } else {
            val dialogWindow = dialog.window!!
            dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
        dialog.setCancelable(true)

//居中显示并设置Dialog尺寸
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val decorView = window.decorView

            // The decor padding is cleared so that the width and height set below apply to the
            // content with no inset.
            decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = DensityUtils.dpToPx(context, 288f)
            attributes.height = DensityUtils.dpToPx(context, 341f)
            window.attributes = attributes
            window.setWindowAnimations(R.style.popwin_anim_style)
        }
        dialog.show()
    }

    /**
     * Same dialog setup as getDoubledata but with a different layout, a 327 dp height and no
     * dismiss listener. It is shown once from onGoodsChanged.
     */
    fun getDoubledata2() {
        val dialog = Dialog(context, R.style.MyDialog)
        val view =
            LayoutInflater.from(context).inflate(2131558632, null)
        dialog.setContentView(view)
        view.findViewById<LinearLayout>(R.id.ll_sexy_popup).setOnClickListener {
            dialog.dismiss()
        }
        //使Dialog全屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            dialog.window!!
                .setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
        } else {
            val dialogWindow = dialog.window!!
            dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
        dialog.setCancelable(true)

//居中显示并设置Dialog尺寸
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val decorView = window.decorView

            decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = DensityUtils.dpToPx(context, 288f)
            attributes.height = DensityUtils.dpToPx(context, 327f)
            window.attributes = attributes
            window.setWindowAnimations(R.style.popwin_anim_style)
        }
        dialog.show()
    }

    @SuppressLint("CheckResult")
    private fun getPaymentDisplay() {
        val switchRequest = webApi.paymentDisplaySwitch
        val ioScheduler = Schedulers.io()
        val subscribedRequest = switchRequest.subscribeOn(ioScheduler)
        val mainScheduler = AndroidSchedulers.mainThread()
        val observedRequest = subscribedRequest.observeOn(mainScheduler)
        val observer = object : BaseObserver<ResponseBean<DisplaySwitch>> {
            override fun onError(e: Throwable) {
                super.onError(e)
                Log.d("", e.getShowCustomMsg())
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onNext(displaySwitch: ResponseBean<DisplaySwitch>) {
                super.onNext(displaySwitch)
                if (displaySwitch.isSuccess) {
                    ll_btn.visibility = VISIBLE
                    val data = displaySwitch.data
                    if (data.ali == "Y") {
                        ll_alipay.visibility = VISIBLE
                    } else {
                        ll_alipay.visibility = GONE
                        view_play.visibility = GONE
                    }

                    if (data.wechat == "Y") {
                        ll_wechat_pay.visibility = VISIBLE
                    } else {
                        ll_wechat_pay.visibility = GONE
                        view_play.visibility = GONE
                    }

                } else {
                    // INVISIBLE rather than GONE, so the row still takes up its space when the
                    // display switch request is unsuccessful.
                    ll_btn.visibility = INVISIBLE
                }
            }
        }
        observedRequest.subscribe(observer)
    }

    private fun initView() {
        iv_close = findViewById(R.id.iv_close)
        rv_charge_list = findViewById(R.id.rv_charge_list)
        ll_wechat_pay = findViewById(R.id.ll_wechat_pay)
        ll_alipay = findViewById(R.id.ll_alipay)
        tv_diamond = findViewById(R.id.tv_diamond)

        tv_more = findViewById(R.id.tv_more)
        tv_protocol = findViewById(R.id.tv_protocol)
        view_play = findViewById(R.id.view_play)
        ll_btn = findViewById(R.id.ll_btn)
        // Html.fromHtml is used so that the <u> tag renders as underlined text.
        tv_protocol.setText(Html.fromHtml("充值即表示同意<u>星语用户充值协议</u>"))
        // Only the "official" channel hides the protocol text.
        if (channelType == "official") {
            tv_protocol.visibility = GONE
        } else {
            tv_protocol.visibility = VISIBLE
        }
        tv_b = findViewById(R.id.tv_b)

        ll_wechat_pay.setOnClickListener { wechatOrderRequest() }
        if (data == "1") {
            tv_b.text = "金币不足"
        } else if (data == "2") {
            tv_b.text = "金币不足"
        } else {
            tv_b.text = "金币"
        }
        ll_alipay.setOnClickListener { alipayOrderRequest() }
        tv_more.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            routerService.routeToPath(context,"ui/charge/main")
        }
        // getAgreement also starts getPaymentDisplay, so both requests begin while the views are
        // being set up.
        getAgreement()
        tv_protocol.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Opens the protocol in a web popup using whatever prootocolUrl holds at tap time,
            // which may still be empty if the settings request has not finished.
            PopupHelper.PopupBuilder(context)
                .custom(
                    WebviewPopup(
                        context,
                        prootocolUrl,
                        BoolCallback<Boolean> { }
                    )
                )
                .show()
        }
        iv_close.setOnClickListener { dismiss() }
        val manager = GridLayoutManager(context, 2)
        rv_charge_list.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtils.dpToPx(11f),
                false
            )
        )
        // These five fixed packages fill the grid until onGoodsChanged replaces them with server
        // data. No "more" entry is added here.
        goods.add(
            DiamondGoodsBean(
                "964b1d586eec4b7c8541d1030bbce221",
                160,
                1600f,
                "000c7e47d7ec4b66b29d84098bfeab66/Commodity/20221108175803583.png",
                true,
                176f,
                0,
                0,
                10f,
                true,
                0f,
                false,
                ArrayList<String>(),
                ArrayList<String>(),
                false
            )
        )

        goods.add(
            DiamondGoodsBean(
                "3 a1d994b777e44e19d473edd3e4c6cc0",
                490,
                4900f,
                "000c7e47d7ec4b66b29d84098bfeab66/Commodity/20221108180041041.png",
                false,
                490f,
                0,
                0,
                0f,
                false,
                0f,
                false,
                ArrayList<String>(), ArrayList<String>(), false
            )
        )

        goods.add(
            DiamondGoodsBean(
                "c25cd815086845c3ae34cceba108feec",
                980,
                9800f,
                "000c7e47d7ec4b66b29d84098bfeab66/Commodity/2022110818000101.png",
                false,
                980f,
                0,
                1,
                0f,
                false,
                0f,
                false,
                ArrayList<String>(), ArrayList<String>(), false
            )
        )

        goods.add(
            DiamondGoodsBean(
                "1dddd63127104d669f2bff30cedb8547",
                2980,
                29800f,
                "00027e47d7ec4b66b29d84098bfeab66/Commodity/202301061555435543.png",
                false,
                2980f,
                0,
                0,
                0f,
                false,
                0f,
                true,
                ArrayList<String>(), ArrayList<String>(), false
            )
        )

        goods.add(
            DiamondGoodsBean(
                "1b82d9f0047c4617b5c27f099cadb83f",
                4980,
                49800f,
                "000c7e47d7ec4b66b29d84098bfeab66/Commodity/20221108180054054.png",
                false,
                4980f,
                0,
                0,
                0f,
                false,
                0f,
                false,
                ArrayList<String>(), ArrayList<String>(), false
            )
        )
        rv_charge_list.setLayoutManager(manager)
        rv_charge_list.setAdapter(goodsAdapter)
        goodsAdapter.notifyDataSetChanged()
    }

    private fun installAlipayOrWeChat(payType: Int, tips: String) {
        PopupHelper.PopupBuilder(context)
            .confirm("温馨提示", tips, "取消",
                "立即安装"
                , {
                    val uri: Uri
                    val intent = Intent(Intent.ACTION_VIEW)
                    // 0 and 1 each choose a download page. Any other value starts an ACTION_VIEW
                    // intent with no data.
                    when (payType) {
                        0 -> {
                            uri =
                                Uri.parse("https://m.alipay.com") //如果想要下载支付宝,修改此处uri的值
                            intent.data = uri
                        }
                        1 -> {
                            uri = Uri.parse("https://weixin.qq.com")
                            intent.data = uri
                        }
                        else -> {
                        }
                    }
                    context.startActivity(intent)
                },
                {

                }, false)
            .show()
    }

    private fun loadWallet() {
        val wallet = payPresenter.loadWallet()
        // Non-negative balances are shown with two decimals, so 12.5 becomes "12.50". Negative
        // balances get the arrears prefix with the absolute value, so -3.5 becomes the prefix
        // followed by "3.50".
        val text = if (wallet >= 0f) {
            "%.2f".format(wallet)
        } else {
            "已欠费%.2f".format(-wallet)
        }
        tv_diamond.text = text
    }

    override fun onInfoUpdated() {
        loadWallet()
    }

    override fun onGoodsChanged(goodList: List<DiamondGoodsBean>) {
        // The list is replaced in place so that the adapter sees the new items after
        // notifyDataSetChanged.
        goods.clear()
        goods.addAll(createGoodsBean(goodList))
        // The third entry is preselected on every goods update, which drops any earlier choice the
        // user made.
        goodsAdapter.selectIndex = 2
        goodsAdapter.notifyDataSetChanged()
        // The protection dialog is shown only when the first server item has isProtect true, and
        // only once per popup instance because of Protect.
        if (Protect == 0 && goodList.firstOrNull()?.isProtect == true) {
            getDoubledata2()
            Protect = 1
        }
    }

    override fun onSettingsResponse(
        success: Boolean,
        response: SettingsResponse?,
        message: String
    ) {
        // On failure the message is shown and no charge is started, so mType stays as it was set
        // by the tap.
        if (!success) {
            toast(message)
            return
        }
        wxPay = response?.wxPay ?: ""
        aliPay = response?.aliPay ?: ""
        // mType == WXPAY selects wxPay. ALIPAY, or -1 if no tap has set it, selects aliPay.
        payType = if (mType == WXPAY) wxPay else aliPay
        // The package is read at the adapter's current selectIndex, which the order-request check
        // limited to a non-"more" entry when the tap happened.
        payPresenter.confirmCharge(payType, goods[goodsAdapter.selectIndex])
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onStartPay(payBean: PayBean) {
        // The popup is dismissed before any payment path starts, so the later steps run after it
        // has closed.
        dismiss()
        when (payType) {
            "alipay" -> {
                // When the app is missing, the install prompt is shown instead and no payment is
                // started.
                if (!ClickThrottle.isAlipayInstalled(context)) {
                    installAlipayOrWeChat(0, "是否下载并安装支付宝?")
                } else {
                    val manager = PayManager.instance(context)
                    val appPrefs = AppPrefs()
                    val f = payBean.appPayRequest
                    val gson = Gson()
                    // The appPayRequest object is serialized to JSON for AppPrefs, and "04" is
                    // passed as the channel code for this path.
                    val out = gson.toJson(f)
                    appPrefs.json = out.toString()
                    appPrefs.payChannel = "04"
                    manager.pay(appPrefs)
                }
            }
            "wechat" -> {
                val manager = PayManager.instance(context)
                val appPrefs = AppPrefs()
                val f = payBean.appPayRequest
                val gson = Gson()
                val out = gson.toJson(f)
                appPrefs.json = out.toString()
                // This path does the same as the "alipay" branch but uses channel "01" and does
                // not check whether an app is installed.
                appPrefs.payChannel = "01"
                manager.pay(appPrefs)
            }
            "origin_alipay" -> {
                // The context is cast to Activity, so this path needs the popup to be created with
                // an Activity context.
                alipayService.payReq(context as Activity, payBean)
            }
            "wechat_h5" -> {
                // Opens the in-app webview on the PayBean's url with the fixed title for this
                // payment method.
                routerService.routeToPath(
                    this,
                    "/ui/webview", mapOf(
                        "type" to 0, "title" to "微信支付", "url" to payBean.url
                    )
                )
            }
            "origin_wechat" -> wxService.payReq(payBean)
            else -> {

            }
        }

    }

    override fun toast(message: String) {
        ToastUtils.make().show(message)
    }

    override fun onShow() {
        // Goods and client data are reloaded on every show, so onGoodsChanged and onInfoUpdated
        // run again for each display.
        payPresenter.requestDiamondGood(true)
        payPresenter.refreshClient()
    }

    override fun onPayError(message: String) {
        // Only an exact match with this daily-limit text opens the dialog. Any other message,
        // including a slightly different wording, is shown as a toast.
        if (message == "根据《用户充值协议》，您的充值已达到今日最高限额，请谨慎交友，预防诈骗，一起维护健康文明社区环境，如有异常请及时举报。") {
            getDoubledata()
        } else {
            toast(message)
        }
    }


    companion object {
        /**
         * These are the values stored in mType. They are compared only with mType and are separate
         * from the install-prompt codes 0 and 1 used by installAlipayOrWeChat.
         */
        const val ALIPAY = 1
        const val WXPAY = 0
        private val logger = Logger.getLogger(PayPopup::class.java)
    }
}
