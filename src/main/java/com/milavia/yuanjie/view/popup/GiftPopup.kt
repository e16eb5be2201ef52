/*
 * Shows a bottom sheet where the user picks a gift from either a normal grid or a backpack grid,
 * picks a count, and sends it to recipientId through the injected IGiftPresenter. onCreate injects
 * the services, registers this view with the presenter and binds the views. After 150 ms it asks
 * the presenter to refresh and to load gifts and the backpack. The presenter answers through the
 * IGiftPopup callbacks (list, count, wallet, balance and send-result), which fill the grids and
 * update the state. curPosition, giftTotal and giftPager are shared by the click handlers and the
 * callbacks and together decide what sendGift receives. A successful send plays a GiftPlayPopup,
 * and a send-response event opens a one-at-a-time dialog.
 */
package com.milavia.yuanjie.view.popup

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.adapter.GiftGridAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.beltavik.base.mvp.ActivityCollector
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.beans.laixin.GiftBean
import com.beltavik.interfaces.presenter.IGiftPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IGiftPopup

import util.ClickThrottle
import util.DensityUtils

import io.rong.callkit.R

import javax.inject.Inject

import eventbus.EventBus

import org.apache.log4j.Logger

import popup.PopupHelper

import com.lxj.xpopup.animator.PopupAnimator

/**
 * Acts as the presenter's view (IGiftPopup) and as the single click listener for the tab labels,
 * the quick-count buttons, the count label and the send button.
 */
class GiftPopup : BottomPopupView,IGiftPopup,View.OnClickListener{

    companion object {
        private val logger = Logger.getLogger(GiftPopup::class.java)
        /**
         * initAnimator places the target at half scale, 300 px left and 500 px down. animateShow
         * then runs for 1000 ms with an anticipate curve to scale 0.1, alpha 0 and translation (0,
         * -500). animateDismiss restores scale and alpha over 2000 ms.
         */
        class RotateAnimator : PopupAnimator() {
            override fun initAnimator() {
                targetView.scaleX = 0.5f
                targetView.scaleY = 0.5f
                targetView.alpha = 1f
                targetView.rotation = 0f
                targetView.translationX = -300f
                targetView.translationY = 500f
            }

            override fun animateShow() {
                targetView.animate().rotation(0f).scaleX(.1f).scaleY(.1f).alpha(0f).translationX(0f)
                    .translationY(-500f).setInterpolator(AnticipateInterpolator()).setDuration(1000)
                    .start()
            }

            override fun animateDismiss() {
                targetView.animate().rotation(0f).scaleX(1f).scaleY(1f).alpha(1f)
                    .setInterpolator(AccelerateInterpolator()).setDuration(2000).start()
            }
        }
    }

    private var rows = 2
    /**
     * Span count for both gift grids.
     */
    private var columns = 4
    /**
     * Index of the selected gift in gifts when giftPager is 1, or in knapsackGifts when it is 2. A
     * value of -1 means nothing is selected, and both send paths refuse to send in that case.
     */
    private var curPosition = -1
    /**
     * Number of gifts to send. The quick buttons set it through assignment, the count popup sets
     * it, and item clicks reset it to 1.
     */
    private var giftTotal = 1
    /**
     * 1 is the normal gift tab and 2 is the backpack tab. It picks both the source list and the
     * "normal"/"backpack" tag passed to sendGift.
     */
    private var giftPager = 1
    /**
     * When this is 1, recharge opens a PayPopup in place. Any other value routes to
     * "ui/charge/main".
     */
    val styleType: Int
    val recipientId: String
    /**
     * 0 lets the next send-response event open the dialog. It is set to 1 while that dialog exists
     * and reset to 0 by the dialog's dismiss listener.
     */
    private  var block=0

    private lateinit var ivClose: ImageView
    private lateinit var tvCharge: TextView
    private lateinit var btSend: TextView
    private lateinit var tvWallet: TextView
    private lateinit var ivWallet: ImageView
    private lateinit var tvGifNum: TextView
    private lateinit var tvGift: TextView
    private lateinit var tvKnapsack: TextView
    private lateinit var tvOne: TextView
    private lateinit var tvFive: TextView
    private lateinit var tvTen: TextView
    private lateinit var tvSixtySix: TextView
    private lateinit var mRecycleGift: RecyclerView
    private lateinit var mRecycleKnapsack: RecyclerView
    private lateinit var llTitle: LinearLayout
    private lateinit var linear_recharge: LinearLayout
    private val gifts by lazy {
        mutableListOf<GiftBean>()
    }


    private var animationPopup: GiftAnimationPopup? = null

    private val knapsackGifts by lazy {
        mutableListOf<GiftBean>()
    }

    /**
     * Options for the count popup. Each onGiftCountListChanged call appends, so entries from
     * earlier calls stay in the list.
     */
    private val giftCounts by lazy {
        mutableListOf<String>()
    }

    private val giftAdapters by lazy {
        mutableListOf<GiftGridAdapter>()
    }

    private val knapsackGiftAdapters by lazy {
        mutableListOf<GiftGridAdapter>()
    }

    /**
     * The label goes back to "更多" so a custom count chosen earlier no longer shows once a quick
     * button takes over.
     */
    private fun assignment(num:Int){//赋值
        giftTotal=num
        tvGifNum.text="更多"
    }

    /**
     * Requires the layout to be inflated and giftPresenter injected, because it calls
     * onInfoUpdated, which reads giftPresenter.wallet. onCreate keeps that order.
     */
    private   fun initView(){
        llTitle=this.findViewById<LinearLayout>(R.id.ll_title)
        ivClose=findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            this.dismiss()
        }
        tvCharge=findViewById<TextView>(R.id.tv_charge)
        btSend=findViewById<TextView>(R.id.bt_send)
        tvWallet=findViewById<TextView>(R.id.tv_wallet)
        ivWallet=findViewById<ImageView>(R.id.iv_wallet)
        tvGifNum=findViewById<TextView>(R.id.tv_gif_num)
        tvGift=findViewById<TextView>(R.id.tv_gift)
        tvKnapsack=findViewById<TextView>(R.id.tv_knapsack)
        tvOne=findViewById<TextView>(R.id.tv_one)
        tvFive=findViewById<TextView>(R.id.tv_five)
        tvTen=findViewById<TextView>(R.id.tv_ten)
        tvSixtySix=findViewById<TextView>(R.id.tv_sixty_six)
        mRecycleGift=findViewById<RecyclerView>(R.id.recycle_gift)
        mRecycleKnapsack=findViewById<RecyclerView>(R.id.recycle_knapsack)
        linear_recharge=findViewById<LinearLayout>(R.id.linear_recharge)

        tvGift!!.setOnClickListener(this)
        tvKnapsack!!.setOnClickListener(this)

        tvOne!!.setOnClickListener(this)
        tvFive!!.setOnClickListener(this)
        tvTen!!.setOnClickListener(this)
        tvSixtySix!!.setOnClickListener(this)
        tvGifNum!!.setOnClickListener(this)
        btSend!!.setOnClickListener(this)
        linear_recharge.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                //防止重复点击
                if (ClickThrottle.isFastClick()){
                    return
                }
                if(styleType==1){
                    showPayPopup()
                }
                else
                    routerService.routeToPath(context,"ui/charge/main")

            }
        })

        // Shows whatever wallet value the presenter already holds before the delayed refresh
        // arrives.
        onInfoUpdated()

        // 收到送礼响应事件时弹出提示框，block 防止重复弹出
        // The observer goes with this popup when it is destroyed, and a popup that is not showing
        // leaves the event to the one that is.
        EventBus.get("key_gift_send_response_tan",String::class.java).observe(this, {
            Log.d("OSS_INITEDSSS", it.toString() + "")
            if(block==0 && isShow) {
                getDoubledata()
                block=1
            }

        })
    }

    /**
     * Values 1–4 mark one quick-count button as selected and 5 marks the count label. Exactly one
     * of the five is left selected, and any other value changes nothing.
     */
    private fun selectBtn(i: Int) {
        when (i) {
            1 ->{
                tvOne!!.isSelected = true
                tvFive!!.isSelected = false
                tvTen!!.isSelected = false
                tvSixtySix!!.isSelected = false
                tvGifNum!!.isSelected = false
            }
            2 ->{
                tvOne!!.isSelected = false
                tvFive!!.isSelected = true
                tvTen!!.isSelected = false
                tvSixtySix!!.isSelected = false
                tvGifNum!!.isSelected = false
            }
            3 ->{
                tvOne!!.isSelected = false
                tvFive!!.isSelected = false
                tvTen!!.isSelected = true
                tvSixtySix!!.isSelected = false
                tvGifNum!!.isSelected = false
            }
            4 ->{
                tvOne!!.isSelected = false
                tvFive!!.isSelected = false
                tvTen!!.isSelected = false
                tvSixtySix!!.isSelected = true
                tvGifNum!!.isSelected = false
            }
            5 ->{
                tvOne!!.isSelected = false
                tvFive!!.isSelected = false
                tvTen!!.isSelected = false
                tvSixtySix!!.isSelected = false
                tvGifNum!!.isSelected = true
            }
        }
    }

    /**
     * The popup is attached to tvGifNum and destroyed on dismiss, so each tap builds a new one
     * from the current giftCounts. The chosen text is parsed with toInt, so an entry that is not a
     * plain integer throws NumberFormatException.
     */
    private fun showGiftCountPopup() {
        PopupHelper.PopupBuilder(context)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .atView(tvGifNum)
            .asAttachList(
                giftCounts.toTypedArray(),
                null,
                { position, text ->
                    giftTotal = text.toString().toInt()
                    // The chosen number replaces the "更多" label, and selectBtn(5) moves the
                    // highlight off the quick buttons.
                    tvGifNum.setText(text)
                    selectBtn(5)
                },
                0,
                0
            )
            .show()
    }

    private    fun showPayPopup(){
        val message="充值list"
        Log.d(message, "message.toString()ssss")
        PopupHelper.PopupBuilder(context)
            .asCustom(PayPopup("",context))
            .show()
    }

    /**
     * Highlights the chosen tab and shows only its grid. curPosition is reset to -1 so an index
     * from one list is never used against the other list.
     */
    private fun switchViewPager(giftPager: Int) {
        this.giftPager = giftPager
        if (giftPager == 1) {
            tvGift!!.setTextColor(DensityUtils.getColor(R.color.colorTextHighlight))
            tvKnapsack!!.setTextColor(DensityUtils.getColor(R.color.translucent_black_45))
        } else {
            tvGift!!.setTextColor(DensityUtils.getColor(R.color.translucent_black_45))
            tvKnapsack!!.setTextColor(DensityUtils.getColor(R.color.colorTextHighlight))
        }
        mRecycleKnapsack!!.visibility = if (giftPager == 1) View.GONE else View.VISIBLE
        mRecycleGift!!.visibility = if (giftPager == 1) View.VISIBLE else View.GONE
        tvGifNum.setText("更多")
        curPosition = -1
        selectBtn(1)
    }

    /**
     * Builds and shows a centered 288×341 dp dialog. On KITKAT and later the status and navigation
     * bars are translucent; below that the window is fullscreen. Tapping linear_ok dismisses it,
     * and any dismissal resets block so the next send-response event can show it again.
     */
    fun getDoubledata() {
        val dialog: Dialog?
        // 创建Dialog并设置样式主题
        if (context == null) {
            dialog = null
        } else {
            dialog = Dialog(context, R.style.MyDialog)
        }
        @SuppressLint("InflateParams") val view = LayoutInflater.from(context)
            .inflate(2131558630, null)
        dialog!!.setContentView(view)
        val linear_ok=view.findViewById<LinearLayout>(R.id.linear_ok)

        linear_ok.setOnClickListener {
            dialog!!.dismiss()
        }
        // Because the dialog is cancelable, the back key also leads here, so block is reset on
        // every way the dialog can close.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            block=0
        })


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { //4.4以下

            val window = dialog.window
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

        } else { //4.4及以上的版本
            // 状态栏和导航栏透明
            val window = dialog.window
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            val window1 = dialog.window
            window1!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )

        }

        // 设置对话框是可取消的
        dialog.setCancelable(true)

        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)//设置对话框的显示位置
            window.decorView.setPadding(0, 0, 0, 0)//填充满屏
            val layoutParams = window.attributes;
            // The sizes are converted from dp so the dialog covers the same physical area on every
            // screen density.
            layoutParams.width = DensityUtils.dp2px(context, 288f)//设置对话框的宽度
            layoutParams.height = DensityUtils.dp2px(context, 341f);//设置对话框的高度
            window.attributes = layoutParams;
            window.setWindowAnimations(R.style.popwin_anim_style)//设置动画效果
        }
        dialog.show()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_gift_bottom
    }


    /**
     * Caps the sheet at 410 dp, converted to pixels for the current display.
     */
    override fun getMaxHeight(): Int {
        return XPopupUtils.dp2px(context, 410f)
    }

    /**
     * All four services are lateinit and filled by ComponentUtils.inject in onCreate. Reading any
     * of them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var giftPresenter: IGiftPresenter

    constructor(context: Context, styleType: Int, recipientId: String) : super(context) {
        this.styleType=styleType
        this.recipientId=recipientId
    }

    /**
     * A blank message shows no toast, but the recharge flow still opens. With styleType 1 the
     * PayPopup is attached to the last activity from ActivityCollector; if there is no such
     * activity, nothing is shown.
     */
    override fun onBalanceNotEnough(message: String) {

        if(!message.isNullOrBlank()){
            toast(message)
        }

        if(styleType==1){
            ActivityCollector.getLastActivity()?.let { activity->
                PopupHelper.PopupBuilder(activity)
                .asCustom(PayPopup("2",activity))
                .show()
            }

        }
        else
            routerService.routeToPath(context,"ui/charge/main")
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_one -> {
                selectBtn(1)
                // Each quick button's own text is parsed as the count, so the layout text must be
                // an integer.
                assignment(tvOne.text.toString().toInt())
            }
            R.id.tv_five -> {
                selectBtn(2)
                assignment(tvFive.text.toString().toInt())
            }
            R.id.tv_ten -> {
                selectBtn(3)
                assignment(tvTen.text.toString().toInt())
            }
            R.id.tv_sixty_six -> {
                selectBtn(4)
                assignment(tvSixtySix.text.toString().toInt())
            }
            R.id.tv_gif_num -> showGiftCountPopup()
            R.id.tv_gift -> switchViewPager(1)
            R.id.tv_knapsack -> switchViewPager(2)
            R.id.bt_send -> {
                // Taps within 1000 ms of the previous one are ignored, so one press cannot send
                // twice.
                if (ClickThrottle.isFastClickWithin(1000)) {
                    return//防止重复点击
                }

                if(curPosition<0){
                    ToastUtils.showShort("请选择礼物")
                    return
                }

                // Backpack stock check. For example, a total of 3 with giftTotal 5 shows "数量不足"
                // and sends nothing, while a total of 5 passes.
                if(giftPager==2){
                    if(!(knapsackGifts.get(curPosition).total>=giftTotal)){
                        ToastUtils.showShort("数量不足")
                        return
                    }

                }

                giftPresenter.sendGift(
                    if (giftPager == 1) gifts[curPosition] else knapsackGifts[curPosition],
                    recipientId,
                    giftTotal,
                    if (giftPager == 1) "normal" else "backpack"
                )
            }
        }
    }

    /**
     * The order matters. Injection must come before presenter use, and the presenter must be
     * registered before initView reads the wallet. Data requests are posted 150 ms later on the
     * main looper, so the callbacks find the views already bound.
     */
    override fun onCreate() {
        super.onCreate()
        ComponentUtils.inject(this, context)

        giftPresenter.onCreate(this)

        initView()

        Handler(Looper.getMainLooper()).postDelayed({
            giftPresenter.refreshClient()
            giftPresenter.requestGift(true)
            giftPresenter.requestKnapsack()

        }, 150)
        // The "1" button starts selected, matching giftTotal's initial value of 1.
        selectBtn(1)

    }

    /**
     * Unregisters from the presenter so it stops calling this view after the popup is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        giftPresenter.onDestroy(this)
    }

    override fun onGiftCountListChanged(list: List<String>) {
        giftCounts.addAll(list)
    }

    /**
     * Each call replaces the grid's layout manager and adapter. The adapter is built over the
     * incoming list rather than the copy in gifts.
     */
    override fun onGiftListChanged(list: List<GiftBean>) {
        gifts.clear()
        gifts.addAll(list)

        for (i in 0 until list.size) {
            // The existing comment says this clears the current choice: every bean's gifids is
            // reset to 0 before the adapter is built.
            list.get(i).gifids=0//当前选择的礼物清空
        }

        mRecycleGift.layoutManager = GridLayoutManager(context, columns)

        val giftAdapter = GiftGridAdapter(context, list, 1)
        mRecycleGift.adapter = giftAdapter
        // On item click, curPosition takes the tapped index. For each adapter in giftAdapters, the
        // selection is cleared and the count goes back to 1 with the "1" button selected. The
        // tapped cell is then highlighted.
        giftAdapter.itemClickListener = object : GiftGridAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, refresh: Boolean) {
                curPosition=position
                //更新状态
                for (item in giftAdapters) {
                    item.setSelectIndex(-1)
                    giftTotal = 1
                    selectBtn(1)
                    tvGifNum.setText("更多")
                }
                giftAdapter.setSelectIndex(position)
            }

            // This is the same check sequence as the bt_send branch in onClick. The difference is
            // that a normal-tab send reads from the list captured when this adapter was built.
            override fun onSendClick(position: Int, refresh: Boolean) {


                if (ClickThrottle.isFastClickWithin(1000)) {
                    return//防止重复点击
                }

                if(curPosition<0){
                    ToastUtils.showShort("请选择礼物")
                    return
                }

                if(giftPager==2){
                    if(!(knapsackGifts.get(curPosition).total>=giftTotal)){
                        ToastUtils.showShort("数量不足")
                        return
                    }

                }

                giftPresenter.sendGift(
                    if (giftPager === 1) list!![curPosition] else knapsackGifts[curPosition],
                    recipientId,
                    giftTotal,
                    if (giftPager === 1) "normal" else "backpack"
                )
            }
        }

    }

    /**
     * Only success is handled. A failed send changes nothing here.
     */
    override fun onGiftSendResponse(success: Boolean) {
        if (success) {
            if (giftPager === 1) {
                if (curPosition < 0 || curPosition >= gifts.size) {
                    return
                }
                // The bean handed to GiftPlayPopup carries the count just sent in its total field.
                gifts[curPosition].total=giftTotal
                PopupHelper.PopupBuilder(context).asCustom(
                    GiftPlayPopup(context!!, gifts[curPosition]){

                    }
                ).show()
            }
            else
                {
                // The reload is asynchronous and arrives later through onKnapsackListChanged.
                // Until then the old entries below are still used for the animation.
                giftPresenter.requestKnapsack()//会重新更新数据
                // The animation is skipped if curPosition is outside the current backpack list.
                if (curPosition < knapsackGifts.size) {
                    knapsackGifts[curPosition].total=giftTotal
                    PopupHelper.PopupBuilder(context).asCustom(
                        GiftPlayPopup(context!!, knapsackGifts[curPosition]){

                        }
                    ).show()


                }

                  // The count and button reset sits inside the loop, so it only runs when
                  // knapsackGiftAdapters has entries. curPosition is reset either way.
                  for( adapter in knapsackGiftAdapters){
                    adapter.setSelectIndex(-1);
                    selectBtn(1)
                    tvGifNum.setText("更多")
                    giftTotal=1
                }
                curPosition=-1
                // With curPosition at -1 and the list empty, both send paths stop at "请选择礼物" until
                // fresh backpack data arrives.
                knapsackGifts.clear()

            }

        }
    }

    /**
     * A non-negative wallet shows with two decimals, for example 12.5 → "12.50". A negative wallet
     * shows its absolute value with the arrears prefix, for example -3 → "已欠费3.00".
     */
    override fun onInfoUpdated() {
        val wallet = giftPresenter.wallet
        // 负数显示为欠费
        val message = if (wallet >= 0) {
            String.format("%.2f", wallet)
        } else {
            val balance = String.format("%.2f", -wallet)
            "已欠费$balance"
        }
        tvWallet.setText(message)
    }

    /**
     * Replaces the backpack data and its grid adapter. An empty list hides the grid; this method
     * does not show it again for a non-empty list, since visibility otherwise follows
     * switchViewPager.
     */
    override fun onKnapsackListChanged(list: List<GiftBean>) {
        knapsackGifts.clear()
        knapsackGifts.addAll(list)

        knapsackGiftAdapters.clear()
        if (list.isEmpty()) {
            mRecycleKnapsack.visibility = View.GONE
        }
        mRecycleKnapsack.layoutManager = GridLayoutManager(context, columns)

        val giftAdapter = GiftGridAdapter(context, list, 1)
        mRecycleKnapsack.adapter = giftAdapter

        giftAdapter.itemClickListener = object : GiftGridAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, refresh: Boolean) {
                // Ignores taps whose index lies beyond the current backpack list.
                if (position >= knapsackGifts.size) return
                curPosition=position
                //更新状态
                for (item in giftAdapters) {
                    item.setSelectIndex(-1)
                    giftTotal = 1
                    selectBtn(1)
                    tvGifNum.setText("更多")

                }
                giftAdapter.setSelectIndex(position)
            }

            override fun onSendClick(position: Int, refresh: Boolean) {


                if (ClickThrottle.isFastClickWithin(1000)) {
                    return//防止重复点击
                }

                if(curPosition<0){
                    ToastUtils.showShort("请选择礼物")
                    return
                }

                if(giftPager==2){
                    if(!(knapsackGifts.get(curPosition).total>=giftTotal)){
                        ToastUtils.showShort("数量不足")
                        return
                    }

                }

                giftPresenter.sendGift(
                    if (giftPager === 1) list!![curPosition] else knapsackGifts[curPosition],
                    recipientId,
                    giftTotal,
                    if (giftPager === 1) "normal" else "backpack"
                )
            }
        }
    }

    override fun toast(message: String) {
        ToastUtils.showShort(message)
    }

}
