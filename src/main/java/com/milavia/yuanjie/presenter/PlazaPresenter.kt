/*
 * Backs the plaza feed screen. It loads pages of moments from WebApi, signs each moment's image,
 * video and avatar addresses through IOssService, and hands the lists to the IPlazaFragment view.
 * It also sends delete, like, comment and greeting requests and reports each outcome to the view.
 * Each request runs on the io scheduler, is observed on the Android main thread through a
 * BaseObserver, and reaches the view through getView().get()?., so nothing is delivered when that
 * returns null. onCreate subscribes to three EventBus keys that forward tab switches, new posts
 * and like refreshes to the view.
 */
package com.milavia.yuanjie.presenter

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import eventbus.EventBus
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.FriendCircleBean
import com.beltavik.interfaces.beans.laixin.MomentResponse
import com.beltavik.interfaces.beans.laixin.StrangerHiBean
import com.beltavik.interfaces.presenter.IPlazaPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IPlazaFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger

class PlazaPresenter : BasePresenter<IPlazaFragment>(), IPlazaPresenter {
    companion object {
        private val logger: Logger = Logger.getLogger(PlazaPresenter::class.java)
    }

    /**
     * Page number sent by refreshMoment; loadMoreMoment computes its own page from the list offset
     * and leaves this field untouched.
     */
    private var page = 1 // 当前页
    /**
     * Page size sent with every moment request, and the divisor loadMoreMoment uses to turn an
     * item offset into a page number.
     */
    private val limit = 20 // 每页条数

    /**
     * These are lateinit, so injection must happen before any request method runs; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var imService: IImService
    @Inject lateinit var loginService: ILoginService
    @Inject lateinit var ossService: IOssService

    private fun initObservers() {
        // The attached view must also implement LifecycleOwner or this cast throws; all three
        // observers below are bound to that owner.
        val lifecycleOwner = getView().get() as LifecycleOwner
        // 首页点击切换
        EventBus.get("key_switch_tab", Int::class.java)
                .observe(lifecycleOwner, Observer {
                    // Only the value 2 triggers onSwitchTab; every other value posted on this key
                    // is ignored.
                    when (it) {
                        2 -> getView().get()?.onSwitchTab()
                    }
                })
        // 广场朋友圈发布的监听
        EventBus.get("friend_circle_notify", FriendCircleBean::class.java)
                .observe(lifecycleOwner, Observer {
                    getView().get()?.onSendFriendCircle(it)
                })
        // 广场朋友圈点赞更新列表的监听
        EventBus.get("dianzan_refresh_notify", Int::class.java)
                .observe(lifecycleOwner, Observer {
                    getView().get()?.onDianZanRefreshList(it)
                })
    }

    override fun onCreate(save: Any?) {
        super.onCreate(save)
        // Observers are registered after the base setup, and each call adds another set, so this
        // relies on onCreate running once per presenter.
        initObservers()
    }

    /**
     * 刷新 动态列表，传入targetId，如传递则加载该用户的动态
     * @param targetId  可空，加载该用户的动态
     */
    @SuppressLint("CheckResult")
    override fun refreshMoment(targetId: String) {
        val userId = loginService.userId
        // targetId.isEmpty() is sent as the flag beside targetId: an empty id sends true with an
        // empty string, a non-empty id sends false together with that id.
        webApi.loadMoment(loginService.token,
                userId, page, limit, targetId.isEmpty(), targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<MomentResponse>> {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Network or parsing failures report a null list, false and the text from
                        // showCustomMsg.
                        getView().get()?.onRefreshComplete(null, false, e.showCustomMsg)
                    }

                    override fun onNext(tResponse: ResponseBean<MomentResponse>) {
                        super.onNext(tResponse)
                        if (tResponse.isSuccess) {
                            // Beans are rewritten in place, so the list passed to the view already
                            // holds signed addresses.
                            val tempList = tResponse.data.list
                            for (it in tempList) {
                                // Null, empty or whitespace-only values are skipped and left as
                                // they were.
                                if (!it.images.isNullOrBlank()) {
                                    // Example: images "a.jpg,b.jpg" splits into two parts, each
                                    // part is signed on its own, and the two results are joined
                                    // back with commas in the same order and count.
                                    val split = it.images!!.split(",")
                                    val tempString = ArrayList<String>()
                                    for (s in split) {
                                        tempString.add(ossService.signImageUrl(s))
                                    }
                                    it.images = tempString.joinToString(",")
                                }
                                if (!it.video.isNullOrBlank()) {
                                    it.video = ossService.signImageUrl(it.video ?: "")
                                }
                                // 非空包含空字符串
                                if (!it.avatar.isNullOrBlank()) {
                                    it.avatar = ossService.signImageUrl(it.avatar?: "")
                                }
                            }
                            getView().get()?.onRefreshComplete(tempList, true, "")
                        } else {
                            // An unsuccessful response reports a null list with the server
                            // message, so the view can tell a failure from an empty page.
                            getView().get()?.onRefreshComplete(null, false, tResponse.message)
                        }
                    }
                })
    }

    /**
     * 加载更多 动态列表，传入targetId，如传递则加载该用户的动态
     * @param targetId  可空，加载该用户的动态
     */
    @SuppressLint("CheckResult")
    override fun loadMoreMoment(targetId: String, start: Int) {
        // Converts an item offset into a 1-based page. With limit 20, start 40 leaves remainder 0,
        // giving page 40 / 20 + 1 = 3. Start 45 leaves remainder 5, giving page 2 + 2 = 4. Start 0
        // gives page 1. This local shadows the page field.
        var page = (start % limit)
        page = start / limit + if (page == 0) 1 else 2
        webApi.loadMoment(loginService.token,
                loginService.userId, page, limit, targetId.isEmpty(), targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<MomentResponse>> {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        getView().get()?.onLoadMoreComplete(null, false, e.showCustomMsg)
                    }

                    override fun onNext(tResponse: ResponseBean<MomentResponse>) {
                        super.onNext(tResponse)
                        if (tResponse.isSuccess) {
                            // This is the same in-place signing as in refreshMoment, kept as a
                            // separate copy, so any change to how addresses are signed must be
                            // made in both places.
                            val tempList = tResponse.data.list
                            for (it in tempList) {
                                if (!it.images.isNullOrBlank()) {
                                    val split = it.images!!.split(",")
                                    val tempString = ArrayList<String>()
                                    for (s in split) {
                                        tempString.add(ossService.signImageUrl(s))
                                    }
                                    it.images = tempString.joinToString(",")
                                }
                                if (!it.video.isNullOrBlank()) {
                                    it.video = ossService.signImageUrl(it.video ?: "")
                                }
                                // 非空包含空字符串
                                if (!it.avatar.isNullOrBlank()) {
                                    it.avatar = ossService.signImageUrl(it.avatar?: "")
                                }
                            }
                            getView().get()?.onLoadMoreComplete(tempList, true, "")
                        } else {
                            getView().get()?.onLoadMoreComplete(null, false, tResponse.message)
                        }
                    }
                })
    }

    /**
     * 朋友圈-删除一条记录
     * @param friendCircleId 朋友圈的id
     */
    @SuppressLint("CheckResult")
    override fun deleteMoment(friendCircleId: String) {
        // The request body is a one-key JSON object holding friendCircleId, sent with the login
        // token.
        val userLoginBean: MutableMap<String, Any> = HashMap()
        userLoginBean["friendCircleId"] = friendCircleId
        val json = JsonUtils.paramsMap2Json(userLoginBean)
        val requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=UTF-8"), json)
        val observable = webApi.deleteFriendCircle(loginService.token, requestBody)
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Any?>> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        getView().get()?.onDeleteComplete(false, e.showCustomMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onNext(response: ResponseBean<Any?>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            // Success and failure both use onDeleteComplete and are told apart by
                            // the boolean; errors pass the showCustomMsg text instead of the
                            // server message.
                            getView().get()?.onDeleteComplete(true, "删除成功")
                        } else {
                            getView().get()?.onDeleteComplete(false, response.message)
                        }
                    }
                })
    }

    /**
     * 点赞朋友圈
     * @param id momentId
     */
    @SuppressLint("CheckResult")
    override fun dynamicLike(id: String) {
        val userLoginBean: MutableMap<String, Any> = java.util.HashMap()
        userLoginBean["friendCircleId"] = id
        // token!! throws when the login token is null, before any request is built.
        webApi.dynamicLike(loginService.token!!,
                RequestBody.create(MediaType.parse(
                        "application/json; charset=utf-8"),
                        JsonUtils.paramsMap2Json(userLoginBean)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    // Success logs the returned boolean and passes it to onDynamicLike. A failed
                    // response only shows the server message as a toast. Errors stop at
                    // BaseObserver's onError with no view callback.
                    override fun onNext(tResponse: ResponseBean<Boolean>) {
                        if (tResponse.isSuccess) {
                            logger.info(tResponse.data.toString())
                            getView().get()?.onDynamicLike(tResponse.data)
                        } else {
                            getView().get()?.showToast(tResponse.message)
                        }
                    }
                })
    }

    /**
     * 评论朋友圈
     * @param id momentId
     * @param text 评论内容
     */
    @SuppressLint("CheckResult")
    override fun dynamicComment(id: String, text: String?, targetId: String) {
        val userLoginBean: MutableMap<String, Any> = java.util.HashMap()
        userLoginBean["friendCircleId"] = id
        // text!! throws when text is null, before the request is built, so callers must always
        // pass a comment.
        userLoginBean["text"] = text!!
        webApi.dynamicComment(loginService.token!!,
                RequestBody.create(MediaType.parse(
                        "application/json; charset=utf-8"),
                        JsonUtils.paramsMap2Json(userLoginBean)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<ResponseBean<StrangerHiBean?>> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onNext(tResponse: ResponseBean<StrangerHiBean?>) {
                        if (tResponse.isSuccess) {
                            // A successful response without data returns here, and the view gets
                            // no callback.
                            val it = tResponse.data?: return
                            // The text that was sent is passed back along with the server's result
                            // and msg.
                            getView().get()?.onDynamicComment(it.result, it.msg, text)
                        } else {
                            getView().get()?.showToast(tResponse.message)
                        }
                    }
                })
    }

    /**
     * 广场陌生人打招呼
     */
    @SuppressLint("CheckResult")
    override fun strangerHi(id: String) {
        val userLoginBean: MutableMap<String, Any> = java.util.HashMap()
        // The greeting body carries the target user's id under the key targetUid.
        userLoginBean["targetUid"] = id
        webApi.strangerHi(loginService.token!!, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(userLoginBean)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<ResponseBean<StrangerHiBean?>> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onNext(tResponse: ResponseBean<StrangerHiBean?>) {
                        if (tResponse.isSuccess) {
                            // As with comments, a successful response with no data ends here
                            // silently, and errors only reach BaseObserver's onError.
                            val it = tResponse.data?: return
                            getView().get()?.onStrangerHi(it.result, it.msg)
                        } else {
                            getView().get()?.showToast(tResponse.message)
                        }
                    }
                })
    }

    /**
     * 广场发起私聊
     * @param greetTargetId 要私聊的目标Id
     */
    override fun smsContact(requireContext: Context, greetTargetId: String) {
        // Delegates straight to IImService.startConversation with the given context; this method
        // makes no request and calls nothing on the view.
        return imService.startConversation(requireContext, greetTargetId)
    }

}
