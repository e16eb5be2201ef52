/*
 * Shows a horizontal row of online users above a child conversation list, with a line counting
 * unanswered greetings. The fragment binds to messagePresenter before the base class inflates the
 * view, and the presenter answers through responseOnline and onUpdateUnread. Settings and the
 * system user are fetched once, on first visibility. The online list is fetched again on each
 * resume and each tab switch. Tapping an online user opens their profile through the router, or a
 * chat or video call through the IM service.
 */
package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.OnlineAdapter
import com.milavia.yuanjie.view.fragment.rong.FixConversationListFragment
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.presenter.IMessagePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IConversationDbService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.INotificationService
import com.beltavik.interfaces.view.IMessageFragment
import javax.inject.Inject
import org.androidannotations.annotations.EFragment
import util.ClickThrottle

/**
 * The messages page: the users online now (a chat or a video call one tap away) above the
 * conversation list, with the count of unanswered greetings.
 */
@EFragment
open class MessageFragment : BaseMainFragment(), IMessageFragment {

    @Inject
    lateinit var messagePresenter: IMessagePresenter

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var notificationService: INotificationService

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var conversationDbService: IConversationDbService

    @Inject
    lateinit var imService: IImService

    private lateinit var ll_online: LinearLayout
    private lateinit var rv_online: RecyclerView
    private lateinit var tv_hi_unread: TextView

    /**
     * This list is shared with onlineAdapter and is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private val onlineList by lazy { mutableListOf<ClientBean>() }

    private val onlineAdapter by lazy {
        OnlineAdapter(requireContext(), onlineList).apply {
            itemClickListener = object : OnlineAdapter.OnItemClickListener {
                override fun onClickAvatar(position: Int) {
                    // A stale position past the end of a refilled list is dropped instead of being
                    // indexed.
                    if (position >= onlineList.size) return
                    routerService.routeToPath(requireContext(), "ui/personal/detail",
                            mapOf("targetId" to onlineList[position].id))
                }

                override fun onClickMessage(position: Int) {
                    // A rapid repeat tap returns before the real-name check, and only a certified
                    // user reaches the chat.
                    if (ClickThrottle.isFastClick()) return
                    if (!checkService.checkRealCertify()) return
                    if (position >= onlineList.size) return
                    imService.startConversation(requireContext(), onlineList[position].id)
                }

                override fun onClickVideo(position: Int) {
                    if (ClickThrottle.isFastClick()) return
                    if (!checkService.checkRealCertify()) return
                    if (position >= onlineList.size) return
                    imService.startSingleVideoCall(requireContext(), onlineList[position].id, true)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_message

    override fun getLogTag(): String = MessageFragment::class.java.simpleName

    override fun initView(root: View) {
        ll_online = root.findViewById(R.id.ll_online)
        rv_online = root.findViewById(R.id.rv_online)
        tv_hi_unread = root.findViewById(R.id.tv_hi_unread)
        rv_online.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rv_online.adapter = onlineAdapter
        // After recreation the fragment manager restores the child itself, so a new conversation
        // list is added only when the container is empty.
        if (childFragmentManager.findFragmentById(R.id.fl_conversation) == null) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.fl_conversation, FixConversationListFragment())
                    .commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Bound before the base class inflates and runs initView; the matching unbind is in
        // onDestroy.
        messagePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        messagePresenter.onDestroy(this)
    }

    /**
     * Runs once, on first visibility, unlike the online list, which is fetched on every resume.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        messagePresenter.getSettings()
        messagePresenter.updateSystemUser()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        messagePresenter.getOnlineList()
        // The unread count is read synchronously from the presenter, so the greeting line is
        // refreshed on each resume without a callback.
        onUpdateUnread(messagePresenter.getUnreadNum())
    }

    override fun responseOnline(laixinClients: MutableList<ClientBean>) {
        // Answers can arrive after the view is gone, and the early return keeps the lateinit views
        // and the adapter from being touched then.
        if (view == null) return
        onlineList.clear()
        // Oneself is not shown among the users online.
        onlineList.addAll(laixinClients.filter { it.id != loginService.userId })
        onlineAdapter.notifyDataSetChanged()
        // For example, if the server returns only my own id, the filtered list is empty and the
        // whole online row is hidden.
        ll_online.visibility = if (onlineList.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onSwitchTab() {
        if (view == null) return
        messagePresenter.getOnlineList()
        messagePresenter.updateSystemUser()
    }

    /** The greetings received and not answered yet. */
    override fun onUpdateUnread(hiNum: Int) {
        if (view == null) return
        // For example, hiNum 3 shows the line with 3 in its text, while 0 or a negative count
        // hides it, though the text is still set.
        tv_hi_unread.visibility = if (hiNum > 0) View.VISIBLE else View.GONE
        tv_hi_unread.text = "有${hiNum}条新招呼待回复"
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }
}
