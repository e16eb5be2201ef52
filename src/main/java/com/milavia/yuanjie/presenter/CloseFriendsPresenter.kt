/*
 * Drives a close-friends screen. It loads pages of friends from the server, replaces their avatars
 * with URLs signed by ossService, and relays app-wide LiveEventBus events to an
 * ICloseFriendsFragment view. getInteract loads the first page and getMoreInteract loads the next
 * one, and both store the page number the server reports in curPage, so paging forward depends on
 * an earlier successful load. requestSetting fetches the general settings, and smsContact hands
 * off to imService to open a conversation.
 */
package com.milavia.yuanjie.presenter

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
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.UnreadBean
import com.beltavik.interfaces.presenter.ICloseFriendsPresenter
import com.beltavik.interfaces.service.IConversationDbService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.ICloseFriendsFragment
import javax.inject.Inject
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class CloseFriendsPresenter : BasePresenter<ICloseFriendsFragment>(), ICloseFriendsPresenter {

    companion object {
        private val logger = Logger.getLogger(CloseFriendsPresenter::class.java)
    }

    @Inject
    lateinit var conversationDbService: IConversationDbService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    /**
     * The page number from the latest successful list response, starting at 1. getMoreInteract
     * requests curPage + 1, so if a reply carried page 3, the next getMoreInteract call asks for
     * 4.
     */
    private var curPage: Int = 1

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // The cast requires the view to be a LifecycleOwner. All bus observers below are tied to
        // it and are removed when the view is destroyed.
        val lifecycleOwner = getView().get() as LifecycleOwner

        // Each key maps to one view callback. Some payloads, such as this Boolean, are ignored and
        // act only as a signal to refresh.
        LiveEventBus.get("key_is_refresh_interact",
                Boolean::class.java)
                .observe(lifecycleOwner) {
                    getView().get()?.onRefreshInteract()
                }
        LiveEventBus.get("key_close_friend_refresh_notify",
                CloseFriend::class.java)
                .observe(lifecycleOwner) {
                    // targetId is passed next to the CloseFriend itself, so the view gets both the
                    // id of the entry and the new data.
                    getView().get()
                            ?.onCloseFriendResponse(it.targetId,
                                    it)
                }

        // The UnreadBean is forwarded unchanged. Any counting is left to the view.
        LiveEventBus.get("key_unread_count_close_friend_notify",
                UnreadBean::class.java)
                .observe(lifecycleOwner) {

                    getView().get()
                            ?.onUnreadResponse(it)
                }
        LiveEventBus.get("key_close_friend_refresh_intimacy",
                IntimacyBean::class.java)
                .observe(lifecycleOwner) {
                    getView().get()
                            ?.onIntimacyResponse(it)
                }

        LiveEventBus.get("key_find_online_remind_status",
                OnlineRemindBean::class.java)
                .observe(lifecycleOwner) {
                    // Only targetId and status are passed on from the OnlineRemindBean, not the
                    // bean itself.
                    getView().get()
                            ?.onOnlineRemindStatusResponse(it.targetId,
                                    it.status)
                }

        LiveEventBus.get("key_get_close_friend_unread_notify",
                Boolean::class.java)
                .observe(lifecycleOwner) {
                    // Unlike the refresh keys above, this Boolean payload is passed through to the
                    // view.
                    getView().get()
                            ?.onSumUnreadResponse(it)
                }

        LiveEventBus.get("key_clear_interact_unread",
                Boolean::class.java)
                .observe(lifecycleOwner) {
                    getView().get()
                            ?.onClearInteractUnreadResponse()
                }
    }

    /**
     * 获取好友
     */
    override fun getInteract(onlyNew: Boolean) {
        // The second argument is 1 here and curPage + 1 in getMoreInteract, and the remaining
        // constants are the same in both. onlyNew becomes 1 when true and 0 when false.
        webApi.getCloseFriends(loginService.token,
                1,
                15,
                1,
                if (onlyNew) 1 else 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<CloseFriendsResponse>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    // Failures only show a toast. onInteractResponse is called only on success,
                    // always with true.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        getView().get()
                                ?.showToast(e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<CloseFriendsResponse>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val data = response.data
                            // Storing the server's page rather than a fixed 1 keeps curPage in
                            // step with what was actually returned.
                            curPage = data.page
                            val list = data.list
                            val uids = ArrayList<String?>()
                            for (bean in list) {
                                // Each avatar is replaced in place with a signed URL before the
                                // list reaches the view. A null avatar is signed as an empty
                                // string.
                                bean.avatar = ossService.signImageUrl(bean.avatar ?: "")
                                uids.add(bean.uid)
                            }
                            getView().get()
                                    ?.onInteractResponse(true, list)
                        } else {
                            getView().get()?.showToast(response.message)
                        }
                    }
                })

    }

    private fun getActivityLabel(uids: List<String?>, list: List<CloseFriendsBean>) {
        val tmpMap = mapOf("ids" to uids)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(tmpMap))
    }

    override fun getMoreInteract(page: Int, size: Int, onlyNew: Boolean) {
        // Asks for the page after curPage, using the same constants and onlyNew encoding as
        // getInteract, and reports through onMoreInteractResponse.
        webApi.getCloseFriends(loginService.token,
                curPage + 1,
                15,
                1,
                if (onlyNew) 1 else 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<CloseFriendsResponse>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        getView().get()
                                ?.showToast(e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<CloseFriendsResponse>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val data = response.data
                            // A successful reply moves curPage forward to the page the server
                            // reports. A failed call leaves curPage unchanged, so retrying asks
                            // for the same page again.
                            curPage = data.page
                            val list = data.list
                            val uids = ArrayList<String?>()
                            for (bean in list) {
                                // Same avatar signing as the first-page load, so every page
                                // reaches the view with signed URLs.
                                bean.avatar = ossService.signImageUrl(bean.avatar ?: "")
                                uids.add(bean.uid)
                            }
                            getView().get()
                                    ?.onMoreInteractResponse(true, list)
                        } else {
                            getView().get()?.showToast(response.message)
                        }
                    }
                })
    }

    private fun getMoreActivityLabel(uids: List<String?>, list: List<CloseFriendsBean>) {
        val tmpMap = mapOf("ids" to uids)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(tmpMap))

    }

    override fun requestSetting() {
        // Follows the same contract as ChargeSettingPresenter.getSettings: (true, data, "") on
        // success, and (false, null, message) on a server or transport failure.
        webApi.requestSettings(loginService.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        getView().get()
                                ?.onSettingsResponse(false,
                                        null,
                                        e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<SettingsResponse>) {
                        super.onNext(response)
                        // Only a successful response carries data to the view. Both failure paths
                        // pass null along with a message.
                        if (response.isSuccess) {
                            val bean = response.data
                            getView().get()
                                    ?.onSettingsResponse(true,
                                            bean,
                                            "")
                        } else {
                            getView().get()
                                    ?.onSettingsResponse(false,
                                            null,
                                            response.message)
                        }
                    }
                })
    }

    override fun smsContact(context: Context, targetId: String) {
        // No network call is made here. Opening the conversation for targetId is handed entirely
        // to imService with the caller's context.
        imService.startConversation(context, targetId)
    }
}
