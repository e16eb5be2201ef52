/*
 * Lays out the message section as three pager tabs over the pager base class. It also ties an
 * injected presenter to the fragment: the presenter gets this fragment before the base builds the
 * view, and lets it go in onDestroy once the base teardown is done.
 */
package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.milavia.yuanjie.view.fragment.rong.FixConversationListFragment
import com.beltavik.interfaces.presenter.IMessageNewPresenter
import com.beltavik.interfaces.view.IMessageNewFragment
import javax.inject.Inject
import org.androidannotations.annotations.EFragment

/**
 * The messages with their tabs: the conversations, the interactions and who looked at me. A
 * "cut_msg_tab" event brings the conversations back to the front.
 */
@EFragment
open class MessageNewFragment : PagerTabsFragment(), IMessageNewFragment {

    @Inject
    lateinit var messageNewPresenter: IMessageNewPresenter

    /**
     * A getter, so each read builds a new array; its order must match the positions page() maps.
     */
    override val titles: Array<String> get() = arrayOf("消息", "互动", "看过我")

    /**
     * Builds a new child fragment on each call; any position other than 0 or 1 yields the
     * looked-me page.
     */
    override fun page(position: Int): Fragment = when (position) {
        0 -> FixConversationListFragment()
        1 -> MessageInteractFragment()
        else -> MsgLookedMeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        messageNewPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        messageNewPresenter.onDestroy(this)
    }

    override fun onCutMsgTab() = showFirstPage()
}
