/*
 * Loads the user's blacklist in pages of 20, signs each avatar URL before handing entries to the
 * view, and removes single entries by uid. requestBlackList restarts from page 1, and
 * getMoreBlackList continues from curPage, which only successful responses move. Calling
 * getMoreBlackList before any reload therefore asks for page 2. A failure of any of the three
 * calls shows the server message as a toast and leaves curPage unchanged.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.BlacklistBean
import com.beltavik.interfaces.beans.laixin.BlacklistResponse
import com.beltavik.interfaces.presenter.IBlackListPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IBlackListActivity
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class BlackListPresenter : BasePresenter<IBlackListActivity>(), IBlackListPresenter {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    /**
     * The last page loaded for paging. It starts at 1, goes back to 1 when requestBlackList
     * succeeds, and otherwise changes only when getMoreBlackList succeeds, taking the page
     * number the server reports.
     */
    private var curPage = 1

    companion object {
        private val logger = Logger.getLogger(BlackListPresenter::class.java)
    }


    override fun requestBlackList() {
        // This always loads page 1 with 20 items and, on success, sets curPage back to 1.
        webApi.getBlacklist(loginService.token, 1, 20).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<BlacklistResponse>> {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
            }

            override fun onNext(t: ResponseBean<BlacklistResponse>) {
                super.onNext(t)
                if (t.isSuccess()) {
                    val data = t.data.list
                    curPage = 1
                    // Avatars are rewritten in place on the response objects. A null avatar
                    // becomes an empty string and any other value is replaced by its signed URL,
                    // so the view gets no null avatars from this list.
                    data.forEach{ it ->
                        if (it.avatar == null) {
                            it.avatar = ""
                        } else {
                            it.avatar = ossService.signImageUrl(it.avatar ?: "")
                        }
                    }
                    view.get()?.onListResponse(data)
                    return
                }
                view.get()?.showToast(t.message)
            }
        })
    }

    /**
     * Requests the page after curPage but stores the page number the server reports rather than
     * curPage + 1. With curPage 3 this asks for page 4, and if the server answers with page 4, the
     * next call asks for page 5.
     */
    override fun getMoreBlackList() {
        webApi.getBlacklist(loginService.token, curPage + 1, 20).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            BaseObserver<ResponseBean<BlacklistResponse>> {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
            }

            override fun onNext(t: ResponseBean<BlacklistResponse>) {
                super.onNext(t)
                if (t.isSuccess()) {
                    val data = t.data.list
                    curPage = t.data.page
                    data.forEach{ it ->
                        if (it.avatar == null) {
                            it.avatar = ""
                        } else {
                            it.avatar = ossService.signImageUrl(it.avatar ?: "")
                        }
                    }
                    // Only the new page's entries go to the view, through onMoreListResponse,
                    // which is kept apart from the first-page onListResponse.
                    view.get()?.onMoreListResponse(data)
                    return
                }
                // Because curPage is unchanged on failure, calling again retries the same page.
                view.get()?.showToast(t.message)
            }
        })
    }

    /**
     * Sends only the entry's uid, as targetId in a JSON body that JsonUtils builds from the map.
     * Nothing in the presenter's own state changes here, and the view gets the server's Boolean
     * result to act on.
     */
    override fun remove(blackBean: BlacklistBean) {
        // 创建参数Map
        val params = mapOf(
            "targetId" to blackBean.uid
        )

        // 创建RequestBody
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(params)
        )

        // 发起删除请求
        webApi.removeBlacklist(loginService.token, body).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<Boolean>> {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
            }

            override fun onNext(t: ResponseBean<Boolean>) {
                super.onNext(t)
                if (t.isSuccess()) {
                    val data = t.data
                    view.get()?.onRemoveBlacklist(data)
                    return
                }
                view.get()?.showToast(t.message)
            }
        })
    }
}
