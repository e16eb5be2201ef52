package com.milavia.yuanjie.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.beans.laixin.AdvertisementBean
import com.beltavik.interfaces.beans.laixin.ChatGiftBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.CoverBean
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.presenter.IConverFragmentPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IConversationFragment
import com.blankj.utilcode.util.ToastUtils
import eventbus.EventBus
import io.rong.imkit.conversation.ConversationFragment
import io.rong.imlib.model.Conversation
import javax.inject.Inject
import org.androidannotations.annotations.EFragment

/**
 * The chat page of ConversationActivity: the IMKit conversation (message list and input bar)
 * for the "targetId" argument, plus the app's own parts: video and voice calls started from the
 * chat (male users pass the balance check first), gifts sent from the chat, a tip bar for a chat
 * with no history, and the do-not-disturb notice.
 */
@EFragment
open class FixCustomConversationFragment : ConversationFragment(), IConversationFragment {

    /**
     * NONE means no call is waiting, so a balance answer starts nothing.
     */
    private enum class Pending { NONE, VIDEO, VOICE }

    @Inject
    lateinit var presenter: IConverFragmentPresenter

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var loginService: ILoginService

    /** The other user, once the presenter has loaded them. */
    private var client: ClientBean? = null

    /** The call waiting for the balance check. */
    private var pending = Pending.NONE

    /**
     * Null until onViewCreated, so showTip does nothing before that.
     */
    private var tipView: TextView? = null

    /** The album of the other user (the newest covers). */
    val covers: MutableList<CoverBean> = mutableListOf()

    /** The gift quantities offered when sending a gift. */
    val giftCounts: MutableList<String> = mutableListOf()

    /**
     * The argument wins over IMKit's mTargetId. With neither, this is "", and onViewCreated and
     * notificationRefreshFragment then load nothing.
     */
    private val chatTargetId: String
        get() = arguments?.getString("targetId") ?: mTargetId ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: presenter and the services are lateinit, and reading one
        // before this throws UninitializedPropertyAccessException.
        ComponentUtils.inject(this, context)
        presenter.onCreate(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tip bar is put on top only when the root is a LinearLayout. Otherwise it stays
        // detached, and showTip changes nothing on screen.
        tipView = TextView(requireContext()).apply {
            visibility = View.GONE
            gravity = Gravity.CENTER
            setPadding(24, 16, 24, 16)
            setBackgroundColor(Color.parseColor("#FFF8E1"))
            setTextColor(Color.parseColor("#666666"))
        }
        (view as? LinearLayout)?.addView(tipView, 0)
        val targetId = chatTargetId
        if (targetId.isNotEmpty()) {
            presenter.getClient(targetId)
            presenter.harass(targetId)
            presenter.getAlbum(targetId)
            checkService.getConsumption(targetId, "text")
        }
        // A text goes out only when the consumption check passes; a man short of diamonds gets
        // the pay popup instead. It is sent through the IM service with the chat's scene, which
        // also counts it for the video prompts.
        mRongExtension.sendButton.setOnClickListener {
            val input = mRongExtension.inputEditText
            if (checkService.checkConsumption(chatTargetId, "text") && input.text.isNotBlank()) {
                imService.sendMessage(chatTargetId, input.text.toString(), imService.getCurrentFromType())
                // Cleared only after a send; a failed check keeps the typed text.
                input.setText("")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy(this)
    }

    private fun showTip(text: String) {
        tipView?.apply {
            this.text = text
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** Starts a call once the other user is known; male users have their balance checked first. */
    private fun call(kind: Pending) {
        // The tap is lost: the user is loaded again and must tap once more.
        val other = client
        if (other == null) {
            toast("正在获取对方信息，请稍后")
            presenter.getClient(chatTargetId)
            return
        }
        if (!checkService.checkRealCertify()) return
        // Only sex 1 waits for the balance answer; any other value calls at once.
        if (loginService.sex == 1) {
            // Set before the request so onCheckCost knows which call to start. A second tap before
            // the answer replaces it.
            pending = kind
            presenter.checkConsumption(other.id, if (kind == Pending.VIDEO) "videoCall" else "voiceCall")
        } else {
            startCall(kind, other)
        }
    }

    private fun startCall(kind: Pending, other: ClientBean) {
        if (kind == Pending.VIDEO) {
            presenter.videoContact(requireContext(), other)
        } else {
            presenter.audioContact(requireContext(), other)
        }
    }

    override fun onVideoCall() = call(Pending.VIDEO)

    override fun onVoiceCall() = call(Pending.VOICE)

    override fun onCheckCost(result: Boolean, msg: String, data: FemaleCostBean?) {
        val kind = pending
        // Cleared before anything else, so a repeated or late answer starts no call.
        pending = Pending.NONE
        // Client reset by notificationRefreshFragment: a stale answer is dropped.
        val other = client ?: return
        if (!result || data == null) {
            if (msg.isNotEmpty()) toast(msg)
            return
        }
        // Strict less-than: with 60 diamonds and minVideoCost 60 the video call starts; with 59
        // the pay popup opens.
        val min = if (kind == Pending.VIDEO) data.minVideoCost else data.minVoiceCost
        when {
            kind == Pending.NONE -> Unit
            data.remainDiamonds < min -> EventBus.get<Boolean>("key_show_pay_popup").post(true)
            else -> startCall(kind, other)
        }
    }

    override fun onClientResponse(permission: Boolean, msg: String, data: ClientBean?) {
        // A null user keeps the one already loaded.
        if (data != null) {
            client = data
            imService.updateUserInfo(data)
        }
        if (!permission && msg.isNotEmpty()) toast(msg)
    }

    override fun onCoverUpdate(list: MutableList<CoverBean>) {
        // Filled in place, so holders of covers see the new album.
        covers.clear()
        covers.addAll(list)
    }

    /** The chat has no message yet: the tips for a first message are fetched. */
    override fun onHistoryMessagesResponse() {
        presenter.getTips(chatTargetId)
    }

    override fun onTipsResponse(data: MutableList<AdvertisementBean>) {
        // Only the first entry is used; an empty list leaves the tip bar as it is.
        val tip = data.firstOrNull() ?: return
        // A null or empty description falls back to the title.
        showTip(if (tip.description.isNullOrEmpty()) tip.title else tip.description)
    }

    override fun onGiftCall(data: ChatGiftBean) {
        if (!checkService.checkRealCertify()) return
        // Always a quantity of 1.
        presenter.sendGift(chatTargetId, 1, data)
    }

    override fun onGiftSendResponse(result: Boolean, freeCount: Int, data: ChatGiftBean) {
        if (result) toast("已赠送 " + data.giftName)
    }

    override fun onGiftListNumber(list: MutableList<String>) {
        giftCounts.clear()
        giftCounts.addAll(list)
    }

    override fun onBalanceNotEnough(msg: String) {
        if (msg.isNotEmpty()) toast(msg)
        EventBus.get<Boolean>("key_show_pay_popup").post(true)
    }

    /** True when the other user has do-not-disturb on. */
    override fun onHarass(isLimit: Boolean?) {
        // False or null leaves the tip bar untouched; it never hides it.
        if (isLimit == true) showTip("对方已开启免打扰，消息可能不会被及时查看")
    }

    override fun onFreeVideoTips(show: Boolean) {
        if (show) showTip("你有一次免费视频通话机会，快去发起视频吧")
    }

    /** The activity switched to another chat: the page shows the chat of the new arguments. */
    override fun notificationRefreshFragment() {
        val targetId = chatTargetId
        // The arguments must already hold the new targetId; with no view nothing is reloaded.
        if (targetId.isEmpty() || view == null) return
        // Reset so a call waits for the new user; the empty text hides the tip bar.
        client = null
        showTip("")
        initConversation(targetId, Conversation.ConversationType.PRIVATE, arguments)
        presenter.getClient(targetId)
        presenter.harass(targetId)
    }

    /** The activity moves on to the next chat; this page needs nothing for it. */
    override fun onNextImAct(name: String) {
    }

    override fun onNextImActView() {
        presenter.refreshClient()
    }

    /** The pay popup is opening: the keyboard is put away so it does not cover it. */
    override fun onPayPopupShown() {
        // Without a view there is no window token to hide the keyboard from.
        val v = view ?: return
        val imm = requireContext().getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(v.windowToken, 0)
    }

    override fun toast(msg: String) {
        // An empty message shows no toast.
        if (msg.isNotEmpty()) ToastUtils.showShort(msg)
    }
}
