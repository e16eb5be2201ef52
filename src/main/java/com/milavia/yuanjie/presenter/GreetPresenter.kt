/*
 * Presents greetings in a popup view: it fetches the user's greetings, signs their voice URLs and
 * passes on only those with status 1, and sends a batch request for one chosen greeting. onCreate
 * registers an event-bus observer on the Boolean key key_greet_popup_update, with the view as
 * lifecycle owner, so that a true posted there calls the view's onUpdateGreet. GreetingPresenter
 * posts that true after each successful change. Both network calls pass the login token, run on
 * the io scheduler and deliver results on the main scheduler, where they become view updates or
 * toasts.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.GreetingBean
import com.beltavik.interfaces.presenter.IGreetPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IGreetPopup
import eventbus.EventBus
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger

class GreetPresenter : BasePresenter<IGreetPopup>(), IGreetPresenter {

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, so view.get() must already hold a view that is a
        // LifecycleOwner for the cast to succeed.
        initObservers()
    }

    private fun initObservers() {
        EventBus.get("key_greet_popup_update", Boolean::class.java)
            .observe(view.get() as LifecycleOwner) {
                // Only true triggers a refresh; a posted false is ignored.
                if (it) {
                    view.get()?.onUpdateGreet()
                }
            }
    }

    private fun removeObservers() {

    }

    override fun onDestroy(savedInstanceState: Any?) {
        super.onDestroy(savedInstanceState)

        removeObservers()
    }

    override fun sendBatch(greetingId: String) {
        // The request carries a single greetingId field, which JsonUtils serializes into the JSON
        // body.
        val map = mapOf("greetingId" to greetingId)
        val body: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(map))
        webApi.sendBatch(loginService.token, body)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Any?>> {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Shows the raw exception message, unlike getGreetings, which uses
                    // getShowCustomMsg.
                    view.get()?.toast(e.message)

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Any?>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        view.get()?.toast(t.data.toString())
                    } else {
                        view.get()?.toast(t.message)
                    }
                }
            })
    }

    companion object {
        private val logger: Logger = Logger.getLogger(GreetPresenter::class.java)
    }

    // 声明为懒加载属性
    private val list: MutableList<GreetingBean> by lazy { ArrayList() }

    override fun getGreetings() {
        webApi.getGreetings(loginService.token, true)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<List<GreetingBean>>> {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.toast(e.getShowCustomMsg())
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<List<GreetingBean>>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val tmp = t.data
                        // Cleared before refilling so that greetings from an earlier response
                        // don't remain beside the new ones.
                        list.clear()
                        tmp.forEach {
                            if (it.voice.isNotEmpty()) {
                                // Each item with a non-empty voice has its stored path replaced in
                                // place with the signed URL from ossService, including items that
                                // the status check then drops.
                                it.voice = ossService.signImageUrl(it.voice ?: "")
                            }
                            // Only status 1 survives; for example, items with statuses 1, 0, 1
                            // leave two greetings in the list.
                            if (it.status == 1) {
                                list.add(it)
                            }
                        }
                        // If no item has status 1, the view gets an empty list.
                        view.get()?.onGreetingResponse(list)
                    } else {
                        view.get()?.toast(t.message)
                    }
                }
            })
    }
}
