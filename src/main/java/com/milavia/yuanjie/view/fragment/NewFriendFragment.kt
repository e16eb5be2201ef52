/*
 * Lists incoming friend requests in a pull-to-refresh list and passes accept, refuse and avatar
 * taps on. The presenter is bound to this view in onCreateView and released in onDestroy; it loads
 * requests when asked and answers through onFriendChanged and onHandleFriendComplete. The adapter
 * reads friendList itself, so each update replaces that list's contents in place and then notifies
 * the adapter.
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
import com.milavia.yuanjie.adapter.NewFriendAdapter
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.AddFriendResponse
import com.beltavik.interfaces.presenter.INewFriendPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.INewFriendActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import org.androidannotations.annotations.EFragment

/**
 * The friend requests page as a fragment: the same list NewFriendActivity shows, where each
 * request is accepted or refused.
 */
@EFragment
open class NewFriendFragment : BaseMainFragment(), INewFriendActivity {

    @Inject
    lateinit var friendPresenter: INewFriendPresenter

    @Inject
    lateinit var routerService: IRouterService

    private lateinit var srl_list: SmartRefreshLayout
    private lateinit var rv_list: RecyclerView
    private lateinit var ll_nothing: LinearLayout

    /**
     * Shared with the adapter by reference; replace its contents, never the list itself, or the
     * adapter keeps showing the old rows.
     */
    private val friendList: MutableList<AddFriendResponse> by lazy { mutableListOf() }

    private val friendAdapter: NewFriendAdapter by lazy {
        NewFriendAdapter(requireContext(), friendList).apply {
            itemClickListener = object : NewFriendAdapter.ItemClickListener {
                override fun onHandleRequest(position: Int, ifAgree: Boolean) {
                    // The bound check drops a tap whose row is gone after a reload, e.g. position
                    // 3 when the list now holds 3 items.
                    if (position < friendList.size) friendPresenter.handleRequest(friendList[position], ifAgree)
                }

                override fun onAvatarClick(position: Int, friend: AddFriendResponse) {
                    // Opens the sender's personal page, keyed by send_id.
                    routerService.routeToPath(requireContext(), "ui/personal/detail",
                            mapOf("targetId" to friend.send_id))
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_refresh_list

    override fun getLogTag(): String = NewFriendFragment::class.java.simpleName

    override fun initView(root: View) {
        srl_list = root.findViewById(R.id.srl_list)
        rv_list = root.findViewById(R.id.rv_list)
        ll_nothing = root.findViewById(R.id.ll_nothing)
        root.findViewById<TextView>(R.id.tv_nothing).text = "暂无新的好友请求"
        rv_list.layoutManager = MyLinearLayoutManager(requireContext())
        rv_list.adapter = friendAdapter
        srl_list.setEnableLoadMore(false)
        // Pull-to-refresh asks with true and the first load here asks with false; either answer
        // lands in onFriendChanged.
        srl_list.setOnRefreshListener { friendPresenter.requestNewFriend(true) }
        friendPresenter.requestNewFriend(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Bound before super.onCreateView runs, and undone in onDestroy.
        friendPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        friendPresenter.onDestroy(this)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Seeing the list counts as reading the requests.
        friendPresenter.clearUnread()
    }

    override fun onFriendChanged(friends: MutableList<AddFriendResponse>) {
        // Answers can arrive after the view is gone; the lateinit views are set only in initView,
        // so touching them then would fail.
        if (view == null) return
        srl_list.finishRefresh()
        friendList.clear()
        friendList.addAll(friends)
        friendAdapter.notifyDataSetChanged()
        // The empty notice shows only when no request is left.
        ll_nothing.visibility = if (friendList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onHandleFriendComplete(flag: Boolean) {
        showToast(if (flag) "好友请求处理完成" else "未知异常")
        // Reloads whether or not the handling succeeded, so the list is rebuilt from a fresh
        // answer either way.
        friendPresenter.requestNewFriend(true)
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }
}
