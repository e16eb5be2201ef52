/*
 * Loads and edits the signed-in user's album, short videos, tasks, voice status, client data and
 * profile, and passes each result to the view. Every request carries loginService.token. Each
 * request runs on the IO scheduler, and its callbacks run on the Android main thread. Successes go
 * to a view callback, and failures mostly become toasts. Server keys for images, covers, avatars
 * and voice are passed through ossService.signImageUrl before the view sees them. The update
 * methods chain into refreshes: updateClient re-runs requestClient, updateProfile re-runs
 * requestProfile, and uploadAvatar chains an OSS upload into a client update.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.AlbumBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.CoverBean
import com.beltavik.interfaces.beans.laixin.ProfileBean
import com.beltavik.interfaces.beans.laixin.ShortVideoBean
import com.beltavik.interfaces.beans.laixin.TaskResponse
import com.beltavik.interfaces.beans.laixin.VoiceAuditBean
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.presenter.IInfoEditPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IInfoEditActivity
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus

class InfoEditPresenter : BasePresenter<IInfoEditActivity>(), IInfoEditPresenter {
    companion object {
        private val logger = Logger.getLogger(InfoEditPresenter::class.java)
    }

    /**
     * These lateinit fields must be injected before any request method runs, because each method
     * reads them immediately and an uninitialized access throws.
     */
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Shared between getShortVideo calls. It is cleared only when a non-empty list arrives, so an
     * empty or failed response keeps the previous entries, and the view receives this same list
     * instance every time.
     */
    private val videoList = mutableListOf<CoverBean>()

    /**
     * Called from onCreate. The cast throws if view.get() is null or the view does not implement
     * LifecycleOwner.
     */
    private fun initObservers() {
        val lifecycleOwner = view.get() as LifecycleOwner
    }

    /**
     * Maps each non-null album entry to a CoverBean with a signed URL. The like and comment flags
     * are always false for album covers.
     */
    override fun getAlbum(userId: String) {
        webApi.getAlbum(loginService.token, userId, 9, 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<AlbumBean>> {
                override fun onNext(t: ResponseBean<AlbumBean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // A successful response without data or list ends here, so the view gets
                        // no cover update at all.
                        val albumList = t.data?.list ?: return
                        val coverBean = mutableListOf<CoverBean>()
                        albumList.forEach {
                            if (it != null) {
                                // A null url is signed as an empty string, while the CoverBean key
                                // keeps the null.
                                val imageUrl = ossService.signImageUrl(it.url ?: "")
                                coverBean.add(
                                    CoverBean(
                                        albumId = it.id, key = it.url, signUrl = imageUrl, localPath = null, status = it.status,
                                        hasBeenLike = false, hasBeenComment = false
                                    )
                                )
                            }
                        }
                        // If every entry was null, the view still receives an empty list.
                        view.get()?.onCoverUpdate(coverBean)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.getShowCustomMsg())
                }
            })
    }

    /**
     * Each video becomes a CoverBean that carries only the signed cover URL and the like and
     * comment flags. albumId and key are empty strings, and status is 0.
     */
    override fun getShortVideo(targetId: String) {
        webApi.getShortVideoList(loginService.token, targetId, "true", 1, 3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ShortVideoBean>> {
                override fun onNext(t: ResponseBean<ShortVideoBean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val shortVideoList = t.data?.list
                        // Returning before clear() leaves the last delivered entries in videoList.
                        if (shortVideoList.isNullOrEmpty()) {
                            return
                        }
                        videoList.clear()
                        shortVideoList.forEach {
                            val imageUrl = ossService.signImageUrl(it.cover ?: "")
                            videoList.add(
                                CoverBean(
                                    albumId = "", key = "", signUrl = imageUrl, localPath = "", status = 0,
                                    hasBeenLike = it.hasBeenLike, hasBeenComment = it.hasBeenComment))
                        }
                        view.get()?.onShortVideoResponse(videoList)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }

                // Errors go only to BaseObserver, so the view gets neither a toast nor a callback.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Passes the raw task response to the view. Failures show e.message rather than
     * getShowCustomMsg.
     */
    override fun getTaskNovice() {
        webApi.taskList(loginService.token,1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<TaskResponse>> {
                override fun onNext(response: ResponseBean<TaskResponse>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        view.get()?.onNoviceTask(response.data)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.message)
                }
            })
    }

    override fun getVoiceAutographStatus(userId:String) {
        webApi.voiceAutographStatus(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<VoiceAuditBean>>{
                override fun onNext(response: ResponseBean<VoiceAuditBean>) {
                    super.onNext(response)
                    if(response.isSuccess){
                        // Only a non-empty voice key is replaced. The response object itself is
                        // changed, so the view receives the signed URL in the voice field.
                        if(response.data.voice.length>0) {
                            response.data.voice = ossService.signImageUrl(response.data.voice?:"")
                        }
                        view.get()?.onVoiceAutographStatus(response.data)
                    }else{
                        view.get()?.showToast(response.message)
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Sends the same taskList request as getTaskNovice but reduces the answer to one boolean for
     * onIsTaskNovice.
     */
    override fun isTaskNovice() {
        webApi.taskList(loginService.token, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<TaskResponse>> {
                override fun onNext(response: ResponseBean<TaskResponse>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val tasks = response.data.tasks
                        // No tasks counts as not a novice.
                        if (tasks.isNullOrEmpty()) {
                            view.get()?.onIsTaskNovice(false)
                            return
                        }
                        var isOK =false

                        // Any unfinished novice task marks the user as still a novice
                        for (task in tasks) {
                            // Only these four types count, and any other type is ignored. For
                            // example, a completed perfectInformation plus an unfinished
                            // uploadShortVideo gives true. If all four types are completed, the
                            // result is false even when other tasks are unfinished.
                            when (task.type) {
                                "introduceMyself","perfectInformation","uploadShortVideo","uploadPhoneAlbum" -> {
                                    if (!task.isCompleted) {
                                        isOK = true
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                        view.get()?.onIsTaskNovice(isOK)

                    } else {
                        // Every failure path still calls onIsTaskNovice(false), so the view always
                        // receives an answer.
                        view.get()?.showToast(response.message)
                        view.get()?.onIsTaskNovice(false)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.message)
                    view.get()?.onIsTaskNovice(false)
                }

            })
    }

    /**
     * Base setup runs first, then initObservers.
     */
    override fun onCreate(bundle: Any?) {
        super.onCreate(bundle)
        initObservers()
    }

    /**
     * Without a user id, this returns without a request or any view callback.
     */
    override fun requestClient() {
        val userId = loginService.userId
        if (userId.isNullOrEmpty()) {
            return
        }
        webApi.requestClientInfo(loginService.token, loginService.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                override fun onNext(response: ResponseBean<ClientBean>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val clientBean = response.data
                        // A blank avatar is left as is. Otherwise the key is replaced by its
                        // signed URL before the bean is passed on.
                        if (!clientBean.avatar.isNullOrBlank()) {
                            clientBean.avatar = ossService.signImageUrl(clientBean.avatar ?: "")
                        }
                        // Success always pairs the bean with an empty message. Failure sends null
                        // with the server or error message.
                        view.get()?.onClientResponse(true, clientBean, "")
                    } else {
                        view.get()?.onClientResponse(false, null, response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onClientResponse(false, null, e.getShowCustomMsg())
                }
            })
    }

    /**
     * Unlike requestClient, this method has no user id check, so the request always goes out.
     */
    override fun requestProfile() {
        webApi.getProfile(loginService.token, loginService.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ProfileBean>> {
                override fun onNext(response: ResponseBean<ProfileBean>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        view.get()?.onProfileResponse(true, response.data, "")
                    } else {
                        view.get()?.onProfileResponse(false, null, response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onProfileResponse(false, null, e.getShowCustomMsg())
                }
            })
    }

    /**
     * Serializes map to a JSON body through JsonUtils. On success it shows a fixed message, then
     * calls requestClient so the view receives fresh client data with a re-signed avatar.
     */
    override fun updateClient(map: Map<String, *>) {
        webApi.updateClient(
            loginService.token,
            loginService.userId,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(map))
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                // This onNext does not call super.onNext, unlike the other observers in this
                // class.
                override fun onNext(response: ResponseBean<Any>) {
                    logger.info(response)
                    if (response.isSuccess) {
                        view.get()?.showToast("设置成功")
                        requestClient()
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }

                // A failed update shows no toast, and the view is not called.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Works like updateClient without the user id in the path. A successful update triggers
     * requestProfile so the view is refreshed.
     */
    override fun updateProfile(map: Map<String, *>) {
        webApi.updateProfile(
            loginService.token, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(map))
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onNext(response: ResponseBean<Any>) {
                    logger.info(response)
                    if (response.isSuccess) {
                        view.get()?.showToast("设置成功")
                        requestProfile()
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }

                // As in updateClient, an error produces no feedback to the view.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    override fun uploadAvatar(avatar: File) {
        // A missing file fails at once with a prompt, and nothing is uploaded.
        if (!avatar.exists()) {
            view.get()?.onUploadAvatar(false, "请选择图片")
            return
        }
        val path = avatar.path
        val fileExtension = util.FileExtensionUtil.getExtension(path)
        val currentTime = System.currentTimeMillis()
        // The timestamp makes each upload a new key. For example, user id "u1", time 1000 and a
        // getExtension result of ".png" give "u1/avatar/1000.png".
        val objectKey = loginService.userId + "/avatar/" + currentTime + fileExtension
        ossService.asyncPutImage(loginService.userId, loginService.token, objectKey, path, object : ICallback<Boolean> {
            // The Boolean result is not checked. Any success callback stores the raw object key,
            // not a signed URL, as the client's avatar.
            override fun onSuccess(data: Boolean) {
                val map = mapOf("avatar" to objectKey)
                val json = JsonUtils.paramsMap2Json(map)
                webApi.updateClient(
                    loginService.token, loginService.userId, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : BaseObserver<ResponseBean<Any>> {
                        // A failed client update reports the same message as a failed OSS upload.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            view.get()?.onUploadAvatar(false, "头像上传失败了")
                        }

                        override fun onNext(t: ResponseBean<Any>) {
                            logger.info(t)
                            if (t.isSuccess) {
                                // The message tells the user the avatar awaits review. The true
                                // posted on "key_update_avatar" lets other LiveEventBus observers
                                // react to the change.
                                view.get()?.onUploadAvatar(true, "头像提交成功，需要经过客服审核后，即可使用")
                                LiveEventBus.get<Any?>("key_update_avatar").post(true)
                            } else {
                                view.get()?.onUploadAvatar(false, t.message)
                            }
                        }
                    })
            }

            // An OSS failure is logged, and no client update is sent.
            override fun onError(error: Exception) {
                logger.info(error)
                view.get()?.onUploadAvatar(false, "头像上传失败了")
            }
        })
    }
}
