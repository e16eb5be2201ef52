/*
 * Shows suggested users in a three-column grid, selects them all after each load, and sends a
 * "text" greeting to the selected ones. The presenter is bound in onCreateView, released in
 * onDestroy, asked for the first batch in onFragmentFirstVisible, and answers through
 * onSuggestListChanged and toast.
 */
package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.SuggestPopupAdapter
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyGridLayoutManager
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.presenter.ISuggestPresenter
import com.beltavik.interfaces.view.ISuggestFragment
import com.beltavik.interfaces.view.ISuggestPopup
import javax.inject.Inject
import org.androidannotations.annotations.EFragment
import util.ClickThrottle

/**
 * The suggest popup's content as a page: nine suggested users, all selected, greeted together
 * with one tap; "换一批" loads another nine. The suggest presenter answers through ISuggestPopup.
 */
@EFragment
open class SuggestFragment : BaseMainFragment(), ISuggestFragment, ISuggestPopup {

    @Inject
    lateinit var suggestPresenter: ISuggestPresenter

    private lateinit var rv_suggest: RecyclerView

    /**
     * Shared with the adapter by reference, so updates change its contents in place.
     */
    private val clients by lazy { mutableListOf<ClientBean>() }
    private val adapter by lazy { SuggestPopupAdapter(requireContext(), clients) }

    override fun getLayoutId(): Int = R.layout.popup_suggest

    override fun getLogTag(): String = SuggestFragment::class.java.simpleName

    override fun initView(root: View) {
        rv_suggest = root.findViewById(R.id.rv_suggest)
        root.findViewById<View>(R.id.iv_close).visibility = View.GONE
        rv_suggest.layoutManager = MyGridLayoutManager(requireContext(), 3)
        rv_suggest.adapter = adapter
        root.findViewById<View>(R.id.tv_change).setOnClickListener {
            if (!ClickThrottle.isFastClick()) suggestPresenter.loadSuggestList()
        }
        root.findViewById<View>(R.id.btn_contact).setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // selectList holds row positions; sorting keeps the list order and getOrNull drops any
            // not in clients, e.g. {4, 0, 12} with nine users yields users 0 and 4.
            val chosen = adapter.selectList.sorted().mapNotNull { clients.getOrNull(it) }
            if (chosen.isEmpty()) {
                toast("请选择搭讪对象")
            } else {
                suggestPresenter.contact(requireContext(), "text", chosen)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Bound before super.onCreateView runs and undone in onDestroy.
        suggestPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        suggestPresenter.onDestroy(this)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        suggestPresenter.loadSuggestList()
    }

    override fun onSuggestListChanged(clients: MutableList<ClientBean>) {
        // A late answer after the view is gone is ignored.
        if (view == null) return
        this.clients.clear()
        this.clients.addAll(clients)
        // Positions picked in the old batch mean nothing in the new one, so the selection is
        // cleared before every row is selected, and both happen before the notify so rows draw as
        // selected.
        adapter.clearSelect()
        adapter.selectAll()
        adapter.notifyDataSetChanged()
    }

    /**
     * Presenter messages go through the fragment's showToast.
     */
    override fun toast(message: String) {
        showToast(message)
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }
}
