/*
 * Runs the upload steps of a real-name verification flow for one view. A photo is put to OSS under
 * a per-user key. A picked video is first compressed into the cache video folder and then put to
 * OSS the same way. uploadPhotoAndVideo then posts two object keys together to the web API. Each
 * step reports back through its own view callback, and the view is read afresh inside each
 * callback, so a report is skipped when the reference yields null.
 */
package com.milavia.yuanjie.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.base.IBaseView
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.presenter.IRealCertifyPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IRealCertifyActivity
import util.FileExtensionUtil
import io.rong.imkit.utils.videocompressor.VideoCompress
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class RealCertifyPresenter : BasePresenter<IRealCertifyActivity>(), IRealCertifyPresenter {

    companion object {
        private val logger = Logger.getLogger(RealCertifyPresenter::class.java)
    }

    /**
     * Field injection fills these lateinit services; calling any upload method before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var configService: IConfigService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    // The attached view, or null once it is gone
    private val activity: IRealCertifyActivity?
        get() = getView().get()
    /**
     * The base setup must run before initObservers, which reads the view reference.
     */
    override fun onCreate(context: Any?) {
        super.onCreate(context)
        initObservers()
    }

    private fun initObservers() {
        // The view must be a non-null LifecycleOwner when onCreate runs, or this cast throws.
        val lifecycleOwner = getView().get() as LifecycleOwner
    }

    override fun uploadPhoto(path: String) {
        val extension = FileExtensionUtil.getFileExtension(path)
        // Key layout is user id, a fixed folder, then the current millis plus the extension, e.g.
        // "42/verification/photo/<millis><ext>", so each upload by the same user gets a new key
        // unless two land in the same millisecond.
        val objectKeyImage = "${loginService.getUserId()}/verification/photo/${System.currentTimeMillis()}$extension"

        ossService.asyncPutImage(
            loginService.getUserId(), //用户id
            loginService.getToken(), //token
            objectKeyImage, //objectKey  上传到oss的图片名字
            path,//本地图片路径
            object : ICallback<Boolean> {

                override fun onSuccess(result: Boolean) {
                    // A false result and an exception both report failure with an empty key, so
                    // the view only gets a usable key on success.
                    if (result) {
                        activity?.onImageRegistered(true, objectKeyImage, "")
                    } else {
                        activity?.onImageRegistered(false, "", "oss上传失败")
                    }
                }

                override fun onError(e: Exception) {
                    activity?.onImageRegistered(false, "", e.toString())
                }
            }
        )

    }

    override fun uploadPhotoAndVideo(photoObjectKey: String, videoObjectKey: String) {
        // Both status fields are always sent as 0, alongside the two object keys.
        val jsonObject = HashMap<String, Any>()
        jsonObject["photoStatus"] = 0
        jsonObject["photo"] = photoObjectKey
        jsonObject["videoStatus"] = 0
        jsonObject["video"] = videoObjectKey


        val jsonString = Gson().toJson(jsonObject)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonString)
        // The request runs on the IO scheduler and results are observed on the Android main
        // thread, so view callbacks run on the UI thread.
        webApi.uploadPhotoAndVideo(loginService.getToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    activity?.onPhotoVideoComplete(false, e.getShowCustomMsg())
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(result: ResponseBean<Any>) {
                    super.onNext(result)


                    // On success the client is refreshed before the view is told, so the view sees
                    // updated client state when it handles the result.
                    if (result.isSuccess) {
                        loginService.refreshClient()
                        activity?.onPhotoVideoComplete(true, "提交成功")
                    } else {
                        activity?.onPhotoVideoComplete(false, result.message)

                    }
                }
            })
    }

    override fun uploadVideo(context: Context, media: LocalMedia) {
        val videoPath = media.realPath
        // The cache video folder is created if missing, because the compressor writes its output
        // there.
        val file = File(configService.getCacheVideo())
        if (!file.exists()) {
            file.mkdirs()
        }

        val destinationPath = "${configService.getCacheVideo()}/${media.fileName}"
        // Tells the view compression is starting before the asynchronous work begins.
        activity?.onZipping()

        VideoCompress.compressVideo(context, videoPath, destinationPath, object : VideoCompress.CompressListener {

            override fun onStart() {
            }

            override fun onSuccess() {
                logger.info("onSuccess")
                activity?.onZippingComplete(true)
                // The compressed file at destinationPath is what gets uploaded, not the original
                // realPath.
                uploadVideo(destinationPath)
            }

            // On compression failure no upload happens; the view is told and a retry toast is
            // shown.
            override fun onFail() {
                logger.info("onFail")
                activity?.onZippingComplete(false)
                (activity as IBaseView?)?.showToast("视频压缩失败，请重新上传")
            }

            override fun onProgress(percent: Float) {
                logger.info("onProgress: $percent")
            }
        })
    }

    /**
     * Same flow as uploadPhoto but under the video folder and via asyncPutVideo, reporting through
     * onVideoRegistered.
     */
    private fun uploadVideo(videoPath: String) {
        val extension = FileExtensionUtil.getFileExtension(videoPath)

        val objectKeyVideo = "${loginService.getUserId()}/verification/video/${System.currentTimeMillis()}$extension"
        ossService.asyncPutVideo(loginService.getUserId(), loginService.getToken(), objectKeyVideo, videoPath, object : ICallback<Boolean> {
            override fun onSuccess(result: Boolean) {
                if (result) {
                    activity?.onVideoRegistered(true, objectKeyVideo, "")
                } else {
                    activity?.onVideoRegistered(false, "", "oss上传失败")
                }
            }

            override fun onError(e: Exception) {
                activity?.onVideoRegistered(false, "", e.toString())
            }
        })
    }
}
