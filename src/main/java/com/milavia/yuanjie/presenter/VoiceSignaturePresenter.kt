/*
 * Presenter for the voice-signature screen that uploads a local audio file to object storage and
 * then records it on the user's profile. addVoiceSignature chains two steps.
 * IOssService.asyncPutImage stores the file under a key built from the user id and the current
 * time. Only if that upload reports true does WebApi.updateClient save the same key with the
 * duration. Results reach the view as toasts or as onVoiceSignatureResponse.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.presenter.IVoiceSignaturePresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IVoiceSignatureActivity

import util.FileExtensionUtil

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

open class VoiceSignaturePresenter : BasePresenter<IVoiceSignatureActivity>(), IVoiceSignaturePresenter {

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    /**
     * Requires the attached view to be a LifecycleOwner; otherwise the cast throws during
     * onCreate.
     */
    private fun initObservers() {
        val owner: LifecycleOwner = this.view.get() as LifecycleOwner
    }

    override fun addVoiceSignature(voice: String, duration: Int) {
        // A blank path returns before any key is built or upload started.
        if (voice.isBlank()) return
        val exten = FileExtensionUtil.getExtension(voice)
        // The key is the user id, /audio/, the current millis and the extension joined directly.
        // User 42 at millis 1234 with extension .m4a gives 42/audio/1234.m4a.
        val objectKey = loginService.userId + "/audio/" + System.currentTimeMillis() + exten

        ossService.asyncPutImage(
            loginService.userId,
            loginService.token,
            objectKey,
            voice,
            object : ICallback<Boolean> {
                // An upload failure shows the exception's toString() as a toast, and the profile
                // is left unchanged.
                override fun onError(error: Exception) {
                    val activity = view.get()
                    activity?.showToast(error.toString())
                }

                override fun onSuccess(isSucceed: Boolean) {
                    // A false result ends silently, with no profile update and no message to the
                    // view.
                    if (isSucceed) {
                        // The storage key, not the local path, is saved as voice, so the profile
                        // points at the uploaded object. voice_duration is the caller's duration,
                        // unchanged.
                        val paramsMap = mutableMapOf<String, Any>(
                            "voice" to objectKey,
                            "voice_duration" to duration
                        )
                        webApi.updateClient(
                            loginService.token,
                            loginService.userId,
                            RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                JsonUtils.paramsMap2Json(paramsMap)
                            )
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                                override fun onNext(response: ResponseBean<Any>) {
                                    // The whole response is logged before isSuccess is checked.
                                    logger.info(response)
                                    // On success the view gets a toast and then
                                    // onVoiceSignatureResponse, each through its own view.get().
                                    // Either one is skipped if the view is gone by then.
                                    if (response.isSuccess) {
                                        val activity = view.get()
                                        activity?.showToast("上传成功")
                                        val activity1 = view.get()
                                        activity1?.onVoiceSignatureResponse()
                                    } else {
                                        val activity = view.get()
                                        activity?.showToast(response.message)
                                    }
                                }
                            })
                    }
                }
            })
    }

    override fun getSignature() {

    }

    /**
     * The base onCreate runs first, then initObservers, so the view must be attached before this
     * call.
     */
    override fun onCreate(savedState: Any?) {
        super.onCreate(savedState)
        this.initObservers()
    }

    companion object {
        internal val logger = org.apache.log4j.Logger.getLogger(VoiceSignaturePresenter::class.java)
    }
}
