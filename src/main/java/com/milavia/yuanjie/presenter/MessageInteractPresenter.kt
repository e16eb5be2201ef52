/*
 * Backs the close-friends interaction list: it forwards LiveEventBus events to the view and loads
 * friend pages from webApi. Each load runs on the io scheduler and is delivered on the main
 * thread. Every avatar URL is signed through ossService before the list reaches the view. The
 * shared curPage links the two loaders: getInteract always asks for page 1 and records the page
 * the server returns, and getMoreInteract then asks for the page after it. onCreate must run while
 * the attached view is also a LifecycleOwner.
 */
package com.milavia.yuanjie.presenter

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.db.CloseFriend
import com.beltavik.interfaces.beans.laixin.CloseFriendsBean
import com.beltavik.interfaces.beans.laixin.CloseFriendsResponse
import com.beltavik.interfaces.beans.laixin.IntimacyBean
import com.beltavik.interfaces.beans.laixin.OnlineRemindBean
import com.beltavik.interfaces.beans.laixin.UnreadBean
import com.beltavik.interfaces.presenter.IMessageInteractPresenter
import com.beltavik.interfaces.service.IConversationDbService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IMessageInteractFragment

import okhttp3.MediaType

import org.apache.log4j.Logger

import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.disposables.Disposable

class MessageInteractPresenter : BasePresenter<IMessageInteractFragment>(),
    IMessageInteractPresenter {

    companion object {
        private val logger = Logger.getLogger(MessageInteractPresenter::class.java)
    }

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var conversationDbService: IConversationDbService

    @Inject
    lateinit var ossService: IOssService

    /**
     * Last page number reported by the server, starting at 1; getMoreInteract requests curPage +
     * 1, so after a response with page 2 the next load asks for page 3.
     */
    private var curPage = 1

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // The `as` cast throws ClassCastException during onCreate if the view is not a
        // LifecycleOwner.
        val owner = getView().get() as LifecycleOwner
        // Every subscription is tied to owner and ends when it is destroyed; the handlers reach
        // the view through getView().get()?, so they do nothing once it is cleared.
        LiveEventBus.get("key_is_refresh_interact", Boolean::class.java).observe(owner) {
            getView().get()?.onRefreshInteract()
        }
        LiveEventBus.get("open_interact_sort", Boolean::class.java).observe(owner) {
            getView().get()?.onOpenInteractSort(it)
        }
        LiveEventBus.get("key_close_friend_refresh_notify", CloseFriend::class.java).observe(owner) {
            // The event's targetId is passed on separately, alongside the whole CloseFriend
            // object.
            getView().get()?.onCloseFriendResponse(it.targetId, it)
        }
        LiveEventBus.get("key_unread_count_interact_notify", UnreadBean::class.java).observe(owner) {
            getView().get()?.onUnreadResponse(it)
        }
        LiveEventBus.get("key_close_friend_refresh_intimacy", IntimacyBean::class.java).observe(owner) {
            getView().get()?.onIntimacyResponse(it)
        }
        LiveEventBus.get("key_find_online_remind_status", OnlineRemindBean::class.java).observe(owner) {
            getView().get()?.onOnlineRemindStatusResponse(it.targetId, it.status)
        }

        // Unlike the refresh key, this handler passes its Boolean payload on to the view.
        LiveEventBus.get("key_get_close_friend_unread_notify", Boolean::class.java).observe(owner) {
            getView().get()?.onSumUnreadResponse(it)
        }

        LiveEventBus.get("key_clear_interact_unread", Boolean::class.java).observe(owner) {
            getView().get()?.onClearInteractUnreadResponse()
        }
    }

    @SuppressLint("CheckResult")
    override fun getInteract(isRefresh: Boolean) {
        val uid = loginService.token
        // Always page 1 with size 15; the last argument is 1 when refreshing and 0 otherwise, so a
        // refresh and a first load differ only in that flag.
        webApi.getCloseFriends(uid, 1, 15, 0, if (isRefresh) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<CloseFriendsResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors reach the user only as a toast, and curPage is left unchanged.
                    getView().get()?.showToast(e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(data: ResponseBean<CloseFriendsResponse>) {
                    super.onNext(data)
                    if (data.isSuccess) {
                        val resp = data.data
                        // Stores the server's page so that a following getMoreInteract continues
                        // after it.
                        this@MessageInteractPresenter.curPage = resp.page
                        val list = resp.list
                        val ids  = arrayListOf<String>()
                        // 头像地址签名
                        list.forEach {
                            // A null avatar becomes an empty string first, so signImageUrl is
                            // always given a non-null value; the signed URL replaces the field on
                            // the same bean that is passed to the view.
                            val avatar = it.avatar ?: ""
                            it.avatar = ossService.signImageUrl(avatar)
                            ids.add(it.uid)
                        }

                        getView().get()?.onInteractResponse(true, list)

                    } else {
                        // On a non-success response, only the server message is shown; no list is
                        // delivered and curPage keeps its old value.
                        getView().get()?.showToast(data.message)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun getMoreInteract(page: Int, pageSize: Int, isLoadMore: Boolean) {
        val uid = loginService.token
        // The page is derived from curPage rather than the page argument; with curPage 3 this asks
        // for page 4, size 15. The last argument is 1 when isLoadMore is true and 0 otherwise.
        webApi.getCloseFriends(uid, curPage + 1, 15, 0, if (isLoadMore) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<CloseFriendsResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView().get()?.showToast(e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(data: ResponseBean<CloseFriendsResponse>) {
                    super.onNext(data)
                    if (data.isSuccess) {
                        val resp = data.data
                        // curPage takes whatever page the server reports, not the number that was
                        // sent, so the next request is based on the server's value.
                        curPage = resp.page
                        val list = resp.list
                        val ids  = arrayListOf<String>()
                        // 头像地址签名
                        list.forEach {
                            val avatar = it.avatar ?: ""
                            it.avatar = ossService.signImageUrl(avatar)
                            ids.add(it.uid)
                        }
                        // ids holds the uid of each bean, in the same order as list.
                        getMoreActivityLabel(ids, list)
                        getView().get()?.onMoreInteractResponse(true, list)
                    } else {
                        getView().get()?.showToast(data.message)
                    }
                }
            })
    }

    override fun smsContact(context: Context, targetId: String) {
        // Opening the chat is left entirely to imService, given the caller's context and the
        // target id.
        imService.startConversation(context, targetId)
    }

    private fun getActivityLabel(ids: List<String>, contactList: List<CloseFriendsBean>) {
        // Returns early for an empty contact list, so no request body is built.
        if (contactList.isEmpty()) return

        // Produces a JSON object of the form {"ids": [...]} holding the collected uids.
        val idsMap = mapOf(
            "ids" to ids
        )

        val requestBody = okhttp3.RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(idsMap)
        )


    }

    private fun getMoreActivityLabel(ids: List<String>, contactList: List<CloseFriendsBean>) {
        val idsMap = mapOf(
            "ids" to ids
        )

        // Built as UTF-8 JSON; unlike getActivityLabel, this has no empty-list check, so an empty
        // list still yields {"ids": []}.
        val requestBody = okhttp3.RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(idsMap)
        )


    }
}
