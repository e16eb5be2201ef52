/*
 * Fills the inherited interaction list with close friends by supplying its data calls: the first
 * page, further pages of 15, and a chat contact through smsContact. The presenter is attached in
 * onCreateView and detached in onDestroy.
 */
package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.ICloseFriendsPresenter
import com.beltavik.interfaces.view.ICloseFriendsFragment
import javax.inject.Inject
import org.androidannotations.annotations.EFragment

/**
 * The close-friends tab: the users with intimacy, closest first.
 */
@EFragment
open class CloseFriendsFragment : InteractListFragment(), ICloseFriendsFragment {

    @Inject
    lateinit var interactPresenter: ICloseFriendsPresenter

    override val emptyText: String get() = "暂无密友，多和喜欢的人聊聊吧~"

    override fun load() = interactPresenter.getInteract(false)

    /**
     * Asks for 15 rows from the given page.
     */
    override fun loadMore(page: Int) = interactPresenter.getMoreInteract(page, 15, false)

    override fun contact(userId: String) = interactPresenter.smsContact(requireContext(), userId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        interactPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactPresenter.onDestroy(this)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // Settings are fetched once, on first visibility; onSettingsResponse reports only
        // failures.
        interactPresenter.requestSetting()
    }

    override fun onSettingsResponse(result: Boolean, data: SettingsResponse?, msg: String) {
        // A failure with an empty message shows no toast.
        if (!result && msg.isNotEmpty()) showToast(msg)
    }
}
