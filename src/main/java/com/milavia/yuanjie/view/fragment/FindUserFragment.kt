/*
 * Lists suggested users from IRecommendPresenter in a grid with refresh and load-more, and tracks
 * voice preview playback and greeting answers for the cards. The presenter is registered in
 * onCreateView, the first page loads when the page is first shown, and onDestroy drops both the
 * presenter and any pending ticks. timeTask runs on the main-looper handler, counting the playing
 * card down into the adapter, and clearPlay resets that state. This code reads greetPosition,
 * greetTargetId, isPlaying, mPosition and mDuration but never assigns them other than to reset, so
 * they hold what the click handler last stored.
 */
package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import audio.AudioPlayer
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.FindUserGridAdapter
import com.milavia.yuanjie.helper.WhiteNameHelper
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyGridLayoutManager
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
import eventbus.EventBus
import javax.inject.Inject
import org.androidannotations.annotations.EFragment

/**
 * One page of the find tab: suggested users in a two-column grid, for video ([TYPE_VIDEO]) or
 * voice ([TYPE_AUDIO]) chat; the type comes in the "type" argument and is handed to the chat a
 * card opens. Clicks are handled by [SuggestItemClickListener], which reads and writes the
 * members below.
 */
@EFragment
open class FindUserFragment : BaseMainFragment(), IRecommendFragment {

    companion object {
        /**
         * Values stored under the "type" argument and passed into the adapter.
         */
        const val TYPE_VIDEO = 1
        const val TYPE_AUDIO = 2

        /**
         * JvmStatic lets Java callers use FindUserFragment.newInstance directly.
         */
        @JvmStatic
        fun newInstance(type: Int): FindUserFragment = FindUserFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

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
    private lateinit var srl_suggest: SmartRefreshLayout
    private lateinit var ll_nothing: LinearLayout

    val suggestList: MutableList<ClientBean> by lazy { mutableListOf() }

    /**
     * A missing argument bundle or key falls back to TYPE_VIDEO.
     */
    val type: Int
        get() = arguments?.getInt("type", TYPE_VIDEO) ?: TYPE_VIDEO

    /**
     * greetPosition is the card that onStrangerHi marks as chatted on code 0; greetTargetId is the
     * user that smsContact opens.
     */
    var greetPosition = 0
    var greetTargetId = ""

    // Voice playback of one card: the position playing, its length and the seconds elapsed.
    var isPlaying = false
    /**
     * mPosition is the adapter position whose countdown is redrawn.
     */
    var mPosition = 0
    /**
     * Nullable; each reader treats null as 0.
     */
    var mDuration: Int? = 0
    /**
     * Seconds elapsed in the current playback, reset to 0 by clearPlay.
     */
    private var time = 0

    /**
     * Bound to the main looper so the ticks touch the adapter on the UI thread.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** Counts the playing voice down once a second and stops it at its end. */
    val timeTask: Runnable = object : Runnable {
        override fun run() {
            // With mDuration 3 the ticks show 2, 1 and 0; the fourth tick passes 3 and calls
            // clearPlay, which puts 3 back.
            time++
            suggestAdapter.voiceDuration = (mDuration ?: 0) - time
            // The "duration" payload lets the adapter redraw just the counter of that card.
            suggestAdapter.notifyItemChanged(mPosition, "duration")
            if (time > (mDuration ?: 0)) {
                clearPlay()
            } else {
                // Reschedules itself, one tick per second, until the end is passed.
                handler.postDelayed(this, 1000)
            }
        }
    }

    private val suggestAdapter: FindUserGridAdapter by lazy {
        // sex and isRealFemalePeople are read once at creation; onResume refreshes the second.
        FindUserGridAdapter(requireContext(), suggestList, loginService.sex,
                loginService.isRealFemalePeople, type).apply {
            itemClickListener = SuggestItemClickListener(this@FindUserFragment)
        }
    }

    /** Stops the voice and its countdown, and shows the card's full length again. */
    fun clearPlay() {
        time = 0
        isPlaying = false
        // Restores the full length so the card no longer shows a countdown.
        suggestAdapter.voiceDuration = mDuration ?: 0
        suggestAdapter.notifyItemChanged(mPosition, "start")
        AudioPlayer.getInstance().stop()
        // Removes every pending callback on this handler, including the next timeTask tick.
        handler.removeCallbacksAndMessages(null)
    }

    override fun getLayoutId(): Int = R.layout.fragment_chat_recommend

    /**
     * The type is appended so the two pages log apart, for example FindUserFragment1 and
     * FindUserFragment2.
     */
    override fun getLogTag(): String = FindUserFragment::class.java.simpleName + type

    override fun initView(root: View) {
        rv_suggest = root.findViewById(R.id.rv_suggest)
        srl_suggest = root.findViewById(R.id.srl_suggest)
        ll_nothing = root.findViewById(R.id.ll_nothing)
        // Two columns, so cards fill the grid in pairs.
        rv_suggest.layoutManager = MyGridLayoutManager(requireContext(), 2)
        rv_suggest.adapter = suggestAdapter
        // A pull passes true as the first flag, while the first visit passes false.
        srl_suggest.setOnRefreshListener { recommendPresenter.loadSuggestList(true, false) }
        srl_suggest.setOnLoadMoreListener { recommendPresenter.onLoadMore(false) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered before the base onCreateView so callbacks have a target from the start.
        recommendPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        recommendPresenter.onDestroy(this)
        // Stops a pending tick from running timeTask after the fragment is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        recommendPresenter.loadSuggestList(false, false)
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Leaving the page stops a playing voice and its countdown.
        if (isPlaying) clearPlay()
    }

    override fun onResume() {
        super.onResume()
        // For sex 2 only, the adapter gets the current isRealFemalePeople on every resume instead
        // of the value captured at creation.
        if (loginService.sex == 2) {
            suggestAdapter.changeRealAuthStatus(loginService.isRealFemalePeople)
        }
    }

    override fun onSuggestListChanged(isRefresh: Boolean, message: String, list: MutableList<ClientBean>?) {
        // Results that arrive when no view is attached are dropped.
        if (view == null) return
        srl_suggest.finishRefresh()
        // A failed or empty answer shows the message and keeps the current list.
        if (!isRefresh || list == null) {
            showToast(message)
            return
        }
        suggestList.clear()
        suggestList.addAll(list)
        suggestAdapter.notifyDataSetChanged()
        ll_nothing.visibility = if (suggestList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onMoreSuggest(isRefresh: Boolean, message: String, list: MutableList<ClientBean>?) {
        if (view == null) return
        srl_suggest.finishLoadMore()
        // A null list shows the fixed end-of-list text; a non-refresh answer shows the presenter's
        // message.
        if (!isRefresh || list == null) {
            showToast(if (list == null) "没有更多推荐了" else message)
            return
        }
        // Inserts only the new range; for example 10 cards plus 6 new ones notify positions 10 to
        // 15.
        val start = suggestList.size
        suggestList.addAll(list)
        suggestAdapter.notifyItemRangeInserted(start, list.size)
    }

    /**
     * The greet answer, as in RecommendFragment: 0 marks the card as chatted, 1 asks for the pay
     * popup, 2 shows the message, 3 opens the greeting setup, 4 opens the chat.
     */
    override fun onStrangerHi(code: Int, message: String) {
        // When the account's appcode passes WhiteNameHelper.check, every answer goes straight to
        // the chat and the code is ignored.
        if (WhiteNameHelper.check(loginService.client.appcode)) {
            recommendPresenter.smsContact(requireContext(), greetTargetId, MessageResourceType.TYPE_FROM_GREET)
            return
        }
        when (code) {
            0 -> {
                if (message.isNotEmpty()) showToastLong(message)
                // Marks the card at greetPosition as chatted.
                suggestAdapter.setChatStatus(greetPosition, true)
            }
            // Posts true on the "key_show_pay_popup" channel for whoever shows that popup.
            1 -> EventBus.get<Boolean>("key_show_pay_popup").post(true)
            2 -> showToastLong(message)
            3 -> {
                showToast("请设置招呼语")
                // Passes the nullable context here, where the other routes use requireContext.
                routerService.routeToPath(context, "ui/greeting/record")
            }
            // Codes other than 0 to 4 fall through with no effect.
            4 -> recommendPresenter.smsContact(requireContext(), greetTargetId, MessageResourceType.TYPE_FROM_GREET)
        }
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }
}
