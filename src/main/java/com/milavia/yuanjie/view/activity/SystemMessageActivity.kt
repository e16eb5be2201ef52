/*
 * Shows the system message list in a RecyclerView. onCreate attaches the presenter and clears the
 * unread count. Once the views are bound, initView sets up the list and asks the presenter for
 * messages. The presenter answers through onListResponse, which refills the single list instance
 * the adapter was built on and redraws it. The portal menu, title, unread and network hooks from
 * PortalActivity are left empty here.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.adapter.ListMessageAdapter
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.SystemMessage
import com.beltavik.interfaces.presenter.ISystemMessagePresenter
import com.beltavik.interfaces.view.ISystemMessageActivity
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

@EActivity(resName = "activity_system_message")
open class SystemMessageActivity : PortalActivity(), ISystemMessageActivity {

    @ViewById(resName = "rv_message_list")
    lateinit var rv_message_list: RecyclerView
    /**
     * The adapter is created with this same list instance, so new data must be written into it in
     * place for the adapter to see it.
     */
    private val messageList: MutableList<SystemMessage> by lazy { mutableListOf<SystemMessage>() }
    private val adapter by lazy { ListMessageAdapter(this, messageList) }

    @Inject
    lateinit var systemPresenter: ISystemMessagePresenter

    @AfterViews
    fun initView() {
        createCenterTitle("系统消息")

        val layoutManager = MyLinearLayoutManager(this)
        rv_message_list.layoutManager = layoutManager
        rv_message_list.adapter = adapter

        systemPresenter.requestSystemList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        systemPresenter.onCreate(this)
        // The unread count is cleared as soon as the screen is created, before the list is
        // requested or shown.
        systemPresenter.clearUnRead()
    }

    override fun onDestroy() {
        super.onDestroy()

        systemPresenter.onDestroy(this)
    }

    override fun onListResponse(list: List<SystemMessage>) {
        // The contents are replaced rather than appended, so an empty response empties the screen.
        // notifyDataSetChanged then rebinds every row.
        messageList.clear()
        messageList.addAll(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * These PortalActivity hooks do nothing on this screen.
     */
    override fun createPortalMenu() {}

    override fun showTitle(name: String) {}

    override fun showUnreadMsgCount(mainFragment: BaseMainFragment, unreadMsgCount: Int) {}

    override fun isShowNetWorkAppMsg(isShow: Boolean) {}

    override fun onPortletMenuItemClick(item: MenuItem, portletName: String, portletMenuItem: PortalMenuItem) {}
}
