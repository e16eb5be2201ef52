/*
 * Presenter for the video play screen that turns view actions into backend calls through WebApi
 * and IM actions through IImService, then reports results back to the attached view. Each WebApi
 * call follows the same path. The request is built with the login token, subscribed on
 * Schedulers.io() and observed on the main thread. On success the data goes to a view callback; on
 * failure the server's message is shown as a toast. The view is read with view.get() only when a
 * result arrives, so a missing view just drops that result.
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
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.InteractionBean
import com.beltavik.interfaces.beans.laixin.StrangerHiBean
import com.beltavik.interfaces.presenter.IVideoPlayPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IVideoPlayActivity

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

open class VideoPlayPresenter: BasePresenter<IVideoPlayActivity>(), IVideoPlayPresenter {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    /**
     * Requires the attached view to be a LifecycleOwner. If the view has another type, or there is
     * no view, the cast throws when onCreate calls this.
     */
    private fun initObservers() {
        val owner: LifecycleOwner = this.view.get() as LifecycleOwner
    }

    override fun getClient(targetId: String) {
        // An empty id returns at once, so no request is made and the view gets no callback or
        // toast.
        if (targetId.isEmpty()) return
        // The request runs on Schedulers.io() and results are delivered on
        // AndroidSchedulers.mainThread().
        webApi.requestClientInfo(loginService.token, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                override fun onNext(response: ResponseBean<ClientBean>) {
                    super.onNext(response)
                    // A successful response with null data returns without any callback. A failed
                    // response shows response.message through the view instead.
                    if (response.isSuccess) {
                        val data = response.data ?: return
                        val activity = this@VideoPlayPresenter.view.get()
                        activity?.onClientResponse(data)
                    } else {
                        val view = this@VideoPlayPresenter.view.get()
                        view?.showToast(response.message)
                    }
                }

                // Any error in the request stream ends up here after BaseObserver's own handling,
                // and the view shows the showCustomMsg text of the throwable.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    val view = this@VideoPlayPresenter.view.get()
                    view?.showToast(e.showCustomMsg)
                }
            })
    }

    /**
     * Only delegates to the login service; nothing is returned to the view from here.
     */
    override fun videoCardStatus(targetId: String) {
        loginService.getVideoStatus(targetId)
    }

    /**
     * The client's details are handed to the IM service first, then a single video call to
     * client.id is started with the flag false passed as it stands.
     */
    override fun videoContact(context: Context, client: ClientBean) {
        imService.updateUserInfo(client)
        context.let { imService.startSingleVideoCall(it, client.id, false) }
    }

    /**
     * Same order as videoContact: the user info is updated first, then a conversation with
     * client.id is opened.
     */
    override fun smsContact(context: Context, client: ClientBean) {
        imService.updateUserInfo(client)
        context.let { imService.startConversation(it, client.id) }
    }

    /**
     * The post id is sent as friendCircleId in a JSON body. A null login token makes the !! throw
     * before any request is built.
     */
    override fun dynamicLike(id: String) {
        val paramsMap = mapOf("friendCircleId" to id)
        webApi.dynamicLike(
            loginService.token!!,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(paramsMap))
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                // Only onNext is overridden, so stream errors go to BaseObserver's onError with
                // nothing added by this class. On success response.data is passed to the view
                // without a null check.
                override fun onNext(response: ResponseBean<Boolean>) {
                    if (response.isSuccess) {
                        val activity = this@VideoPlayPresenter.view.get()
                        activity?.onDynamicLike(response.data)
                    } else {
                        val activity = this@VideoPlayPresenter.view.get()
                        activity?.showToast(response.message)
                    }
                }
            })
    }

    /**
     * The token is asserted non-null, and on success a response without data is ignored, as in
     * getClient and videoInteraction.
     */
    override fun strangerHi(targetId: String) {
        // The other user's id is sent under the key targetUid.
        val paramsMap = mapOf("targetUid" to targetId)
        webApi.strangerHi(
            loginService.token!!,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(paramsMap))
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<StrangerHiBean>> {
                override fun onNext(response: ResponseBean<StrangerHiBean>) {
                    if (response.isSuccess) {
                        val activity = this@VideoPlayPresenter.view.get()
                        val data = response.data ?: return
                        // result and msg from the bean are passed to the view as they stand.
                        activity?.onStrangerHi(data.result, data.msg)
                    } else {
                        val activity = this@VideoPlayPresenter.view.get()
                        activity?.showToast(response.message)
                    }
                }
            })
    }

    override fun videoInteraction(shortId: String, type: Int, comment: String) {
        // All three values go into one map that JsonUtils serializes as the body, and type stays
        // an Int. For example ("v1", 2, "nice") gives shortId=v1, type=2, comment=nice.
        val paramsMap = mapOf("shortId" to shortId, "type" to type, "comment" to comment)
        webApi.videoInteraction(
            loginService.token!!,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(paramsMap))
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<InteractionBean>> {
                override fun onNext(response: ResponseBean<InteractionBean>) {
                    if (response.isSuccess) {
                        val data = response.data ?: return
                        val activity = this@VideoPlayPresenter.view.get()
                        // The bean's success and msg are forwarded together, so the view decides
                        // what to show from them.
                        activity?.onVideoInteraction(data.success, data.msg)
                    } else {
                        val activity = this@VideoPlayPresenter.view.get()
                        activity?.showToast(response.message)
                    }
                }
            })
    }

    override fun deleteShortVideo(shortVideoId: String) {
        // The id is sent as videoId, and unlike the other posts here the token is passed without
        // the !! assertion.
        val paramsMap = mapOf("videoId" to shortVideoId)
        webApi.deleteShortVideo(
            loginService.token,
            RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(paramsMap))
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onNext(responseBean: ResponseBean<Any>) {
                    super.onNext(responseBean)
                    // Only isSuccess is checked and the response data is ignored. On success the
                    // view always gets true with a fixed success message.
                    if (responseBean.isSuccess) {
                        val activity = this@VideoPlayPresenter.view.get()
                        activity?.onVideoDeleteResponse(true, "删除成功")
                    } else {
                        val activity = this@VideoPlayPresenter.view.get()
                        activity?.showToast(responseBean.message)
                    }
                }
            })
    }

    /**
     * The base onCreate runs first, then initObservers, so the view must already be attached and
     * retrievable through view.get() at this point.
     */
    override fun onCreate(savedState: Any?) {
        super.onCreate(savedState)
        this.initObservers()
    }
}
