/*
 * Shows incoming friend requests and lets the user accept or reject each one. onCreate registers
 * the view with the presenter and clears the unread count, and initView asks for the first load
 * and sets up the list and pull-to-refresh. The presenter answers through onFriendChanged, which
 * refills the list that the adapter shares. An accept or reject tap goes to the presenter, and
 * onHandleFriendComplete then shows a toast and loads the list again.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.adapter.NewFriendAdapter
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.AddFriendResponse
import com.beltavik.interfaces.presenter.INewFriendPresenter
import com.beltavik.interfaces.view.INewFriendActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_new_friend")
open class NewFriendActivity: PortalActivity(), INewFriendActivity {

    companion object {
        private val logger = Logger.getLogger(NewFriendActivity::class.java)
    }

    @Inject
    lateinit var friendPresenter: INewFriendPresenter

    @ViewById(resName = "rv_new_friend")
    lateinit var rv_new_friend: RecyclerView

    @ViewById(resName = "srl_new_friend")
    lateinit var srl_new_friend: SmartRefreshLayout

    /**
     * The adapter gets this exact list object, so the list is only changed in place and never
     * replaced.
     */
    internal val friendList: MutableList<AddFriendResponse> by lazy { mutableListOf() }

    private val friendAdapter: NewFriendAdapter by lazy {
        NewFriendAdapter(this,friendList).apply {
            itemClickListener = object: NewFriendAdapter.ItemClickListener {
                override fun onHandleRequest(position: Int, accept: Boolean) {
                    // The position indexes friendList directly, so it matches only while the
                    // adapter and friendList hold the same rows.
                    friendPresenter.handleRequest(friendList[position], accept)
                }

                override fun onAvatarClick(position: Int, bean: AddFriendResponse) {

                }

            }
        }
    }

    @AfterViews
    fun initView() {
        createCenterTitle("新的好友")
        // The first load passes false, while a pull-to-refresh and the reload after handling a
        // request pass true.
        friendPresenter.requestNewFriend(false)
        val newFriendManager = LinearLayoutManager(this)
        rv_new_friend.layoutManager = newFriendManager
        rv_new_friend.adapter = friendAdapter
        srl_new_friend.setOnRefreshListener {
            friendPresenter.requestNewFriend(true)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets this view here, so its later callbacks have a screen to update.
        friendPresenter.onCreate(this)
        friendPresenter.clearUnread()
    }

    override fun onDestroy() {
        super.onDestroy()
        friendPresenter.onDestroy(this)
    }

    override fun onFriendChanged(friendList: List<AddFriendResponse>) {
        // Clearing and then adding keeps the adapter's list object and swaps its contents for the
        // new result.
        this.friendList.clear()
        this.friendList.addAll(friendList)
        friendAdapter.notifyDataSetChanged()
        // This also runs after the first load, when no pull is in progress.
        srl_new_friend.finishRefresh()
    }

    override fun onHandleFriendComplete(isSuccess: Boolean) {
        // A false isSuccess shows the error text, and true shows the completion text.
        showToast(if(isSuccess.not()) "未知异常" else "好友请求处理完成")
        //重新获取数据
        friendPresenter.requestNewFriend(true)
    }

    /**
     * These empty overrides exist only to meet the PortalActivity and view interface contracts.
     */
    override fun createPortalMenu() {

    }

    override fun showTitle(name: String) {

    }

    override fun isShowNetWorkAppMsg(show: Boolean) {

    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {

    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {

    }

}
