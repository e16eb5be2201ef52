package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.ListLookAdapter
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.LikeBean
import com.beltavik.interfaces.presenter.ILikePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ILikeActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import eventbus.EventBus
import javax.inject.Inject
import util.ClickThrottle

/**
 * The like and visitor lists (I like, likes me, looked at me): the same page as BothLikeFragment,
 * showing the list of [listType] from the like presenter. [isActive] lists show the other user in
 * the follower columns (the people I acted on); the others show them in the user columns.
 */
abstract class LikeListFragment : BaseMainFragment(), ILikeActivity {

    @Inject
    lateinit var likePresenter: ILikePresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var checkService: ICheckService

    /** The list type the server is asked for ("like", "likeMe", "look"). */
    protected abstract val listType: String

    /** True when the other user is in the follower columns of each row. */
    protected abstract val isActive: Boolean

    /** The line shown above the list. */
    protected abstract val hint: String

    /** The text shown when the list is empty. */
    protected abstract val emptyText: String

    private lateinit var srl_like: SmartRefreshLayout
    private lateinit var rv_like: RecyclerView
    private lateinit var tv_tishi: TextView
    private lateinit var tv_nothing: TextView

    /**
     * The user of the last message or video tap. onFemaleCost calls this user, so a newer tap
     * before the answer changes who is called.
     */
    private var targetId = ""
    /**
     * The greeted user and row, read later by onStrangerHi. A second greeting before the answer
     * replaces both.
     */
    private var greetTargetId = ""
    private var greetPosition = 0

    /**
     * Cleared and refilled in place, because lookAdapter is built on this list.
     */
    protected val likeList by lazy { mutableListOf<LikeBean>() }

    /** The id of the other user of a row. */
    protected fun otherId(bean: LikeBean): String = if (isActive) bean.followed_id else bean.user_id

    override fun getLayoutId(): Int = R.layout.fragment_both_like

    override fun getLogTag(): String = javaClass.simpleName

    override fun initView(root: View) {
        srl_like = root.findViewById(R.id.srl_like)
        rv_like = root.findViewById(R.id.rv_like)
        tv_tishi = root.findViewById(R.id.tv_tishi)
        tv_nothing = root.findViewById(R.id.tv_nothing)
        tv_tishi.text = hint
        tv_nothing.visibility = View.GONE
        rv_like.layoutManager = MyLinearLayoutManager(requireContext())
        rv_like.adapter = lookAdapter
        srl_like.setOnRefreshListener { likePresenter.getLikeList(listType, isActive) }
        // No page number is passed from here, only the type and isActive.
        srl_like.setOnLoadMoreListener { likePresenter.getMoreLikeList(listType, isActive) }
        // The first load runs as soon as the views are bound.
        likePresenter.getLikeList(listType, isActive)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Bound before the base class inflates, so the first request in initView has a view to
        // answer.
        likePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the bind in onCreateView.
        likePresenter.onDestroy(this)
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }

    override fun responseLike(list: MutableList<LikeBean>) {
        srl_like.finishRefresh()
        // Only the first page decides the empty text; responseMoreLike never shows or hides it.
        if (list.isEmpty()) {
            tv_nothing.visibility = View.VISIBLE
            tv_nothing.text = emptyText
        } else {
            tv_nothing.visibility = View.GONE
        }
        likeList.clear()
        likeList.addAll(list)
        lookAdapter.notifyDataSetChanged()
    }

    override fun responseMoreLike(list: MutableList<LikeBean>) {
        srl_like.finishLoadMore()
        // Appended as given; an empty page only stops the load-more animation.
        likeList.addAll(list)
        lookAdapter.notifyDataSetChanged()
    }

    override fun onRefreshList(index: Int) {
        // The index is not used: every call reloads this fragment's own list.
        likePresenter.getLikeList(listType, isActive)
    }

    private val lookAdapter by lazy {
        ListLookAdapter(requireContext(), likeList, isActive).apply {
            itemClickListener = object : ListLookAdapter.OnItemClickListener {

                override fun onClickAccost(position: Int) {
                    // Greeting taps use an explicit 1000 ms window; the other taps use
                    // isFastClick.
                    if (ClickThrottle.isFastClickWithin(1000)) return
                    if (!checkService.checkRealCertify()) return
                    // Positions past the end of the list are ignored, and the same check guards
                    // the other taps.
                    if (position >= likeList.size) return
                    // Kept for onStrangerHi, which answers later with a code only.
                    greetPosition = position
                    greetTargetId = otherId(likeList[position])
                    likePresenter.strangerHi(greetTargetId)
                }

                override fun onClickAvatar(position: Int) {
                    if (position >= likeList.size) return
                    routerService.routeToPath(requireContext(), "ui/personal/detail",
                            mapOf("targetId" to otherId(likeList[position])))
                }

                override fun onClickMessage(position: Int) {
                    if (ClickThrottle.isFastClick()) return
                    if (!checkService.checkRealCertify()) return
                    if (position >= likeList.size) return
                    targetId = otherId(likeList[position])
                    likePresenter.smsContact(requireContext(), targetId)
                }

                override fun onClickVideo(position: Int) {
                    if (ClickThrottle.isFastClick()) return
                    if (!checkService.checkRealCertify()) return
                    if (position >= likeList.size) return
                    targetId = otherId(likeList[position])
                    // Male users pass the consumption check first; the answer comes back in
                    // onFemaleCost.
                    if (loginService.sex == 1) {
                        likePresenter.checkConsumption(targetId, "videoCall")
                    } else {
                        likePresenter.videoContact(requireContext(), targetId)
                    }
                }
            }
        }
    }

    override fun onFemaleCost(cost: FemaleCostBean) {
        // Example: 30 diamonds left against a 50 minimum opens the pay popup. With exactly 50
        // left, the call goes ahead.
        if (cost.remainDiamonds < cost.minVideoCost) {
            EventBus.get<Boolean>("key_show_pay_popup").post(true)
        } else {
            likePresenter.videoContact(requireContext(), targetId)
        }
    }

    /**
     * 0 marks the greeted row as chatted, 1 asks for the pay popup, 2 shows the message, 3 opens
     * the greeting setup, 4 opens a chat with the greeted user.
     */
    override fun onStrangerHi(code: Int, msg: String) {
        // Any other code does nothing.
        when (code) {
            0 -> {
                if (msg.isNotEmpty()) showToastLong(msg)
                // Marks the row at the position saved when the greeting was sent.
                lookAdapter.setChatStatus(greetPosition, true)
            }
            1 -> EventBus.get<Boolean>("key_show_pay_popup").post(true)
            2 -> showToastLong(msg)
            3 -> {
                showToast("请设置招呼语")
                routerService.routeToPath(context, "ui/greeting/record")
            }
            // Opens the chat with the greeted user, not with targetId.
            4 -> likePresenter.smsContact(requireContext(), greetTargetId)
        }
    }
}
