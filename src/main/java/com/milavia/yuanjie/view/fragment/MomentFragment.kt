/*
 * Runs a pull-to-refresh, load-more list of one user's moments against an injected presenter. The
 * presenter is attached in onCreateView and released in onDestroy. The first request goes out when
 * the page first becomes visible, and answers return through onRefreshComplete, onLoadMoreComplete
 * and onDeleteComplete. momentList is handed to the adapter; a refresh empties it before adding
 * the new page, and its size is the offset sent when loading more.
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
import com.milavia.yuanjie.adapter.MomentAdapter
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.MomentBean
import com.beltavik.interfaces.presenter.IMomentPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.IMomentActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import org.androidannotations.annotations.EFragment
import popup.PopupHelper

/**
 * One user's moments as a page (the list MomentActivity shows), for the "targetId" argument;
 * "userType" 1 marks the account's own moments, which can be deleted. A video opens the player.
 */
@EFragment
open class MomentFragment : BaseMainFragment(), IMomentActivity {

    @Inject
    lateinit var momentPresenter: IMomentPresenter

    @Inject
    lateinit var routerService: IRouterService

    private lateinit var srl_list: SmartRefreshLayout
    private lateinit var rv_list: RecyclerView
    private lateinit var ll_nothing: LinearLayout

    /**
     * Any argument value is turned into text; with no arguments or no such key the id is the empty
     * string.
     */
    private val targetId: String get() = arguments?.get("targetId")?.toString() ?: ""
    /**
     * Only an Int counts; a missing key or a value of another type gives 0.
     */
    private val userType: Int get() = (arguments?.get("userType") as? Int) ?: 0

    private val momentList: MutableList<MomentBean> by lazy { mutableListOf() }

    /**
     * Built on first use in initView, while the fragment is attached and requireContext succeeds.
     */
    private val momentAdapter: MomentAdapter by lazy {
        MomentAdapter(requireContext(), userType, momentList).apply {
            setItemClickListener(object : MomentAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, hasLiked: Boolean) {
                    // Ignores a click whose position no longer exists in the list.
                    if (position >= momentList.size) return
                    val bean = momentList[position]
                    // Sends the player the moment's video, the list owner's id, the moment id and
                    // the moment's own like flag.
                    routerService.routeToPath(requireContext(), "ui/video/play", mapOf(
                            "url" to bean.video, "targetId" to targetId, "videoId" to bean.id,
                            "hasLiked" to bean.has_liked))
                }

                override fun onItemDelete(friendCircleId: String) {
                    // Nothing is deleted unless the user confirms; the loading shown here is
                    // stopped in onDeleteComplete.
                    PopupHelper.PopupBuilder(requireContext()).asConfirm("温馨提示", "删除该动态？") {
                        startLoading("正在删除..")
                        momentPresenter.deleteMoment(friendCircleId)
                    }.show()
                }

                override fun onMoreMoment() {
                }
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_refresh_list

    override fun getLogTag(): String = MomentFragment::class.java.simpleName

    override fun initView(root: View) {
        srl_list = root.findViewById(R.id.srl_list)
        rv_list = root.findViewById(R.id.rv_list)
        ll_nothing = root.findViewById(R.id.ll_nothing)
        root.findViewById<TextView>(R.id.tv_nothing).text = "暂无动态"
        rv_list.layoutManager = MyLinearLayoutManager(requireContext())
        rv_list.adapter = momentAdapter
        srl_list.setOnRefreshListener { momentPresenter.refreshMoment(targetId) }
        // The count already shown is the offset: with 20 moments loaded, the next request starts
        // at 20.
        srl_list.setOnLoadMoreListener { momentPresenter.loadMoreMoment(momentList.size, targetId) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        momentPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        momentPresenter.onDestroy(this)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        momentPresenter.refreshMoment(targetId)
    }

    override fun onRefreshComplete(mb: MutableList<MomentBean>?, flag: Boolean, error: String) {
        // Answers can arrive after the view is gone; the bound views are then left alone.
        if (view == null) return
        srl_list.finishRefresh()
        // On failure the error is shown and the current list stays as it was.
        if (!flag || mb == null) {
            showToast(error)
            return
        }
        momentList.clear()
        momentAdapter.addData(mb)
        momentAdapter.notifyDataSetChanged()
        // The empty hint appears only when a successful refresh returns no moments.
        ll_nothing.visibility = if (momentList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onLoadMoreComplete(mb: MutableList<MomentBean>?, flag: Boolean, error: String) {
        if (view == null) return
        srl_list.finishLoadMore()
        // A failed page leaves the loaded moments in place, so the next attempt sends the same
        // offset.
        if (!flag || mb == null) {
            showToast(error)
            return
        }
        momentAdapter.addData(mb)
    }

    override fun onDeleteComplete(flag: Boolean, error: String) {
        stopLoading()
        // The message is shown whether or not the delete succeeded; on success the whole list is
        // fetched again rather than one row being removed.
        showToast(error)
        if (flag) momentPresenter.refreshMoment(targetId)
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }
}
