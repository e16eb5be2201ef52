/*
 * Asks a web API about one target user (online status, relation intimacy and remark name) and
 * broadcasts each successful answer on LiveEventBus instead of returning it. Each public method
 * sends the login token with its request, runs the call on the IO scheduler and handles the reply
 * on the Android main thread. Listeners subscribe to the event keys "key_find_online_status",
 * "key_find_intimacy_status" and "remark_name". The class keeps no state of its own beyond the two
 * injected services.
 */
package com.milavia.yuanjie.service

import android.content.Context
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.db.OnlineStatus
import com.beltavik.interfaces.beans.laixin.OnlineRemindBean
import com.beltavik.interfaces.beans.laixin.OnlineStatusBean
import com.beltavik.interfaces.beans.laixin.RelationBean
import com.beltavik.interfaces.beans.laixin.RemarkNameBean
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IMessageService
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.disposables.Disposable

/**
 * Singleton scope, so every injection point shares this one instance and its injected fields.
 */
@EBean(scope = EBean.Scope.Singleton)
class MessageServiceImpl(val context: Context) :IMessageService{

    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var webApi: WebApi

    init {
        // Fills the lateinit fields during construction, so they are set before any request method
        // can read them.
        ComponentUtils.inject(this, context)
    }

    /**
     * Sends a one-element id list under the key "ids", serialized to a JSON request body.
     */
    override fun getOnlineStatus(targetId: String) {
        val idList=ArrayList<String>()
        idList.add(targetId)
        val map=mapOf("ids" to idList)
        webApi.onlineStatus(loginService.token,
                RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                        JsonUtils.paramsMap2Json(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<kotlin.collections.List<OnlineStatusBean>>>{
                    // The lifecycle callbacks only delegate to BaseObserver, so error and
                    // subscription handling come from it.
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(t: ResponseBean<kotlin.collections.List<OnlineStatusBean>>) {
                        super.onNext(t)
                        // Requires both a successful response and at least one entry, so an empty
                        // list posts nothing.
                        if(t.isSuccess()&&t.data.isNotEmpty()) {
                            // Posts one event per returned entry, and each one carries the
                            // requested targetId. For example, two entries produce two posts with
                            // the same id and their own statuses.
                            for(bean in t.data){
                                // The empty first argument and the 0L are fixed for every event
                                // built here.
                                val onlineStatus=OnlineStatus("", targetId, bean.online_status, 0L)
                                LiveEventBus.get<Any?>("key_find_online_status").post(onlineStatus)
                            }
                        }
                    }
                })

    }

    /**
     * On success, posts an OnlineRemindBean built from targetId, a fixed 0 and the returned
     * intimacy.
     */
    override fun getRelation(targetId: String) {
        webApi.getRelation(loginService.token,targetId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<RelationBean>>{
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<RelationBean>) {
                        super.onNext(response)
                        // A failed response posts nothing, so listeners are never told about it.
                        if(response.isSuccess){
                            LiveEventBus.get<Any?>("key_find_intimacy_status").post(OnlineRemindBean(targetId, 0, response.data.intimacy))
                        }
                    }
                })
    }

    override fun getRemarkName(targetId: String) {
        webApi.getRemarkName(loginService.token,targetId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<String>>{
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<String>) {
                        super.onNext(response)
                        if(response.isSuccess){
                            // Skips empty remark names: data "" produces no event, while "Amy"
                            // posts RemarkNameBean(targetId, "Amy").
                            if(response.data.isNotEmpty()){
                                val remarkName = RemarkNameBean(targetId, response.data)
                                LiveEventBus.get<Any?>("remark_name").post(remarkName)
                            }
                        }
                    }
                })
    }

    companion object{
        /**
         * One logger shared by the class through the companion object.
         */
        private val logger=Logger.getLogger(MessageServiceImpl::class.java)
    }
}
