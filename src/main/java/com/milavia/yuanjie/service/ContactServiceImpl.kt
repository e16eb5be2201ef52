/*
 * Keeps in-memory caches of the logged-in user's contacts and incoming friend requests, and sends
 * friend-request handling and friend deletion to the web API. Results are not returned but posted
 * to EventBus keys, so callers must subscribe to those keys before calling. Each network call runs
 * on the IO scheduler and is observed on the main thread, so the cached lists are changed inside
 * main-thread callbacks. A logout event clears both caches, so the next fetch goes to the network.
 */
package com.milavia.yuanjie.service

import android.content.Context

import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.AddFriendResponse
import com.beltavik.interfaces.beans.laixin.ContactBean
import com.beltavik.interfaces.beans.laixin.FriendRequestResponse
import com.beltavik.interfaces.service.IContactService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.ISuggestService

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import eventbus.EventBus
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import io.reactivex.disposables.Disposable

import okhttp3.MediaType
import okhttp3.RequestBody

import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger

/**
 * Singleton scope means every caller shares one instance, and so one pair of caches and in-flight
 * flags.
 */
@EBean(scope = EBean.Scope.Singleton)
class ContactServiceImpl(val context: Context) : IContactService {

    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var ossService: IOssService
    @Inject
    lateinit var suggestService: ISuggestService
    @Inject
    lateinit var webApi: WebApi

    /**
     * Filled only from server responses or cleared on logout; read by isFriend and requestContact.
     */
    private val contactList by lazy { mutableListOf<ContactBean>() }
    private val isContactRequesting by lazy { AtomicBoolean(false) }
    private val friendRequestList by lazy { mutableListOf<AddFriendResponse>() }
    /**
     * True while a friend-request fetch is in flight; onComplete or onError sets it back to false.
     */
    private val isFriendRequesting by lazy { AtomicBoolean(false) }


    init {

        // Must run before any method reads the lateinit dependencies below, or Kotlin throws
        // UninitializedPropertyAccessException.
        ComponentUtils.inject(this, context)
        // The posted Boolean is ignored; any logout event empties both caches.
        EventBus.of("key_login_out", Boolean::class.java).observe {
            contactList.clear()
            friendRequestList.clear()
        }
    }

    companion object {
        private val logger = Logger.getLogger(ContactServiceImpl::class.java)
    }

    /**
     * Uses the cache unless forced or empty. For example, with forceRefresh false and three cached
     * requests, it posts a copy of those three without a network call.
     */
    override fun getFriendRequest(forceRefresh: Boolean) {
        if (forceRefresh || friendRequestList.isEmpty()) {
            // getAndSet returns the previous value. If a fetch is already running, this call
            // returns and posts nothing, leaving that caller to receive the running fetch's
            // result.
            if (isFriendRequesting.getAndSet(true)) return
            webApi.requestFriendRequest(loginService.token, loginService.userId)
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(MainSchedulers.mainThread())
                    .subscribe(object : BaseObserver<ResponseBean<FriendRequestResponse>> {
                        override fun onComplete() {
                            super.onComplete()
                            isFriendRequesting.set(false)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            isFriendRequesting.set(false)
                        }

                        override fun onSubscribe(b: Disposable) {
                            super.onSubscribe(b)
                        }

                        override fun onNext(response: ResponseBean<FriendRequestResponse>) {
                            super.onNext(response)
                            if (response.isSuccess) {
                                logger.info(response)
                                val newList = response.data.list
                                newList.forEach {
                                    // A null avatar is signed as an empty string, so every entry
                                    // ends up with a non-null value.
                                    it.sender_avatar = ossService.signImageUrl(it.sender_avatar ?: "")
                                }
                                // The cache is replaced, not merged, so requests missing from the
                                // response are dropped.
                                friendRequestList.clear()
                                friendRequestList.addAll(newList)
                                // Posts a copy, so subscribers that change the list do not alter
                                // the cache.
                                EventBus.get("key_friend_request_list_response").post(friendRequestList.toMutableList())
                            }
                        }
                    })
        } else {
            EventBus.get("key_friend_request_list_response").post(friendRequestList.toMutableList())
        }
    }

    override fun handleRequest(id: String, accept: Boolean) {
        // 1 accepts the friend request, 2 rejects it
        val status = if (accept) 1 else 2
        // The body is a JSON object holding the request id and the numeric status chosen above,
        // sent with the user's token and id.
        webApi.handleRequest(loginService.token, loginService.userId,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"friendRequestId\":\"$id\",\"status\":$status}"))
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                    override fun onComplete() {
                        super.onComplete()

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Posting false on error gives listeners a result even when the call
                        // fails.
                        EventBus.get("key_handle_friend_response").post(false)
                    }

                    override fun onSubscribe(b: Disposable) {
                        super.onSubscribe(b)
                    }

                    override fun onNext(response: ResponseBean<Boolean>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            // Posts the server's Boolean as it stands.
                            EventBus.get("key_handle_friend_response").post(response.data)
                        }
                    }
                })
    }

    /**
     * Linear scan of the cached contacts. It returns false whenever the cache is empty, for
     * example before contacts load or after logout.
     */
    override fun isFriend(targetId: String): Boolean {
        return contactList.firstOrNull {
            it.friend_id == targetId
        } != null
    }


    override fun requestContact(forceRefresh: Boolean) {
        if (forceRefresh || contactList.isEmpty()) {
            isContactRequesting.getAndSet(true)
        } else {
            // Same cache path as getFriendRequest: a copy of the cached contacts is posted without
            // a network call.
            EventBus.get("key_contact_list_response").post(contactList.toMutableList())
        }
    }

    /**
     * Sends only the token and the friend id; the user id is not passed here, unlike
     * handleRequest.
     */
    override fun deleteFriend(friendId: String) {
        webApi.deleteFriend(loginService.token, friendId).subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                    override fun onComplete() {
                        super.onComplete()

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Posting false on error gives listeners a result even when the call
                        // fails.
                        EventBus.get("key_delete_friend_response").post(false)
                    }

                    override fun onSubscribe(b: Disposable) {
                        super.onSubscribe(b)
                    }

                    override fun onNext(response: ResponseBean<Boolean>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            EventBus.get("key_delete_friend_response").post(response.data)
                        }
                    }
                })
    }

}
