/*
 * Shows a vertically scrolling list of recommended clients and updates it from the results that
 * arrive through the IRecommendFragment callbacks. onCreateView hands the fragment to the
 * presenter, initView wires pull-to-refresh and load-more to presenter calls, and the first
 * visible moment attaches the adapter before asking for the first list. suggestList is the one
 * list read by the click handlers and both list callbacks: a refresh replaces its contents and
 * load-more appends to it. Voice previews share one Handler that runs a per-second countdown and a
 * delayed audio start, while startPlay moves a single muted, looping video player between rows.
 */
package com.milavia.yuanjie.view.fragment

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.RecommendAdapter
import com.milavia.yuanjie.helper.WhiteNameHelper
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.base.widget.ShortVideoController
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.presenter.IRecommendPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IConversationDbService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.MessageResourceType
import com.beltavik.interfaces.view.IRecommendFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yc.video.player.SimpleStateListener
import com.yc.video.player.VideoPlayer
import com.yc.video.player.VideoViewManager
import com.yc.video.tool.PlayerUtils

import util.ClickThrottle
import eventbus.EventBus
import audio.AudioPlayer

import javax.inject.Inject

import org.androidannotations.annotations.EFragment
import org.apache.log4j.Logger

@SuppressLint("NotifyDataSetChanged")
@EFragment
open class RecommendFragment : BaseMainFragment(), IRecommendFragment, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The fragment passes itself to this presenter in onCreateView and again in onDestroy.
     */
    @Inject
    lateinit var recommendPresenter: IRecommendPresenter

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var conversationDbService: IConversationDbService

    @Inject
    lateinit var routerService: IRouterService
    private lateinit var rv_suggest: RecyclerView
    private lateinit var ll_nothing: LinearLayout
    /**
     * Built by initVideoView as one instance that startPlay re-parents into whichever row is
     * playing.
     */
    private var videoView: VideoPlayer<*>? = null
    private lateinit var srl_suggest: SmartRefreshLayout
    private val mController: ShortVideoController by lazy {
        ShortVideoController(
            requireContext()
        )
    }
    /**
     * -1 means no row owns the video player; startPlay sets it, and both releaseVideoView and the
     * idle state reset it.
     */
    private var mCurPos = -1
    /**
     * Set to the row that was playing when the player goes idle.
     */
    private var mLastPos = -1

    override fun getLogTag(): String = RecommendFragment::class.java.toString()

    /**
     * startPlay finds row views through this instance, so it must be the same manager that
     * initRecycleView installs on rv_suggest.
     */
    private val linearLayoutManager by lazy {
        MyLinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {}
    override fun initView(localView: View?) {
        // The base class passes in the inflated layout; a null view throws here.
        rv_suggest = localView!!.findViewById(R.id.rv_suggest)
        srl_suggest = localView.findViewById(R.id.srl_suggest)
        ll_nothing = localView.findViewById(io.rong.callkit.R.id.ll_nothing)
        srl_suggest.apply {
            // Pull-to-refresh calls the loader with its first flag true, unlike the initial load
            // in onFragmentFirstVisible; onSuggestListChanged is where the refresh animation is
            // finished.
            setOnRefreshListener {
                recommendPresenter.loadSuggestList(true, false)
            }
            // onMoreSuggest is where finishLoadMore is called for this request.
            setOnLoadMoreListener {
                recommendPresenter.onLoadMore(false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registering before super runs means the presenter is already attached while the base
        // class builds the view.
        recommendPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        recommendPresenter.onDestroy(this)
        // Cancels the pending countdown and the delayed audio start, whose requireContext call
        // would throw once the fragment is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun getLayoutId(): Int = R.layout.fragment_chat_recommend

    /**
     * The adapter is attached before the list is requested, so the notify calls in
     * onSuggestListChanged reach a RecyclerView that already has it.
     */
    override fun onFragmentFirstVisible() {
        initRecycleView(1)
        startLoading("")
        recommendPresenter.loadSuggestList(false, false)
    }

    /**
     * The load-more animation always ends first. On failure a null list shows a fixed toast and a
     * non-null one shows the message. On success only the appended range is notified: with 10 old
     * and 5 new items, the insert starts at 15 - 5 = 10 with count 5.
     */
    override fun onMoreSuggest(isSuccess: Boolean, message: String, list: MutableList<ClientBean>?) {
        srl_suggest.finishLoadMore()
        if (!isSuccess) {
            if (list == null) {
                showToast("没有更多推荐了")
            } else showToast(message)
        } else {
            list!!.let {
                suggestList.addAll(it)
                suggestAdapter.notifyItemRangeInserted(suggestList.size - it.size, it.size)
            }
        }
    }

    /**
     * Built on first access with requireActivity, so that access must happen while attached; the
     * real-auth flag given here is refreshed later in onResume.
     */
    private val suggestAdapter: RecommendAdapter by lazy {
        RecommendAdapter(requireActivity(), suggestList, loginService.isRealFemalePeople).apply {
            itemClickListener = object : RecommendAdapter.ItemClickListener {
                override fun onItemClick(position: Int, itemView: View) {
                    // Only the empty case is guarded; a non-empty list is assumed to contain
                    // position.
                    if (suggestList.isEmpty()) return
                    routerService.routeToPath(
                        activity, "ui/personal/detail",
                        mapOf("targetId" to suggestList[position].id)
                    )
                }

                override fun onItemLongClick(position: Int, itemView: View) {}

                override fun onItemChat(position: Int, itemView: View) {
                    // Taps that ClickThrottle reports as fast are dropped; chatting also needs
                    // checkRealCertify to pass.
                    if (ClickThrottle.isFastClick()) return
                    if (checkService.checkRealCertify()) {
                        if (suggestList.isEmpty()) return
                        recommendPresenter.smsContact(requireContext(), suggestList[position].id)
                    }
                }

                override fun onItemAudio(position: Int, itemView: View) {
                    if (ClickThrottle.isFastClick()) return
                    if (suggestList.isEmpty()) return
                    val client = suggestList[position]
                    val voice = client.voice
                    if (voice.isNullOrBlank()) return
                    // Tapping the row that is playing stops it and returns; tapping another row
                    // stops the current voice and goes on to start the new one.
                    if (isPlaying) {
                        clearPlay()
                        if (mPosition == position) return
                    }
                    isPlaying = true
                    mPosition = position
                    mDuration = client.voice_duration
                    // The countdown starts at once, while the audio starts 1000 ms later.
                    handler.post(timeTask)
                    handler.postDelayed({
                        // The item is read again when the delayed task runs, because suggestList
                        // may have been refreshed in the meantime. A list that has shrunk since
                        // the click is skipped when this index is no longer in range.
                        val client1 = suggestList.getOrNull(position) ?: return@postDelayed
                        AudioPlayer.getInstance().play(
                            requireContext(), Uri.parse(client1.voice),
                            null
                        )
                    }, 1000)
                }

                override fun onItemGreet(position: Int, itemView: View) {
                    // Greets are throttled over a 1000 ms window.
                    if (ClickThrottle.isFastClickWithin(1000)) return
                    if (checkService.checkRealCertify()) {
                        if (suggestList.isEmpty()) return
                        // onStrangerHi gets only a code and a message, so the row and target id
                        // are kept here for it to act on.
                        greetPosition = position
                        greetTargetId = suggestList[position].id
                        recommendPresenter.strangerHi(suggestList[position].id)
                    }
                }

                override fun onVideoClick(position: Int) {
                }
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    /**
     * Ticks counted since the current voice started; clearPlay sets it back to 0.
     */
    var time = 0
    private var isPlaying = false
    private var mPosition = 0
    private var mDuration = 0
    /**
     * Runs once right away and then every 1000 ms. With mDuration 3, the runs set time to 1, 2 and
     * 3 and show 2, 1 and 0; the fourth run makes time 4, briefly shows -1, then calls clearPlay,
     * which restores the full duration and stops the audio.
     */
    private val timeTask = object : Runnable {
        override fun run() {
            time++
            suggestAdapter.voiceDuration = mDuration - time
            // The payload lets the adapter rebind only that row with this payload instead of the
            // whole item.
            suggestAdapter.notifyItemChanged(mPosition, "duration")
            if (time > mDuration) {
                clearPlay()
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }
    /**
     * Bound to the looper of the thread that first touches it and throws if that thread has none.
     * clearPlay removes every callback on it at once.
     */
    internal val handler by lazy {
        Handler(Looper.myLooper()!!)
    }
    internal val suggestList by lazy {
        mutableListOf<ClientBean>()
    }

    /**
     * Also runs from onPause when nothing is playing, and then it notifies row mPosition. Removing
     * all callbacks cancels the countdown and any audio start still waiting out its 1000 ms delay.
     */
    private fun clearPlay() {
        time = 0
        isPlaying = false
        suggestAdapter.voiceDuration = mDuration
        suggestAdapter.notifyItemChanged(mPosition, "start")
        AudioPlayer.getInstance().stop()
        handler.removeCallbacksAndMessages(null)
    }

    private val type: String
        get() = arguments?.getString("type", TYPE_RECOMMEND) ?: TYPE_RECOMMEND

    private var greetTargetId: String = ""
    private var greetPosition = 0
    override fun onStrangerHi(code: Int, message: String) {
        // When the check passes for the logged-in client's appcode, the code is ignored and a
        // conversation with greetTargetId is opened, as in case 4.
        if (WhiteNameHelper.check(loginService.client.appcode)) {
            recommendPresenter.smsContact(
                requireContext(),
                greetTargetId,
                MessageResourceType.TYPE_FROM_GREET
            )
            return
        }
        // Codes handled here: 0 is success and marks the item as chatted, 1 asks for the pay popup
        // over EventBus, 2 shows the message, 3 routes to greeting setup, and 4 opens a
        // conversation. Any other code is ignored.
        when (code) {
            0 -> {
                if (message.isNotEmpty()) showToastLong(message)
                suggestAdapter.setChatStatus(greetPosition, true)
            }

            1 -> {
                EventBus.get("key_show_pay_popup").post(true)
            }

            2 -> {
                showToastLong(message)
            }

            3 -> {
                showToast("请设置招呼语")
                routerService.routeToPath(context, "ui/greeting/record")
            }

            4 -> {
                recommendPresenter.smsContact(
                    requireContext(),
                    greetTargetId,
                    MessageResourceType.TYPE_FROM_GREET
                )
            }
        }
    }

    /**
     * The loading indicator and refresh animation are stopped whatever the result. On success the
     * list is replaced in full and the whole adapter is notified.
     */
    override fun onSuggestListChanged(isSuccess: Boolean, message: String, list: MutableList<ClientBean>?) {
        stopLoading()
        srl_suggest.finishRefresh()
        if (!isSuccess) {
            showToast(message)
        } else {
            if (list != null) ll_nothing.visibility = View.GONE
            suggestList.clear()
            suggestList.addAll(list!!)
            suggestAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only for accounts whose sex value is 2, the adapter's real-auth flag is updated on each
        // resume, because the value given when the adapter was built may have changed.
        if (loginService.sex == 2) {
            suggestAdapter.changeRealAuthStatus(loginService.isRealFemalePeople)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the voice and its countdown so neither keeps running while the fragment is paused.
        clearPlay()
    }

    override fun showToast(msg: String?) {
        // Null or empty messages show nothing, so failure callbacks that carry an empty message
        // stay silent.
        if (msg == null || msg.isEmpty()) {
            return
        }
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun registerPortalMenu() {}
    override fun onClick(view: View?) {}
    /**
     * False releases the player. The row that already plays is ignored, and switching rows
     * releases the old one first. Example: with mCurPos 2, startPlay(5, true) releases, attaches
     * to row 5 and sets mCurPos to 5.
     */
    fun startPlay(position: Int, playStatus: Boolean) {
        if (!playStatus) {
            releaseVideoView()
            return
        }
        if (mCurPos == position) {
            return
        }
        if (mCurPos != -1) {
            releaseVideoView()
        }
        val suggest = suggestList[position]
        videoView?.setUrl(suggest.shortVideo)
        // If row position is not laid out, the method returns with the new URL set but not
        // attached, and mCurPos unchanged.
        val itemView = linearLayoutManager.findViewByPosition(position) ?: return
        // The adapter must store its ViewHolder as the row's tag, or this cast throws.
        val holder = itemView.tag as RecommendAdapter.ViewHolder
        mController.addControlComponent(holder.prepareView, true)
        PlayerUtils.removeViewFormParent(videoView)
        // Index 0 puts the player under the container's other children after it has been removed
        // from its previous parent.
        holder.playerContainer.addView(videoView, 0)
        VideoViewManager.instance().add(videoView, "list")
        videoView?.start()
        mCurPos = position
    }

    private fun initVideoView() {
        // Set up once: the shared controller, looping playback and both volumes at 0, so list
        // videos play muted.
        videoView = VideoPlayer<Any?>(requireContext()).apply {
            setOnStateChangeListener(object : SimpleStateListener() {
                override fun onPlayStateChanged(playState: Int) {
                    // 0: player went idle
                    if (playState == 0) {
                        PlayerUtils.removeViewFormParent(videoView)
                        mLastPos = mCurPos
                        mCurPos = -1
                    }
                }
            })
            setController(mController)
            setLooping(true)
            setVolume(0f, 0f)
            setScreenScaleType(5)
        }
    }

    private fun releaseVideoView() {
        // Besides releasing, it leaves full screen and brings the activity back to portrait, then
        // marks that no row owns the player.
        videoView!!.apply {
            release()
            if (isFullScreen) {
                stopFullScreen()
            }
            if (requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            mCurPos = -1
        }
    }

    private fun initRecycleView(tabPosition: Int) {
        rv_suggest.isNestedScrollingEnabled = true
        rv_suggest.layoutManager = linearLayoutManager
        rv_suggest.adapter = suggestAdapter
    }

    companion object {
        val TYPE_RECOMMEND = "recommend"

        val TYPE_QUALITY = "quality"
        private val logger = Logger.getLogger(RecommendFragment::class.java)
        /**
         * The type goes into the arguments Bundle, which the framework keeps when it recreates the
         * fragment; the type getter reads it back from there.
         */
        fun newInstance(type: String): RecommendFragment {
            val recommendFragment = RecommendFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            recommendFragment.arguments = bundle
            return recommendFragment
        }
    }
}
