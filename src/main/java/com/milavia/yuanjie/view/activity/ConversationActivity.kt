/*
 * Runs a one-to-one private chat screen. It mounts a conversation fragment for the target user id
 * taken from the launching intent, and around it shows a header with both avatars, an intimacy
 * reading, a marquee of promotions, a love-tips banner and video prompts. Requests go out through
 * the injected conversation presenter, and their answers come back later through the
 * IConversationActivity callbacks. Those callbacks fill fields such as targetClient, intimacy,
 * isBeBlack, isClose and videoUrl, which the click handlers read afterwards. Named EventBus
 * channels report entering and leaving the chat, clear unread counts and ask other screens to
 * start a video call.
 */
package com.milavia.yuanjie.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import transform.RoundedCornersTransform

import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.milavia.yuanjie.helper.IntimacyHelper
import com.milavia.yuanjie.view.fragment.FixCustomConversationFragment
import com.milavia.yuanjie.view.popup.ChatIntimacyPopup
import com.milavia.yuanjie.view.popup.InputPopup
import com.milavia.yuanjie.view.popup.TipsPopup
import com.milavia.yuanjie.view.popup.TurntablePopup
import com.milavia.yuanjie.view.popup.UploadPopup2
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.WebApi
import com.beltavik.base.widget.DragView
import com.beltavik.base.widget.ShortVideoController
import com.beltavik.base.widget.transform.BlurTransformation
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.db.ChatCount
import com.beltavik.interfaces.beans.db.OnlineStatus
import com.beltavik.interfaces.beans.laixin.AdvertisementBean
import com.beltavik.interfaces.beans.laixin.AvatarFrameBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.IntimacyBean
import com.beltavik.interfaces.beans.laixin.OnlineRemindBean
import com.beltavik.interfaces.beans.laixin.RelationBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.ShortVideoBean
import com.beltavik.interfaces.beans.laixin.UnreadBean
import com.beltavik.interfaces.beans.laixin.WechatStatusBean
import com.beltavik.interfaces.presenter.IConversationPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IConversationDbService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.IInsideMsgService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.MessageResourceType
import com.beltavik.interfaces.view.IConversationActivity
import com.sunfusheng.marqueeview.MarqueeView
import com.yc.video.player.VideoPlayer
import com.yc.videocache.HttpProxyCacheServer

import imageloader.ImageLoader2
import util.ClickThrottle
import util.DensityUtils
import options.GlideOptions
import eventbus.EventBus
import popup.PopupHelper

import io.rong.callkit.R
import io.rong.imlib.model.Conversation

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_conversation")
open class ConversationActivity : PortalActivity(), IConversationActivity {

    /**
     * Takes every data request of this screen, and its answers arrive through the override
     * callbacks below. onCreate hands it this activity before any request is made, and onDestroy
     * hands it this activity again.
     */
    @Inject
    lateinit var conversationPresenter: IConversationPresenter

    /**
     * Supplies this user's sex, avatar and token. Sex 1 gates the avatar-frame request and the
     * short-video request.
     */
    @Inject
    lateinit var loginService: ILoginService

    /**
     * findChatCount is called only after the target client has loaded; its answer arrives in
     * onChatCount.
     */
    @Inject
    lateinit var conversationDbService: IConversationDbService

    /**
     * Holds the current message source type, inserts chat reminder messages and removes the
     * conversation after a dislike succeeds.
     */
    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var insideMsgService: IInsideMsgService

    @Inject
    lateinit var webApi: WebApi

    /**
     * checkRealCertify must pass before a like is sent or a report popup opens from the more menu.
     */
    @Inject
    lateinit var checkService: ICheckService

    /**
     * Opens the web view, the valentine page and the personal detail page by route path.
     */
    @Inject
    lateinit var routerService: IRouterService

    @ViewById(resName = "tv_title")
    lateinit var tv_title: TextView

    /**
     * Shows the intimacy from onRelationResponse with a degree suffix.
     */
    @ViewById(resName = "tv_intimacy")
    lateinit var tv_intimacy: TextView

    @ViewById(resName = "iv_turntable")
    lateinit var iv_turntable: ImageView

    /**
     * Overlay for the short video; showVideoPopup shows it and videoRelease hides it.
     */
    @ViewById(resName = "rl_video")
    lateinit var rl_video: RelativeLayout

    @ViewById(resName = "vp_player")
    lateinit var videoPlayer: VideoPlayer<*>

    /**
     * Hidden when the chat is with the system user.
     */
    @ViewById(resName = "ll_connect")
    lateinit var ll_connect: LinearLayout

    @ViewById(resName = "drag_view_im_next")
    lateinit var drag_view_im_next: DragView

    /**
     * Scrolls the titles from onTipsResponse; an item position maps to the same index in
     * advertListInfoList.
     */
    @ViewById(resName = "mv_tishi")
    lateinit var mv_tishi: MarqueeView

    @ViewById(resName = "tv_warning")
    lateinit var tv_warning: TextView

    @ViewById(resName = "drag_view")
    lateinit var drag_view: DragView

    @ViewById(resName = "tv_video_call")
    lateinit var tv_video_call: TextView

    /**
     * Call banner shown at chat-count thresholds when there is no short video to play.
     */
    @ViewById(resName = "rl_video_call")
    lateinit var rl_video_call: RelativeLayout

    @ViewById(resName = "iv_call_icon")
    lateinit var iv_call_icon: ImageView

    @ViewById(resName = "iv_avatar_frame")
    lateinit var iv_avatar_frame: ImageView

    /**
     * Banner shown at the third counted message when the target is not yet liked.
     */
    @ViewById(resName = "ll_love_tips")
    lateinit var llLoveTips: LinearLayout

    @ViewById(resName = "tv_love_tips")
    lateinit var tvLoveTips: TextView

    @ViewById(resName = "iv_love_tips_close")
    lateinit var ivLoveTipsClose: ImageView

    @ViewById(resName = "iv_back")
    lateinit var iv_back: ImageView

    @ViewById(resName = "iv_more")
    lateinit var iv_more: ImageView

    @ViewById(resName = "iv_bg")
    lateinit var iv_bg: ImageView

    @ViewById(resName = "other_avatar")
    lateinit var other_avatar: ImageView

    @ViewById(resName = "own_avatar")
    lateinit var own_avatar: ImageView

    @ViewById(resName = "iv_online")
    lateinit var iv_online: ImageView

    /**
     * User id of the other party, read from the clientId extra. It is empty when the extra is
     * missing, and then initView stops right after wiring the back button.
     */
    private var targetId = ""

    /**
     * Starts from the client's is_be_black, becomes true after onJoinBlacklist succeeds and false
     * after onRemoveBlacklist succeeds. It picks both the menu label and whether that menu entry
     * adds or removes.
     */
    private var isBeBlack = false
    /**
     * Set by onClose from the getClose request. When true, the more menu gains a remark-name entry
     * at index 0.
     */
    private var isClose = false

    /**
     * Null until onClientResponse. onChatCount drops counts while it is null, and onLoveTips sends
     * no like while it is null.
     */
    private var targetClient: ClientBean? = null
    /**
     * Stays 0 until the first agreed relation response. It is passed to both intimacy popups.
     */
    private var intimacy = 0F

    /**
     * This and videoUrl come from onShortVideoResponse, which is only requested when this user's
     * sex is 1. A blank videoUrl makes onChatCount show the call banner instead of the video.
     */
    private var videoCover = ""
    private var videoUrl = ""
    /**
     * Filled from the settings' nineGridUrl. While it is blank, onTurntable shows a toast instead
     * of the popup.
     */
    private var turntableUrl = ""
    /**
     * Empty until onClientResponse, so a valentine click before that sends an empty avatar.
     */
    private var otherPartyAvatar = ""


    /**
     * Null until onWechatStatus. onChatIntimacy passes it as it is, with 0 as the third popup
     * argument, while onWechatStatus passes 1.
     */
    private var wechatStatusBean: WechatStatusBean? = null

    /**
     * Like-state label: one text when both sides like each other, another when only this user
     * likes, and a third otherwise.
     */
    private var love = ""

    /**
     * Read from the current intent on each access, with 0 as the default. onCreate forwards it to
     * the fragment.
     */
    val actionType: Int
        get() = intent.getIntExtra("actionType", 0)

    /**
     * A missing extra, or one of another type, falls back to TYPE_FROM_CHAT, which is the same
     * value onDestroy restores.
     */
    val fromType: MessageResourceType
        get() = intent.getSerializableExtra("fromType") as? MessageResourceType
            ?: MessageResourceType.TYPE_FROM_CHAT

    /**
     * Set by each showVideoPopup call; onDestroy shuts down the last one held.
     */
    private var proxyServer: HttpProxyCacheServer? = null

    /**
     * Shows the video overlay and plays videoUrl in a loop through a local caching proxy, using
     * videoCover as the thumbnail. When the controller reports play state 1, the player is muted.
     * Only onChatCount calls it, and only when videoUrl is not blank.
     */
    private fun showVideoPopup() {
        rl_video.visibility = View.VISIBLE
        val controller = ShortVideoController(this)
        controller.setPlayStateListener {
            if (it == 1) {
                videoPlayer.setMute(true)
            }
        }
        ImageLoader2.getInstance().loadImage(this, videoCover, controller.getThumb())
        videoPlayer.setController(controller)
        val proxy = HttpProxyCacheServer(this)
        proxyServer = proxy
        val url = proxy.getProxyUrl(videoUrl)
        videoPlayer.setUrl(url)  //设置视频的播放地址
        videoPlayer.setLooping(true)
        videoPlayer.setScreenScaleType(5)
        videoPlayer.start()
    }

    /**
     * Ads whose titles feed the marquee, kept in the same order so that a marquee position indexes
     * this list.
     */
    private val advertListInfoList: MutableList<AdvertisementBean> by lazy { mutableListOf() }

    companion object {
        private val logger = Logger.getLogger(ConversationActivity::class.java)
    }

    /**
     * Runs once the views are bound, and again from onNewIntent, so every listener here is set
     * anew on each call. The system-user chat makes no presenter requests. Any other chat fires
     * five requests, or four when this user's sex is not 1, and their answers land in the
     * callbacks.
     */
    @AfterViews
    fun initView() {
        iv_back.setOnClickListener {
            finish()
        }

        // A TextView that ellipsizes as a marquee only scrolls while it is selected.
        tv_warning.isSelected = true


        // A blank id also skips the marquee and drag-view listeners below.
        if (targetId.isBlank()) return
        if (targetId == ClickThrottle.getSystemUserId()) {
            ll_connect.visibility = View.GONE
            tv_title.visibility = View.VISIBLE
            iv_more.visibility = View.GONE
            tv_title.text = ClickThrottle.getSystemUserName()
            createCenterTitle(ClickThrottle.getSystemUserName(), ContextCompat.getColor(this, 2131099755))
            // The blurred background is loaded only when the system avatar is non-blank and starts
            // with http; otherwise iv_bg keeps whatever it had.
            if (!ClickThrottle.getSystemUserAvatar().isNullOrBlank() && ClickThrottle.getSystemUserAvatar().startsWith("http")) {
                Glide.with(this).load(ClickThrottle.getSystemUserAvatar()).apply(GlideOptions.bitmapTransform(BlurTransformation(this, 90))).into(iv_bg)
            }
        } else {
            iv_more.visibility = View.VISIBLE
            // These answers arrive in onClientResponse, onRelationResponse, onSettingsResponse,
            // onShortVideoResponse and onClose, in no guaranteed order.
            conversationPresenter.getTargetClient(targetId)
            conversationPresenter.getRelation(targetId)
            conversationPresenter.getSettings()
            if (loginService.getSex() == 1) {
                conversationPresenter.getShortVideo(targetId)
            }
            conversationPresenter.getClose(targetId)   //判断是否是密友

            // Posts a zero unread count for this target on both unread channels each time the chat
            // is entered.
            EventBus.get<UnreadBean>("key_unread_count_close_friend_notify").post(UnreadBean(targetId, 0))
            EventBus.get<UnreadBean>("key_unread_count_interact_notify").post(UnreadBean(targetId, 0))
        }
        // Opens an ad link only when the position is inside the list, the link is not blank and
        // the clicked text equals that ad's title. With 3 ads, position 3 fails the check 3 > 2
        // and returns.
        mv_tishi.setOnItemClickListener { position, textView ->
            if (position > advertListInfoList.size - 1) return@setOnItemClickListener
            if (advertListInfoList.size > 0) {
                if (advertListInfoList[position].link.isNullOrBlank()) return@setOnItemClickListener
                if (advertListInfoList[position].title == textView.text) {
                    if (ClickThrottle.isFastClick()) return@setOnItemClickListener
                    routerService.routeToPath(this, "/ui/webview", mapOf("type" to 0, "title" to "", "url" to advertListInfoList[position].link))
                }
            }
        }

        drag_view.setOnClickListener {
            // A release at the end of a drag also arrives as a click, so it is ignored here.
            if (drag_view.isDrag) return@setOnClickListener
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            routerService.routeToPath(this, "ui/valentines_day_activities", mapOf("targetUserId" to targetId, "otherPartyAvatar" to otherPartyAvatar))
        }
    }

    override fun obitainActivityAttributes() {
        super.obitainActivityAttributes()
        // Makes the activity title background transparent.
        activityAttr["activityTitleBackground"] = R.color.transparent
    }

    override fun onAvatarFrameResponse(data: MutableList<AvatarFrameBean>) {
        if (data.isNotEmpty()) {
        }
    }

    /**
     * Receives the count from findChatCount, and possibly a replayed count from the event bus. For
     * a female target (sex 2) the thresholds are 3, 10 and 20, and each threshold fires at most
     * once per pair. Example: with sender u1, target t1 and count 10, the key is u1t110. If getInt
     * returns -1, the video or the banner is shown, a reminder message is inserted and 10 is
     * stored under u1t110, so that count never fires again for this pair.
     */
    override fun onChatCount(chatCount: ChatCount) {
        val isFemale = if (targetClient != null) targetClient?.sex == 2 else false
        // Counts flagged as calls never trigger tips or prompts.
        if (chatCount.isCall) return
        if (targetId == ClickThrottle.getSystemUserId()) return
        // A count replayed before onClientResponse (the bus is sticky, so it may be another
        // chat's) is skipped; onClientResponse asks for this chat's count again.
        if (targetClient == null) return

        // The love tips are shown once per sender, keyed by userId.
        if (chatCount.count == 3 && !targetClient!!.is_my_like && !SPStaticUtils.getBoolean(chatCount.userId)) {
            llLoveTips.visibility = View.VISIBLE
            SPStaticUtils.put(chatCount.userId, true)
        }

        if (targetClient != null && targetClient?.sex == 2) {
            if ((chatCount.count == 3 || chatCount.count == 10 || chatCount.count == 20)) {
                // The once-only key joins the sender id, the target id and the count, so each
                // threshold (3, 10, 20) fires at most once per pair; -1 from SPStaticUtils.getInt means the key
                // has not been recorded yet.
                if (SPStaticUtils.getInt(chatCount.userId + targetId + chatCount.count) == -1) {
                    if (videoUrl.isNotBlank()) {
                        showVideoPopup()
                    } else {
                        rl_video_call.visibility = View.VISIBLE
                        tv_video_call.text = if (targetClient?.sex == 1) "看看他" else "看看她"
                        // repeat(-1) loops the bounce with no end.
                        YoYo.with(Techniques.Bounce).duration(1500).repeat(-1).playOn(iv_call_icon)
                    }
                    // Inserts a reminder message into this chat, using the target's sex; the !!
                    // throws if that sex is null.
                    imService.insertChatReminderMessages(targetId, targetClient?.sex!!)
                    // Storing the count under the key marks this threshold as done.
                    SPStaticUtils.put(chatCount.userId + targetId + chatCount.count, chatCount.count)
                }
            }
        } else {
            // A target who is not female gets the shorter 3, 6, 12 schedule and only the call
            // banner, never the short video.
            if ((chatCount.count == 3 || chatCount.count == 6 || chatCount.count == 12)) {
                if (SPStaticUtils.getInt(chatCount.userId + targetId + chatCount.count) == -1) {
                    rl_video_call.visibility = View.VISIBLE
                    tv_video_call.text = if (targetClient?.sex == 1) "看看他" else "看看她"
                    YoYo.with(Techniques.Bounce).duration(1500).repeat(-1).playOn(iv_call_icon)
                    imService.insertChatReminderMessages(targetId, targetClient?.sex!!)
                    SPStaticUtils.put(chatCount.userId + targetId + chatCount.count, chatCount.count)
                }
            }
        }
    }

    @Click(resName = ["fl_chat_intimacy"])
    fun onChatIntimacy() {
        // Taps less than 1000 ms after the last accepted one are ignored.
        if (ClickThrottle.isFastClickWithin(1000)) {
            return
        }
        PopupHelper.PopupBuilder(this)
                .asCustom(ChatIntimacyPopup(this, wechatStatusBean, 0, intimacy))
                .show()
    }

    /**
     * Stores the target and refreshes the title, the like label and both avatar images; the avatar
     * must be non-null or the !! throws. It is requested from initView and again on every
     * onResume. It asks for the chat count last, so that onChatCount runs only with targetClient
     * already set.
     */
    override fun onClientResponse(targetClient: ClientBean) {
        this.targetClient = targetClient
        createCenterTitle(targetClient.nickname)
        isBeBlack = targetClient.is_be_black
        love = if (targetClient.is_my_like && targetClient.is_like_me) "互相喜欢" else if (targetClient.is_my_like) "已喜欢" else "喜欢"

        ImageLoader2.getInstance().loadImageWithTransform(this, targetClient.avatar!!, RoundedCornersTransform(DensityUtils.dp2px(4F)), iv_bg)
        ImageLoader2.getInstance().loadImageWithTransform(this, targetClient.avatar!!, RoundedCornersTransform(DensityUtils.dp2px(4F)), other_avatar)
        otherPartyAvatar = targetClient.avatar!!
        // Posts the target's rt_status on the online-status channel with an empty first field and
        // 0 as the last.
        EventBus.get<OnlineStatus>("key_find_online_status").post(OnlineStatus("", targetId, targetClient.rt_status, 0))

        conversationDbService.findChatCount(targetId)
    }

    /**
     * A null value throws here.
     */
    override fun onClose(close: Boolean?) {
        isClose = close!!
    }

    /**
     * Order matters here. The from type is set first, the presenter receives this activity before
     * any request, and targetId is read before the fragment bundle is built. The layout and
     * initView run after this method returns.
     */
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imService.setCurrentFromType(fromType)

        logger.info("onCreate")

        conversationPresenter.onCreate(this)

        targetId = intent.getStringExtra("clientId") ?: ""
        logger.error("targetId1:$targetId")


        val fragment = FixCustomConversationFragment()

        val bundle = Bundle()
        bundle.putString("targetId", targetId)
        // PRIVATE becomes the string private in the bundle.
        bundle.putString("ConversationType", Conversation.ConversationType.PRIVATE.name.lowercase())
        bundle.putInt("actionType", actionType)

        fragment.arguments = bundle

        val transaction = supportFragmentManager.beginTransaction()
        // Replaces whatever is in the container, so only one conversation fragment is kept.
        transaction.replace(R.id.container, fragment)
        transaction.commit()

        EventBus.get<String>("key_chat_room_status").post("in")

        if (loginService.getSex() == 1) {
            // The answer arrives in onAvatarFrameResponse.
            conversationPresenter.getAvatarFrame()
        }

        conversationPresenter.valentineCheckEnable()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Puts the message source type back to the chat default that onCreate overrode.
        imService.setCurrentFromType(MessageResourceType.TYPE_FROM_CHAT)
        conversationPresenter.onDestroy(this)
        proxyServer?.shutdown()
    }

    @Click(resName = ["drag_view_im_next"])
    fun onImNext() {
        // Posts true on the next-chat channel, whose listener is elsewhere.
        EventBus.get<Boolean>("next_im_act_view").post(true)
    }

    /**
     * Checks the intimacy before a dislike. At 520.0 or more a tips popup refuses the action; at
     * 519.9 or less joinBlacklist is sent.
     */
    override fun onIntimacyResponse(intimacy: Float) {
        if (intimacy >= 520.0f) {
            PopupHelper.PopupBuilder(this)
                    .asCustom(TipsPopup(this, "操作失败", "你们的亲密度已满，无法进行此操作,请珍惜缘分。") {
                    })
                    .show()
        } else {
            conversationPresenter.joinBlacklist(targetId)
        }
    }

    override fun onJoinBlacklist(result: Boolean) {
        if (result) {
            showToast("你已不喜欢对方")
            isBeBlack = true
            // Removes the local conversation for this target, with 0 as the second argument.
            imService.removeConversation(targetId, 0)
        }
    }

    /**
     * Stores the new like state and recomputes the label by the same three-case rule as
     * onClientResponse; targetClient must be non-null here.
     */
    override fun onLikeResponse(isLike: Boolean) {
        showToast("操作成功")
        targetClient?.is_my_like = isLike
        love = if (targetClient!!.is_my_like && targetClient!!.is_like_me) "互相喜欢" else if (targetClient!!.is_my_like) "已喜欢" else "喜欢"

    }

    @Click(resName = ["tv_love_tips"])
    fun onLoveTips() {
        if (ClickThrottle.isFastClickWithin(1000)) {
            return
        }
        // The banner closes even when certification fails and no like is sent.
        llLoveTips.visibility = View.GONE

        if (!checkService.checkRealCertify()) return
        if (targetClient != null) conversationPresenter.like(targetClient!!)
    }

    @Click(resName = ["iv_love_tips_close"])
    fun onLoveTipsClose() {
        if (ClickThrottle.isFastClickWithin(1000)) {
            return
        }
        llLoveTips.visibility = View.GONE
    }

    /**
     * Builds one of two attach menus. With isClose the entries are remark name, dislike toggle and
     * report at indexes 0 to 2; without it they are dislike toggle and report at 0 and 1. The when
     * branches must match these indexes. Both menus are destroyed when dismissed.
     */
    @Click(resName = ["iv_more"])
    fun onMore() {
        if (ClickThrottle.isFastClickWithin(1000)) {
            return
        }

        val text = if (!isBeBlack) "不喜欢" else "移除不喜欢"
        if (isClose) {
            PopupHelper.PopupBuilder(this)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .atView(iv_more)
                    .asAttachList(arrayOf("设置备注名", "$text", "举报"), null, { position, _ ->
                        when (position) {
                            0 -> {
                                // Before the client loads, or with a null note, the remark is
                                // empty.
                                val remarksName = if (!targetClient?.note.isNullOrEmpty()) targetClient?.note else ""
                                PopupHelper.PopupBuilder(this@ConversationActivity)
                                        .asCustom(InputPopup(this@ConversationActivity, "设置备注名", "设置备注名"
                                        ) { conversationPresenter.setRemarksName(it, targetId) })
                                        .show()
                            }

                            1 -> {
                                // Adding to the dislike list asks for confirmation first; removing
                                // it is sent at once.
                                if (!isBeBlack) {
                                    PopupHelper.PopupBuilder(this)
                                            .asCustom(TipsPopup(this, "确定不喜欢TA吗?", "不喜欢后你将看不到对方的消息和呼叫，且在消息列表看不到对方。") {
                                                conversationPresenter
                                                        .joinBlacklist(targetId)
                                            })
                                            .show()
                                } else {
                                    conversationPresenter.removeBlacklist(targetId)
                                }
                            }

                            2 -> {
                                // A report requires real-name certification. The popup is not
                                // closed by outside touches, and a failed status shows its message
                                // only when that message is not blank.
                                if (!checkService.checkRealCertify()) return@asAttachList

                                PopupHelper.PopupBuilder(this)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(UploadPopup2(this, "举报内容"
                                        ) { status, message, img, account, other_problem ->
                                            if (status) {
                                                showToast("正在提交..")
                                                conversationPresenter.submitReport(targetId, message, img, account, other_problem)
                                            } else {
                                                if (!message.isNullOrBlank()) {
                                                    showToast(message)
                                                }
                                            }
                                        })
                                        .show()
                            }
                        }
                    }, 0, 0)
                    .show()
        } else {
            // Same actions as the close-friend menu without the remark entry, so every index is
            // one lower.
            PopupHelper
                    .PopupBuilder(this)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .atView(iv_more)
                    .asAttachList(arrayOf("$text", "举报"), null, { position, _ ->
                        when (position) {
                            0 -> {
                                if (!isBeBlack) {
                                    PopupHelper.PopupBuilder(this)
                                            .asCustom(TipsPopup(this, "确定不喜欢TA吗?", "不喜欢后你将看不到对方的消息和呼叫，且在消息列表看不到对方。") {
                                                conversationPresenter
                                                        .joinBlacklist(targetId)
                                            })
                                            .show()
                                } else {
                                    conversationPresenter.removeBlacklist(targetId)
                                }
                            }
                            1 -> {

                                if (!checkService.checkRealCertify()) return@asAttachList

                                PopupHelper.PopupBuilder(this)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(UploadPopup2(this, "举报内容"
                                        ) { status, message, img, account, other_problem ->
                                            if (status) {
                                                showToast("正在提交..")
                                                conversationPresenter.submitReport(targetId, message, img, account, other_problem)
                                            } else {
                                                if (!message.isNullOrBlank()) {
                                                    showToast(message)
                                                }
                                            }
                                        })
                                        .show()
                            }
                        }
                    }, 0, 0)
                    .show()
        }

    }

    /**
     * Reuses this activity for a new target. It swaps the intent, reloads the fragment, repeats
     * the start-up requests and runs initView again for the new id, and then posts a refresh on
     * the notification channel.
     */
    override fun onNewIntent(intent: Intent?) {
        logger.info("onNewIntent")
        super.onNewIntent(intent)
        // actionType and fromType read from intent, so the new intent must be stored before they
        // are used.
        setIntent(intent)

        // A missing clientId gives an empty id, which makes initView stop early.
        targetId = intent?.getStringExtra("clientId") ?: ""
        logger.error("targetId2:$targetId")

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = FixCustomConversationFragment()

        val bundle = Bundle()
        bundle.putString("targetId", targetId)
        bundle.putString("ConversationType", Conversation.ConversationType.PRIVATE.name.lowercase())
        fragment.arguments = bundle

        transaction.replace(R.id.container, fragment)
        transaction.commit()

        EventBus.get<String>("key_chat_room_status").post("in")

        if (loginService.getSex() == 1) {
            conversationPresenter.getAvatarFrame()
        }

        conversationPresenter.valentineCheckEnable()

        initView()
        EventBus.get<Boolean>("notification_refresh_fragment").post(true)
    }

    @Click(resName = ["other_avatar"])
    fun onOtherAvatar() {
        if (ClickThrottle.isFastClickWithin(1000)) {
            return
        }
        // Opens the profile of the current target.
        routerService.routeToPath(this, "ui/personal/detail", mapOf("targetId" to targetId))
    }

    override fun onPause() {
        super.onPause()
        // The video is released on every pause, so the overlay is gone when the screen comes back.
        videoRelease()
    }

    override fun createPortalMenu() {
    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {
    }

    /**
     * Only menu item 4 acts. Its list sends addBlackList at position 0, and any other position
     * opens the report popup, where a failed status is ignored silently.
     */
    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletItem: PortalMenuItem) {
        if (portletItem.menuId == 4) {
            PopupHelper
                    .PopupBuilder(this)
                    .asCenterList("更多", arrayOf("拉黑", "举报")) { position, popupItem ->
                        if (position == 0) {
                            targetId ?: return@asCenterList
                            conversationPresenter.addBlackList(targetId)
                        } else {
                            PopupHelper
                                    .PopupBuilder(this)
                                    .asCustom(UploadPopup2(this, "举报内容"
                                    ) { status, message, img, account, other_problem ->
                                        if (status) {
                                            showToast("正在提交..")
                                            conversationPresenter.submitReport(targetId, message, img, account, other_problem)
                                        }
                                    })
                                    .show()
                        }
                    }
                    .show()
        }
    }

    /**
     * Reloads the relation and close-friend state, except for the system user.
     */
    override fun onRefreshIntimacy() {
        if (targetId != ClickThrottle.getSystemUserId()) {
            conversationPresenter.getRelation(targetId)
            conversationPresenter.getClose(targetId)   //判断是否是密友
        }
    }

    /**
     * Acts only when isAgree is true. Values above 999 go through formatNumber; otherwise the
     * float prints as it is, for example 850.5 gives 850.5 followed by the degree sign. It also
     * records the intimacy in IntimacyHelper and posts it with an online-remind request.
     */
    override fun onRelationResponse(isAgree: Boolean, response: RelationBean) {
        if (isAgree) {
            intimacy = response.intimacy

            ImageLoader2.getInstance().loadImageWithTransform(this, loginService.getAvatar(), RoundedCornersTransform(DensityUtils.dp2px(4F)), own_avatar)

            if (response.intimacy > 999F) {
                tv_intimacy.text = ClickThrottle.formatNumber(response.intimacy) + "℃"
            } else {
                tv_intimacy.text = response.intimacy.toString() + "℃"
            }

            // Called after the intimacy text is set.
            setTitleTextVisibility()

            IntimacyHelper.add(targetId, intimacy)

            EventBus.get<OnlineRemindBean>("key_find_online_remind_status").post(OnlineRemindBean(targetId, 0))
            EventBus.get<IntimacyBean>("key_close_friend_refresh_intimacy").post(IntimacyBean(targetId, intimacy))
        }
    }

    override fun onRemarksName(isSucceed: Boolean?) {
        // A null value throws here; false shows nothing.
        if (isSucceed!!) {
            showToast("备注成功")
        }
    }

    override fun onRemoveBlacklist(result: Boolean) {
        if (result) {
            showToast("移除成功")
            isBeBlack = false
        }
    }

    override fun onReportResponse() {
        showToast("提交成功")
    }

    /**
     * Refetches the target on each resume. That leads through onClientResponse to a fresh chat
     * count, and the stored threshold keys keep any prompt from repeating.
     */
    override fun onResume() {
        super.onResume()
        if (targetId == ClickThrottle.getSystemUserId()) return
        conversationPresenter.getTargetClient(targetId)
    }

    /**
     * A null response is ignored entirely. A failed result with a response shows the message and
     * still takes the URL; a null nineGridUrl becomes blank.
     */
    override fun onSettingsResponse(result: Boolean, response: SettingsResponse?, message: String) {
        if (response == null) return
        if (!result) {
            showToast(message)
        }
        turntableUrl = response.nineGridUrl ?: ""
    }

    override fun onShortVideoResponse(data: ShortVideoBean.ShortVideo) {
        videoCover = data.cover
        videoUrl = data.url
    }

    /**
     * Posts out on the same channel where onCreate and onNewIntent post in.
     */
    override fun onStop() {
        super.onStop()
        EventBus.get<String>("key_chat_room_status").post("out")
    }

    /**
     * An empty list keeps the previous ads and marquee. Otherwise the ads and the titles are
     * replaced together in the same order.
     */
    override fun onTipsResponse(data: List<AdvertisementBean>) {
        if (data.isEmpty()) {
            return
        }
        advertListInfoList.clear()
        advertListInfoList.addAll(data)
        val list = mutableListOf<String>()
        data.forEach {
            list.add(it.title)
        }
        mv_tishi.startWithList(list)
    }

    @Click(resName = ["iv_turntable"])
    fun onTurntable() {
        // Unlike the popup handlers, this uses the default isFastClick window.
        if (ClickThrottle.isFastClick()) return

        if (turntableUrl.isBlank()) {
            showToast("请求地址为空")
            return
        }

        // The login token is appended as a token query parameter; for a URL U and token T, the
        // popup loads U?token=T.
        PopupHelper.PopupBuilder(this)
                .asCustom(TurntablePopup(this, turntableUrl + "?token=" + loginService.getToken()))
                .show()
    }


    override fun showTitle(name: String) {
    }


    override fun onValentineEnableResponse(isAgree: Boolean) {
    }


    override fun showUnreadMsgCount(fragment: BaseMainFragment, lastMsgCount: Int) {
    }

    override fun onGiftPlay(svgaUrl: String) {

    }


    override fun onCheckCost(bean: FemaleCostBean?) {

    }

    @Click(resName = ["rl_video_call"])
    fun onVideoCallClick() {
        // The banner hides before the throttle check, so a fast repeat tap still hides it but
        // posts nothing.
        rl_video_call.visibility = View.GONE
        if (ClickThrottle.isFastClick()) {
            return
        }
        // Asks for a video call on the conversation video-call channel; the listener is elsewhere.
        EventBus.get<Boolean>("key_conversation_video_call").post(true)
    }

    /**
     * Stops the player and hides the overlay; onPause, the video tap and the close button all end
     * here.
     */
    private fun videoRelease() {
        videoPlayer?.release()
        rl_video.visibility = View.GONE
    }

    @Click(resName = ["v_video"])
    fun onVideoClick() {
        // Like the banner tap, this releases the video before the throttle check and then asks for
        // the call.
        videoRelease()
        if (ClickThrottle.isFastClick()) {
            return
        }
        EventBus.get<Boolean>("key_conversation_video_call").post(true)
    }


    @Click(resName = ["iv_call_close"])
    fun onVideoCallClose() {
        rl_video_call.visibility = View.GONE
    }

    @Click(resName = ["iv_video_close"])
    fun onVideoClose() {
        videoRelease()
    }

    /**
     * Stores the bean and opens the intimacy popup with 1 as the third argument; the !! cannot
     * fail because the field was just set.
     */
    override fun onWechatStatus(wechatStatusBean: WechatStatusBean) {
        this.wechatStatusBean = wechatStatusBean
        PopupHelper.PopupBuilder(this)
                .asCustom(ChatIntimacyPopup(this, this.wechatStatusBean!!, 1, intimacy))
                .show()
    }

    override fun onAddFriendResponse(result: Boolean) {

    }

    override fun onIsFriendResponse(result: Boolean) {
    }

    /**
     * Asks the base activity for white toolbar text.
     */
    override fun isToolbarWhiteText(): Boolean {
        return true
    }

    override fun onNextImAct(targetId: String) {

    }

}
