/*
 * Presenter for a photo preview screen that passes view actions on to a REST API and an IM service
 * and reports the results back to the view. getClient, dynamicLike, dynamicComment and strangerHi
 * each send a request with the login token, with a JSON body for the last three. Each one
 * subscribes on the io scheduler, handles the result on the main thread, and passes either data to
 * a view callback or the response message to onToast. The view is reached through getView().get(),
 * and a null result there skips the callback.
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
import com.beltavik.interfaces.beans.laixin.StrangerHiBean
import com.beltavik.interfaces.presenter.IPhotoPreviewPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IPhotoPreviewActivity

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.blankj.utilcode.util.LogUtils

class PhotoPreviewPresenter : BasePresenter<IPhotoPreviewActivity>(),
    IPhotoPreviewPresenter {

    /**
     * These lateinit fields must be injected before any presenter method runs, or the first access
     * throws.
     */
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var webApi: WebApi


    private fun initObservers() {
        // This cast requires the view to be a LifecycleOwner; if it is not, onCreate throws.
        val owner = getView().get() as LifecycleOwner
    }

    override fun getClient(targetId: String) {
        // An empty id ends the method with no request and no view callback.
        if (targetId.isEmpty()) {
            return
        }
        // The token is passed through as it comes from loginService, without the !! check that the
        // other request methods apply.
        webApi.requestClientInfo(loginService.getToken(), targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                override fun onNext(response: ResponseBean<ClientBean>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        // A successful response with no data gives neither a callback nor a toast.
                        val client = response.data ?: return
                        getView().get()?.onClientResponse(client)
                    } else {
                        getView().get()?.onToast(response.message)
                    }
                }

                // Only this request overrides onError to toast the failure; the other three
                // requests leave errors to BaseObserver.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    getView().get()?.onToast(throwable.showCustomMsg)
                }
            })
    }

    override fun videoContact(context: Context, client: ClientBean) {
        // Client info is pushed to the IM service before the call is started, and before the
        // conversation is started in smsContact as well.
        imService.updateUserInfo(client)
        imService.startSingleVideoCall(context, client.id, false)
    }

    override fun smsContact(context: Context, client: ClientBean) {
        imService.updateUserInfo(client)
        imService.startConversation(context, client.id)
    }

    override fun dynamicLike(id: String) {
        // The single-entry map {friendCircleId=id} is turned into the JSON request body by
        // JsonUtils.paramsMap2Json.
        val friendCircleId = mapOf("friendCircleId" to id)
        // subscribeOn takes effect wherever it sits in the chain, so the request still runs on io
        // even though it is written after observeOn.
        webApi.dynamicLike(
            loginService.getToken()!!,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(friendCircleId))
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onNext(response: ResponseBean<Boolean>) {
                    if (response.isSuccess) {
                        LogUtils.d("${response.data}")
                        // response.data is forwarded even if it is null.
                        getView().get()?.onDynamicLike(response.data)
                    } else {
                        getView().get()?.onToast(response.message)
                    }
                }
            })
    }

    override fun dynamicComment(id: String, text: String?, targetId: String) {
        // A null text throws here before any request is sent. targetId is not sent with the
        // comment.
        val data = mapOf(
            "friendCircleId" to id,
            "text" to text!!
        )
        webApi.dynamicComment(
            loginService.getToken()!!,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(data))
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<StrangerHiBean>> {
                override fun onNext(response: ResponseBean<StrangerHiBean>) {
                    if (response.isSuccess) {
                        val bean = response.data ?: return
                        // The comment text is handed back to the view with the server result, so
                        // the view can show the submitted text.
                        getView().get()?.onDynamicComment(
                            bean.result,
                            bean.msg,
                            text
                        )
                    } else {
                        getView().get()?.onToast(response.message)
                    }
                }
            })
    }

    override fun strangerHi(targetId: String) {
        // Only the target id is sent, under the key targetUid.
        val data = mapOf(
            "targetUid" to targetId
        )
        webApi.strangerHi(
            loginService.getToken()!!,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(data))
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<StrangerHiBean>> {
                override fun onNext(response: ResponseBean<StrangerHiBean>) {
                    if (response.isSuccess) {
                        // As in the comment handler, a successful response with no data is ignored.
                        val bean = response.data ?: return
                        getView().get()?.onStrangerHi(
                            bean.result,
                            bean.msg
                        )
                    } else {
                        getView().get()?.onToast(response.message)
                    }
                }
            })
    }

    override fun onCreate(args: Any?) {
        // The base setup runs before initObservers.
        super.onCreate(args)
        initObservers()
    }
}
