/*
 * Connects the new-friend screen to the contact and IM services. The request methods call the
 * services without waiting for a result. The answers come back as event-bus messages, and the
 * observers registered in onCreate pass them to the view. The observers are bound to the view's
 * lifecycle, so onCreate must run while the view is attached.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.interfaces.beans.laixin.AddFriendResponse
import com.beltavik.interfaces.presenter.INewFriendPresenter
import com.beltavik.interfaces.service.IContactService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.view.INewFriendActivity
import eventbus.EventBus
import javax.inject.Inject
import org.apache.log4j.Logger

open class NewFriendPresenter : BasePresenter<INewFriendActivity>(), INewFriendPresenter {
    companion object {
        private val logger = Logger.getLogger(NewFriendPresenter::class.java)
    }

    @Inject
    lateinit var contactService: IContactService

    @Inject
    lateinit var imService: IImService

    private fun initObservers() {
        // The bus carries a raw List, which is cast here to ArrayList<AddFriendResponse> for the
        // view.
        EventBus.get("key_friend_request_list_response", List::class.java).observe(view.get() as LifecycleOwner) {
            view.get()?.onFriendChanged(it as ArrayList<AddFriendResponse>)
        }
        EventBus.get("key_handle_friend_response", Boolean::class.java).observe(view.get() as LifecycleOwner) {
            // A false result is dropped, so the view hears only about successful handling.
            if (it) {
                view.get()?.onHandleFriendComplete(it)
            }
        }
    }

    override fun clearUnread() {
        imService.clearFriendUnread()
    }

    override fun handleRequest(friendRequest: AddFriendResponse, accept: Boolean) {
        contactService.handleRequest(friendRequest.id, accept)
    }

    override fun onCreate(state: Any?) {
        super.onCreate(state)
        initObservers()
    }

    override fun requestNewFriend(refresh: Boolean) {
        contactService.getFriendRequest(refresh)
    }
}
