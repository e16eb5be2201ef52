/*
 * Fetches the diamond goods list from the web API on an IO thread and handles the reply on the
 * main thread. It keeps the latest non-empty list in goodList and broadcasts the results over
 * LiveEventBus. init injects loginService and webApi, so both are set before getDiamondGoods can
 * run.
 */
package com.milavia.yuanjie.service

import android.content.Context

import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.DiamondGoodsBean
import com.beltavik.interfaces.service.IDiamondService
import com.beltavik.interfaces.service.ILoginService

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import com.jeremyliao.liveeventbus.LiveEventBus

import io.reactivex.disposables.Disposable

import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * As a singleton, one goodList cache is shared by every caller and lasts across requests.
 */
@EBean(scope = EBean.Scope.Singleton)
class DiamondServiceImpl(val context: Context) : IDiamondService {

    companion object {
        private val logger = Logger.getLogger(DiamondServiceImpl::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    init {
        // This fills the lateinit fields, and reading them before it runs would throw.
        ComponentUtils.inject(this, context)
    }

    //钻石商品是否正在请求中
    private val isGoodsRequesting by lazy {
        AtomicBoolean(false)
    }

    //钻石商品集合
    private val goodList by lazy {
        mutableListOf<DiamondGoodsBean>()
    }

    /**
     * 获取钻石商品
     */
    override fun getDiamondGoods(force: Boolean) {
        // Callbacks run on the main thread, so goodList is only changed there.
        webApi.requestDiamondGoods(loginService.getToken(), 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<List<DiamondGoodsBean>?>> {
                override fun onComplete() {
                    super.onComplete()
                    isGoodsRequesting.set(false)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A transport error posts an empty string, while an unsuccessful response
                    // posts a message on the same key.
                    LiveEventBus.get<Any?>("key_diamond_goods_response_error").post("")
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<List<DiamondGoodsBean>?>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val data = response.data
                        // Null or empty data keeps the old cache, which is still posted. For
                        // example, with 3 items cached and an empty reply, listeners get those 3
                        // items.
                        if (!data.isNullOrEmpty()) {
                            goodList.clear()
                            goodList.addAll(data)
                        }
                        LiveEventBus.get<Any?>("key_diamond_goods_response")
                            .post(goodList.toMutableList())
                    } else {
                        LiveEventBus.get<Any?>("key_diamond_goods_response_error").post("获取失败")
                    }
                }
            })
    }
}
