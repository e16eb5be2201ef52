/*
 * A presenter that sends like-list, greeting and cost-check requests through WebApi with the login
 * token, runs each on the IO scheduler and hands results to the attached ILikeActivity on the main
 * thread. curPage holds the paging state: getLikeList always asks for page 1 with size 15, and
 * getMoreLikeList asks for the page after the one the server last reported. Before the view gets
 * the list, each item's avatar URL is replaced by the result of ossService.signImageUrl. onCreate
 * registers an EventBus observer tied to the view's lifecycle, so refresh events reach the view
 * only after onCreate has run.
 */
package com.milavia.yuanjie.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.base.IBaseView
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.LikeResponse
import com.beltavik.interfaces.beans.laixin.StrangerHiBean
import com.beltavik.interfaces.presenter.ILikePresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.ILikeActivity

import io.reactivex.disposables.Disposable
import eventbus.EventBus
import mainthread.MainSchedulers
import schedulers.IoSchedulers

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import org.apache.log4j.Logger

open class LikePresenter : BasePresenter<ILikeActivity>(), ILikePresenter {

    companion object {
        private val logger = Logger.getLogger(LikePresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Holds the page number from the last successful list reply, not the last page requested. For
     * example, getLikeList gets page 1, then getMoreLikeList asks for 2, and if that reply says
     * page 2 the next call asks for 3. A failed request leaves it unchanged.
     */
    private var curPage = 1

    /**
     * view.current() must be non-null and a LifecycleOwner when this runs, or the cast throws. The
     * observation then follows that owner's lifecycle.
     */
    private fun initObservers() {
        // Refreshes the list whenever a refresh event is posted for this key
        EventBus.get<Int>(
                "key_refresh_look_me_list",
                Int::class.java
        )
                .observe(view.current() as LifecycleOwner) {
                    view.current()?.onRefreshList(it)
                }
    }

    override fun onCreate(bundle: Any?) {
        super.onCreate(bundle)
        // Each call to onCreate registers another observer for the refresh key.
        initObservers()
    }

    /**
     * This and videoContact only delegate to imService and make no WebApi request.
     */
    override fun smsContact(context: Context, targetId: String) {
        imService.startConversation(context, targetId)
    }

    override fun videoContact(context: Context, targetId: String) {
        imService.startSingleVideoCall(context, targetId, false)
    }

    /**
     * Sends the JSON body {"targetUid": id}. Because of the !! on loginService.token, a null token
     * throws before any request is built.
     */
    override fun strangerHi(id: String) {
        val map = mapOf("targetUid" to id)
        webApi.strangerHi(
                loginService.token!!,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(map))
        )
                .observeOn(MainSchedulers.mainThread())
                .subscribeOn(IoSchedulers.io())
                .subscribe(object : BaseObserver<ResponseBean<StrangerHiBean>> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(t: ResponseBean<StrangerHiBean>) {
                        // A success reply with no data is ignored.
                        if (t.isSuccess) {
                            val data = t.data ?: return
                            // Passes the reply's result and message separately so the view can
                            // tell the outcome apart from its text.
                            view.current()?.onStrangerHi(data.result, data.msg)
                        } else {
                            (view.current() as IBaseView?)?.showToast(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
    }

    /**
     * Sends receiverId and type as JSON. Unlike strangerHi, the token is passed without a null
     * check.
     */
    override fun checkConsumption(targetId: String, text: String) {
        val map = mapOf("receiverId" to targetId, "type" to text)
        webApi.checkConsumption(
                loginService.token,
                RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(map))
        )
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<FemaleCostBean>> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(t: ResponseBean<FemaleCostBean>) {
                        super.onNext(t)
                        if (t.isSuccess) {
                            val femaleCostBean = t.data
                            (view.current() as ILikeActivity?)?.onFemaleCost(femaleCostBean)
                        } else {
                            (view.current() as IBaseView?)?.showToast(t.message)
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })

    }

    /**
     * isActive picks which avatar field gets signed: follower_avatar when true, user_avatar when
     * false. A null avatar is signed as an empty string.
     */
    override fun getLikeList(type: String, isActive: Boolean) {
        webApi.getLikes(loginService.token, 1, 15, type)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<LikeResponse>> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(t: ResponseBean<LikeResponse>) {
                        super.onNext(t)
                        if (t.isSuccess) {
                            val data = t.data
                            // Overwrites curPage with the server's page number, so a later
                            // getMoreLikeList continues from this reply.
                            curPage = data.page
                            val list = data.list
                            list.forEach {
                                if (isActive) {
                                    it.follower_avatar = ossService.signImageUrl(it.follower_avatar ?: "")
                                } else {
                                    it.user_avatar = ossService.signImageUrl(it.user_avatar ?: "")
                                }
                            }
                            // The same list objects, with their avatars already replaced by signed
                            // URLs, are passed to the view.
                            view.current()?.responseLike(list)
                        } else {
                            (view.current() as IBaseView?)?.showToast(t.message)
                        }

                    }

                    override fun onError(e: Throwable) {
                        // Unlike strangerHi and checkConsumption, list requests also turn
                        // transport errors into a toast via getShowCustomMsg.
                        super.onError(e)
                        (view.current() as IBaseView?)?.showToast(e.getShowCustomMsg())
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
    }

    /**
     * Works the same as getLikeList except that it requests curPage + 1 and delivers the items to
     * responseMoreLike instead of responseLike.
     */
    override fun getMoreLikeList(type: String, isActive: Boolean) {
        webApi.getLikes(loginService.token, curPage + 1, 15, type)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<LikeResponse>> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(t: ResponseBean<LikeResponse>) {
                        super.onNext(t)
                        if (t.isSuccess) {
                            val data = t.data
                            // If the server echoes the requested page, each successful call moves
                            // paging forward by exactly one.
                            curPage = data.page
                            val list = data.list
                            list.forEach {
                                if (isActive) {
                                    it.follower_avatar = ossService.signImageUrl(it.follower_avatar ?: "")
                                } else {
                                    it.user_avatar = ossService.signImageUrl(it.user_avatar ?: "")
                                }
                            }
                            view.current()?.responseMoreLike(list)
                        } else {
                            (view.current() as IBaseView?)?.showToast(t.message)
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        (view.current() as IBaseView?)?.showToast(e.getShowCustomMsg())
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
    }
}
