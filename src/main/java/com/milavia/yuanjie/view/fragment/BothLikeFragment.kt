/*
 * Shows the list of mutual likes with pull-to-refresh and load-more, and handles the greet,
 * avatar, message and video taps on each row. initView wires the refresh layout to the presenter's
 * bothLike list calls and starts the first load; the presenter answers through responseLike and
 * responseMoreLike, which feed the adapter. Taps pass a throttle and the real-name check, then
 * store the chosen user in fields so that the later callbacks onFemaleCost and onStrangerHi know
 * whom to act on. The presenter is bound in onCreateView and released in onDestroy.
 */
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
import util.ClickThrottle
import javax.inject.Inject
import eventbus.EventBus
import org.androidannotations.annotations.EFragment
import org.apache.log4j.Logger

@EFragment
open class BothLikeFragment : BaseMainFragment(), ILikeActivity{

    companion object{
        private val logger = Logger.getLogger(BothLikeFragment::class.java)
    }

    @Inject
    lateinit var likePresenter: ILikePresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var checkService: ICheckService

    private lateinit var srl_like: SmartRefreshLayout
    private lateinit var rv_like: RecyclerView
    private lateinit var tv_tishi: TextView
    private lateinit var tv_nothing: TextView

    /**
     * Set by message and video taps; onFemaleCost reads it when the consumption check answers.
     */
    private var targetId = ""
    /**
     * Set together with greetPosition by a greet tap; onStrangerHi reads the id for code 4 and the
     * position for code 0.
     */
    private var greetTargetId = ""
    private var greetPosition = 0

    /**
     * Click handlers index this list by adapter position; the adapter is constructed over it.
     */
    private val likeList by lazy { mutableListOf<LikeBean>() }

    override fun getLayoutId(): Int = R.layout.fragment_both_like

    override fun initView(root: View?) {
        // root is taken as non-null; a null view throws here.
        srl_like = root!!.findViewById(R.id.srl_like)
        rv_like = root.findViewById(R.id.rv_like)
        tv_tishi = root.findViewById(R.id.tv_tishi)
        tv_nothing = root.findViewById(R.id.tv_nothing)
        tv_tishi.text = "互相喜欢的人，会出现在此列表"
        rv_like.layoutManager = MyLinearLayoutManager(requireContext())
        rv_like.adapter = lookAdapter
        // The same "bothLike" key and false flag go to the initial, refresh and load-more calls.
        srl_like.setOnRefreshListener { likePresenter.getLikeList("bothLike", false) }//下拉刷新
        srl_like.setOnLoadMoreListener { likePresenter.getMoreLikeList("bothLike", false) }//上拉加载
        likePresenter.getLikeList("bothLike", false)
    }

    override fun getLogTag(): String = BothLikeFragment::class.java.toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binds this fragment to the presenter before the base class builds the view; onDestroy
        // undoes it.
        likePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {

    }


    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun registerPortalMenu() {

    }

    override fun onDestroy() {
        super.onDestroy()
        likePresenter.onDestroy(this)
    }

    override fun responseLike(list: MutableList<LikeBean>) {
        // Ends the refresh spinner whether or not rows came back; an empty list shows the hint
        // text instead.
        srl_like.finishRefresh()
        if (list.isEmpty()) {
            tv_nothing.visibility = View.VISIBLE
            tv_nothing.text = "暂无互相喜欢的人，快去找人聊聊吧~"
        }else {
            tv_nothing.visibility = View.GONE
        }
        // The local list is cleared before the fresh page goes to the adapter through addData.
        likeList.clear()
        lookAdapter.addData(list)
    }

    override fun responseMoreLike(list: MutableList<LikeBean>) {
        // Load-more only ends its spinner and appends, leaving the empty-hint visibility as it
        // was.
        srl_like.finishLoadMore()
        lookAdapter.addData(list)
    }

    override fun onRefreshList(index: Int) {

    }

    private val lookAdapter by lazy {
        ListLookAdapter(requireContext(), likeList, false).apply {
            itemClickListener = object : ListLookAdapter.OnItemClickListener {

                override fun onClickAccost(position: Int) {
                    // Greeting uses a 1000 ms window; message and video use ClickThrottle's
                    // default window.
                    if (ClickThrottle.isFastClickWithin(1000))
                        return
                    // If real-name certification fails, nothing is sent and no target is recorded.
                    if (!checkService.checkRealCertify())
                        return
                    greetPosition = position
                    greetTargetId = likeList[position].user_id
                    likePresenter.strangerHi(likeList[position].user_id)
                }

                // Avatar taps skip both the throttle and the certification check and open the
                // detail page directly.
                override fun onClickAvatar(position: Int) {
                    routerService.routeToPath(requireContext(),
                            "ui/personal/detail",
                            mapOf("targetId" to likeList[position].user_id))
                }

                override fun onClickMessage(position: Int) {
                    if (ClickThrottle.isFastClick())
                        return
                    if (!checkService.checkRealCertify())
                        return
                    targetId = likeList[position].user_id
                    likePresenter.smsContact(requireContext(), targetId)
                }

                override fun onClickVideo(position: Int) {
                    if (ClickThrottle.isFastClick()) {
                        return
                    }
                    if (!checkService.checkRealCertify())
                        return
                    targetId = likeList[position].user_id
                    // Only sex code 1 goes through checkConsumption first; any other code starts
                    // videoContact at once.
                    if (loginService.sex == 1) {//男会员调用视频消费接口判断消费能力
                        likePresenter.checkConsumption(targetId, "videoCall")
                    } else {
                        likePresenter.videoContact(requireContext(), targetId)
                    }
                }

            }
        }
    }

    override fun onFemaleCost(cost: FemaleCostBean) {
        // For example, 30 remaining diamonds against a minimum of 50 opens the pay popup; 50 or
        // more starts the call to the stored targetId.
        if (cost.remainDiamonds < cost.minVideoCost) {//余额不足最低视频消费
            showChangePopup()
        } else {
            likePresenter.videoContact(requireContext(), targetId)
        }
    }

    private fun showChangePopup() {
        // Posts true on the key_show_pay_popup channel, the same one onStrangerHi uses for code 1.
        EventBus.get<Any>("key_show_pay_popup").post(true)
    }

    override fun onStrangerHi(code: Int, msg: String) {
        // Code 0 toasts msg only when non-empty and marks greetPosition as chatting; 1 opens the
        // pay popup; 2 toasts msg; 3 sends the user to record a greeting; 4 falls back to SMS
        // contact with greetTargetId; other codes do nothing.
        when (code) {
            0 -> {
                if (msg.length > 0) {
                    showToastLong(msg)
                }
                lookAdapter.setChatStatus(greetPosition, true)
            }
            1 -> {
                EventBus.get<Any>("key_show_pay_popup").post(true)
            }
            2 -> {
                showToastLong(msg)
            }

            3 -> {//未设置个性化招呼语
                showToast("请设置招呼语")
                routerService.routeToPath(context, "ui/greeting/record")
            }

            4 -> {
                likePresenter.smsContact(requireContext(), greetTargetId)
            }
        }
    }

}
