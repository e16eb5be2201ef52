/*
 * Shows a screen of spending records fetched through an injected presenter. AndroidAnnotations
 * binds the RecyclerView, then initView attaches an adapter backed by a list it shares with this
 * activity. The presenter is attached in onCreate and detached in onDestroy. Its full-list
 * callback replaces the shared list's contents and refreshes the adapter. The other interface
 * callbacks do nothing.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.RecyclerView

import com.milavia.yuanjie.adapter.ListExpendAdapter
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.ExpendBean
import com.beltavik.interfaces.presenter.IExpendListPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IExpendListActivity

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

@EActivity(resName = "activity_expend_list")
open class ExpendListActivity : PortalActivity(), IExpendListActivity {

    @ViewById(resName = "rv_expend_list")
    lateinit var rv_expend_list: RecyclerView

    @Inject
    lateinit var expendPresenter: IExpendListPresenter

    @Inject
    lateinit var loginService: ILoginService

    private val expendList by lazy { mutableListOf<ExpendBean>() }
    /**
     * Built on first use in initView, so it reads loginService.sex only then, and injection must
     * already be done. It holds the same list instance that onListResponse changes.
     */
    private val adapter by lazy { ListExpendAdapter(this, loginService.sex, expendList) }

    @AfterViews
    fun initView(){
        createCenterTitle("消费明细")
        val manager = MyLinearLayoutManager(this)
        rv_expend_list.layoutManager = manager
        rv_expend_list.adapter = adapter
        // The request goes out after the adapter is set, so the response fills a list that is
        // already shown.
        expendPresenter.requestExpendList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        expendPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        expendPresenter.onDestroy(this)
    }

    /**
     * Extra pages are ignored here, so only full-list responses change what is shown.
     */
    override fun onMoreListResponse(list: MutableList<ExpendBean>) {
    }

    /**
     * Replaces the contents rather than appending, so an empty list clears the screen.
     */
    override fun onListResponse(list: MutableList<ExpendBean>) {
        expendList.clear()
        expendList.addAll(list)
        adapter.notifyDataSetChanged()
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, unreadCount: Int) {
    }

    override fun isShowNetWorkAppMsg(isConn: Boolean) {
    }

    override fun showTitle(name: String) {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {
    }

    override fun createPortalMenu() {
    }

}
