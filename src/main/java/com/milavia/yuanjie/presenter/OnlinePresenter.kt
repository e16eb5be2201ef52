/*
 * Drives the recent-online list screen: it loads the first page, then later pages from the last
 * page number the server reported, signing each avatar URL before handing the list to the view. It
 * also asks the server whether contacting a user costs something, and it opens IM chats or video
 * calls. Network calls run on the IO scheduler and deliver on the main thread, where failures
 * become toasts.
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
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.SuggestListInfoBean
import com.beltavik.interfaces.presenter.IOnlinePresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IOnlineActivity
import javax.inject.Inject
import mainthread.MainSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import schedulers.IoSchedulers

open class OnlinePresenter : BasePresenter<IOnlineActivity>(), IOnlinePresenter {
    companion object {
        private val logger = Logger.getLogger(OnlinePresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var ossService: IOssService

    /**
     * Last page number the server returned; getMoreOnlineList requests the page after it.
     */
    private var curPage = 1

    private fun initObservers() {
        // No observers are registered yet; the view must still be a LifecycleOwner.
        val owner = view.get() as LifecycleOwner
    }

    override fun checkConsumption(targetId: String, text: String) {
        // Builds the JSON body for the cost check from the target user id and the contact type
        // passed as text.
        val params = mapOf(
            "receiverId" to targetId,
            "type" to text
        )
        webApi.checkConsumption(
            loginService.getToken(),
            RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(params))
        )
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<FemaleCostBean>> {
                override fun onNext(t: ResponseBean<FemaleCostBean>) {
                    super.onNext(t)
                    // On success the cost data goes to the view; otherwise the server's message is
                    // shown. Transport errors are handled by BaseObserver's onError, because it is
                    // not overridden here.
                    if (t.isSuccess) {
                        val data = t.data
                        view.get()?.onFemaleCost(data)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }
            })
    }

    override fun getMoreOnlineList() {
        // Asks for the page after curPage with 15 entries. For example, after the first load sets
        // curPage to 1, this fetches page 2, and a reply with page 2 moves curPage there.
        webApi.getRecentOnline(loginService.getToken(), curPage + 1, 15)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<SuggestListInfoBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.showCustomMsg)
                }

                override fun onNext(t: ResponseBean<SuggestListInfoBean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val data = t.data
                        // curPage follows the page in the reply rather than being incremented
                        // locally, so a failed request leaves it unchanged and the next call asks
                        // for the same page again.
                        curPage = data.page
                        data.list.forEach {
                            // Each avatar is replaced in place by the OSS service's signed URL
                            // before the list reaches the view.
                            it.avatar = ossService.signImageUrl(it.avatar ?: "")
                        }
                        view.get()?.responseMoreOnline(data.list)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }
            })
    }

    override fun getOnlineList() {
        // Always starts over at page 1 with 15 entries, and the reply's page resets curPage so
        // paging continues from there.
        webApi.getRecentOnline(loginService.getToken(), 1, 15)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<SuggestListInfoBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.showCustomMsg)
                }

                override fun onNext(t: ResponseBean<SuggestListInfoBean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val data = t.data
                        curPage = data.page
                        data.list.forEach {
                            it.avatar = ossService.signImageUrl(it.avatar ?: "")
                        }
                        view.get()?.responseOnline(data.list)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }
            })
    }

    override fun onCreate(state: Any?) {
        super.onCreate(state)
        initObservers()
    }

    override fun smsContact(context: Context, targetId: String) {
        imService.startConversation(context, targetId)
    }

    override fun videoContact(context: Context, targetId: String) {
        imService.startSingleVideoCall(context, targetId, false)
    }
}
