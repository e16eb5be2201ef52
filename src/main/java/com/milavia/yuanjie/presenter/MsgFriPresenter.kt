/*
 * Presents a messages and friends screen: on creation it subscribes the view to LiveEventBus keys
 * so that friend requests, banners, tab switches, unread flags and counts posted elsewhere reach
 * the view, then clears close-friend data on a background thread. The request methods each call
 * WebApi with the login token on the io scheduler and observe on the main thread. On success they
 * pass the unwrapped data to one view callback; some also show the response message as a toast
 * when isSuccess is false. The view is read through view.get() on every callback, so a detached
 * view simply receives nothing.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.luck.picture.lib.tools.DateUtils
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.AddFriendResponse
import com.beltavik.interfaces.beans.laixin.AdvertListInfoBean
import com.beltavik.interfaces.beans.laixin.AdvertisementBean
import com.beltavik.interfaces.beans.laixin.GreetingBean
import com.beltavik.interfaces.presenter.IMsgFriPresenter
import com.beltavik.interfaces.service.IContactService
import com.beltavik.interfaces.service.IConversationDbService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.ISuggestService
import com.beltavik.interfaces.view.IMsgFriFragment
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.disposables.Disposable

class MsgFriPresenter: BasePresenter<IMsgFriFragment>(),
    IMsgFriPresenter {
    companion object {
        private val logger: Logger = Logger.getLogger(MsgFriPresenter::class.java)
    }

    /**
     * These services are injected before the presenter is used; reading any lateinit field before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var contactService: IContactService

    @Inject
    lateinit var suggestService: ISuggestService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var conversationDbService: IConversationDbService

    /**
     * Every observer is tied to the view's lifecycle, so it is removed when that lifecycle ends.
     * Keys registered with observeSticky also replay the last value posted before registration,
     * while keys registered with observe only see values posted afterwards.
     */
    private fun initObservers() {
        // The view must be attached and implement LifecycleOwner when this runs, or the cast
        // throws.
        val owner = view.get() as LifecycleOwner

        LiveEventBus.get("key_info_updated", Boolean::class.java).observeSticky(owner) {
            view.get()?.onInfoUpdated()
        }

        LiveEventBus.get("key_friend_request_list_response", List::class.java).observe(owner) {
            // The bus key is typed as a raw List, so this cast is unchecked; a posted List that is
            // not an ArrayList throws ClassCastException here.
            val list = it as ArrayList<AddFriendResponse>
            view.get()?.onFriendChanged(list)
        }

        LiveEventBus.get("key_banner_list_response", List::class.java).observe(owner) {
            val list = it as ArrayList<AdvertisementBean>
            view.get()?.onBannerChanged(list)
        }

        LiveEventBus.get("key_switch_tab", Int::class.java).observeSticky(owner) {
            view.get()?.onSwitchTab(it)
        }

        LiveEventBus.get("key_looked_me_unread_notify", Boolean::class.java).observe(owner) {
            view.get()?.onLookedMeUnread(it)
        }

        LiveEventBus.get("key_call_log_unread_notify", Boolean::class.java).observe(owner) {
            view.get()?.onCallMissedUnread(it)
        }

        // The count is forwarded to the view and then re-posted under a second key, so observers
        // of that key see every count received here while this observer is active.
        LiveEventBus.get("key_msg_tab_unread_notify", Int::class.java).observe(owner) {
            view.get()?.onMsgTabUnread(it)
            LiveEventBus.get<Any?>("key_msg_tab_unread_notify_zheng").post(it)
        }

        LiveEventBus.get("key_close_friend_tab_unread_notify", Int::class.java).observe(owner) {
            view.get()?.onCloseFriendUnread(it)
        }
        // The flag is inverted: the view is told to show the permission prompt only when the
        // posted value is false.
        LiveEventBus.get("key_msg_notify_permission", Boolean::class.java).observeSticky(owner) {
            view.get()?.onShowMsgNotifyPermission(!it)
        }
        // LiveData delivers on the main thread, so this database delete runs there, with the
        // posted string identifying the interaction.
        LiveEventBus.get("delete_msg_interact", String::class.java).observeSticky(owner) {
            conversationDbService.deleteMessageInteraction(it)
        }
    }

    /**
     * Observers are registered first so that sticky values already on the bus reach the view
     * during creation. The close-friend delete then runs on a plain Thread to keep database work
     * off the main thread.
     */
    override fun onCreate(data: Any?) {
        super.onCreate(data)
        initObservers()
        editData()
        Thread { conversationDbService.deleteCloseFriend() }.start()
    }

    private fun removeRoom() {
        var list = conversationDbService.messageInteractionList()
        if (list.isNotEmpty()) {
            Thread(Runnable {
                for (i in list) {
                    if (System.currentTimeMillis() - i.time >= 24 * 60 * 60 * 1000L) {
                        imService.removeConversation(i.targetId, 1)
                    }
                }
            }).start()
        }
    }

    private fun editData(){

    }
    /**
     * Nothing is returned here. In this presenter, friend-request lists reach the view only
     * through the key_friend_request_list_response observer.
     */
    override fun requestNewFriend(onPullToRefresh: Boolean) {
        contactService.getFriendRequest(onPullToRefresh)
    }

    /**
     * Only the size of the greeting list reaches the view; for example, three beans give
     * onGreetingCount(3). Thrown errors get only BaseObserver's default handling, so no toast is
     * shown for them.
     */
    override fun getGreetings() {
        webApi.getGreetings(loginService.token, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: BaseObserver<ResponseBean<List<GreetingBean>>>{
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                }

                override fun onNext(data: ResponseBean<List<GreetingBean>>) {
                    super.onNext(data)
                    if (data.isSuccess) {
                        val needGreetingBeans = data.data
                        view.get()?.onGreetingCount(needGreetingBeans.size)
                    } else {
                        view.get()?.showToast(data.message)
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    override fun loadBanner(isOfficial:Boolean, type: Int) {
        // Requests page 1 with a page size of 999, so a single response carries up to 999 banners.
        webApi.requestAdvertisements(loginService.token, 1, 999, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<AdvertListInfoBean>> {
                // Unlike the other observers here, onSubscribe and onComplete do not call super.
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                }

                override fun onComplete() {
                }

                override fun onNext(responseBean: ResponseBean<AdvertListInfoBean>) {
                    // A failed response is dropped without a toast, and the view keeps its
                    // previous banners.
                    if (responseBean.isSuccess) {
                        val data = responseBean.data
                        val list = data.list
                        for (item in list) {
                            // Each image URL is replaced in place with an OSS-signed URL before
                            // the list is shown; a null image is signed from an empty string
                            // rather than skipped.
                            item.image = ossService.signImageUrl(item.image ?: "")
                        }
                        view?.get()?.onBannerChanged(data.list)
                    }
                }
            })
    }

    /**
     * Both server failures and thrown errors reach the user as toasts; thrown errors use the text
     * from getShowCustomMsg.
     */
    override fun isForeverSpeeding() {
        webApi.isForeverSpeeding(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: BaseObserver<ResponseBean<Boolean>>{
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(data: ResponseBean<Boolean>) {
                    super.onNext(data)
                    if (data.isSuccess) {
                        view.get()?.onIsForeverSpeeding(data.data)
                    } else {
                        view.get()?.showToast(data.message)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    view.get()?.showToast(t.getShowCustomMsg())
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    override fun rocketAccelerateStatus(status: Int) {
        // The map holds a single entry, status, which JsonUtils turns into the JSON request body.
        val paramsMap = mapOf(
            "status" to status
        )
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(paramsMap)
        )
        webApi.fateRocketStatus(loginService.token, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: BaseObserver<ResponseBean<Boolean>>{
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(data: ResponseBean<Boolean>) {
                    super.onNext(data)
                    if (data.isSuccess) {
                        // The view is told only when the server both succeeds and returns true. It
                        // then receives the status this call sent, not a value from the server; a
                        // false result changes nothing on screen.
                        if (data.data) {
                            view.get()?.onRocketAccelerateStatus(status)
                        }
                    } else {
                        view.get()?.showToast(data.message)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    view.get()?.showToast(t.getShowCustomMsg())
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * The Int returned by the server goes to the view unchanged. A failed response shows its
     * message, but thrown errors are not shown.
     */
    override fun isShowRocket() {
        webApi.fateRocket(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: BaseObserver<ResponseBean<Int>>{
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(data: ResponseBean<Int>) {
                    super.onNext(data)
                    if (data.isSuccess) {
                        val rocketStatus = data.data
                        view.get()?.onIsShowRocket(rocketStatus)
                    } else {
                        view.get()?.showToast(data.message)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }
}
