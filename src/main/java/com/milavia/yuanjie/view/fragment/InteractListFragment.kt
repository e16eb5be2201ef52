package com.milavia.yuanjie.view.fragment

import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.UserRowAdapter
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.db.CloseFriend
import com.beltavik.interfaces.beans.laixin.CloseFriendsBean
import com.beltavik.interfaces.beans.laixin.IntimacyBean
import com.beltavik.interfaces.beans.laixin.UnreadBean
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IConversationDbService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.rong.imkit.userinfo.RongUserInfoManager
import javax.inject.Inject
import util.ClickThrottle

/**
 * The users the account has talked with or grown close to (the close-friends and interaction
 * tabs): one row per user with the latest exchange, the intimacy and the unread count, which the
 * presenters keep updating through their events. A row opens the chat, its avatar the profile.
 */
abstract class InteractListFragment : BaseMainFragment() {

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var conversationDbService: IConversationDbService

    private var srl_list: SmartRefreshLayout? = null
    private lateinit var rv_list: RecyclerView
    private lateinit var ll_nothing: LinearLayout

    /**
     * Next pages skip ids already listed, and update changes only the first row with a given id.
     */
    protected val rows by lazy { mutableListOf<UserRowAdapter.Row>() }
    /**
     * Intimacy and latest content are kept apart from the rows and are never cleared, so rowOf
     * applies them again whenever a reload rebuilds the rows.
     */
    private val intimacies = HashMap<String, Float>()
    private val contents = HashMap<String, String>()
    /**
     * The last page loaded; load more asks for page + 1.
     */
    private var page = 1

    /** The text shown when the list is empty. */
    protected abstract val emptyText: String

    /** Asks the presenter for the first page. */
    protected abstract fun load()

    /** Asks the presenter for the next page. */
    protected abstract fun loadMore(page: Int)

    /** Opens the chat with a user. */
    protected abstract fun contact(userId: String)

    protected val adapter by lazy {
        UserRowAdapter(requireContext(), rows).apply {
            itemClickListener = object : UserRowAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, row: UserRowAdapter.Row) {
                    if (ClickThrottle.isFastClick()) return
                    contact(row.id)
                }

                override fun onAvatarClick(position: Int, row: UserRowAdapter.Row) {
                    routerService.routeToPath(requireContext(), "ui/personal/detail",
                            mapOf("targetId" to row.id))
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_refresh_list

    override fun getLogTag(): String = javaClass.simpleName

    override fun initView(root: View) {
        srl_list = root.findViewById(R.id.srl_list)
        rv_list = root.findViewById(R.id.rv_list)
        ll_nothing = root.findViewById(R.id.ll_nothing)
        root.findViewById<TextView>(R.id.tv_nothing).text = emptyText
        rv_list.layoutManager = MyLinearLayoutManager(requireContext())
        rv_list.adapter = adapter
        srl_list?.setOnRefreshListener { load() }
        srl_list?.setOnLoadMoreListener { loadMore(page + 1) }
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The response handlers take a null srl_list to mean that the view is gone.
        srl_list = null
    }

    private fun rowOf(bean: CloseFriendsBean): UserRowAdapter.Row {
        // With no user info returned, the name is empty.
        val info = RongUserInfoManager.getInstance().getUserInfo(bean.uid)
        return UserRowAdapter.Row(bean.uid, info?.name ?: "", bean.avatar, textOf(bean.uid))
    }

    private fun textOf(uid: String): String {
        val content = contents[uid] ?: ""
        // Example: intimacy 36.5 and content "hi" give "亲密度 36.5℃  hi". With empty content the
        // text is just "亲密度 36.5℃". With no intimacy it is "hi" alone.
        val intimacy = intimacies[uid] ?: return content
        val degree = "亲密度 " + String.format("%.1f", intimacy) + "℃"
        return if (content.isEmpty()) degree else "$degree  $content"
    }

    private fun update(uid: String, change: (UserRowAdapter.Row) -> Unit) {
        // A user without a row is skipped. Its unread count is then lost, while content and
        // intimacy stay in the maps for rowOf.
        val index = rows.indexOfFirst { it.id == uid }
        if (index >= 0) {
            change(rows[index])
            adapter.notifyItemChanged(index)
        }
    }

    open fun onInteractResponse(result: Boolean, list: MutableList<CloseFriendsBean>) {
        // When the view is gone, the response is dropped without touching the views.
        srl_list?.finishRefresh() ?: return
        if (!result) return
        // A refresh replaces every row and restarts paging.
        page = 1
        rows.clear()
        list.forEach { rows.add(rowOf(it)) }
        adapter.notifyDataSetChanged()
        ll_nothing.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    open fun onMoreInteractResponse(result: Boolean, list: MutableList<CloseFriendsBean>) {
        srl_list?.finishLoadMore() ?: return
        if (!result) return
        // An empty page leaves page unchanged, so the next load more asks for the same page again.
        if (list.isNotEmpty()) page++
        val known = rows.map { it.id }.toSet()
        // Users already listed are skipped, so overlapping pages add no duplicates.
        list.filter { it.uid !in known }.forEach { rows.add(rowOf(it)) }
        adapter.notifyDataSetChanged()
    }

    open fun onRefreshInteract() {
        // Ignored while there is no view.
        if (view != null) load()
    }

    /** The latest exchange with a user (a message, a gift, a call) as the row's text. */
    open fun onCloseFriendResponse(msg: String, data: CloseFriend) {
        if (view == null) return
        contents[data.targetId] = data.content
        update(data.targetId) { it.text = textOf(data.targetId) }
    }

    open fun onIntimacyResponse(data: IntimacyBean) {
        if (view == null) return
        intimacies[data.targetId] = data.intimacy
        update(data.targetId) { it.text = textOf(data.targetId) }
    }

    open fun onUnreadResponse(data: UnreadBean) {
        if (view == null) return
        update(data.targetId) { it.unread = data.count }
    }

    open fun onClearInteractUnreadResponse() {
        if (view == null) return
        // Clears the count on every row, not just one user's.
        rows.forEach { it.unread = 0 }
        adapter.notifyDataSetChanged()
    }

    /**
     * Whether an online reminder is set for a user (1 on); the rows do not show it, the chat
     * screen does.
     */
    open fun onOnlineRemindStatusResponse(msg: String, status: Int) {
    }

    /** True when a close friend has unread messages: reload so the rows show them. */
    open fun onSumUnreadResponse(result: Boolean) {
        // A false result or a missing view does nothing.
        if (result && view != null) load()
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }
}
