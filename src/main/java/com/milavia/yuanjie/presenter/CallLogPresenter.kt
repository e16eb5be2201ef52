/*
 * Loads the user's call log a page of 20 at a time and signs each entry's avatar URL before
 * handing the list to the attached view. It also posts a consumption check for a target user and
 * opens an IM conversation or a video call through the IM service. The last page number the server
 * returned is kept in curPage: getCallLog resets it from the page-1 reply, and getMoreCallLog asks
 * for the page after it. onCreate must run while the view is attached, because it registers an
 * event-bus observer that tells the view to refresh its list.
 */
package com.milavia.yuanjie.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.CallLogResponse
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.presenter.ICallLogPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.ICallLogFragment

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus

class CallLogPresenter : BasePresenter<ICallLogFragment>(), ICallLogPresenter {

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var ossService: IOssService

    /**
     * Holds the page number from the last successful reply, not the number that was requested.
     * Example: the first load returns page 1, so the next getMoreCallLog asks for page 2; if that
     * reply says page 2, curPage becomes 2.
     */
    private var curPage = 1


    private fun initObservers() {
        // The attached view must be a lifecycle owner; fails when it is missing
        val owner = view.get() as LifecycleOwner
        // The Boolean payload is ignored, so any post on this key triggers onRefreshCallLog. The
        // observer follows the owner's lifecycle, so it stops when the view is destroyed.
        LiveEventBus.get("key_is_refresh_call_log", Boolean::class.java).observe(owner) { aBoolean: Boolean? ->
            view.get()?.onRefreshCallLog()
        }
    }

    override fun checkConsumption(targetId: String, text: String) {
        // The body is a JSON object with receiverId and type, and the text argument goes into type
        // unchanged.
        val paramsMap = mapOf("receiverId" to targetId, "type" to text)
        val reqBody = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(paramsMap)
        )
        // The request runs on the Schedulers.io() scheduler and its result is delivered on AndroidSchedulers.mainThread(),
        // so view callbacks run there.
        webApi.checkConsumption(loginService.token, reqBody).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : BaseObserver<ResponseBean<FemaleCostBean>> {
            override fun onNext(response: ResponseBean<FemaleCostBean>) {
                // The base observer's onNext runs first, and then either the cost data or the
                // server message is passed to the view.
                super.onNext(response)
                if (response.isSuccess) {
                    val data = response.data
                    view.get()?.onFemaleCost(data)
                } else {
                    view.get()?.showToast(response.message)
                }
            }
        })
    }

    override fun getCallLog(type: String) {
        // Always asks for page 1 with 20 items, so a call here restarts paging. The token!! throws
        // if no token is stored.
        webApi.getCallLog(loginService.token!!, 1, 20, type).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<CallLogResponse>> {
                override fun onNext(response: ResponseBean<CallLogResponse>) {
                    if (response.isSuccess) {
                        val data = response.data
                        // Paging now continues from the page the server reports.
                        curPage = data.page
                        val listData = data.list
                        for (callLogBean in listData) {
                            // Each bean is changed in place before the list reaches the view, and
                            // a null avatar is signed as an empty string.
                            callLogBean.avatar = ossService.signImageUrl(callLogBean.avatar ?: "")
                        }
                        view.get()?.responseCallLog(true, "", listData)
                    } else {
                        view.get()?.responseMoreCallLog(false, response.message, null)
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.responseMoreCallLog(false, "", null)
                }
            })
    }

    override fun getMoreCallLog(type: String) {
        // Asks for the page after the last one received, with the same page size and type as the
        // first load.
        webApi.getCallLog(loginService.token!!, curPage + 1, 20, type).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<ResponseBean<CallLogResponse>> {
                override fun onNext(response: ResponseBean<CallLogResponse>) {
                    if (response.isSuccess) {
                        val data = response.data
                        // This only runs on success, so after a failure or error curPage stays the
                        // same and a retry asks for the same page.
                        curPage = data.page
                        val listData = data.list
                        for (callLogBean in listData) {
                            callLogBean.avatar = ossService.signImageUrl(callLogBean.avatar ?: "")
                        }
                        view.get()?.responseMoreCallLog(true, "", listData)
                    } else {
                        view.get()?.responseMoreCallLog(false, response.message, null)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.responseMoreCallLog(false, "", null)
                }
            })
    }

    /**
     * The view must be attached at this point, because initObservers casts it to LifecycleOwner.
     */
    override fun onCreate(arg: Any?) {
        super.onCreate(arg)
        initObservers()
    }




    override fun smsContact(context: Context, targetId: String) {
        imService.startConversation(context, targetId)
    }

    override fun videoContact(context: Context, targetId: String) {
        imService.startSingleVideoCall(context, targetId, false)
    }

    companion object {
        private val logger = Logger.getLogger(CallLogPresenter::class.java)
    }

}
