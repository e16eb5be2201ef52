/*
 * Loads and replaces the user's voice recording. requestAudio fetches the user's fodder record,
 * signs its voice key through the OSS service and hands the resulting URL to the view. updateAudio
 * first uploads a local file to OSS under a per-user key, then writes that key into the fodder
 * record with putFodder. When that write succeeds it calls requestAudio again, so the view
 * receives a freshly signed URL for the new file. The REST calls run on the IO scheduler and
 * report on the main thread, while the upload callbacks post to the main thread themselves before
 * touching the view.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.FodderBean
import com.beltavik.interfaces.presenter.IAudioPresenter
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IAudioActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class AudioPresenter : BasePresenter<IAudioActivity>(), IAudioPresenter {

    companion object {
        private val logger: Logger = Logger.getLogger(AudioPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    override fun requestAudio() {
        webApi.getFodders(loginService.getToken(), loginService.getUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<FodderBean>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)

                }

                override fun onComplete() {
                    super.onComplete()

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: ResponseBean<FodderBean>) {
                    super.onNext(t)

                    if(t.isSuccess()){
                        // A successful response whose voice is null, empty or only whitespace
                        // leaves the view untouched, and no callback or toast is made.
                        if(t.data?.voice != null && !t.data!!.voice!!.isBlank()){
                            // The stored value is an OSS key, and the view receives the signed URL
                            // built from it rather than the key itself.
                            val url = ossService.signImageUrl(t.data?.voice ?: "")
                            view.get()?.onAudioResponse(url)
                        }
                    }else{
                        view.get()?.showToast(t.message)
                    }
            }
        })
    }

    override fun updateAudio(path: String) {
        // If getExtension returns ".aac" for the path, a user id of 42 and a clock reading of 1000
        // give the key "42/audio/1000.aac".
        val ext = util.FileExtensionUtil.getExtension(path)

        // The millisecond timestamp places each upload under its own key, unless two uploads from
        // the same user start within the same millisecond.
        val saveName = "${loginService.getUserId()}/audio/${System.currentTimeMillis()}${ext}"
        // The failure branches of this callback post to the main thread with scheduleDirect before
        // calling the view, whereas the success branch relies on observeOn in its own request
        // chain.
        ossService.asyncPutImage(
            loginService.getUserId(),
            loginService.getToken(),
            saveName,
            path,
            object : ICallback<Boolean> {
                override fun onSuccess(ok: Boolean) {
                    // A false result or an upload error stops the loading state and tells the
                    // view.
                    if (ok) {
                        // The record stores only the OSS key, not the local path or a signed URL,
                        // and requestAudio signs it again whenever it reads the record.
                        val paramsStr = "{\"voice\":\"${saveName}\"}"

                        webApi.putFodder(
                            loginService.getToken(),
                            loginService.getUserId(),
                            RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                paramsStr
                            )
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                                override fun onSubscribe(d: Disposable) {
                                    super.onSubscribe(d)

                                }

                                override fun onComplete() {
                                    super.onComplete()

                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                }

                                override fun onNext(t: ResponseBean<Any>) {
                                    super.onNext(t)
                                    // Loading stops before the result is checked, so it ends on
                                    // both a successful and a rejected update.
                                    view.get()?.stopLoading()
                                    if (t.isSuccess()) {
                                        // Reloading fetches the record from the server instead of
                                        // signing saveName locally, so the view shows whatever the
                                        // server now holds.
                                        requestAudio()
                                        view.get()?.showToast("已上传")
                                    } else {
                                        view.get()?.showToast(t.message)
                                    }
                                }

                            })
                    } else {
                        AndroidSchedulers.mainThread().scheduleDirect {
                            view.get()?.stopLoading()
                            view.get()?.showToast("上传失败")
                        }
                    }
                }

                override fun onError(error: Exception) {
                    // Upload exceptions are logged first and then handled exactly like a false
                    // result.
                    logger.error("audio upload failed", error)
                    AndroidSchedulers.mainThread().scheduleDirect {
                        view.get()?.stopLoading()
                        view.get()?.showToast("上传失败")
                    }
                }

            })
    }
}
