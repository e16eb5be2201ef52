/*
 * Feeds a contact screen from sticky LiveEventBus events and forwards its requests to injected
 * services. onCreate registers the observers against the view's lifecycle, so the view must be a
 * LifecycleOwner or the cast throws. requestContact only asks contactService to load; the list
 * comes back later through the "key_contact_list_response" event rather than as a return value.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.interfaces.beans.laixin.ContactBean
import com.beltavik.interfaces.presenter.IContactPresenter
import com.beltavik.interfaces.service.IContactService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IContactFragment
import javax.inject.Inject
import org.apache.log4j.Logger
import com.jeremyliao.liveeventbus.LiveEventBus

open class ContactPresenter : BasePresenter<IContactFragment>(), IContactPresenter{
    companion object {
        private val logger = Logger.getLogger(ContactPresenter::class.java)
    }
    @Inject
    lateinit var contactService: IContactService
    @Inject
    lateinit var imService: IImService
    @Inject
    lateinit var loginService: ILoginService

    private fun initObservers() {
        val lifecycleOwner = view.get() as LifecycleOwner
        // updated contact list
        LiveEventBus.get("key_contact_list_response", List::class.java).observeSticky(lifecycleOwner) { t ->
            logger.info(t)
            // Whatever posts this key must send an ArrayList of ContactBean, since the payload is
            // cast to that type.
            val contacts = t as ArrayList<ContactBean>
            view.get()?.onContactChanged(contacts)
        }
        // unread count of new friend requests
        LiveEventBus.get("key_new_friend_unread", Int::class.java).observeSticky(lifecycleOwner) {
            // observeSticky delivers the last posted count right after registration, so the count
            // shows without waiting for a new post.
            view.get()?.onNewFriend(it)
        }
    }

    /**
     * Read directly from imService on request, separately from the event-driven count.
     */
    override fun getUnreadNum(): Int = imService.getFriendUnread()

    public override fun onCreate(savedState: Any?) {
        super.onCreate(savedState)
        initObservers()
    }

    override fun requestContact(auto: Boolean) {
        contactService.requestContact(auto)
    }
}
