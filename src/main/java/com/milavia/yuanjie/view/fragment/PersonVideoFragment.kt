/*
 * Shows a fixed list of video urls as a grid, with refresh and paging turned off. setVideos
 * remembers the last list in givenUrls, so urls given before the view exists, or kept across a
 * view rebuild, are shown when initView runs; otherwise the "videos" argument is used.
 */
package com.milavia.yuanjie.view.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.VideoGridAdapter
import com.beltavik.base.widget.MyGridLayoutManager
import com.beltavik.interfaces.beans.laixin.CoverBean
import com.beltavik.interfaces.router.IRouterService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import org.androidannotations.annotations.EFragment
import util.ClickThrottle

/**
 * A user's short videos on the personal page: a three-column grid of the signed video urls given
 * in the "videos" argument (or later through [setVideos]); a cell opens the player. The
 * "targetId" argument names the user.
 */
@EFragment
open class PersonVideoFragment : FilterFragment() {

    @Inject
    lateinit var routerService: IRouterService

    private lateinit var rv_list: RecyclerView
    private lateinit var ll_nothing: LinearLayout

    private val covers by lazy { mutableListOf<CoverBean>() }

    private var givenUrls: List<String>? = null

    private val adapter by lazy {
        VideoGridAdapter(requireContext(), 2, covers).apply {
            itemClickListener = object : VideoGridAdapter.OnItemClickListener {
                override fun onItemClick(pos: Int, cover: CoverBean) {
                    // Drops rapid repeat taps so the player is opened only once.
                    if (ClickThrottle.isFastClick()) return
                    routerService.routeToPath(requireContext(), "ui/video/play",
                            mapOf("url" to cover.signUrl, "targetId" to targetId, "videoId" to (cover.albumId ?: "")))
                }
            }
        }
    }

    /**
     * Empty when there are no arguments or no targetId; toString accepts a value of any type.
     */
    private val targetId: String get() = arguments?.get("targetId")?.toString() ?: ""

    override fun getLayoutId(): Int = R.layout.fragment_refresh_list

    override fun initView(root: View) {
        root.findViewById<SmartRefreshLayout>(R.id.srl_list).apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        rv_list = root.findViewById(R.id.rv_list)
        ll_nothing = root.findViewById(R.id.ll_nothing)
        root.findViewById<TextView>(R.id.tv_nothing).text = "暂无视频"
        rv_list.layoutManager = MyGridLayoutManager(requireContext(), 3)
        rv_list.adapter = adapter
        // as? only checks for a List, not its element type; a missing or non-list argument gives
        // an empty grid.
        @Suppress("UNCHECKED_CAST")
        setVideos(givenUrls ?: (arguments?.get("videos") as? List<String>) ?: emptyList())
    }

    /** Shows these video urls. */
    fun setVideos(urls: List<String>) {
        // Kept before the view check so initView can replay it later.
        givenUrls = urls
        covers.clear()
        urls.forEach { covers.add(CoverBean(null, null, it, null, 1, false, false)) }
        // Before initView only covers is filled: the lazy adapter needs requireContext, which
        // fails when not attached, and initView calls setVideos again. E.g. two urls set early
        // give two covers and a return; initView rebuilds the same two and hides the empty notice.
        if (!::rv_list.isInitialized) return
        adapter.notifyDataSetChanged()
        ll_nothing.visibility = if (covers.isEmpty()) View.VISIBLE else View.GONE
    }
}
