/*
 * Loads the call log in pages of 20, re-signs each avatar through the OSS service and hands the
 * lists to the fragment. It also starts an IM conversation or a video call and checks the
 * consumption cost of contacting a target. curPage links the two loaders: getCallLog always asks
 * for page 1 and then stores the page number the server returns, and getMoreCallLog asks for that
 * number plus one. Calling getMoreCallLog before any first load therefore requests page 2.
 * onCreate registers a bus listener so a refresh event makes the fragment reload.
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
import com.beltavik.interfaces.presenter.ICallLogMissedPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.ICallLogMissedFragment
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.disposables.Disposable

open class CallLogMissedPresenter : BasePresenter<ICallLogMissedFragment>(),
    ICallLogMissedPresenter {
    companion object {
        private val logger = Logger.getLogger(CallLogMissedPresenter::class.java)
    }

    @Inject
    lateinit var webApi : WebApi

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    /**
     * Holds the page number from the last successful response, not a local counter. For example,
     * if the server answers page 3, the next getMoreCallLog asks for page 4; a failed request
     * leaves it unchanged.
     */
    private var curPage = 1

    /**
     * Must run only after the view is attached; the as-cast throws if view.get() is null or is not
     * a LifecycleOwner.
     */
    private fun initObservers() {
        // Casting assumes the view is a LifecycleOwner; the subscription below is bound to its
        // lifecycle.
        val lifecycleOwner = view.get() as LifecycleOwner

        // The posted Boolean is ignored, so any post on this key triggers onRefreshCallLog, and
        // only while the owner's lifecycle allows the bus to deliver.
        LiveEventBus.get("key_is_refresh_call_log", Boolean::class.java)
            .observe(lifecycleOwner) {
                view.get()?.onRefreshCallLog()
            }
    }

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)

        // Registering in onCreate means the listener exists once per presenter creation.
        initObservers()
    }

    override fun getCallLog(type: String) {
        // token!! throws if the token is null. subscribeOn still moves the request onto io even
        // though it follows observeOn, while results come back on the main thread.
        webApi.getCallLog(loginService.token!!, 1, 20, type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<CallLogResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.responseMoreCallLog(false, "", null)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(baseMessage: ResponseBean<CallLogResponse>) {
                    if (baseMessage.isSuccess) {
                        val callLogResponse = baseMessage.data
                        // Even the first load takes the page number from the server, which sets
                        // where getMoreCallLog continues.
                        curPage = callLogResponse.page
                        val callLogBeans = callLogResponse.list

                        for (bean in callLogBeans) {
                            // Beans are changed in place before delivery. A null avatar is signed
                            // as an empty string, so every bean gets whatever signImageUrl
                            // returns.
                            bean.avatar = ossService.signImageUrl(bean.avatar ?: "")
                        }
                        view.get()?.responseCallLog(true, "", callLogBeans)
                    } else {
                        // Failures of both loaders, including network errors in onError, reach the
                        // view through responseMoreCallLog with false and a null list.
                        view.get()?.responseMoreCallLog(false, baseMessage.message, null)
                    }
                }
            })
    }

    override fun getMoreCallLog(type: String) {
        // Requests the page after the last one the server reported, again with 20 entries.
        webApi.getCallLog(loginService.token!!, curPage + 1, 20, type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<CallLogResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.responseMoreCallLog(false, "", null)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(baseMessage: ResponseBean<CallLogResponse>) {
                    if (baseMessage.isSuccess) {
                        val callLogResponse = baseMessage.data
                        curPage = callLogResponse.page
                        val callLogBeans = callLogResponse.list

                        for (bean in callLogBeans) {
                            bean.avatar = ossService.signImageUrl(bean.avatar ?: "")
                        }
                        // Later pages go to responseMoreCallLog, while the first page went to
                        // responseCallLog.
                        view.get()?.responseMoreCallLog(true, "", callLogBeans)
                    } else {
                        view.get()?.responseMoreCallLog(false, baseMessage.message, null)
                    }
                }
            })
    }

    /**
     * Hands straight to imService; no request or view callback happens here.
     */
    override fun smsContact(context: Context, targetId: String) {
        imService.startConversation(context, targetId)
    }

    override fun videoContact(context: Context, targetId: String) {
        imService.startSingleVideoCall(context, targetId, false)
    }

    /**
     * The body carries the target as "receiverId" and the given text as "type". A success passes
     * the cost bean to onFemaleCost and a failure shows the server message. A network error goes
     * only to BaseObserver, so the view is not told.
     */
    override fun checkConsumption(targetId: String, text: String) {
        val map = mapOf("receiverId" to targetId, "type" to text)
        webApi.checkConsumption(loginService.token, RequestBody.create( MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(map)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<FemaleCostBean>> {
                override fun onComplete() {
                    super.onComplete()
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
                override fun onNext(baseMessage: ResponseBean<FemaleCostBean>) {
                    super.onNext(baseMessage)
                    if (baseMessage.isSuccess) {
                        view.get()?.onFemaleCost(baseMessage.data)
                    } else {
                        view.get()?.showToast(baseMessage.message)
                    }
                }
            })
    }

}
