/*
 * Shows one user's moments in a pull-to-refresh list and plays one inline video at a time inside
 * it. The injected presenter does the network work: the fragment asks it to refresh, page, like,
 * greet, comment or delete, and it answers through the IPlazaFragment callbacks further down,
 * which rewrite momentList and notify the adapter. Like, greet and comment taps first store
 * greetPosition and greetTargetId, because the callbacks get only a status code and read those
 * fields to find the row and user. The presenter is attached in onCreateView and detached in
 * onDestroy, while list and player setup wait until the fragment is first visible.
 */
package com.milavia.yuanjie.view.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.adapter.TargetPlazaAdapter
import com.milavia.yuanjie.view.popup.CommentPopup
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.WebApi
import com.beltavik.base.widget.MomentViewInfo
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.base.widget.ShortVideoController
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.FriendCircleBean
import com.beltavik.interfaces.beans.laixin.MomentBean
import com.beltavik.interfaces.presenter.IPlazaPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.MessageResourceType
import com.beltavik.interfaces.view.IPlazaFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yc.video.player.SimpleStateListener
import com.yc.video.player.VideoPlayer
import com.yc.video.player.VideoViewManager
import com.yc.video.tool.PlayerUtils
import com.yc.videocache.HttpProxyCacheServer
import callback.BoolCallback
import util.ClickThrottle
import io.rong.callkit.R
import java.io.IOException
import javax.inject.Inject
import okhttp3.ResponseBody
import org.androidannotations.annotations.EFragment
import org.apache.log4j.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup

@EFragment
open class TargetPlazaFragment : BaseMainFragment(), IPlazaFragment {

    /**
     * Injected fields must be set before onCreateView runs, since it already calls plazaPresenter.
     */
    @Inject
    lateinit var plazaPresenter: IPlazaPresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Bound in initView; as lateinit fields, touching them before initView runs throws.
     */
    private lateinit var rv_moment: RecyclerView
    private lateinit var srl_moment: SmartRefreshLayout
    private lateinit var iv_post: ImageView
    private lateinit var ll_nothing: LinearLayout

    /**
     * Row of the latest like, greet or comment tap. onStrangerHi and onDynamicLike update this
     * row, so a second tap before the reply arrives redirects the update to the newer row.
     */
    private var greetPosition: Int = 0
    /**
     * User id stored with greetPosition; onStrangerHi case 4, onDynamicComment and
     * onSendFriendCircle send to this user.
     */
    private var greetTargetId: String = ""
    /**
     * Whose moments are listed; an absent argument leaves it empty, which makes isSelf false.
     */
    private var targetId: String = ""
    /**
     * The adapter receives this same list instance, so clearing or appending here and then
     * notifying is how it sees new data.
     */
    private val momentList: MutableList<MomentBean> by lazy {ArrayList()}
    /**
     * isSelf is evaluated once, at first access in onFragmentFirstVisible, which comes after
     * initView has set targetId.
     */
    private val momentAdapter: TargetPlazaAdapter by lazy {TargetPlazaAdapter(requireContext(), momentList, isSelf())}

    //------------------------------- 播放视频专属 -------------------------------------------
    private val mController by lazy {
        ShortVideoController(requireContext())
    }
    /**
     * One player shared by all rows; startPlay moves it into whichever row container is playing.
     */
    private var videoView: VideoPlayer<*>? = null
    /**
     * Adapter position now playing, or -1 when none. After startPlay(3) it is 3, and a second
     * startPlay(3) returns early.
     */
    private var mCurPos: Int = -1
    private var mLastPos: Int = mCurPos
    /**
     * Created on the first startPlay and shut down in onDestroy.
     */
    private var cacheProxy: HttpProxyCacheServer? = null
    /**
     * startPlay also uses it to look up the on-screen view of a row.
     */
    private val linearLayoutManager: MyLinearLayoutManager by lazy {
        MyLinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    companion object {
        private val logger = Logger.getLogger(TargetPlazaFragment::class.java)

        /**
         * The key written here is the one initView reads back.
         */
        fun newInstance(targetId: String) = TargetPlazaFragment().apply {
            arguments = Bundle().apply {
                putString("targetId", targetId)
            }
        }
    }

    /**
     * Reports a view of a moment with the login token. onResponse runs for any HTTP reply, error
     * statuses included, and bumps that row's view count in the adapter; network failures are
     * ignored.
     */
    private fun getCirclesViewNum(position:Int,id:String) {
        webApi.getCirclesViewNum(loginService.token,id).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {
            }

            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>) {
                try {
                    momentAdapter.setViewsNumber(position)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attached before the view exists so presenter callbacks have a target.
        plazaPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getLogTag(): String = TargetPlazaFragment::class.java.toString()

    override fun getLayoutId() = R.layout.fragment_target_main

    override fun initView(root: View) {
        targetId = this.arguments?.getString("targetId") ?: ""
        rv_moment = root.findViewById(R.id.rv_moment)
        srl_moment = root.findViewById(R.id.srl_moment)
        ll_nothing = root.findViewById(R.id.ll_nothing)
        iv_post = root.findViewById(R.id.iv_post)
        iv_post.setOnClickListener {
            // Posting only opens when the real-name check passes; otherwise the tap does nothing.
            if (!checkService.checkRealCertify()) return@setOnClickListener
            routerService.routeToPath(context, "ui/post/moment")
        }
    }

    private fun isSelf() :Boolean {
        // Requiring a non-empty id keeps an unset argument from ever counting as the own profile.
        return targetId.isNotEmpty() && targetId == loginService.userId
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The player is built before the adapter is attached so startPlay always has one to place.
        initVideoView()
        rv_moment.layoutManager = linearLayoutManager
        rv_moment.adapter    = momentAdapter.apply {
            itemClickListener = object : TargetPlazaAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, isComplete: Boolean) {
                    // Drops taps on positions that are no longer in the list, e.g. position 5 when
                    // the list holds 5 items.
                    if (position > momentList.size - 1) {
                        return
                    } else {
                        val bean: MomentBean = momentList[position]
                        routerService.routeToPath(requireContext(), "ui/video/play", mapOf(
                                "url" to bean.video,"targetId" to bean.user_id,"videoId" to bean.id,"hasLiked" to bean.has_liked,"listPositon" to position
                        ))
                    }
                }

                override fun onVideoClick(position: Int, infoList: List<MomentViewInfo>) {

                }

                override fun onFabulous(position: Int) {
                    // Repeated taps are throttled before the certification check, which may itself
                    // prompt the user.
                    if(ClickThrottle.isFastClick())
                        return
                    if(!checkService.checkRealCertify())
                        return
                    // Already-liked rows only toast; otherwise the row is remembered before the
                    // request because onDynamicLike marks greetPosition.
                    if(momentList?.get(position)?.has_liked!!){
                        ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).show("该动态已点过赞了")
                    }else {
                        greetPosition = position
                        greetTargetId = momentList?.get(position)?.user_id!!
                        plazaPresenter.dynamicLike(momentList[position].id)
                    }
                }

                override fun onAccost(position: Int) {
                    if(ClickThrottle.isFastClick())
                        return
                    if(!checkService.checkRealCertify())
                        return
                    // Greeting goes by the author's user id; onStrangerHi handles the outcome for
                    // this row.
                    greetPosition = position
                    greetTargetId = momentList?.get(position)?.user_id!!
                    plazaPresenter.strangerHi(momentList[position].user_id)
                }

                override fun onAvatarClick(position: Int,bean:MomentBean) {
                    routerService.routeToPath(requireContext(), "ui/personal/detail", mapOf("targetId" to bean.user_id))
                    getCirclesViewNum(position,bean.id)
                }

                override fun onComment(position: Int) {
                    if(ClickThrottle.isFastClick())
                        return
                    // Asks for the text-chat cost with the author before the comment popup opens.
                    checkService.getChatConsumption(momentList[position].user_id,"text" )
                    greetPosition = position
                    greetTargetId = momentList?.get(position)?.user_id!!
                    // Outside taps do not dismiss the popup; the callback runs with the entered
                    // text.
                    XPopup.Builder(context)
                            .hasShadowBg(true)
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(false)
                            .asCustom(CommentPopup(context!!, BoolCallback<String> { t ->
                                logger.info(t)
                                if(!checkService.checkRealCertify())
                                    return@BoolCallback
                                if(t!!.length>40){
                                    var msgStr=t.substring(0,40)
                                    imService.sendMessage(momentList[position].user_id, msgStr, MessageResourceType.TYPE_FROM_COMMENT)
                                    ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).show("限制40个字符哦~")
                                }
                                // Empty input only toasts. Non-empty input goes to the presenter
                                // with post id and author id, and onDynamicComment later sends the
                                // direct message.
                                if(t.length>0)
                                    plazaPresenter.dynamicComment(momentList[position].id, t, momentList?.get(position)?.user_id!!)
                                else
                                    ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).show("请输入要评论的内容")

                            }))
                            .show()

                }

                override fun onDelete(position: Int) {
                    XPopup.Builder(requireContext())
                            .asConfirm("温馨提示", "删除该动态？", "取消", "删除", {
                                startLoading("正在删除..")
                                plazaPresenter.deleteMoment(momentList[position].id)
                            }, {

                            }, false)
                            .show()
                }

            }
        }
        rv_moment.addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            // When a row scrolls away while the shared player sits in its container, playback is
            // released, unless it is fullscreen.
            override fun onChildViewDetachedFromWindow(view: View) {
                //释放之前的视频
                val frameLayout = view.findViewById<FrameLayout>(R.id.player_container)
                val v = frameLayout.getChildAt(0)
                logger.info(videoView)
                if (v != null && v == videoView && !videoView!!.isFullScreen) {
                    releaseVideoView()
                }
            }

        })
        srl_moment.autoRefresh()
        srl_moment.setOnRefreshListener {
            // Pull-to-refresh reloads from the first page for the same target.
            plazaPresenter.refreshMoment(targetId)
        }

        srl_moment.setOnLoadMoreListener {
            // The current list size is passed as the paging offset.
            plazaPresenter.loadMoreMoment(targetId,momentList.size)
        }
        // Loads the first page directly instead of relying on the refresh listener.
        plazaPresenter.refreshMoment(targetId)
    }

    override fun onStrangerHi(position: Int, msg: String) {
        // Status codes from the presenter: 0 marks the row chatted and shows msg if any, 1 posts
        // the pay-popup event, 2 shows msg, 3 opens greeting setup, 4 starts SMS contact with
        // greetTargetId. Any other code is ignored.
        when(position){
            0->{
                if(msg.length>0)
                    showToastLong(msg)
                momentAdapter.setChatStatus(greetPosition,true)
            }
            1-> LiveEventBus.get<Any?>("key_show_pay_popup").post(true)
            2->showToastLong(msg)
            3->{
                showToast("请设置招呼语")
                routerService.routeToPath(context, "ui/greeting/record")
            }
            4->{
                plazaPresenter.smsContact(requireContext(),greetTargetId)
            }
        }
    }

    override fun onDynamicLike(likeSuccess:Boolean?) {
        // Toasts and marks greetPosition liked whatever likeSuccess holds.
        ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).show("点赞成功")
        momentAdapter.setFabulousStatus(greetPosition,true)
    }

    override fun onDianZanRefreshList(position: Int) {
        // Uses the position given by the caller rather than greetPosition.
        momentAdapter.setFabulousStatus(position,true)
    }

    override fun onDynamicComment(position: Int, msg: String, text: String) {
        when(position){
            0->{
                if(msg.length>0)
                    showToastLong(msg)
                // On code 0 the comment text is also sent to the author as a direct message.
                imService.sendMessage(greetTargetId, text, MessageResourceType.TYPE_FROM_COMMENT)
            }
            1-> LiveEventBus.get<Any?>("key_show_pay_popup").post(true)
            2->showToastLong(msg)
        }
    }

    override fun onSendFriendCircle(bean: FriendCircleBean) {
        // Forwards the shared text and image to the user stored by the last tap.
        imService.sendImageText(greetTargetId, bean.text, bean.imgUri)
    }


    /**
     * Refresh replaces the whole list. The empty-state view is only ever hidden here, when results
     * are non-empty, and a failure keeps the old list and shows msg.
     */
    override fun onRefreshComplete(newMomentList: List<MomentBean>?, success: Boolean, msg: String) {
        srl_moment.finishRefresh()
        if (success && newMomentList != null) {
            if (newMomentList.isNotEmpty()) {
                ll_nothing.visibility = View.GONE
            }

            this.momentList.clear()
            this.momentList.addAll(newMomentList)
            momentAdapter.notifyDataSetChanged()
            momentAdapter.setSEX(loginService.sex)
        } else {
            showToast(msg)
        }
    }

    /**
     * Same as refresh, but appends the page to the existing list.
     */
    override fun onLoadMoreComplete(newMomentList: List<MomentBean>?, success: Boolean, msg: String) {
        srl_moment.finishLoadMore()
        if (success && newMomentList != null) {
            if (newMomentList.isNotEmpty()) {
                ll_nothing.visibility = View.GONE
            }
            this.momentList.addAll(newMomentList)
            momentAdapter.notifyDataSetChanged()
            momentAdapter.setSEX(loginService.sex)
        } else {
            showToast(msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the cache server before the presenter is detached.
        cacheProxy?.shutdown()
        cacheProxy = null
        plazaPresenter.onDestroy(this)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        resume()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        pause()
    }

    /**
     * Pausing the fragment always frees the player; resume does nothing here, and both are open
     * for subclasses.
     */
    open fun pause() {
        releaseVideoView()
    }

    open fun resume() {
    }
    //------------------------------- 播放视频专属 -------------------------------------------
    private fun initVideoView(){
        // On play state 0 the player is removed from its row and mCurPos resets, saving the old
        // value in mLastPos.
        videoView = VideoPlayer<Any?>(requireContext())
        videoView!!.setOnStateChangeListener(object : SimpleStateListener() {
            override fun onPlayStateChanged(playState: Int) {
                if (playState == 0) {
                    PlayerUtils.removeViewFormParent(videoView)
                    mLastPos = mCurPos
                    mCurPos = -1
                }
            }
        })
        videoView!!.setController(mController)
        videoView!!.setLooping(true)
    }

    /**
     * shouldPlay false frees playback. Otherwise a new position releases the current one, points
     * the player at the cache proxy URL for the item's video and moves it into the row's container
     * at index 0 under the list tag before starting.
     */
    open fun startPlay(position: Int, shouldPlay: Boolean) {
        if (!shouldPlay) {
            releaseVideoView()
            return
        }
        if (mCurPos == position) return
        if (mCurPos != -1) {
            releaseVideoView()
        }
        val bean: MomentBean = momentList[position]
        //边播边存
        val proxy = cacheProxy ?: HttpProxyCacheServer(requireContext()).also { cacheProxy = it }
        val proxyUrl = proxy.getProxyUrl(bean.video)
        videoView?.setUrl(proxyUrl)
        // If the row is not laid out the method returns with the URL set but nothing playing, and
        // mCurPos keeps its value.
        val itemView: View = linearLayoutManager!!.findViewByPosition(position) ?: return
        // Depends on the adapter storing its ViewHolder as the item view's tag.
        val holder: TargetPlazaAdapter.ViewHolder = itemView.tag as TargetPlazaAdapter.ViewHolder
        mController!!.addControlComponent(holder.prepareView, true)
        PlayerUtils.removeViewFormParent(videoView)
        holder.playerContainer.addView(videoView, 0)

        VideoViewManager.instance().add(videoView, "list")
        videoView?.start()
        mCurPos = position
    }

    /**
     * Frees the player, leaves fullscreen, forces portrait and clears mCurPos, so the next
     * startPlay for any position proceeds.
     */
    private fun releaseVideoView(){
        videoView!!.release()
        if (videoView!!.isFullScreen) {
            videoView!!.stopFullScreen()
        }
        if (requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1
    }

    /**
     * This screen adds no portal menu and does nothing on menu clicks or tab switches.
     */
    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(items: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }

    override fun onSwitchTab() {
    }

    /**
     * Ends the loading indicator started by onDelete, and on success reloads the first page so the
     * deleted item disappears.
     */
    override fun onDeleteComplete(deleteSuccess: Boolean, msg: String) {
        stopLoading()
        showToast(msg)
        if (deleteSuccess) {
            plazaPresenter.refreshMoment(targetId)
        }
    }
}
