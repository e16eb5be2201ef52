/*
 * Fetches a list of suggested users for a popup view and sends a greeting to users chosen from it.
 * Both calls go through WebApi with the logged-in token and user id. Each request runs on an IO
 * thread and reports back to the view on the Android main thread, but only while view.get()
 * returns a view. Avatars in the suggestion list are signed through the OSS service before the
 * view gets them. After a successful contact call, each chosen client is passed to the IM service.
 */
package com.milavia.yuanjie.presenter

import android.content.Context
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.SuggestListInfoBean
import com.beltavik.interfaces.presenter.ISuggestPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.ISuggestService
import com.beltavik.interfaces.view.ISuggestPopup
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SuggestPresenter : BasePresenter<ISuggestPopup>(), ISuggestPresenter {

    /**
     * These injected fields are lateinit, so injection must run before loadSuggestList or contact,
     * or reading them throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var webApi: WebApi
    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var suggestService: ISuggestService
    @Inject
    lateinit var imService: IImService
    @Inject
    lateinit var ossService: IOssService

    override fun onCreate(v: Any?) {
        super.onCreate(v)
        initObservers()
    }

    override fun onDestroy(v: Any?) {
        super.onDestroy(v)
        removeObservers()
    }

    /**
     * Both observer hooks are empty, so onCreate and onDestroy currently add nothing beyond the
     * base class lifecycle.
     */
    private fun initObservers() {
    }

    private fun removeObservers() {
    }

    override fun loadSuggestList() {
        // subscribeOn still moves the request onto the IO scheduler even though it comes after
        // observeOn, while observeOn makes the callbacks below run on the main thread.
        webApi.requestStrangers(loginService.token,
                loginService.userId,
                1,
                9,
                true,
                false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<ResponseBean<SuggestListInfoBean>> {
                    // If view.get() returns null, the error message is silently dropped.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.toast(e.showCustomMsg)
                    }

                    override fun onNext(response: ResponseBean<SuggestListInfoBean>) {
                        if (response.isSuccess) {
                            val list = response.data.list
                            // Each item's avatar is replaced in place by its signed URL, and a
                            // null avatar is signed as an empty string, so signImageUrl never
                            // receives null.
                            list.forEach {
                                it.avatar = ossService.signImageUrl(it.avatar ?: "")
                            }
                            view.get()?.onSuggestListChanged(list)
                        } else {
                            view.get()?.toast(response.message)
                        }
                    }
                })
    }

    /**
     * For an empty list, joinToString still emits its prefix and postfix, producing [""] rather
     * than an empty array.
     */
    override fun contact(context: Context, content: String, list: List<ClientBean>) {
        // JSON array of the user ids, e.g. ["1","2"]
        val ids = list.joinToString("\",\"", "[\"", "\"]"){
            it.id
        }
        // The array text is stored as one string value under "userIds", and
        // JsonUtils.paramsMap2Json turns the map into the JSON body of the request.
        val resultMap = mapOf<String, String>("userIds" to ids)

        webApi.contact(loginService.token,
                loginService.userId,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        JsonUtils.paramsMap2Json(resultMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Boolean>> {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.toast(e.showCustomMsg)
                    }

                    // On success, every contacted client goes to imService.updateUserInfo before
                    // the confirmation toast, while a failed response shows the server message and
                    // updates no one.
                    override fun onNext(response: ResponseBean<Boolean>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            list.forEach {
                                imService.updateUserInfo(it)
                            }
                            view.get()?.toast("已发送搭讪信息")
                        } else {
                            view.get()?.toast(response.message)
                        }
                    }
                })
    }

    companion object {
        private val logger = Logger.getLogger(SuggestPresenter::class.java)
    }
}
