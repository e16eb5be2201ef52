/*
 * Builds the ShanYan one-key-login page configuration and wires in a custom privacy-consent panel
 * that slides up from the bottom when the user starts a login without ticking the agreement
 * checkbox. getConfig inflates the bottom button strip and the privacy panel, stores the panel and
 * its animated child in object fields, and hands the panel to the builder as its privacy alert
 * view. setPrivacyLayoutVisible and both slide animations later read those same fields, so
 * getConfig must run before they are used. The stored click type decides which login path the
 * confirm button resumes once consent is given.
 */
package com.milavia.yuanjie.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.bullfrog.particle.path.IPathGenerator
import com.bullfrog.particle.path.LinearPathGenerator

import io.rong.callkit.R

import kotlin.math.pow
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import privacy.PrivacyManager

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig

/**
 * The object keeps inflated views, and through them their context, in fields until the next
 * getConfig call replaces them.
 */
@SuppressLint("StaticFieldLeak")
object ConfigUtils {
    /**
     * Record which action opened the privacy panel; the confirm button switches on them to resume
     * that action.
     */
    const val CLICK_TYPE_FAST_LOGIN = 1
    const val CLICK_TYPE_WECHAT_LOGIN = 2
    const val CLICK_TYPE_SWITCH_PHONE = 3
    /**
     * Only setPrivacyLayoutVisible writes this, and nothing resets it after confirm or decline, so
     * it keeps the last action that opened the panel.
     */
    private var clickType: Int = CLICK_TYPE_FAST_LOGIN
    /**
     * Root of the custom privacy panel, assigned by getConfig; while it is null,
     * setPrivacyLayoutVisible does nothing.
     */
    private var privacyLayout: RelativeLayout? = null
    /**
     * Child of privacyLayout whose translationY is animated; both slide animations dereference it
     * with !!, so getConfig must have run first.
     */
    private var rela_animan: RelativeLayout? = null

    /**
     * Callbacks from the login page to the host; getConfig invokes each one only when a non-null
     * listener was passed.
     */
    interface IShanYanListener {
        fun shanyanDoAgree(isAgree: Boolean)
        fun shanyanWechatLogin()
        fun shanyanSwitchPhoneLogin()
        fun shanyanLookUserAgreement()
        fun shanyanLookPrivacyAgreement()
        /**
         * Receives policyUrl or userUrl from the clickable spans in the panel's tip text.
         */
        fun lookDialogUserAgreement(dialogUserAgreementUrl: String)
    }



    /**
     * 创建倒计时流：从 total 递减到 0，每 4 秒发射一次
     * @param total 倒计时起始值
     */
    fun countDown(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // Emits total, total-1, ... 0 and waits 4000 ms after every emission, including after 0,
        // so total = 2 ticks 2, 1, 0 and finishes about 12 s after start. A negative total skips
        // the loop, so onStart and onFinish run with no tick. onStart is applied before onEach, so
        // it runs before the first tick. onCompletion also fires when the returned Job is
        // cancelled.
        return flow {
            var currentValue = total
            while (currentValue >= 0) {
                emit(currentValue)
                delay(4000)
                currentValue--
            }
        }
            .flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach(onTick)
            .launchIn(scope)
    }

    /**
     * 创建动画
     */
    private fun createAnimator(): ValueAnimator {
        // Runs endlessly, 0 to 1 and back, 4 s per pass; the caller has to cancel it.
        return ValueAnimator.ofInt(0, 1).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 4000
        }
    }

    /**
     * 创建路径生成器
     */
    private fun createPathGenerator(): IPathGenerator {
        // cos and sin are drawn independently once per generator instance, so every coordinate
        // from one instance uses the same pair.
        return object : LinearPathGenerator() {
            val cos = Random.nextDouble(-1.0, 1.0)
            val sin = Random.nextDouble(-1.0, 1.0)

            override fun getCurrentCoord(
                multiplier: Float,
                velocity: Long,
                outCoord: IntArray
            ) {
                // y is the travelled distance and x a sine wobble of amplitude 100 that completes
                // one cycle every 2π·50 ≈ 314 units of distance.
                val distance = this.distance * multiplier
                val y = distance.toDouble()
                val x = (100f * kotlin.math.sin(distance / 50)).toDouble()
                // Example with cos = 1, sin = 0 and distance ≈ 78.54 (x = 100): outCoord[0] =
                // 78.54·0.01·100 → 78, outCoord[1] = -(100²·0.0001·78.54 → 78) = -78, so the point
                // moves up and to the side. At distance 0 both are 0. A negative x flips the
                // horizontal side.
                outCoord[0] = ((y * cos - x * sin) * 0.01 * x).toInt()
                outCoord[1] = -((sin * y + cos * x).pow(2.0) * 0.0001 * y).toInt()
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun playSlideDownAnimation(context: Context) {
        // Moves rela_animan from 0 to the full screen height in 150 ms, accelerating, so the
        // content leaves through the bottom edge.
        val endY = context.resources.displayMetrics.heightPixels.toFloat()
        ValueAnimator.ofFloat(0f, endY).apply {
            duration = 150
            interpolator = AccelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                rela_animan!!.translationY = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The panel is hidden only here, after the slide, so the motion stays visible;
                    // Android also calls this after a cancel.
                    privacyLayout!!.visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun playSlideUpAnimation(context: Context) {
        // Starts one screen height below its resting place and slides up to 0 in 150 ms.
        val startY = context.resources.displayMetrics.heightPixels.toFloat()
        // Placed offscreen before start so the first frame after the caller makes the panel
        // visible does not show it at its final position.
        rela_animan!!.translationY = startY
        ValueAnimator.ofFloat(startY, 0f).apply {
            duration = 150
            interpolator = AccelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                rela_animan!!.translationY = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Inflates both custom views, replaces privacyLayout and rela_animan, attaches all click
     * handlers, then builds the config. Each call creates a new panel, and handlers on an earlier
     * panel still hold the listener and context they captured. A null listener only suppresses
     * callbacks; agreement state and fastLogin still go through PrivacyManager.
     */
    fun getConfig(
        context: Context,
        listener: IShanYanListener?,
        userUrl: String,
        policyUrl: String
    ): ShanYanUIConfig {

        val bg =
            context.resources.getDrawable((R.mipmap.bg_welcome))
        val bgWechat =
            context.resources.getDrawable(
                (R.drawable.shape_white_round360)
            )
        val checkedDrawable =
            context.resources.getDrawable((R.mipmap.nic_check_black))
        val uncheckedDrawable =
            context.resources.getDrawable((R.drawable.nic_cb_uncheck))

        // Bottom strip 246 dp high, centred horizontally and aligned to the parent's bottom with a
        // 50 dp bottom margin.
        val FullPortraitContainer: RelativeLayout =
            LayoutInflater.from(context).inflate(io.rong.callkit.R.layout.bottom_view, null) as RelativeLayout
        val FullPortraitLayoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(
                context,
                246f
            ))
        FullPortraitLayoutParams.setMargins(
            0,
            0,
            0,
            ScreenUtils.dp2px(context, 50f)
        )
        FullPortraitLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        FullPortraitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        FullPortraitContainer.layoutParams = FullPortraitLayoutParams

        //竖屏模式其他两种登录按钮布局
       val fl_other_type = FullPortraitContainer.findViewById<View>(
            io.rong.callkit.R.id.layout_wechat
        )
        // With the PrivacyManager checkbox unticked, the panel opens with the WeChat click type so
        // confirm resumes WeChat login; otherwise the listener is called directly.
        fl_other_type.setOnClickListener {
            if (!PrivacyManager.getInstance().getCheckBox().isChecked) { //未勾选自定义协议复选框
                setPrivacyLayoutVisible(CLICK_TYPE_WECHAT_LOGIN, context)
            }else{
                //拉起微信登录页
                if (listener != null) {
                    listener.shanyanWechatLogin()
                }
            }
        }
        FullPortraitContainer.findViewById<View>(
            io.rong.callkit.R.id.layout_switch_phone
        ).setOnClickListener {
            // Same gate as the WeChat button, remembering the switch-phone action instead.
            if (!PrivacyManager.getInstance().getCheckBox().isChecked) {  //未勾选自定义协议复选框
                setPrivacyLayoutVisible(CLICK_TYPE_SWITCH_PHONE, context)
            }else{
                //拉起其他手机号页面
                if (listener != null) {
                    listener.shanyanSwitchPhoneLogin()
                }
            }
        }
        val params1 = FullPortraitContainer.findViewById<View>(io.rong.callkit.R.id.layout_switch_phone).layoutParams
        // Inflated without a parent, so the layout params set below decide its size.
        privacyLayout = LayoutInflater.from(context).inflate(R.layout.customize_layout, null) as RelativeLayout
       val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        privacyLayout!!.layoutParams = params
        val tv_tip = privacyLayout!!.findViewById<TextView>(R.id.tv_tip)   //定制布局内文本
        val tv_confirm = privacyLayout!!.findViewById<TextView>(R.id.tv_confirm)  //定制布局内确定按钮
        val tv_disagree = privacyLayout!!.findViewById<ImageView>(R.id.tv_disagree)  //定制布局内向下关闭箭头
        val tv_disagree1 = privacyLayout!!.findViewById<TextView>(R.id.tv_disagree1)
        val tv_user_agreement = privacyLayout!!.findViewById<TextView>(R.id.tv_user_agreement) //用户协议
        val tv_privacy_agreement = privacyLayout!!.findViewById<TextView>(R.id.tv_privacy_agreement) //隐私政策
        // The slide animations move this child while privacyLayout's visibility is toggled;
        // customize_layout must contain this id.
        rela_animan = privacyLayout!!.findViewById(R.id.rela_animan)
        val view_close = privacyLayout!!.findViewById<View>(R.id.view_close) //定制布局最底层 空view 点击关闭隐私弹窗

        //定制布局 自定义弹窗 协议文字加粗设置切换
        SpanUtils.with(tv_tip)
            .append("为保障平台安全和运营安全，我们会申请系统权限收集手机号码、IME1、IMSI、应用列表等设备信息用于平台安全风控。\n")
            .append("  \n")
            .append(
                "\n我们非常重视您的个人信息保护，关于个人 信息保护收集和使用的详细信息，您可以点击"
            )
            .setForegroundColor(Color.parseColor("#66000000")).setFontSize(12, true)
            .append("《隐私政策》").setFontSize(12, true).setClickSpan(Color.parseColor("#FF4A55"), false
        ) { if (listener != null) listener.lookDialogUserAgreement(policyUrl) }
            .append("和").setForegroundColor(Color.parseColor("#FF4A55")).setFontSize(12, true)
            .append("《用户协议》").setFontSize(12, true).setClickSpan(Color.parseColor("#FF4A55"), false
        ) { if (listener != null) listener.lookDialogUserAgreement(userUrl) }
            .append("进行了解").setForegroundColor(Color.parseColor("#66000000")).setFontSize(12, true).create()
        // Required for the two clickable spans in tv_tip to react to taps. In SpanUtils each
        // styling call applies to the segment appended just before it, so the first two paragraphs
        // keep the TextView's own style.
        tv_tip.movementMethod = LinkMovementMethod.getInstance()
        //定制布局 自定义弹窗 点击事件
        tv_confirm.setOnClickListener {
            // The order is: notify the listener, record agreement, start hiding the panel, then
            // resume the remembered action. FAST_LOGIN goes through PrivacyManager.fastLogin, and
            // any other stored value resumes nothing.
            if (listener != null) listener.shanyanDoAgree(true) //隐私协议框：点击确定按钮的点击事件监听
            PrivacyManager.getInstance().setAgreed(true)
            playSlideDownAnimation(context)
            when (clickType) {
                CLICK_TYPE_FAST_LOGIN -> {
                    PrivacyManager.getInstance().fastLogin() //拉起授权页登录
                }
                CLICK_TYPE_WECHAT_LOGIN -> {
                    if (listener != null) {
                        listener.shanyanWechatLogin() //拉起微信登录页
                    }
                }
                CLICK_TYPE_SWITCH_PHONE -> {
                    if (listener != null) {
                        listener.shanyanSwitchPhoneLogin() //拉起其他手机号页面
                    }
                }
            }
        }
        //点击不同意并关闭隐私弹窗
        tv_disagree.setOnClickListener {
            // Declining records false and hides the panel; clickType stays as it was until the
            // panel is opened again.
            if (listener != null) listener.shanyanDoAgree(false) //隐私协议框：点击不同意并退出按钮的点击事件监听
            PrivacyManager.getInstance().setAgreed(false)
            playSlideDownAnimation(context)
        }

        //点击不同意并关闭隐私弹窗
        tv_disagree1.setOnClickListener {
            // A second decline control with exactly the same effect as tv_disagree.
            if (listener != null) listener.shanyanDoAgree(false) //隐私协议框：点击不同意并退出按钮的点击事件监听
            PrivacyManager.getInstance().setAgreed(false)
            playSlideDownAnimation(context)
        }

        //自定义布局 用户协议点击事件
        tv_user_agreement.setOnClickListener {
            if (listener != null) {
                listener.shanyanLookUserAgreement() // 跳转用户协议界面
            }
        }
        //自定义布局 隐私政策点击事件
        tv_privacy_agreement.setOnClickListener {
            if (listener != null) {
                listener.shanyanLookPrivacyAgreement() // 跳转隐私政策界面
            }
        }
        //自定义布局 关闭事件
        view_close.setOnClickListener {
            // Tapping the backdrop only hides the panel; agreement state and listener are left
            // untouched.
            playSlideDownAnimation(context)
        }
        /*--------------------------分割线 自定义view 切换phone 和 微信按钮-----------------------*/
        val insideOtherTypeLoginLayout = LayoutInflater.from(context)
            .inflate(
                io.rong.callkit.R.layout.include_other_type_login,
                null
            ) as LinearLayout
        // Full-width, wrap-height params for the inflated include_other_type_login row.
        val params2 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        insideOtherTypeLoginLayout.layoutParams = params2
        val view = View(context)
        view.setBackgroundColor(-0x171718)
        val viewParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ScreenUtils.dp2px(context, 1f)
        )
        viewParams.setMargins(
            ScreenUtils.dp2px(context, 30f),
            ScreenUtils.dp2px(context, 170f),
            ScreenUtils.dp2px(context, 30f),
            0
        )
        view.setLayoutParams(viewParams)
        val offSet = 0.toString()
        val pi = context.resources.getDrawable(io.rong.callkit.R.drawable.ic_app_logo)
        // The privacy panel becomes the SDK's alert view, and the two custom views are added with
        // the builder's false, false, null arguments. setPrivacyChecked(false) makes the SDK
        // checkbox start unticked. The login button's Y offset comes from
        // ScreenUtils.getScreenHeight(context, true) minus 90. setPrivacyText supplies the
        // connecting words placed around the two agreement names.
        val config = ShanYanUIConfig.Builder()
            .setActivityTransition(
                "2130771982",
                "2130771983"
            )
            .setPrivacyAlertView(privacyLayout)
            .setStatusBarHidden(true)
            .setBackgroundImagePath("2131231598")
            .setStatusBarColorDynamic(false)
            .setNavColor(Color.parseColor("#080821B2")) // 导航栏 bg 颜色
            .setNavReturnHidden(true) // 是否隐藏导航返回按钮
            .setLogoHidden(true)
            .setLogoImage(pi) // logo 设置的的图片
            .setLogoOffsetY(554)
            .setLogoHeight(84)
            .setLogoWidth(84)
            .addCustomView(insideOtherTypeLoginLayout, false, false, null)
            .addCustomView(FullPortraitContainer, false, false, null)
            .setNumberOffsetY(400)
            .setNumberColor(Color.parseColor("#FFFFFF"))
            .setNumberSize(22)
            .setNumberBold(true)
            .setLoginButtonWidth(320)
            .setLoginButtonOffsetY(ScreenUtils.getScreenHeight(context, true) - 90)
            .setLoginButtonHeight(52)
            .setLoginButtonBackground(bgWechat)
            .setLoginButtonTextColor(Color.parseColor("#000000"))
            .setLoginButtonTextBold(true)
            .setLoginButtonText("一键登录") // 登录按钮 文字
            .setCheckedImage(checkedDrawable)
            .setUncheckedImage(uncheckedDrawable)
            .setSloganOffsetY(320)
            .setSloganTextSize(24)
            .setSloganTextColor(Color.parseColor("#9A9A9A"))
            .setSloganHidden(true)
            .setSwitchHidden(false)
            .setPrivacyChecked(false)
            .setPrivacyTextSize(12)
            .setPrivacyCustomStyle(true)
            .setPrivacyTextBold(true)
            .setPrivacySpacing(10)
            .setPrivacyColors(
                Color.parseColor("#66FFFFFF"),
                Color.parseColor("#FFFFFF")
            ) // 协议文字颜色
            .setCheckBoxMargin(36)
            .setPrivacyCompact(false)
            .setPrivacyReminderEnabled(true)
            .setFirstAgreement(
                "用户协议",
                userUrl
            )
            .setSecondAgreement(
                "隐私政策",
                policyUrl
            )
            .setPrivacyText("同意", "和", "和", "", "")
            .build()
        return config
    }

    //调起自定隐私弹窗tip点击事件 当未勾选复选框时候 去调起自定隐私弹窗
    fun setPrivacyLayoutVisible(clickType:Int, context: Context) {
        // Calls made before getConfig are ignored. The click type is stored before the panel
        // appears so that confirm resumes the right action. Visibility is set before the slide
        // because playSlideUpAnimation moves the content offscreen itself.
        if(privacyLayout != null) {
            this.clickType = clickType
            privacyLayout?.visibility = View.VISIBLE
            playSlideUpAnimation(context)
        }
    }

}
