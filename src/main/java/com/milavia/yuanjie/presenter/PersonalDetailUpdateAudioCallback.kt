/*
 * Reacts to the Boolean outcome of an audio step. When the result is true, it sends the object key
 * and greeting duration to the server as the client's voice fields. On success it then reloads the
 * target client through the presenter. A false result does nothing at all, and an error only shows
 * its text as a toast.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.GreetingBean
import com.beltavik.interfaces.callback.ICallback
import mainthread.MainSchedulers
import schedulers.IoSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class PersonalDetailUpdateAudioCallback(
    private val objectKey: String?,
    private val greetingBean: GreetingBean?,
    private val presenter: PersonalDetailPresenter
) : ICallback<Boolean> {

    override fun onSuccess(arg: Boolean) {
        // A false argument ends here with no request and no toast.
        if (arg) {
            // Either value may be null, since both constructor parameters are nullable; the map
            // type allows null entries.
            val params = mutableMapOf<String, Any?>(
                "voice" to objectKey,
                "voice_duration" to greetingBean?.duration,
            )
            presenter.webApi.updateClient(
                presenter.loginService.getToken(),
                presenter.loginService.getUserId(),
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(params))
            ).observeOn(MainSchedulers.mainThread()).subscribeOn(IoSchedulers.io())
                .subscribe(object : BaseObserver<ResponseBean<Any>> {
                    override fun onNext(response: ResponseBean<Any>) {
                        PersonalDetailPresenter.logger.info(response)
                        if (response.isSuccess()) {
                            presenter.view.get()?.showToast("上传成功")
                            // Reloads the target client so the page shows the new voice data.
                            presenter.getClient(presenter.targetId)
                        } else {
                            presenter.view.get()?.showToast(response.message)
                        }

                    }
                })
        }
    }

    override fun onError(error: Exception) {
        presenter.view.get()?.showToast(error.toString())
    }
}
