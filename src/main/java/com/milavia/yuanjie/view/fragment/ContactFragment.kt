/*
 * Shows the friend list that IContactPresenter delivers, under a fixed header entry whose badge
 * counts pending friend requests. The fragment registers with the presenter in onCreateView before
 * calling the base onCreateView, and unregisters in onDestroy. The first visit asks for contacts
 * with true and each pull-to-refresh with false. Every result arrives in onContactChanged, which
 * rebuilds the rows list that the adapter holds. Badge counts arrive in onNewFriend, which
 * initView first seeds from getUnreadNum.
 */
package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.UserRowAdapter
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.ContactBean
import com.beltavik.interfaces.presenter.IContactPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ISuggestService
import com.beltavik.interfaces.view.IContactFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import org.androidannotations.annotations.EFragment
import util.ClickThrottle

/**
 * The contacts tab: a "new friends" entry with the count of pending requests, then the friend
 * list. The contact service publishes the list; a pull asks it to reload.
 */
@EFragment
open class ContactFragment : BaseMainFragment(), IContactFragment {

    /**
     * Loads contacts and pushes results back through the IContactFragment callbacks below, once
     * onCreateView has registered this fragment.
     */
    @Inject
    lateinit var contactPresenter: IContactPresenter

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var suggestService: ISuggestService

    private lateinit var srl_list: SmartRefreshLayout
    private lateinit var rv_list: RecyclerView
    private lateinit var ll_nothing: LinearLayout
    private lateinit var tv_new_friend_unread: TextView

    /**
     * The adapter keeps this same list, so the list changes only by clearing and refilling it and
     * then notifying the adapter.
     */
    private val rows by lazy { mutableListOf<UserRowAdapter.Row>() }

    /**
     * Created lazily because requireContext only works while the fragment is attached; initView is
     * the first place that reads it.
     */
    private val adapter by lazy {
        UserRowAdapter(requireContext(), rows).apply {
            itemClickListener = object : UserRowAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, row: UserRowAdapter.Row) {
                    // A throttled second tap returns here, so a double tap opens the conversation
                    // only once.
                    if (ClickThrottle.isFastClick()) return
                    // row.id is the friend_id copied in onContactChanged, passed on as clientId.
                    routerService.routeToPath(requireContext(), "/ui/message/conversation",
                            mapOf("clientId" to row.id))
                }

                // Opens the friend's detail page, keyed by the same friend_id; this click has no
                // throttle check.
                override fun onAvatarClick(position: Int, row: UserRowAdapter.Row) {
                    routerService.routeToPath(requireContext(), "ui/personal/detail",
                            mapOf("targetId" to row.id))
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_refresh_list

    override fun getLogTag(): String = ContactFragment::class.java.simpleName

    override fun initView(root: View) {
        srl_list = root.findViewById(R.id.srl_list)
        rv_list = root.findViewById(R.id.rv_list)
        ll_nothing = root.findViewById(R.id.ll_nothing)
        // Text for the empty state that onContactChanged shows when no rows remain.
        root.findViewById<TextView>(R.id.tv_nothing).text = "还没有好友"
        // The shared list layout hides this header by default, so it is made visible to hold the
        // one entry built below.
        val header = root.findViewById<LinearLayout>(R.id.ll_header)
        header.visibility = View.VISIBLE
        // Uses the friend row layout so the entry looks like a contact; attachToRoot is false
        // because addView attaches it below.
        val entry = layoutInflater.inflate(R.layout.item_user_row, header, false)
        entry.findViewById<TextView>(R.id.tv_name).text = "新的好友"
        // Hides the second line so the entry shows only its label and the unread badge.
        entry.findViewById<View>(R.id.tv_content).visibility = View.GONE
        // Kept in a field so onNewFriend can update the badge later.
        tv_new_friend_unread = entry.findViewById(R.id.tv_unread)
        entry.setOnClickListener {
            if (!ClickThrottle.isFastClick()) routerService.routeToPath(requireContext(), "/ui/contact/newfriend")
        }
        header.addView(entry)
        rv_list.layoutManager = MyLinearLayoutManager(requireContext())
        rv_list.adapter = adapter
        // Contacts come as one whole list, so only refresh is offered, not paging.
        srl_list.setEnableLoadMore(false)
        srl_list.setOnRefreshListener { contactPresenter.requestContact(false) }
        // Seeds the badge with the presenter's current count so it is right before any push
        // arrives.
        onNewFriend(contactPresenter.getUnreadNum())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contactPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released only after the base teardown has run.
        contactPresenter.onDestroy(this)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The first load waits until the tab is first shown rather than running at creation.
        contactPresenter.requestContact(true)
    }

    override fun onContactChanged(list: MutableList<ContactBean>) {
        // Results can arrive when no view is attached; they are dropped then.
        if (view == null) return
        srl_list.finishRefresh()
        rows.clear()
        list.forEach {
            // A non-empty remark wins over the nickname; for example a remark of "" or null shows
            // friend_nickname.
            val name = if (it.remake.isNullOrEmpty()) it.friend_nickname else it.remake!!
            rows.add(UserRowAdapter.Row(it.friend_id, name, it.friend_avatar))
        }
        adapter.notifyDataSetChanged()
        // The empty-state view shows only when the rebuilt list has no rows.
        ll_nothing.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The count of new friend requests not yet seen. */
    override fun onNewFriend(count: Int) {
        // Skips the update when no view is attached, like onContactChanged.
        if (view == null) return
        tv_new_friend_unread.visibility = if (count > 0) View.VISIBLE else View.GONE
        // For example 0 hides the badge, 7 shows "7" and 150 shows "99+".
        tv_new_friend_unread.text = if (count > 99) "99+" else count.toString()
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }
}
