/*
 * Re-verifies a user's identity through uploads. An avatar goes to object storage and its key is
 * then saved on the client profile. A verification photo goes to storage, and a video is
 * compressed before it goes to storage. The photo and video keys are then submitted together. Each
 * storage key joins the user id, a folder, the current time in milliseconds and the file
 * extension. Photo and video keys go back to the view, which passes both to uploadPhotoAndVideo.
 * Storage uploads report through ICallback, and server calls run on the IO scheduler with results
 * observed on the main thread. Every view call is null-safe because view.get() may return null.
 */
package com.milavia.yuanjie.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import schedulers.IoSchedulers

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.presenter.IRealCertifyAgainPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IRealCertifyAgainActivity

import util.FileExtensionUtil

import io.rong.imkit.utils.videocompressor.VideoCompress

import java.io.File

import javax.inject.Inject

import mainthread.MainSchedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import org.apache.log4j.Logger

class RealCertifyAgainPresenter : BasePresenter<IRealCertifyAgainActivity>(), IRealCertifyAgainPresenter {
    companion object {
        private val logger = Logger.getLogger(RealCertifyAgainPresenter::class.java)
    }

    /**
     * All four services are field-injected lateinit properties, so they must be set before any
     * public method runs, or access throws.
     */
    @Inject
    lateinit var configService: IConfigService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    private fun initObservers() {
        // The attached view must be a lifecycle owner
        val owner = view.get() as LifecycleOwner
    }

    /**
     * Delegates entirely to the storage service's signing of the given key or URL.
     */
    override fun getCertifyUrl(url: String): String {
        return ossService.signImageUrl(url)
    }

    override fun onCreate(param: Any?) {
        super.onCreate(param)

        initObservers()
    }

    override fun uploadAvatar(avatarFile: File) {
        // A missing file stops here, before any key is built or network call is made, so the view
        // gets a toast rather than onUploadError.
        if (!avatarFile.exists()) {
            view.get()?.showToast("头像文件不存在，请重新选择")
            return
        }

        val avatarImagePath = avatarFile.path
        val avatarImagePostfix = FileExtensionUtil.getExtension(avatarImagePath)
        // If getExtension returns ".jpg", user 42 at time 1000 gives "42/avatar/1000.jpg", because
        // the extension is appended directly after the timestamp.
        val objectKey = "${loginService.getUserId()}/avatar/${System.currentTimeMillis()}$avatarImagePostfix"

        ossService.asyncPutImage(loginService.getUserId(), loginService.getToken(), objectKey, avatarImagePath,
            object : ICallback<Boolean> {
                override fun onError(exception: Exception) {
                    logger.info(exception)
                    // Storage errors, server errors and success all go through onUploadError, with
                    // the boolean telling them apart.
                    view.get()?.onUploadError(false, "$exception")
                }

                override fun onSuccess(isSuccess: Boolean) {
                    if (!isSuccess) {
                        view.get()?.onUploadError(false, "oss上传失败")
                        return
                    }
                    // Only the storage key is saved on the profile, sent as a JSON object with the
                    // single field "avatar".
                    val avatarMap = mapOf("avatar" to objectKey)
                    val avatarMapJson = JsonUtils.paramsMap2Json(avatarMap)

                    // The profile update is issued only after the storage upload reported success,
                    // so the saved key always names an uploaded object.
                    webApi.updateClient(
                        loginService.getToken(),
                        loginService.getUserId(),
                        RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            avatarMapJson,
                        )
                    ).observeOn(
                        MainSchedulers.mainThread())
                        .subscribeOn(IoSchedulers.io())
                        .subscribe(object : BaseObserver<ResponseBean<Any>> {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                view.get()?.onUploadError(false, e.showCustomMsg)
                            }

                            override fun onNext(t: ResponseBean<Any>) {
                                logger.info(t)
                                if (t.isSuccess()) {
                                    // Client data is refreshed before the view is told of success.
                                    loginService.refreshClient()
                                    view.get()?.onUploadError(true, "上传成功")
                                } else {
                                    view.get()?.onUploadError(false, t.message)
                                }
                            }
                        })
                }
            })
    }

    override fun uploadPhoto(path: String) {
        val photoImagePostfix = FileExtensionUtil.getExtension(path)
        // Same key scheme as the avatar, under the verification/photo folder.
        val objectKey = "${loginService.getUserId()}/verification/photo/${System.currentTimeMillis()}$photoImagePostfix"
        ossService.asyncPutImage(
            loginService.getUserId(),
            loginService.getToken(),
            objectKey,
            path,
            object : ICallback<Boolean> {
                override fun onError(exception: Exception) {
                    // On any failure the key passed is an empty string, so the view must check the
                    // boolean before using it.
                    view.get()?.onImageRegistered(false, "", "$exception")
                }

                override fun onSuccess(isSuccess: Boolean) {
                    if (isSuccess) {
                        view.get()?.onImageRegistered(true, objectKey, "")
                    } else {
                        view.get()?.onImageRegistered(false, "", "oss上传失败")
                    }
                }
            }
        )
    }

    override fun uploadPhotoAndVideo(photoObjectKey: String, videoObjectKey: String) {
        // Both statuses are sent as 0 next to the keys, which are those reported by
        // onImageRegistered and onVideoRegistered.
        val map = HashMap<String, Any>().apply {
            put("photoStatus", 0)
            put("photo", photoObjectKey)
            put("videoStatus", 0)
            put("video", videoObjectKey)
        }
        val gson = Gson()
        val json = gson.toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)
        // subscribeOn places the request on the IO scheduler wherever it appears in the chain, and
        // observeOn moves the callbacks below it to the main thread, so this order matches the
        // avatar call.
        webApi.uploadPhotoAndVideo(loginService.getToken(), requestBody).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onPhotoVideoComplete(false, e.showCustomMsg)
                }

                override fun onNext(t: ResponseBean<Any>) {
                    super.onNext(t)
                    if (t.isSuccess()) {
                        loginService.refreshClient()
                        view.get()?.onPhotoVideoComplete(true, "提交成功")
                    } else {
                        view.get()?.onPhotoVideoComplete(false, t.message)
                    }
                }
            })
    }

    override fun uploadVideo(context: Context, media: LocalMedia) {
        val srcFile = media.realPath
        // The cache directory is created on demand, and the result of mkdirs is not checked.
        val destFile = File(configService.getCacheVideo())
        if (!destFile.exists()) {
            destFile.mkdirs()
        }
        val fileName = media.fileName
        // The compressed file keeps the source file's name inside the cache directory.
        val destFilePath = "${configService.getCacheVideo()}/$fileName"
        // onZipping is shown before compression starts, and onZippingComplete follows on both
        // success and failure.
        view.get()?.onZipping()
        VideoCompress.compressVideo(context, srcFile, destFilePath, object : VideoCompress.CompressListener {
            override fun onStart() {

            }

            override fun onSuccess() {
                logger.info("onSuccess")
                view.get()?.onZippingComplete(true)
                // Calls the private String overload, so the compressed file, not the source, is
                // uploaded and only after compression succeeded.
                uploadVideo(destFilePath)
            }

            override fun onFail() {
                logger.info("onFail")
                view.get()?.onZippingComplete(false)
                // After a failed compression no upload is attempted, and the user is asked to
                // upload again.
                view.get()?.showToast("视频压缩失败，请重新上传")
            }

            override fun onProgress(percent: Float) {
                logger.info("onProgress: $percent")
            }
        })
    }

    /**
     * Private overload picked by its String parameter; it is reached only from the compression
     * success callback.
     */
    private fun uploadVideo(path: String) {
        val videoImagePostfix = FileExtensionUtil.getExtension(path)
        // Same key scheme under verification/video, timed at upload, not at compression start.
        val objectKey = "${loginService.getUserId()}/verification/video/${System.currentTimeMillis()}$videoImagePostfix"
        ossService.asyncPutVideo(
            loginService.getUserId(),
            loginService.getToken(),
            objectKey,
            path,
            object : ICallback<Boolean> {
                override fun onError(exception: Exception) {
                    view.get()?.onVideoRegistered(false, "", "$exception")
                }

                override fun onSuccess(isSuccess: Boolean) {
                    if (isSuccess) {
                        // The key reaches the view only on success, to be passed later to
                        // uploadPhotoAndVideo.
                        view.get()?.onVideoRegistered(true, objectKey, "")
                    } else {
                        view.get()?.onVideoRegistered(false, "", "oss上传失败")
                    }
                }
            }
        )
    }
}
