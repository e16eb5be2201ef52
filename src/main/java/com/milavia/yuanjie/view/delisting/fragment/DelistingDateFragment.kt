/*
 * Shows a paged list of stories with pull-to-refresh and load-more, and hands fetching and liking
 * to an injected presenter that reports back through onRefreshComplete, onLoadMoreComplete and
 * onSpotFabulous. One list, momentList, is given to the adapter and mutated in place: a refresh
 * replaces its contents and a load-more appends to it. The presenter is attached in onCreateView,
 * and initView then binds the views, builds the adapter and starts the first refresh. A row can be
 * marked as liked by the presenter's like result or by a string position from the
 * "delisting_date_detial" bus, which is observed from the first resume until destroy.
 */
package com.milavia.yuanjie.view.delisting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventbus.EventBus
import com.milavia.yuanjie.view.delisting.IDelistingDateFragment
import com.milavia.yuanjie.view.delisting.IDelistingDatePresenter
import com.milavia.yuanjie.view.delisting.adapter.DelistingDateAdapter
import com.milavia.yuanjie.view.delisting.bean.StoryBean
import com.milavia.yuanjie.view.delisting.bean.StoryUpBean
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.rong.callkit.R
import javax.inject.Inject
import org.androidannotations.annotations.EFragment

@EFragment
open class DelistingDateFragment : BaseMainFragment(), IDelistingDateFragment {

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    /**
     * Built in checkUpdate; the result callbacks use safe calls so they do nothing if it has not
     * been built yet.
     */
    var delistingDateAdapter: DelistingDateAdapter? = null

    private lateinit var recycle_delistingdata: RecyclerView

    private lateinit var srl_moment: SmartRefreshLayout
    private lateinit var ll_nothing: LinearLayout

    private var pageIndex = 1
    private var pageSize = 10
    /**
     * 动态列表
     */
    private val momentList: MutableList<StoryBean.DataBean.ListBean> by lazy { mutableListOf() }
    var selectList: List<String> = ArrayList()
    @Inject
    lateinit var delistingDatePresenter: IDelistingDatePresenter

    /**
     * Binds the adapter over momentList in a vertical list and routes taps on row children;
     * momentList must stay the same instance afterwards so that the in-place changes show up on
     * notify.
     */
    open fun checkUpdate(pageIndex: Int, pageSize: Int, tag_code: Int) {
        delistingDateAdapter = DelistingDateAdapter(R.layout.rv_my_root_delisting_item, momentList)
        // Only taps on these three child views reach the listener below.
        delistingDateAdapter!!.addChildClickViewIds(R.id.tv_content, R.id.tv_thums_up, R.id.v_video)
        var Linear = LinearLayoutManager(activity)
        Linear.orientation = RecyclerView.VERTICAL
        recycle_delistingdata.layoutManager = Linear
        recycle_delistingdata.adapter = delistingDateAdapter
        // The position is the tapped row's index in the adapter's data, and each branch reads that
        // row's fields.
        delistingDateAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            var bean = delistingDateAdapter?.data
            if (view.id == R.id.tv_content) {
                // Opens the detail route with the row's fields, and the position is passed as a
                // string.
                routerService.routeToPath(
                    activity, "ui/list/delistingstordetial", mapOf(
                        "id" to bean!![position].id,
                        "story_info" to bean[position].story_info,
                        "user_name" to bean[position].user_name,
                        "story_picture" to bean[position].story_picture,
                        "story_video" to bean[position].story_video,
                        "head_sculpture" to bean[position].head_sculpture,
                        "user_name1" to bean[position].user_name1,
                        "head_sculpture1" to bean[position].head_sculpture1,
                        "createdAt" to bean[position].createdAt,
                        "thumbs_up_number" to bean[position].thumbs_up_number,
                        "user_id" to bean[position].user_id,
                        "position" to position.toString()
                    )
                )
            } else if (view.id == R.id.v_video) {
                // The video route gets the position as an Int, unlike the detail route.
                var videoUrl = bean!![position].story_video
                routerService.routeToPath(
                    activity, "ui/video/plays", mapOf(
                        "url" to videoUrl,
                        "targetId" to bean[position].user_id,

                        "videoId" to bean[position].id,
                        "listPositon" to position,
                    )
                )

            } else if (view.id == R.id.tv_thums_up) {
                // The position is sent with the like request so that onSpotFabulous can update the
                // same row.
                delistingDatePresenter.SpotFabulous(bean!![position].id.toString(), position)
            }
        }
    }


    override fun getLogTag(): String = DelistingDateFragment::class.java.toString()

    override fun getLayoutId(): Int = R.layout.fragment_delisting_date

    override fun initView(view: View?) {
        // A null view throws here. The views must be bound before checkUpdate, which reads
        // recycle_delistingdata.
        recycle_delistingdata = view!!.findViewById(R.id.recycle_delistingdata)
        ll_nothing = view.findViewById(R.id.ll_nothing)
        srl_moment = view.findViewById(R.id.srl_moment)
        checkUpdate(pageIndex, pageSize, 0)
        srl_moment.autoRefresh();
        srl_moment.setOnRefreshListener { delistingDatePresenter.refreshMoment() }
        // Load-more passes the current row count as the offset: with 20 rows loaded, it asks for
        // rows after 20.
        srl_moment.setOnLoadMoreListener { delistingDatePresenter.loadMoreMoment(momentList.size) }
        // The loading state opened here is closed only in onRefreshComplete.
        startLoading()
        delistingDatePresenter.refreshMoment()
    }


    override fun onPortletMenuItemClick(menuItem: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }

    override fun registerPortalMenu() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The presenter is attached before the base view creation runs, so the refresh in initView
        // has a presenter to call.
        delistingDatePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // detailLikes is null if the fragment never resumed, and then nothing is removed.
        detailLikes?.let { EventBus.get("delisting_date_detial", String::class.java).removeObserver(it) }
        delistingDatePresenter.onDestroy(this)
    }

    override fun onLoadMoreComplete(
        momentList: List<StoryBean.DataBean.ListBean>?,
        success: Boolean,
        message: String,
    ) {
        // Load-more is finished on every outcome, so the footer stops even on failure.
        srl_moment.finishLoadMore()
        if (success && momentList != null) {
            // The empty view is only hidden here; nothing in this method shows it again.
            if (momentList.isNotEmpty()) ll_nothing.visibility = View.GONE
            // Appends a page: 10 rows plus a page of 10 gives 20, and the next load-more offset is
            // 20.
            this.momentList.addAll(momentList)
            delistingDateAdapter?.notifyDataSetChanged()
        } else {
            showToast(message)
        }
    }

    override fun onRefreshComplete(
        momentList: List<StoryBean.DataBean.ListBean>?,
        success: Boolean,
        message: String,
    ) {
        // Ends the loading state started in initView, whether the refresh succeeded or not.
        stopLoading()
        srl_moment.finishRefresh()
        if (success && momentList != null) {
            if (momentList.isNotEmpty()) ll_nothing.visibility = View.GONE
            // Clearing and refilling keeps the same list instance that the adapter was built with.
            this.momentList.clear()
            this.momentList.addAll(momentList)
            delistingDateAdapter?.notifyDataSetChanged()
        } else {
            showToast(message)
        }
    }

    /** Registered at the first resume, so one observer serves the fragment until its destroy. */
    private var detailLikes: Observer<String>? = null

    override fun onResume() {
        super.onResume()
        // Later resumes return here, so the bus observer is registered only once.
        if (detailLikes != null) return
        detailLikes = Observer { t ->
            var bean = delistingDateAdapter?.data
            // The bus message carries a list position as a string. A string that is not an
            // integer throws here; a position that a refresh has left outside the list is
            // skipped.
            if (t.toInt() < bean!!.size) {
                bean[t.toInt()].thumbs_up_number = true
                delistingDateAdapter!!.notifyItemChanged(t.toInt())
            }
        }
        // Stays registered until onDestroy removes it.
        EventBus.get("delisting_date_detial", String::class.java).observe(detailLikes!!)
    }


    /**
     * The position is the one passed with the like request, and the refresh checks on it guard
     * against a list that changed since then.
     */
    override fun onSpotFabulous(bean: StoryUpBean?,position : Int,success: Boolean, message: String) {
        if (success && bean != null) {
            // A code of 0 means the like succeeded; any other code shows the server's message.
            if (bean.code == 0) {
                var rows = delistingDateAdapter?.data
                // Here "thumbs_up_number" is used as a liked flag, not a count. It is set to true
                // on the row at the returned position, if a refresh has left one there.
                if (position < rows!!.size) {
                    rows[position].thumbs_up_number = true
                    delistingDateAdapter!!.notifyItemChanged(position)
                }
                showToast("点赞成功")
            } else {
                showToast(bean.message)
            }
        } else {
            showToast(message)
        }
    }
}
