/*
 * Shows a scrolling list of moments for the target id taken from the intent. The list is filled
 * through an injected presenter, which answers through onRefreshComplete, onLoadMoreComplete and
 * onDeleteComplete. One shared VideoPlayer is moved into the player container of the row that
 * startPlay picks; mCurPos and mLastPos track which row holds it. The player is released when its
 * row scrolls away, on pause, or when startPlay is called with play false. Video URLs go through a
 * proxy cache server that is made on first play and shut down in onDestroy.
 */
package com.milavia.yuanjie.view.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.adapter.MomentAdapter
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.base.widget.ShortVideoController
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.MomentBean
import com.beltavik.interfaces.presenter.IMomentPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IMomentActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yc.video.player.SimpleStateListener
import com.yc.video.player.VideoPlayer
import com.yc.video.player.VideoViewManager
import com.yc.video.tool.PlayerUtils
import com.yc.videocache.HttpProxyCacheServer
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import popup.PopupHelper

@EActivity(resName = "activity_moment")
open class MomentActivity: PortalActivity(),IMomentActivity {

    /**
     * One player is reused for every row; it is null until initView calls initVideoView, so
     * releaseVideoView must only run after that.
     */
    private var videoView: VideoPlayer<*>? =null
    private var proxyCacheServer: HttpProxyCacheServer? = null
    private val mController: ShortVideoController by lazy {
        ShortVideoController(this)
    }
    /**
     * 当前播放的位置
     */
    private var mCurPos= -1
    /**
     * 上次播放的位置
     */
    private var mLastPos= -1

    /**
     * Read once on first use; the extra is expected to be present as a String.
     */
    internal val targetId: String by lazy{
        intent.extras?.get("targetId") as String
    }
    private val centerTitle: String? by lazy{
        intent.extras?.get("title") as String?
    }
    /**
     * Defaults to 0, which shows the title from the intent; any other value shows the own-moments
     * title. The value 1 also adds the post menu.
     */
    private val userType:Int by lazy{
        intent.getIntExtra("userType",0)
    }

    /**
     * The same list instance is given to MomentAdapter; click handling, startPlay and load-more
     * offsets all index into it.
     */
    internal val momentList: MutableList<MomentBean> by lazy{
        mutableListOf<MomentBean>()
    }

    @Inject
    lateinit var momentPresenter:IMomentPresenter
    @Inject
    lateinit var routerService: IRouterService
    @Inject
    lateinit var checkService: ICheckService
    @Inject
    lateinit var loginService: ILoginService

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "ll_nothing")
    lateinit var ll_nothing:LinearLayout

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "rv_moment")
    lateinit var rv_moment: RecyclerView
    @ViewById(resName="srl_moment")
    lateinit var srl_moment: SmartRefreshLayout

    private val momentAdapter: MomentAdapter by lazy{
        MomentAdapter(this,userType, momentList).apply {
            setItemClickListener(object :MomentAdapter.OnItemClickListener {
                override fun onItemClick(position: Int,hasLiked: Boolean) {
                    // Guards stale positions: with 3 items, position 3 or more returns without
                    // routing.
                    if(position>momentList.size-1){
                        return
                    }

                    val url =momentList[position].video
                    routerService.routeToPath(this@MomentActivity,"ui/video/play", mapOf("url" to url,
                                                                                        "targetId" to targetId,
                                                                                        "videoId" to momentList[position].id,
                                                                                        "hasLiked" to momentList[position].has_liked))
                }

                override fun onItemDelete(friendCircleId: String) {
                   // On confirm, a loading indicator is shown and the delete is sent;
                   // onDeleteComplete stops the indicator.
                   PopupHelper.PopupBuilder(this@MomentActivity).createConfirm("温馨提示","删除该动态？","取消","删除", {
                            startLoading("正在删除..")
                            momentPresenter.deleteMoment(friendCircleId)
                        } ,
                        {},
                        false).show()
                }

                override fun onMoreMoment() {

                }

            })
        }
    }
    private val linearLayoutManager: MyLinearLayoutManager by lazy {
        MyLinearLayoutManager(this).apply {
            orientation = LinearLayout.VERTICAL
        }
    }

    private fun initVideoView() {
        videoView =VideoPlayer<ShortVideoController>(this).apply {

            setOnStateChangeListener(object :SimpleStateListener(){

                // When the player reports state 0, it is taken out of its row and the playing
                // position is saved to mLastPos, leaving mCurPos at -1.
                override fun onPlayStateChanged(playState: Int) {
                    if (playState == 0) {
                        PlayerUtils.removeViewFormParent(videoView)
                        mLastPos = mCurPos
                        mCurPos = -1
                    }
                }
            })

            setScreenScaleType(0)
            setController(mController)
            setLooping(true)
        }
    }

    /**
     * 释放VideoView
     */
    private fun releaseVideoView() {
        // Leaves full screen and forces portrait before clearing mCurPos, so the next startPlay
        // starts from a clean state.
        videoView!!.release()
        if (videoView!!.isFullScreen()) {
            videoView!!.stopFullScreen()
        }
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1
    }

    override fun createPortalMenu() {

        // Only userType 1 gets the add button; its menuId 3 is matched in onPortletMenuItemClick.
        if(userType==1) {
            val MenuItems = mutableListOf<PortalMenuItem>()

            PortalMenuItem().apply {
                title = null
                menuId = 3
                alwaysShow = true
                autoHide = false
                checkable = false
                checked = false
                iconRes = io.rong.callkit.R.drawable.ic_black_add
                showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS
                visible = true
            }.apply {
                MenuItems.add(this)
            }


            // Registered under this class's name as the portlet key.
            registerPortletMenus(javaClass.name, MenuItems, false)
        }
    }

    @AfterViews
    fun initView(){
        ll_back.setOnClickListener {
            finish()
        }

        mTvTitleContent.visibility =View.VISIBLE
        if(userType ==0){
            mTvTitleContent.text =centerTitle
        }else{
            mTvTitleContent.text ="我的动态"
        }

        initVideoView()

        rv_moment.layoutManager =linearLayoutManager
        rv_moment.adapter = momentAdapter

        // When a detached row's player_container holds the shared player as its first child, the
        // player is released unless it is full screen. This matches startPlay adding it at index
        // 0.
        rv_moment.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener{
            override fun onChildViewDetachedFromWindow(view: View) {
                val playerContainer = view.findViewById<FrameLayout>(io.rong.callkit.R.id.player_container)
                val v = playerContainer.getChildAt(0)
                logger.info(videoView)
                if (v != null && v==videoView) {
                    if (!videoView!!.isFullScreen()) {
                        releaseVideoView()
                    }
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {

            }
        })

        srl_moment.setOnRefreshListener {
            // Reloads from the start; the result arrives in onRefreshComplete.
            momentPresenter.refreshMoment(targetId)
        }
        srl_moment.setOnLoadMoreListener {
            // The current list size acts as the offset, so the next page follows the rows already
            // shown.
            momentPresenter.loadMoreMoment(momentList.size,targetId)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registers this activity as the presenter's view so its callbacks reach the methods
        // below.
        momentPresenter.onCreate(this)
    }

    override fun onDeleteComplete(success: Boolean, message: String) {
        stopLoading()
        showToast(message)
        if(success){
            // A successful delete reloads the whole list instead of removing the row locally.
            momentPresenter.refreshMoment(targetId)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        momentPresenter.onDestroy(this)
        proxyCacheServer?.shutdown()
        proxyCacheServer = null
    }

    override fun onLoadMoreComplete(list: List<MomentBean>?, success: Boolean,message: String) {
        srl_moment.finishLoadMore()
       if(success&&list!=null){
           // Only hides the empty-state view; an empty page leaves its visibility unchanged.
           if(!list.isEmpty()&&list.size>0){
               ll_nothing.visibility =View.GONE
           }
           // Appends the page to the existing rows.
           momentAdapter.addData(list)
       }else{
           showToast(message)
       }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always releases the player, so playback does not carry over.
        pause()


    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletItem: PortalMenuItem) {
        if (portletItem.menuId == 3) {
            // Posting stops here when the real-name check fails.
            if(!checkService.checkRealCertify()){
                return
            }

            routerService.routeToPath(this,"ui/post/moment")
        }
    }

    override fun onRefreshComplete(list: List<MomentBean>?, success: Boolean,message: String) {
        srl_moment.finishRefresh()
        if(success&&list!=null){
            if(!list.isEmpty()&&list.size>0){
                ll_nothing.visibility =View.GONE
            }
            // Cleared first so a refresh replaces the rows instead of appending to them.
            momentList.clear()
            momentAdapter.addData(list)
        }else{
            showToast(message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, so returning from posting or from the video screen reloads
        // the list.
        momentPresenter.refreshMoment(targetId)
        resume()
    }

    open fun pause() {
        releaseVideoView()
    }

    /**
     * 开始播放
     */
    open fun startPlay(position: Int,play: Boolean) {

         // play false acts as a stop request for whatever is playing.
         if(!play){
             releaseVideoView()
             return
         }

        // Example: while row 2 plays, startPlay(2, true) does nothing. startPlay(4, true) releases
        // row 2, then plays row 4.
        if (mCurPos == position) return
        if (mCurPos != -1) {
            releaseVideoView()
        }
        if(position>momentList.size-1){
            return
        }
        val momentBean =momentList[position]
        // The proxy server is created once and reused for later rows.
        val server = proxyCacheServer ?: HttpProxyCacheServer(this).also { proxyCacheServer = it }
        val proxyUrl = server.getProxyUrl(momentBean.video)
        videoView?.setUrl(proxyUrl)
        // If the row is not laid out, the URL is set but nothing plays and mCurPos is not updated.
        val itemView = linearLayoutManager.findViewByPosition(position) ?: return
        // Relies on the adapter storing its ViewHolder in the item view's tag.
        val viewHolder = itemView.tag as MomentAdapter.ViewHolder
        mController.addControlComponent(viewHolder.prepareView, true)
        // Detached from any earlier row before being inserted at index 0 of the new container.
        PlayerUtils.removeViewFormParent(videoView)
        viewHolder.playerContainer.addView(videoView, 0)
        // Registered with the shared VideoViewManager under the "list" key.
        VideoViewManager.instance().add(videoView, "list")

        videoView?.start()

        mCurPos = position
    }


    /**
     * Empty hook called from onResume for subclasses to override.
     */
    open fun resume() {

    }

    override fun showTitle(name: String) {
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {
    }

    override fun isShowNetWorkAppMsg(show: Boolean) {
    }

    companion object{
        /**
         * Used by the detach listener to log the player.
         */
        private val logger = Logger.getLogger(MomentActivity::class.java)
    }
}
