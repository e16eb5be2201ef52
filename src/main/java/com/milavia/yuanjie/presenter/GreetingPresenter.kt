/*
 * Manages the user's greetings for a greeting activity: it adds a greeting (uploading its voice
 * file first when it has one), deletes or sets one by id, and fetches the full list. A
 * GreetingBean posted under key_greeting_update goes straight into addGreeting, with the view as
 * lifecycle owner of that observer. Every successful add, delete or set posts true under
 * key_greet_popup_update, which GreetPresenter listens for to refresh its popup. Delete and set
 * also re-fetch the list. All calls pass the login token and observe results on the main
 * scheduler, and failed requests get no handling beyond BaseObserver's own.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.GreetingBean
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.presenter.IGreetingPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IGreetingActivity
import util.FileExtensionUtil
import eventbus.EventBus
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger

class GreetingPresenter : BasePresenter<IGreetingActivity>(), IGreetingPresenter {

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // Registered in onCreate, so the view must already be present and be a LifecycleOwner for
        // the cast to succeed.
        EventBus.get("key_greeting_update", GreetingBean::class.java)
            .observe(view.get() as LifecycleOwner) {
                // Each delivered bean is passed on as it is, so its voice field is read as a local
                // file path.
                addGreeting(it)
            }
    }

    companion object {
        private val logger: Logger = Logger.getLogger(GreetingPresenter::class.java)
    }

    override fun addGreeting(greetingBean: GreetingBean) {
        greetingBean.apply {
            // The extension of the voice path picks the branch. Null or empty means there is no
            // voice file, and the greeting is saved with an empty voice field. Anything else means
            // the file at voice is uploaded first.
            val ext = FileExtensionUtil.getExtension(voice)
            val userId = loginService.userId
            if (ext == null || ext.isEmpty()) {
                // The body carries txt, img, an empty voice and duration, serialized to JSON by
                // Gson.
                val map: MutableMap<String, Any?> = HashMap()
                map["txt"] = txt
                map["img"] = img
                map["voice"] = ""
                map["duration"] = duration
                val gson = Gson()
                val strEntity = gson.toJson(map)
                val body: RequestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), strEntity)
                webApi.addGreeting(loginService.token, body)
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(MainSchedulers.main())
                    .subscribe(object : BaseObserver<ResponseBean<Any?>> {

                        override fun onComplete() {
                            super.onComplete()
                        }

                        // Errors go only to BaseObserver's own handling, so the user sees no toast
                        // for a failed save.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                        }

                        override fun onNext(t: ResponseBean<Any?>) {
                            super.onNext(t)
                            if (t.isSuccess) {
                                // After a successful save, the activity refreshes itself and the
                                // popup is told to refresh through key_greet_popup_update.
                                view.get()?.showToast("上传成功")
                                view.get()?.onUpdateGreeting()
                                EventBus.get("key_greet_popup_update")
                                    .post(true)
                            } else {
                                view.get()?.showToast(t.message)
                            }
                        }
                    })
            } else {
                // The object key is userId/greeting/ followed by the current millis and the
                // extension exactly as returned, with no separator added. For example, userId u1,
                // millis 1234 and extension .m4a give u1/greeting/1234.m4a. The millis vary the
                // key from one upload to the next.
                val photoPath = "${userId}/greeting/${System.currentTimeMillis()}${ext}"
                // voice is passed as the local file to upload, and photoPath is the key it is
                // stored under.
                ossService.asyncPutImage(loginService.userId, loginService.token, photoPath, voice, object :
                    ICallback<Boolean> {
                    override fun onSuccess(succ: Boolean) {
                        // The greeting is only saved after the upload reports true; a false result
                        // saves nothing and shows the user nothing, while an upload error is logged
                        // and reported to the user.
                        if (succ) {
                            val map: MutableMap<String, Any?> = HashMap()
                            map["txt"] = txt
                            map["img"] = img
                            // The uploaded object key, not the local path, is stored as the
                            // greeting's voice.
                            map["voice"] = photoPath
                            map["duration"] = duration
                            val gson = Gson()
                            val strEntity = gson.toJson(map)
                            val body: RequestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), strEntity)
                            webApi.addGreeting(loginService.token, body)
                                .subscribeOn(IoSchedulers.io())
                                .observeOn(MainSchedulers.main())
                                .subscribe(object : BaseObserver<ResponseBean<Any?>> {

                                    override fun onComplete() {
                                        super.onComplete()
                                    }

                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                    }

                                    override fun onSubscribe(d: Disposable) {
                                        super.onSubscribe(d)
                                    }

                                    override fun onNext(t: ResponseBean<Any?>) {
                                        super.onNext(t)
                                        if (t.isSuccess) {
                                            // This is the same success handling as in the branch
                                            // without a voice file.
                                            view.get()?.showToast("上传成功")
                                            view.get()?.onUpdateGreeting()
                                            EventBus.get(
                                                "key_greet_popup_update")
                                                .post(true)
                                        } else {
                                            view.get()?.showToast(t.message)
                                        }
                                    }
                                })
                        }
                    }

                    override fun onError(error: Exception) {
                        logger.error("Greeting voice upload failed", error)
                        // This callback doesn't pass through observeOn, so the toast is scheduled
                        // on the main scheduler before the view is touched.
                        MainSchedulers.main().scheduleDirect {
                            view.get()?.showToast("上传失败")
                        }
                    }
                })
            }
        }
    }

    override fun deleteGreeting(gid: String) {
        webApi.removeGreeting(loginService.token, gid)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Any?>> {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Any?>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // The list is re-fetched after deletion; that request is asynchronous, so
                        // the toast appears before the fresh list arrives.
                        getGreetings()
                        view.get()?.showToast("删除成功")
                        EventBus.get("key_greet_popup_update").post(true)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }
            })
    }

    override fun getGreetings() {
        // Passes false where GreetPresenter passes true, and unlike there it keeps every status
        // and builds no shared list.
        webApi.getGreetings(loginService.token, false)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<List<GreetingBean>>> {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<List<GreetingBean>>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val tmp = t.data
                        tmp.forEach {
                            if (it.voice.isNotEmpty()) {
                                // Voice paths are replaced in place with signed URLs from
                                // ossService before the response list itself goes to the view;
                                // empty voices stay empty.
                                it.voice = ossService.signImageUrl(it.voice ?: "")
                            }
                        }
                        view.get()?.onGreetingResponse(tmp)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }
            })
    }

    override fun setGreeting(gid: String) {
        webApi.setGreeting(loginService.token, gid)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Any?>> {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Any?>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // Follows the same order as deleteGreeting: re-fetch the list, show a
                        // toast, then tell the popup to update.
                        getGreetings()
                        view.get()?.showToast("设置成功")
                        EventBus.get("key_greet_popup_update").post(true)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }
            })
    }

}
