package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beltavik.interfaces.presenter.IMessageInteractPresenter
import com.beltavik.interfaces.view.IMessageInteractFragment
import javax.inject.Inject
import org.androidannotations.annotations.EFragment

/**
 * The interaction tab of the messages: everyone the account has talked with, latest first, or
 * ordered by intimacy once the sort is switched on.
 */
@EFragment
open class MessageInteractFragment : InteractListFragment(), IMessageInteractFragment {

    @Inject
    lateinit var interactPresenter: IMessageInteractPresenter

    /** True while the list is ordered by intimacy instead of by time. */
    private var sortByIntimacy = false

    override val emptyText: String get() = "暂无互动，快去找人聊聊吧~"

    /**
     * Passes the current sort, so a reload keeps the order the user picked.
     */
    override fun load() = interactPresenter.getInteract(sortByIntimacy)

    /**
     * Asks for 15 items per page and keeps the current sort, so the added pages follow the same
     * order as the first.
     */
    override fun loadMore(page: Int) = interactPresenter.getMoreInteract(page, 15, sortByIntimacy)

    override fun contact(userId: String) = interactPresenter.smsContact(requireContext(), userId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter is attached before the view exists and detached only in onDestroy, so its
        // callbacks can arrive while there is no view.
        interactPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactPresenter.onDestroy(this)
    }

    override fun onOpenInteractSort(flag: Boolean) {
        sortByIntimacy = flag
        // With no view, the new order is only stored and takes effect on the next load.
        if (view != null) load()
    }
}
