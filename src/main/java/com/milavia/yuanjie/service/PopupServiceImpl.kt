/*
 * Turns app events into popups and also provides the popup methods other code calls directly. The
 * events include call evaluations, video moderation notices, hang-up prompts, rewards, gifts, busy
 * lines and low balance, and their subscriptions are registered once in init. Nearly every method
 * looks up the top activity from ActivityCollector when the popup is built and does nothing if
 * there is none. Some methods first drop picture-selector or call screens from the top, so the
 * popup lands on the page beneath. Server-backed popups request data through WebApi on the IO
 * scheduler and build the popup on the main thread, often after a fixed delay posted to a
 * main-looper Handler. Popup results go back out as EventBus posts, router navigation, IM calls or
 * SharedPreferences flags, while the pay popup is delayed by a self-reposting Runnable and a
 * shared counter field.
 */
package com.milavia.yuanjie.service

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager

import mainthread.MainSchedulers

import eventbus.EventBus

import cn.com.chinatelecom.account.api.CtAccountJsBridge

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.milavia.yuanjie.im.RechargeRewardDiamondNotify
import com.milavia.yuanjie.im.RechargeRewardFreeMsgCardNotify
import com.milavia.yuanjie.im.RechargeRewardFreeVideoCardNotify
import com.milavia.yuanjie.im.RegisterRewardDiamondNotify
import com.milavia.yuanjie.im.RegisterRewardFreeVideoCardNotify
import com.milavia.yuanjie.view.popup.BusyTipsPopup
import com.milavia.yuanjie.view.popup.ConfirmPopup
import com.milavia.yuanjie.view.popup.CountdownTipPopup
import com.milavia.yuanjie.view.popup.EvaluatePopup
import com.milavia.yuanjie.view.popup.ExitPopup
import com.milavia.yuanjie.view.popup.FaceCheckPopup
import com.milavia.yuanjie.view.popup.FaceCheckTipPopup
import com.milavia.yuanjie.view.popup.GiftPlayPopup
import com.milavia.yuanjie.view.popup.GiftPopup
import com.milavia.yuanjie.view.popup.MissionPopup
import com.milavia.yuanjie.view.popup.NVEvaluatePopup
import com.milavia.yuanjie.view.popup.NoticePopup
import com.milavia.yuanjie.view.popup.NotGreetPopup
import com.milavia.yuanjie.view.popup.PayCountDownPopup
import com.milavia.yuanjie.view.popup.PayPopup
import com.milavia.yuanjie.view.popup.RedPacketPopup
import com.milavia.yuanjie.view.popup.SimplePopup
import com.milavia.yuanjie.view.popup.SuggestPopup
import com.milavia.yuanjie.view.popup.TodayFatePopup
import com.huawei.hms.framework.common.ContextCompat
import com.beltavik.base.mvp.ActivityCollector
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ChannelRewardBean
import com.beltavik.interfaces.beans.laixin.ConversationBean
import com.beltavik.interfaces.beans.laixin.ExistBean
import com.beltavik.interfaces.beans.laixin.FaceCheckBean
import com.beltavik.interfaces.beans.laixin.GiftBean
import com.beltavik.interfaces.beans.laixin.HangoutCountDownBean
import com.beltavik.interfaces.beans.laixin.MissionResponse
import com.beltavik.interfaces.beans.laixin.PopupBean
import com.beltavik.interfaces.beans.laixin.VideoEvaluateBean
import com.beltavik.interfaces.beans.laixin.ViolationBean
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IConversationDbService
import com.beltavik.interfaces.service.IDataReportService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.IPopupService

import io.rong.callkit.RongCallKit

import javax.inject.Inject

import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger

import popup.PopupHelper
import popup.PopupHelper.PopupBuilder

import schedulers.IoSchedulers

import util.ClickThrottle

/**
 * The AndroidAnnotations singleton scope gives one instance per application, so the init
 * subscriptions are registered once and the mutable fields below are shared by every caller and
 * event.
 */
@EBean(scope = EBean.Scope.Singleton)
class PopupServiceImpl(val context: Context) : IPopupService {

    /**
     * Supplies the token for every WebApi request and the sex value that chooses between popup
     * variants.
     */
    @Inject
    lateinit var loginService: ILoginService

    /**
     * Used only to replace each mission task's logo URL with a signed one before the mission popup
     * reads it.
     */
    @Inject
    lateinit var ossService: IOssService

    /**
     * Server API; every request here subscribes on the IO scheduler and observes on the main
     * thread, so popup construction always happens on the UI thread.
     */
    @Inject
    lateinit var webApi: WebApi

    /**
     * Navigates to the certification screens and the charge page from popup callbacks.
     */
    @Inject
    lateinit var routerService: IRouterService

    /**
     * Pins, unpins and removes conversations from the conversation-list menu.
     */
    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var dataReportService: IDataReportService

    /**
     * Read synchronously in showBusyPopup to get the offline message state for a target.
     */
    @Inject
    lateinit var conversationDbService: IConversationDbService

    init {
        // Injection has to run before the subscriptions below, because their handlers read the
        // lateinit fields; reading one before it is set throws
        // UninitializedPropertyAccessException.
        ComponentUtils.inject(this, context)

        // 评价弹窗
        EventBus.ofType("key_show_evaluate_popup", VideoEvaluateBean::class.java).observe {
            // Type 1 with isEvaluate false: if the server reports an evaluation, the user sees the
            // ended notice, otherwise the failed notice.
            showEvaluatePopup(it, false, 1)
        }
        // Types 2 and 3 both pass isEvaluate true, so from these events a reported evaluation
        // gives only the success notice and no reported evaluation shows nothing.
        EventBus.ofType("key_show_is_evaluate_popup", VideoEvaluateBean::class.java).observe {
            showEvaluatePopup(it, true, 2)
        }
        EventBus.ofType("key_show_is_evaluate_popup_nv", VideoEvaluateBean::class.java).observe {
            showEvaluatePopup(it, true, 3)
        }

        // 聊天长按弹窗
        EventBus.ofType("key_conversation_long_click_popup", ConversationBean::class.java).observe {
            showConversationLongClickPopup(it)
        }

        // 聊天列表长按弹窗
        EventBus.ofType("key_conversation_list_long_click_popup", ConversationBean::class.java).observe {
            showConversationListLongClickPopup(it)
        }

        // 视频违规提示
        EventBus.ofType("key_video_check_tip_popup", ViolationBean::class.java).observe {
            showVideoCheckTipPopup(it)
        }

        // 视频违规挂断提示
        EventBus.ofType("key_video_check_hang_up_popup", Boolean::class.java).observe {
            // The Boolean payload is not read; any post on this key shows the same popup.
            showVideoCheckHangUpPopup()
        }

        // 挂断提示（男）
        EventBus.ofType("key_male_hang_up_tip_popup", Boolean::class.java).observe {
            showMaleHangUpPopup()
        }

        // 挂断提示（女）
        EventBus.ofType("key_female_hang_up_tip_popup", Boolean::class.java).observe {
            showFemaleHangUpPopup()
        }

        // 视频挂断提示
        EventBus.ofType("key_face_check_tip_popup", FaceCheckBean::class.java).observe {
            showFaceCheckTipPopup(it)
        }

        // 扫脸通话弹窗
        EventBus.ofType("key_face_check_popup", String::class.java).observe {
            showFaceCheckPopup(it)
        }

        // 余额支付
        EventBus.ofType("key_show_pay_popup", Boolean::class.java).observe {
            // The pay popup does not appear at once; showPayPopup hands off to timeTask, which
            // shows it about 500 ms later.
            showPayPopup(it)
        }

        // 礼物弹窗
        EventBus.ofType("key_show_gift_popup", String::class.java).observe {
            showSendGiftPopup(it)
        }

        // 礼物播放弹窗
        EventBus.ofType("gift_play_notification", GiftBean::class.java).observe {
            showGiftPlayPopup(it)
        }

        // 实名认证弹窗
        EventBus.ofType("key_is_real_certify", Boolean::class.java).observe {
            showRealCertifyPopup(it)
        }

        // ID认证弹窗
        EventBus.ofType("key_is_id_card_certify", Boolean::class.java).observe {
            showIdCardCertifyPopup(it)
        }

        // 倒计时挂断
        EventBus.ofType("hangout_count_down_notify", HangoutCountDownBean::class.java).observe {
        }

        // 余额不足
        EventBus.ofType("key_remain_not_enough_notify", String::class.java).observe {
            // Null or blank content is dropped here, and showRemainPopup checks again for direct
            // callers.
            if (it.isNullOrBlank().not()) {
                showRemainPopup(it)
            }
        }

        // 新用户注册活动（金币）
        EventBus.ofType("key_register_reward_diamond_notify", RegisterRewardDiamondNotify::class.java).observe {
            logger.info("送金币")
            // Coin rewards use type 3 with the coin count as the opened amount; the popup appears
            // only if the channel-reward request then succeeds.
            showAwardPopup("新用户注册", it.notifyContent.toString(), "金币", it.diamondCount.toString(), "已存入账户", 3)
        }

        // 充值活动（金币）
        EventBus.ofType("key_recharge_reward_diamond_notify", RechargeRewardDiamondNotify::class.java).observe {
            logger.info("送金币")
            showAwardPopup("充值奖励", it.notifyContent.toString(), "金币", it.diamondCount.toString(), "已存入账户", 3)
        }

        // 免费消息卡赠送通知
        EventBus.ofType("key_recharge_free_msg_card_notify", RechargeRewardFreeMsgCardNotify::class.java).observe {
            logger.info("送消息卡")
            // Card rewards always show an amount of "1", with type 1 for message cards and 2 for
            // video cards. If ucard is null, the safe call gives null and toString turns it into
            // the text "null".
            showAwardPopup("充值奖励", it.ucard?.name.toString(), "消息卡", "1", "已存入账户", 1)
        }

        // 免费视频卡赠送通知（注册）
        EventBus.ofType("key_register_free_video_card_notify", RegisterRewardFreeVideoCardNotify::class.java).observe {
            logger.info("送视频卡")
            showAwardPopup("新用户注册", it.ucard?.name.toString(), "视频卡", "1", "已存入账户", 2)
        }

        // 免费视频卡赠送通知（充值）
        EventBus.ofType("key_recharge_free_video_card_notify", RechargeRewardFreeVideoCardNotify::class.java).observe {
            logger.info("送视频卡")
            showAwardPopup("充值奖励", it.ucard?.name.toString(), "视频卡", "1", "已存入账户", 2)
        }

        // 忙线弹窗
        EventBus.ofType("busy_line", String::class.java).observe {
            showBusyPopup(it)
        }
    }


    /**
     * Counts timeTask runs within one cycle; it goes 0, 1, 2 and is reset to 0 when the pay popup
     * is shown.
     */
    var constellation_progressnumber = 0
    /**
     * Allows only one gift-play popup at a time; a gift event that arrives while this is set is
     * dropped, toast included, not queued.
     */
    private var isGiftPlaying = false
    private fun showSendGiftPopup(targetId: String) {
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            // The 1 and targetId are passed to GiftPopup unchanged.
            PopupBuilder(activity).asCustom(GiftPopup(activity, 1, targetId)).show()
        }
    }

    /**
     * Removes pending timeTask posts from the shared handler, so the task stops rescheduling after
     * the popup is shown.
     */
    private fun getcheckWallet() {
        CtAccountJsBridge.mHandler.removeCallbacks(timeTask)
    }

    /**
     * Delays the pay popup by one re-post. The first run raises the counter from 0 to 1 and, since
     * 1 <= 1, posts itself again after 500 ms. The second run raises it to 2, resets it to 0 and
     * shows PayPopup, so the popup appears about 500 ms after showPayPopup posts the task.
     */
    private var timeTask: Runnable = object : Runnable {
        override fun run() {
            constellation_progressnumber++
            if (constellation_progressnumber <= 1) {
                CtAccountJsBridge.mHandler.postDelayed(this, (500).toLong())
            } else {
                constellation_progressnumber = 0
                // 最新页面为图片选择页面时移除，取其下一层页面
                var activity = ActivityCollector.getLastActivity()
                // Matching uses the activity's toString text, so any activity whose text contains
                // this class name is removed from ActivityCollector and the next one down becomes
                // the target. The preview check runs first, so a preview sitting over the picker
                // clears both.
                if (activity.toString().contains("PictureSelectorPreviewWeChatStyleActivity")) {
                    ActivityCollector.removeActivity(activity as Activity)
                    activity = ActivityCollector.getLastActivity()
                }
                if (activity.toString().contains("PictureSelectorWeChatStyleActivity")) {
                    ActivityCollector.removeActivity(activity as Activity)
                    activity = ActivityCollector.getLastActivity()
                }
                // The activity is looked up again when the task fires, so it reflects the stack at
                // display time rather than when showPayPopup ran.
                if (activity != null) {
                    PopupHelper.PopupBuilder(activity)
                        .asCustom(PayPopup("1", activity))
                        .show()
                }
                getcheckWallet()
            }
        }
    }

    /**
     * Clears picture-selector screens from the top, hides the soft keyboard and then posts
     * timeTask, which does the actual display.
     */
    private fun showPayPopup(show: Boolean) {
        // 最新页面为图片选择页面时移除，取其下一层页面
        var activity = ActivityCollector.getLastActivity()
        if (activity.toString().contains("PictureSelectorPreviewWeChatStyleActivity")) {
            ActivityCollector.removeActivity(activity as Activity)
            activity = ActivityCollector.getLastActivity()
        }
        if (activity.toString().contains("PictureSelectorWeChatStyleActivity")) {
            ActivityCollector.removeActivity(activity as Activity)
            activity = ActivityCollector.getLastActivity()
        }
        // Requires a non-null top activity after the removals, because the next line force-unwraps
        // it.
        val imm = ContextCompat.getSystemService(activity, "input_method") as InputMethodManager
        imm.hideSoftInputFromWindow(PayPopup("1", activity!!).windowToken, 0)
        // The counter is not reset here, so a cycle that is still pending shares it with this
        // post.
        CtAccountJsBridge.mHandler.post(timeTask)
    }

    private fun showGiftPlayPopup(bean: GiftBean) {
        // The flag is set before the activity lookup and cleared again in the else branch, so a
        // missing activity does not leave the guard set.
        if (!isGiftPlaying) {
            isGiftPlaying = true
            // The toast runs before the activity lookup, so it shows even when no popup can; for
            // example sender A, gift_name G and total 3 end the text with "G x3".
            toast("收到" + bean.sender + "赠送的 " + bean.gift_name + " x" + bean.total + "")

            val activity = ActivityCollector.getLastActivity()
            if (activity != null) {
                PopupBuilder(activity)
                    .asCustom(GiftPlayPopup(activity, bean, {
                        // The flag is cleared only when the popup reports true. If it reports
                        // false, the flag stays set
                        // and blocks all later gift popups.
                        if (it) {
                            isGiftPlaying = false
                        }
                    })).show()
            } else {
                isGiftPlaying = false
            }
        }
    }

    override fun showDailyTaskPopup() {
        webApi.requestMission(loginService.token)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<MissionResponse>> {
                override fun onNext(data: ResponseBean<MissionResponse>) {
                    super.onNext(data)
                    if (data.isSuccess) {
                        // A null task list ends the call with nothing shown and the preference
                        // flag unchanged.
                        val tasks = data.data.tasks ?: return

                        val activity = ActivityCollector.getLastActivity()

                        // Each task's logo is replaced in place by a signed URL before the popup
                        // reads the list; a null logo is signed as an empty string.
                        tasks.forEach {
                            it.logo_url = ossService.signImageUrl(it.logo_url ?: "")
                        }

                        // Signing has already happened, but a total of 0 or less returns before
                        // the preference is read or written.
                        if (data.data.total <= 0) {
                            return
                        }

                        // The flag defaults to true, so without a stored value the popup shows. A
                        // stored false suppresses exactly one showing: that call shows nothing and
                        // writes true back, so the next call shows the popup.
                        if (SPStaticUtils.getBoolean("show_daily_task_popup", true)) {

                            if (activity != null) {
                                PopupBuilder(activity)
                                    .asCustom(
                                        MissionPopup(
                                            activity,
                                            data.data.total!!,
                                            data.data.incompleted!!,
                                            tasks
                                        )
                                    )
                                    .show()
                            }
                        } else {
                            SPStaticUtils.put("show_daily_task_popup", true)


                        }
                    }
                }
            })
    }


    override fun showAwardPopup(
        title: String,
        coverText: String,
        openTitle: String,
        openText: String,
        openTishi: String,
        type: Int
    ) {
        logger.info("showAwardPopup")
        // Written before the request, so it is true even if the request fails or no popup follows.
        SPStaticUtils.put("is_show_coupon_tishi", true)
        webApi.getChannelReward(loginService.token!!)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ChannelRewardBean>> {
                override fun onNext(data: ResponseBean<ChannelRewardBean>) {
                    if (data.isSuccess) {
                        // Only success and non-null data are checked; the popup text comes
                        // entirely from the arguments, not from the channel-reward body.
                        data.data ?: return
                        val handler = Handler(Looper.getMainLooper())
                        // Shown 1500 ms after the response arrives, on whichever activity is on
                        // top at that moment; neither back press nor outside taps dismiss it.
                        handler.postDelayed({
                            val activity = ActivityCollector.getLastActivity()
                            if (activity != null) {
                                PopupBuilder(activity).dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(
                                        RedPacketPopup(
                                            activity, title, coverText
                                            , openTitle, openText, openTishi,
                                            type, {
                                                // RedPacketPopup's callback clears
                                                // is_show_award_popup when it runs.
                                                SPStaticUtils.put("is_show_award_popup", false)
                                            })
                                    )
                                    .show()
                            }
                        }, 1500)
                    }
                }
            })
    }


    override fun showEvaluatePopup(
        bean: VideoEvaluateBean,
        isEvaluate: Boolean,
        type: Int
    ) {
        // The status request itself is posted 2000 ms after the call, so the popup appears two
        // seconds plus the request's round trip after the event.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            webApi.evaluationStatus(loginService.token, bean.targetUid, bean.rcRoom)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<ExistBean>> {
                    override fun onNext(data: ResponseBean<ExistBean>) {
                        if (data.isSuccess) {
                            if (data.data!!.exist) {
                                // When an evaluation exists and isEvaluate is true, the success
                                // notice shows whatever the type.
                                if (isEvaluate) {
                                    val activity = ActivityCollector.getLastActivity()
                                    if (activity != null) {
                                        PopupBuilder(activity).dismissOnBackPressed(false)
                                            .dismissOnTouchOutside(false)
                                            .asCustom(
                                                SimplePopup(
                                                    activity,
                                                    "评价成功",
                                                    "",
                                                    "",
                                                    "知道了",
                                                    false,
                                                    null
                                                )
                                            )
                                            .show()
                                    }
                                } else {
                                    // An existing evaluation with isEvaluate false: type 1 shows
                                    // the ended notice, type 2 opens EvaluatePopup and type 3
                                    // opens NVEvaluatePopup for bean. From the init subscriptions
                                    // only type 1 reaches this branch.
                                    if (type == 1) {
                                        val activity = ActivityCollector.getLastActivity()
                                        if (activity != null) {
                                            PopupBuilder(activity).dismissOnBackPressed(false)
                                                .dismissOnTouchOutside(false)
                                                .asCustom(
                                                    SimplePopup(
                                                        activity,
                                                        "评价已结束",
                                                        "",
                                                        "",
                                                        "知道了",
                                                        false,
                                                        null
                                                    )
                                                )
                                                .show()
                                        }
                                    } else if (type == 2) {
                                        val activity = ActivityCollector.getLastActivity()
                                        if (activity != null) {
                                            PopupBuilder(activity).dismissOnBackPressed(false)
                                                .dismissOnTouchOutside(false)
                                                .asCustom(EvaluatePopup(activity, bean))
                                                .show()
                                        }
                                    } else if (type == 3) {
                                        val activity = ActivityCollector.getLastActivity()
                                        if (activity != null) {
                                            PopupBuilder(activity).dismissOnBackPressed(false)
                                                .dismissOnTouchOutside(false)
                                                .asCustom(NVEvaluatePopup(activity, bean))
                                                .show()
                                        }

                                    }
                                }
                            } else {
                                // No evaluation on the server: only type 1 shows the failure
                                // notice, and types 2 and 3 show nothing.
                                if (type == 1) {
                                    val activity = ActivityCollector.getLastActivity()
                                    if (activity != null) {
                                        PopupBuilder(activity).dismissOnBackPressed(false)
                                            .dismissOnTouchOutside(false)
                                            .asCustom(
                                                SimplePopup(
                                                    activity,
                                                    "评价失败",
                                                    "",
                                                    "",
                                                    "知道了",
                                                    false,
                                                    null
                                                )
                                            )
                                            .show()
                                    }
                                }
                            }
                        }
                    }
                })
        }, 2000)
    }

    override fun showSystemPopup() {
        webApi.getPopups(loginService.token)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<List<PopupBean>>> {
                override fun onNext(data: ResponseBean<List<PopupBean>>) {
                    super.onNext(data)
                    if (data.isSuccess) {
                        val bean = data.data ?: return
                        val activity = ActivityCollector.getLastActivity()

                        // Stored as epoch seconds cast to Int; 0 is the default when nothing has
                        // been stored yet.
                        val isShowAnnouncementTime = SPStaticUtils.getInt("is_show_announcement_time", 0)
                        // 公告弹窗
                        if (isShowAnnouncementTime > 0) {
                            // A stored time below ClickThrottle.thresholdTime() is refreshed to
                            // now and the popups follow. Otherwise the method returns and nothing
                            // is shown, youth-mode notices included.
                            if (isShowAnnouncementTime < ClickThrottle.thresholdTime()) {
                                SPStaticUtils.put(
                                    "is_show_announcement_time",
                                    (System.currentTimeMillis() / 1000).toInt()
                                )
                            } else {
                                return
                            }
                        } else {
                            // With no stored time, the current time is stored and the popups
                            // follow.
                            SPStaticUtils.put(
                                "is_show_announcement_time",
                                (System.currentTimeMillis() / 1000).toInt()
                            )
                        }
                        // Each bean of type ANNOUNCEMENT or YOUTH_MODE with status true gets its
                        // own NoticePopup, so two active announcements open two popups; other
                        // types are ignored. The fifth argument is 0 for announcements and 1 for
                        // youth mode.
                        bean.forEach {
                            if (it.type == "ANNOUNCEMENT") {
                                if (it.status && activity != null) {
                                    PopupBuilder(activity)
                                        .asCustom(
                                            NoticePopup(
                                                activity, it.title, it.content,
                                                "知道了", 0, {}
                                            )
                                        )
                                        .show()
                                }
                            } else if (it.type == "YOUTH_MODE") {
                                if (it.status && activity != null) {
                                    PopupBuilder(activity)
                                        .asCustom(
                                            NoticePopup(
                                                activity, it.title, it.content,
                                                "知道了", 1, {}
                                            )
                                        )
                                        .show()
                                }
                            }
                        }

                    }

                }
            })
    }


    /**
     * 红包弹窗
     */
    override fun showTackPopup(
        title: String,
        coverText: String,
        openTitle: String,
        openText: String,
        openTishi: String,
        type: Int,
        context: Context
    ) {
        // Unlike the other popups, this one is built on the caller's context rather than the top
        // activity, 1500 ms later, so that context must still be usable when the delay ends.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({

            logger.info("调用弹窗")
            PopupBuilder(context).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    RedPacketPopup(
                        context, title
                        ?: "", coverText, openTitle, openText ?: "", openTishi ?: "",
                        type, {
                            // Same flag reset as in showAwardPopup, run from the red packet
                            // popup's callback.
                            SPStaticUtils.put("is_show_award_popup", false)
                        })
                )
                .show()
        }, 1500)
    }

    override fun showGreetPopup() {
        val handler = Handler(Looper.getMainLooper())
        // The top activity is read after the 10 000 ms delay, not when the call is made.
        handler.postDelayed({
            val activity = ActivityCollector.getLastActivity()

            if (activity != null) {
                PopupBuilder(activity).asCustom(SuggestPopup(activity)).show()
            }
        }, 10000)
    }

    // 今日缘分弹窗
    override fun showTodayFatePopup() {
        val handler = Handler(Looper.getMainLooper())
        // Shown after 5000 ms on whichever activity is on top then.
        handler.postDelayed({
            val activity = ActivityCollector.getLastActivity()
            if (activity != null) {
                PopupBuilder(activity).asCustom(TodayFatePopup(activity)).show()
            }
        }, 5000)
    }

    // 新用户注册进来弹窗
    override fun showRegisterAwardPopup() {
        // Unlike showAwardPopup, the text here comes from the response: diamonds of 50 give a
        // cover text of 获得 + 50 + 金币 and an opened amount of "50", type 3, shown 2000 ms after the
        // response.
        webApi.getChannelReward(loginService.token!!)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ChannelRewardBean>> {
                override fun onNext(data: ResponseBean<ChannelRewardBean>) {
                    if (data.isSuccess) {
                        val bean = data.data ?: return

                        logger.info("新用户注册 showRegisterAwardPopup")

                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            val activity = ActivityCollector.getLastActivity()
                            if (activity != null) {
                                PopupBuilder(activity).dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(
                                        RedPacketPopup(
                                            activity, "新用户注册", "获得" + bean.diamonds + "金币"
                                            , "" + bean.diamonds + "", "金币", "已存入账户", 3,
                                            {
                                                SPStaticUtils.put("is_show_award_popup", false)
                                            })
                                    )
                                    .show()
                            }
                        }, 2000)
                    }
                }
            })
    }

    /**
     * context has to be an Activity, because exitApp casts it before finishing it. exitApp
     * finishes every collected activity and that context, then kills the process.
     */
    override fun showExitPopup(
        context: Context
    ) {
        // 结束所有页面并退出进程
        val exitApp = {
            ActivityCollector.finishAll()
            (context as Activity).finish()
            android.os.Process.killProcess(android.os.Process.myPid())
        }
        // Sex 1 gets ExitPopup and any other value gets the plain confirm; in both, a false result
        // runs exitApp and a true result does nothing here.
        if (loginService.sex == 1) {
            PopupBuilder(context).asCustom(ExitPopup(context) {
                if (!it) {
                    exitApp()
                }
            }).show()
        } else {
            PopupBuilder(context)
                .asCustom(SimplePopup(context, "确定退出APP吗？", "", "我再看看", "残忍离开") {
                    if (!it) {
                        exitApp()
                    }
                }).show()
        }
    }

    // 扫脸通话弹窗
    private fun showFaceCheckPopup(targetId: String) {
        var activity = ActivityCollector.getLastActivity()

        // A call screen on top is removed from ActivityCollector by toString match, so the popup
        // is built on the page beneath it.
        if (activity.toString().contains("SingleCallActivity")) {
            ActivityCollector.removeActivity(activity as Activity)
            activity = ActivityCollector.getLastActivity()
        }

        if (activity != null) {
            PopupBuilder(activity).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(FaceCheckPopup(activity, {
                    if (it) {
                        // The video call starts 3000 ms after a true result, using the activity
                        // captured when the popup was built; the toast below shows right away.
                        Handler(Looper.getMainLooper()).postDelayed({

                            val callMediaType = RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO
                            RongCallKit.startSingleCall(activity, targetId, callMediaType)

                        }, 3000)

                        ToastUtils.make()
                            .setDurationIsLong(true)
                            .show("正在拨打视频")
                    }
                }))
                .show()
        }
    }

    private fun showIdCardCertifyPopup(isIdCardCertify: Boolean) {
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            PopupBuilder(activity)
                .asCustom(NotGreetPopup(activity, "完成认证后可正常使用更多功能") {
                    if (it) {
                        // ClickThrottle is checked when the popup reports true, and routing
                        // happens only when it is not throttled; request code 2 is passed with the
                        // route.
                        if (!ClickThrottle.isThrottled()) {
                            routerService.routeToActivityForResult(
                                activity,
                                "ui/idcard/certify",
                                2
                            )
                        }
                    }
                }).show()
        }
    }

    private fun showVideoCheckTipPopup(bean: ViolationBean) {

        // While ClickThrottle reports throttled the event is discarded, not delayed.
        if (ClickThrottle.isThrottled()) {
            return
        }
        val activity = ActivityCollector.getLastActivity()

        if (activity != null) {
            if (loginService.sex == 1) {
                PopupBuilder(activity).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        CountdownTipPopup(activity, "温馨提示", bean.message,
                            "我知道了", "", bean.duration, true, {
                                // The callback ignores its argument. Whenever it runs, needEndCall
                                // of 1 posts the forced hang-up event, and any other value posts
                                // nothing.
                                if (bean.needEndCall == 1) {
                                    EventBus.of<Boolean>("forcu_hang_up_phone_notify")
                                        .post(true)
                                }
                            })
                    ).show()
            } else {
                PopupBuilder(activity).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        CountdownTipPopup(activity, "温馨提示", bean.message,
                            "我知道了", "", bean.duration, true, {
                                if (bean.needEndCall == 1) {
                                    EventBus.of<Boolean>("forcu_hang_up_phone_notify")
                                        .post(true)
                                }
                            })
                    ).show()
            }
        }
    }

    private fun showFaceCheckTipPopup(bean: FaceCheckBean) {
        if (ClickThrottle.isThrottled()) {
            return
        }
        val activity = ActivityCollector.getLastActivity()

        if (activity != null) {
            // Sex 1 gets two buttons, and a false result posts hang_up_report_notify. Other users
            // get one button with an empty title, and their callback posts nothing.
            if (loginService.sex == 1) {
                PopupBuilder(activity).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(FaceCheckTipPopup(activity, "温馨提示", bean.message,
                        "挂断并举报", "继续", bean.duration, true, {
                            if (!it) {
                                EventBus.of<Boolean>("hang_up_report_notify").post(true)
                            }
                        })
                    ).show()
            } else {
                PopupBuilder(activity).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(FaceCheckTipPopup(activity, "", bean.message,
                        "确定", "", bean.duration, true, {
                            true
                        })
                    ).show()
            }
        }
    }

    private fun showCallCountDown(bean: HangoutCountDownBean) {
        // Users with sex 2 never see the countdown; for others a true result goes through
        // showPayPopup and its delayed timeTask display.
        if (loginService.sex == 2) {
            return
        }
        val activity = ActivityCollector.getLastActivity()

        if (activity != null) {
            PopupBuilder(activity).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    PayCountDownPopup(
                        activity, "提示", bean.duration,
                        "去充值", { payChannelVer2 ->
                            if (payChannelVer2) {
                                showPayPopup(true)
                            }
                        })
                ).show()
        }
    }

    private fun showRemainPopup(content: String) {
        if (content.isNullOrBlank().not()) {
            val activity = ActivityCollector.getLastActivity()
            if (activity != null) {
                // Only outside taps are blocked here, so back press still dismisses this popup.
                PopupBuilder(activity).dismissOnTouchOutside(false)
                    .asCustom(
                        ConfirmPopup(
                            activity,
                            content,
                            "",
                            "取消",
                            "前往充值",
                            true,
                            false
                        )
                        { payChannelVer2 ->
                            if (payChannelVer2) {
                                // True routes to the charge page when not throttled. False posts
                                // hang_up_phone_notify, so declining the recharge prompt also
                                // signals a hang-up.
                                if (!ClickThrottle.isThrottled()) {
                                    routerService.routeToPath(activity, "ui/charge/main")
                                }
                            } else {
                                EventBus.of<Boolean>("hang_up_phone_notify")
                                    .post(true)
                            }
                        })
                    .show()
            }
        }
    }

    private fun showRealCertifyPopup(isRealCertify: Boolean) {
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            PopupBuilder(activity)
                .asCustom(NotGreetPopup(activity, "完成认证后可正常使用更多功能") {
                    if (it) {
                        if (!ClickThrottle.isThrottled()) {
                            // Unlike the ID-card flow, this navigates by path without a request
                            // code.
                            routerService.routeToPath(activity, "ui/info/certify")
                        }
                    }
                }).show()
        }
    }

    private fun showMaleHangUpPopup() {
        if (ClickThrottle.isThrottled()) {
            return
        }
        val activity = ActivityCollector.getLastActivity()

        if (activity != null) {
            // Passes a duration of 0 and true; a true result posts male_hang_up_notify.
            PopupBuilder(activity).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(FaceCheckTipPopup(activity, "", "相遇不易，确定要结束当前视频聊天吗？",
                    "取消", "确定", 0, true, {
                        if (it) {
                            EventBus.of<Boolean>("male_hang_up_notify").post(true)
                        }
                    })
                ).show()
        }
    }

    private fun showFemaleHangUpPopup() {
        if (ClickThrottle.isThrottled()) {
            return
        }
        val activity = ActivityCollector.getLastActivity()

        if (activity != null) {
            // Duration 6 and false are passed, and the hang-up event fires on a false result, the
            // opposite of the male prompt; keep the button order and callback test paired when
            // editing either.
            PopupBuilder(activity).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(FaceCheckTipPopup(activity, "温馨提示", "请保持良好社交礼仪，主动挂断视频收益将减少50%，是否要继续挂断？",
                    "挂断", "继续", 6, false, {
                        if (!it) {
                            EventBus.of<Boolean>("female_hang_up_notify")
                                .post(true)
                        }
                    })
                ).show()
        }
    }

    private fun showVideoCheckHangUpPopup() {
        if (ClickThrottle.isThrottled()) {
            return
        }
        val activity = ActivityCollector.getLastActivity()

        if (activity != null) {
            if (loginService.sex == 1) {
                // Both variants use a fixed 5 second countdown and an empty callback, so this
                // popup only informs. The text contains <br> and <b> markup, and only its closing
                // sentence differs by sex.
                PopupBuilder(activity).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        CountdownTipPopup(activity, "温馨提示",
                            "本平台禁止出现色情（包括但不限于淫亵<br>" +
                                    "性描述性行为、性技巧）、<br>" +
                                    "诈骗或诱导第三方交易行为。<br>" +
                                    "<b>本次视频将自动结束，</b>你可以举报对方，<br>平台核实后会对其处罚。",
                            "我知道了", "", 5, true, {})
                    ).show()
            } else {
                PopupBuilder(activity).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        CountdownTipPopup(activity, "温馨提示",
                            "本平台禁止出现色情（包括但不限于淫亵<br>" +
                                    "性描述性行为、性技巧）、<br>" +
                                    "诈骗或诱导第三方交易行为。<br>" +
                                    "<b>本次视频将自动结束，</b>请遵守平台用户公<br>约。此行为一经核实将进行处罚。",
                            "我知道了", "", 5, true, {})
                    ).show()
            }
        }
    }

    override fun showConversationListLongClickPopup(bean: ConversationBean) {

        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            // The first item's label follows bean.status: 1 shows the unpin label and any other
            // value the pin label; which is the tapped index.
            PopupBuilder(activity).asCenterList(
                "请选择",
                arrayOf(if (bean.status == 1) "取消置顶" else "置顶该聊天", "删除该聊天")
            ) { which, _ ->
                when (which) {
                    0 -> {
                        // Status 1 calls sessionSetTop with false, false, and any other status
                        // calls it with true, true.
                        if (bean.status == 1) {
                            imService.sessionSetTop(bean.targetId, false, false)
                        } else {
                            imService.sessionSetTop(bean.targetId, true, true)
                        }
                    }
                    1 -> {
                        // Removes the conversation for targetId, passing 0.
                        imService.removeConversation(bean.targetId, 0)
                    }
                }
            }.show()
        }
    }

    override fun showConversationLongClickPopup(bean: ConversationBean) {
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            PopupBuilder(activity).asCenterList(
                "请选择",
                arrayOf("复制")
            ) { which, _ ->
                when (which) {
                    0 -> {
                        // Copies the message text to the clipboard and confirms with a short
                        // toast.
                        ClipboardUtils.copyText(bean.content)
                        ToastUtils.showShort("复制成功")
                    }
                }
            }.show()
        }
    }

    // 忙线弹窗
    override fun showBusyPopup(targetId: String) {
        // Read synchronously on the calling thread before the activity lookup, so it runs even
        // when no activity is available to show the popup.
        val offlineMessageState = conversationDbService.getOfflineMessageState(targetId)
        //先拿到当前的Activity
        val activity = ActivityCollector.getLastActivity()
        //弹窗
        if (activity != null) {
            PopupBuilder(activity).asCustom(BusyTipsPopup(activity, targetId, offlineMessageState)).show()
        }
    }


    /**
     * Long-duration toast, used when a gift arrives.
     */
    private fun toast(content: String) {
        ToastUtils
            .make()
            .setDurationIsLong(true)
            .show(content)
    }

    companion object {
        /**
         * Shared by all instances; used for the reward and red packet log lines.
         */
        private val logger = Logger.getLogger(PopupServiceImpl::class.java)
    }

}
