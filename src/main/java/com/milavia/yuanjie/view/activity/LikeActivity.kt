/*
 * Shows one likes list in a pull-to-refresh RecyclerView and turns row clicks into presenter
 * calls. initView asks the presenter for the first page. Its answer replaces likeList in
 * responseLike, while load-more pages go through the adapter in responseMoreLike. Click handlers
 * store the chosen user id, and for a greeting the row position, before calling the presenter,
 * because the results come back later through onFemaleCost and onStrangerHi, which read those
 * fields. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.LikeBean
import com.beltavik.interfaces.presenter.ILikePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ILikeActivity
import com.milavia.yuanjie.adapter.ListLookAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import eventbus.EventBus
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import util.ClickThrottle

/**
 * One likes list (ui/list/like): the "type" extra picks it as GET /api/v1/user/attention/likes
 * reads it ("like" = the users I like, the default; "likeMe" = who likes me; "bothLike" = mutual;
 * "look" = who viewed me). Each row opens the profile, a chat, a video call (men go through the
 * consumption check first) or a greeting.
 */
@EActivity(resName = "fragment_both_like")
open class LikeActivity : CommonActivity(), ILikeActivity {

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var likePresenter: ILikePresenter

    @Inject
    lateinit var loginService: ILoginService

    @ViewById(resName = "srl_like")
    lateinit var srl_like: SmartRefreshLayout

    @ViewById(resName = "rv_like")
    lateinit var rv_like: RecyclerView

    @ViewById(resName = "tv_tishi")
    lateinit var tv_tishi: TextView

    @ViewById(resName = "tv_nothing")
    lateinit var tv_nothing: TextView

    private val likeList by lazy { mutableListOf<LikeBean>() }

    /**
     * Read lazily from the extras on first use. A missing, non-String or blank value falls back to
     * "like", and the aliases "iLike" and "follow" are treated like "like" by isActive, the title
     * and the hint.
     */
    private val type: String by lazy { (intent.extras?.get("type") as? String)?.takeIf { it.isNotBlank() } ?: "like" }

    /** In the "like" list the other user is the followed one; in the others it is the actor. */
    private val isActive: Boolean by lazy { type == "like" || type == "iLike" || type == "follow" }

    /**
     * Last target of a message or video click; onFemaleCost reads it when the consumption check
     * answers.
     */
    private var targetId = ""
    /**
     * Stays -1 until the first greeting, and the index check in onStrangerHi rejects that value.
     */
    private var greetPosition = -1
    private var greetTargetId = ""

    /**
     * Built on likeList itself, so responseLike can refresh the rows by refilling that list and
     * notifying the adapter.
     */
    private val adapter by lazy {
        ListLookAdapter(this, likeList, isActive).also {
            it.itemClickListener = object : ListLookAdapter.OnItemClickListener {
                override fun onClickAvatar(position: Int) {
                    routerService.routeToPath(this@LikeActivity, "ui/personal/detail",
                        mapOf("targetId" to otherId(position)))
                }

                override fun onClickMessage(position: Int) {
                    if (ClickThrottle.isFastClick()) return
                    targetId = otherId(position)
                    likePresenter.smsContact(this@LikeActivity, targetId)
                }

                override fun onClickVideo(position: Int) {
                    if (ClickThrottle.isFastClick()) return
                    targetId = otherId(position)
                    // For sex 1 the call waits for checkConsumption, whose answer arrives in
                    // onFemaleCost; any other value starts the call at once.
                    if (loginService.sex == 1) {
                        likePresenter.checkConsumption(targetId, "videoCall")
                    } else {
                        likePresenter.videoContact(this@LikeActivity, targetId)
                    }
                }

                override fun onClickAccost(position: Int) {
                    // Greetings use a fixed 1000 ms window instead of the default throttle of the
                    // other buttons.
                    if (ClickThrottle.isFastClickWithin(1000)) return
                    greetPosition = position
                    greetTargetId = otherId(position)
                    likePresenter.strangerHi(greetTargetId)
                }
            }
        }
    }

    /**
     * Picks which id of the row is the other user. For example, a row with user_id A and
     * followed_id B gives B in the "like" list and A in "likeMe". The position must be a valid
     * index of likeList.
     */
    private fun otherId(position: Int): String {
        val bean = likeList[position]
        return if (isActive) bean.followed_id else bean.user_id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        likePresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        likePresenter.onDestroy(this)
    }

    @AfterViews
    fun initView() {
        createCenterTitle(intent.getStringExtra("title") ?: titleOf(type))
        tv_tishi.text = when (type) {
            "bothLike" -> "互相喜欢的人，会出现在此列表"
            "look", "looked", "lookMe" -> "看过你主页的人，会出现在此列表"
            "like", "iLike", "follow" -> "你喜欢的人，会出现在此列表"
            else -> "喜欢你的人，会出现在此列表"
        }
        rv_like.layoutManager = MyLinearLayoutManager(this)
        rv_like.adapter = adapter
        srl_like.setOnRefreshListener { likePresenter.getLikeList(type, isActive) }
        srl_like.setOnLoadMoreListener { likePresenter.getMoreLikeList(type, isActive) }
        // The first load happens without a pull gesture, but its answer still passes through
        // responseLike, which calls finishRefresh.
        likePresenter.getLikeList(type, isActive)
    }

    private fun titleOf(type: String): String = when (type) {
        "bothLike" -> "互相喜欢"
        "look", "looked", "lookMe" -> "谁看过我"
        "like", "iLike", "follow" -> "我喜欢的"
        else -> "喜欢我的"
    }

    override fun responseLike(likeBeans: List<LikeBean>) {
        srl_like.finishRefresh()
        // Replaces the whole list rather than appending, so a refresh drops rows from earlier
        // load-more pages.
        likeList.clear()
        likeList.addAll(likeBeans)
        adapter.notifyDataSetChanged()
        tv_nothing.visibility = if (likeList.isEmpty()) View.VISIBLE else View.GONE
        if (likeList.isEmpty()) {
            tv_nothing.text = "暂无数据，快去找人聊聊吧~"
        }
    }

    override fun responseMoreLike(likeBeans: List<LikeBean>) {
        srl_like.finishLoadMore()
        // Appended pages leave the empty-state text alone, since only responseLike sets it.
        adapter.addData(likeBeans)
    }

    override fun onFemaleCost(female: FemaleCostBean) {
        // The test is strictly less: 10 diamonds against a minimum of 20 shows the pay popup,
        // while 20 against 20 starts the call.
        if (female.remainDiamonds < female.minVideoCost) {
            EventBus.get<Boolean>("key_show_pay_popup").post(true)
        } else {
            likePresenter.videoContact(this, targetId)
        }
    }

    /**
     * 0 greeted (the row is marked as chatted), 1 not enough balance (pay popup), 2 a message
     * only, 3 no greeting set up yet (opens the greeting page), 4 already greeted (opens the chat).
     */
    override fun onStrangerHi(state: Int, msg: String) {
        when (state) {
            0 -> {
                if (msg.isNotEmpty()) showToastLong(msg)
                // The list may have been refreshed or shortened since the greeting was sent, and
                // the -1 set before any greeting also fails this check.
                if (greetPosition in likeList.indices) {
                    adapter.setChatStatus(greetPosition, true)
                }
            }
            1 -> EventBus.get<Boolean>("key_show_pay_popup").post(true)
            2 -> showToastLong(msg)
            3 -> {
                showToast("请设置招呼语")
                routerService.routeToPath(this, "ui/greeting/record")
            }
            // Uses the greeted user, not targetId, so a message click in between does not change
            // who is opened.
            4 -> likePresenter.smsContact(this, greetTargetId)
        }
    }

    /** "key_refresh_look_me_list" asks for the list again. */
    override fun onRefreshList(position: Int) {
        // The position is not used; the whole list is fetched again.
        likePresenter.getLikeList(type, isActive)
    }

    companion object {
        private val logger = Logger.getLogger(LikeActivity::class.java)
    }
}
