/*
 * Registers a sticky notification-permission flag observer that tells the view whether to show a
 * prompt, and loads a target's album into a list of CoverBeans with signed image URLs. onCreate
 * registers the observer against the view's lifecycle, so it must run before any flag can arrive.
 * Both paths report through view.get(), and results are dropped whenever it returns null.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.AlbumBean
import com.beltavik.interfaces.beans.laixin.CoverBean
import com.beltavik.interfaces.presenter.IBackgroundRunSetPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IBackgroundRunSetActivity
import javax.inject.Inject
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.disposables.Disposable

class BackgroundRunSetPresenter : BasePresenter<IBackgroundRunSetActivity>(), IBackgroundRunSetPresenter {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService


    private fun initObservers() {
        // Being sticky, the observer also gets the last value posted before it registered. True
        // hides the prompt and false shows it, hence the negation. The cast throws if the view is
        // absent or is not a LifecycleOwner.
        LiveEventBus.get("key_msg_notify_permission",Boolean::class.java).observeSticky(
            view.get() as LifecycleOwner
        ) {
            view.get()?.onShowMsgNotifyPermission(!it)
        }
    }

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }
    companion object {
        private val logger = Logger.getLogger(BackgroundRunSetPresenter::class.java)
    }

    override fun getPhotoList(targetId: String) {
        webApi.getAlbum(loginService.token, targetId, 10, 2).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<AlbumBean>> {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
            }

            override fun onNext(t: ResponseBean<AlbumBean>) {
                super.onNext(t)
                // A failed response only shows the server message as a toast and leaves the view's
                // photos as they were.
                if (!t.isSuccess()) {
                    view.get()?.showToast(t.message)
                    return
                }
                // A successful response with no list sends nothing to the view, unlike an empty
                // list, which sends an empty cover list.
                if(t.data?.list == null) {
                    return
                }
                val coverList = mutableListOf<CoverBean>()
                // Null entries are skipped, so three items with one null give two covers; a null
                // url is signed as an empty string.
                t.data?.list?.forEach{ it ->
                    if (it != null) {
                        coverList.add(CoverBean(
                            it.id,
                            it.url,
                            ossService.signImageUrl(it.url ?: ""),
                            null,
                            it.status,
                            false,
                            false,
                        ))
                    }
                }

                view.get()?.onPhotoResponse(coverList)
            }
        })
    }
}
