/*
 * Loads, refreshes and deletes moment posts through webApi, sending loginService.token with every
 * call and doing the network work on the IO scheduler before switching to the Android main thread
 * for the view callbacks. Refresh and load-more request pages of a fixed size for a targetId. On
 * success they replace each item's comma-separated images and its video with values returned by
 * ossService.signImageUrl before handing the list to the view. Failures pass a null list with
 * either the server's message or the error's showCustomMsg. Any result whose view.get() returns
 * null is dropped.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.MomentResponse
import com.beltavik.interfaces.presenter.IMomentPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IMomentActivity
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class MomentPresenter : BasePresenter<IMomentActivity>(), IMomentPresenter {

    companion object {
        private val logger = Logger.getLogger(MomentPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Never reassigned in this class, so refreshMoment always requests page 1.
     */
    private var page = 1
    /**
     * Page size shared by both load calls and by the page-number calculation in loadMoreMoment.
     */
    private val limit = 20

    override fun deleteMoment(friendCircleId: String) {
        // The request body is a JSON object with the single key friendCircleId, sent as UTF-8
        // JSON.
        val params = mapOf("friendCircleId" to friendCircleId)
        val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(params))

        webApi.deleteFriendCircle(loginService.token, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Any>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Transport or parsing failures report false with the error's custom
                        // message rather than a server message.
                        view.get()?.onDeleteComplete(false, e.showCustomMsg)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                    }

                    override fun onNext(t: ResponseBean<Any>) {
                        super.onNext(t)
                        // A delivered response can still be a failure, so isSuccess picks between
                        // the fixed success text and the server's own message.
                        if (t.isSuccess) {
                            view.get()?.onDeleteComplete(true, "删除成功")
                        } else {
                            view.get()?.onDeleteComplete(false, t.message)
                        }
                    }
                })
    }

    override fun loadMoreMoment(offset: Int, targetId: String) {
        // Next page number derived from the count of items already loaded
        val pageNo = when (offset % limit == 0) {
            // Exact multiple: with 40 items loaded, 40 % 20 == 0, so this gives 40 / 20 + 1 = page
            // 3.
            true -> offset / limit + 1
            // Partial last page: with 45 items loaded, integer division gives 45 / 20 = 2, plus 2,
            // so page 4 is requested.
            false -> offset / limit + 2
        }
        // Same endpoint and arguments as refreshMoment except the computed page number.
        webApi.loadMoment(loginService.token, loginService.userId, pageNo, limit, false, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<MomentResponse>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.onLoadMoreComplete(null, false, e.showCustomMsg)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                    }

                    override fun onNext(t: ResponseBean<MomentResponse>) {
                        super.onNext(t)
                        if (t.isSuccess) {
                            // Items are changed in place, so the list passed to the view already
                            // holds the signed values.
                            t.data.list.forEach {
                                // Null or blank image strings are skipped, so signImageUrl is
                                // never called for an item without images.
                                if (!it.images.isNullOrBlank()) {
                                    // Each comma-separated path is signed on its own and rejoined
                                    // in the same order, e.g. "a,b" becomes "sign(a),sign(b)".
                                    val signList = it.images!!.split(",").map {
                                        ossService.signImageUrl(it)
                                    }
                                    it.images = signList.joinToString(",")
                                }
                                if (!it.video.isNullOrBlank()){
                                    // The elvis fallback only satisfies the nullable type; the
                                    // blank check above already rules out null here.
                                    it.video = ossService.signImageUrl(it.video?:"")
                                }
                            }
                            // Success reports an empty message alongside the signed list.
                            view.get()?.onLoadMoreComplete(t.data.list, true, "")
                        } else {
                            view.get()?.onLoadMoreComplete(null, false, t.message)
                        }
                    }

                })
    }

    override fun refreshMoment(targetId: String) {
        // Uses the page field rather than an offset, so a refresh restarts from the first page.
        webApi.loadMoment(loginService.token, loginService.userId, page, limit, false, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<MomentResponse>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.onRefreshComplete(null, false, e.showCustomMsg)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                    }

                    override fun onNext(t: ResponseBean<MomentResponse>) {
                        super.onNext(t)
                        if (t.isSuccess) {
                            // Same per-item URL signing as in loadMoreMoment, applied before
                            // onRefreshComplete.
                            t.data.list.forEach {
                                if (!it.images.isNullOrBlank()) {
                                    val signList = it.images!!.split(",").map {
                                        ossService.signImageUrl(it)
                                    }
                                    it.images = signList.joinToString(",")
                                }
                                if (!it.video.isNullOrBlank()){
                                    it.video = ossService.signImageUrl(it.video?:"")
                                }
                            }
                            view.get()?.onRefreshComplete(t.data.list, true, "")
                        } else {
                            view.get()?.onRefreshComplete(null, false, t.message)
                        }
                    }
                })
    }
}
