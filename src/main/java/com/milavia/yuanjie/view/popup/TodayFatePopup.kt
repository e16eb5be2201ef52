/*
 * Shows today's picked users in the shared popup_suggest layout, retitled "今日缘分", as a
 * three-column grid at most 90% of the screen wide. The presenter is bound in onCreate, asked for
 * a list at once and on each "换一批", and answers through onSuggestListChanged. A send is answered
 * through toast, which closes the popup on the success message.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.widget.MyGridLayoutManager
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.presenter.ITodayFatePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.ITodayFatePopup
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.TodayFatePopupAdapter
import javax.inject.Inject
import util.ClickThrottle

/**
 * Today's fate: users picked for today, all selected, greeted together with "一键搭讪"; a tap
 * unselects one and "换一批" loads others. Closes once the greetings are sent.
 */
class TodayFatePopup(context: Context) : CenterPopupView(context), ITodayFatePopup {

    @Inject
    lateinit var todayFatePresenter: ITodayFatePresenter

    @Inject
    lateinit var routerService: IRouterService

    /**
     * The adapter reads this same list, so it is cleared and refilled rather than replaced.
     */
    private val clients = mutableListOf<ClientBean>()
    private val adapter by lazy { TodayFatePopupAdapter(context, clients) }
    private var sending = false

    override fun getImplLayoutId(): Int = R.layout.popup_suggest

    override fun getMaxWidth(): Int = (XPopupUtils.getScreenWidth(context) * 0.9f).toInt()

    override fun onCreate() {
        super.onCreate()
        // Fills the lateinit presenter before the next line reads it.
        ComponentUtils.inject(this, context)
        todayFatePresenter.onCreate(this)
        val rv = findViewById<RecyclerView>(R.id.rv_suggest)
        rv.layoutManager = MyGridLayoutManager(context, 3)
        rv.adapter = adapter
        findViewById<TextView>(R.id.tv_title).text = "今日缘分"
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_change).setOnClickListener {
            // Taps that ClickThrottle.isFastClick judges too close together are dropped.
            if (!ClickThrottle.isFastClick()) todayFatePresenter.loadSuggestList()
        }
        findViewById<TextView>(R.id.btn_contact).setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Positions are sorted and any beyond the list skipped: with nine users, selectList
            // [8, 2, 9] yields users 2 and 8.
            val chosen = adapter.selectList.sorted().mapNotNull { clients.getOrNull(it) }
            if (chosen.isEmpty()) {
                toast("请选择搭讪对象")
            } else {
                // Marks that the next toast answers this send.
                sending = true
                todayFatePresenter.contact(context, "text", chosen)
            }
        }
        todayFatePresenter.loadSuggestList()
    }

    override fun onDestroy() {
        super.onDestroy()
        todayFatePresenter.onDestroy(this)
    }

    override fun onSuggestListChanged(list: MutableList<ClientBean>) {
        clients.clear()
        clients.addAll(list)
        // A new batch starts fully selected, with no positions carried over from the last one.
        adapter.clearSelect()
        adapter.selectAll()
        adapter.notifyDataSetChanged()
    }

    override fun toast(message: String) {
        if (message.isNotEmpty()) ToastUtils.showShort(message)
        // The presenter answers a successful send with this message.
        if (sending && message == "已发送搭讪信息") dismiss()
        // Reset on every message, so a later unrelated toast cannot close the popup.
        sending = false
    }
}
