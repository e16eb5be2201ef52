/*
 * Shows the user's block list in a pull-to-refresh, load-more list and hands loading and removal
 * to an injected presenter. The presenter answers through onListResponse, onMoreListResponse and
 * onRemoveBlacklist. The adapter is built over this class's blackList, so changes to that list and
 * adapter calls act on the same rows. The presenter is attached in onCreate and detached in
 * onDestroy, and the annotated views are bound before initView makes the first request.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.adapter.ListBlackAdapter
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.BlacklistBean
import com.beltavik.interfaces.presenter.IBlackListPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.IBlackListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

@EActivity(resName = "activity_black_list")
open class BlackListActivity : PortalActivity(), IBlackListActivity {
    /**
     * The same instance is passed to the adapter, so clearing it here also empties the adapter's
     * rows.
     */
    internal val blackList by lazy {
        mutableListOf<BlacklistBean>()
    }
    @Inject
    lateinit var blackPresenter: IBlackListPresenter
    @Inject
    lateinit var routerService: IRouterService
    @ViewById(resName = "rv_black_list")
    lateinit var rv_black_list: RecyclerView
    @ViewById(resName = "ll_nothing")
    lateinit var ll_nothing: LinearLayout
    @ViewById(resName = "srl_black")
    lateinit var srl_black: SmartRefreshLayout
    /**
     * Built lazily on first use in initView. The click callbacks index blackList by row position,
     * so the list and the adapter's rows must stay in step.
     */
    private val adapter by lazy {
        ListBlackAdapter(this, blackList).apply {
            itemClickListener = object : ListBlackAdapter.OnItemClickListener {
                override fun onAvatar(position: Int) {
                    // Opens the detail route with the tapped entry's uid passed as targetId.
                    routerService.routeToPath(this@BlackListActivity, "ui/personal/detail",
                            mapOf("targetId" to blackList[position].uid))
                }

                override fun onRemove(position: Int) {
                    // remembered so the row can be removed once the presenter confirms
                    this@BlackListActivity.position = position
                    blackPresenter.remove(blackList[position])
                }
            }
        }
    }

    /**
     * Stays -1 until a remove is tapped. A second tap before the presenter answers overwrites it.
     */
    var position = -1

    @AfterViews
    fun initView() {
        createCenterTitle("不喜欢名单")
        srl_black.setOnRefreshListener {
            blackPresenter.requestBlackList()
        }
        srl_black.setOnLoadMoreListener {
            blackPresenter.getMoreBlackList()
        }
        val mLayoutManager = MyLinearLayoutManager(this)
        rv_black_list.layoutManager = mLayoutManager
        rv_black_list.adapter = adapter
        // First load; pull-to-refresh repeats this same call.
        blackPresenter.requestBlackList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaches this activity to the presenter so that its results reach the callbacks below.
        blackPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        blackPresenter.onDestroy(this)
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {
    }

    override fun createPortalMenu() {
    }

    override fun showTitle(name: String) {
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {
    }

    override fun isShowNetWorkAppMsg(show: Boolean) {
    }

    override fun onListResponse(list: List<BlacklistBean>) {
        srl_black.finishRefresh()
        // An empty result never shows the empty view here. It only appears after a removal empties
        // the list.
        if (list.isNotEmpty()) {
            ll_nothing.visibility = View.GONE
        }
        // Clearing first makes a refresh replace the rows instead of appending to them.
        blackList.clear()
        adapter.addData(list)
    }

    override fun onMoreListResponse(list: List<BlacklistBean>) {
        srl_black.finishLoadMore()
        // Appends the next page to the rows already shown.
        adapter.addData(list)
    }

    override fun onRemoveBlacklist(isRemove: Boolean?) {
        // A false result leaves the rows and the remembered position unchanged.
        if (isRemove!!) {
            showToast("移除成功")
            // Removes the row remembered in onRemove. For example, tapping remove on row 2 sets
            // position to 2, and a true result here drops row 2.
            adapter.removeData(position)
            if (blackList.size == 0) {
                ll_nothing.visibility = View.VISIBLE
            }
        }
    }
}
