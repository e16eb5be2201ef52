/*
 * Publishes a moment post, which is either text only, one video or a set of images, and reports
 * the outcome to the view through uploadComplete. Text-only posts are sent straight to
 * webApi.postMoment as JSON. A video is uploaded through ossService, and it is first compressed
 * into the cache folder when it is larger than 8 MiB; only then is the post sent with its object
 * key. Each image is uploaded separately, and the post is sent once the list of successful keys
 * (ossKeys) is as long as the list of requested keys (keys). postMoment clears both lists before
 * each new post.
 */
package com.milavia.yuanjie.presenter

import android.content.Context
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import util.ClickThrottle
import util.FileExtensionUtil
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.presenter.IMomentPostPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IMomentPostActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.rong.imkit.utils.videocompressor.VideoCompress
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger

class MomentPostPresenter : BasePresenter<IMomentPostActivity>(), IMomentPostPresenter {
    companion object {
        /**
         * Logs compression progress and the keys and paths of image uploads.
         */
        private val logger: Logger = Logger.getLogger(MomentPostPresenter::class.java)
    }

    /**
     * The injected services must be set before postMoment runs, or reading these lateinit fields
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var configService: IConfigService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Object keys requested for the current image batch, in mediaList order; this order becomes
     * the order of the "images" field.
     */
    private val keys: MutableList<String> by lazy { mutableListOf<String>() }
    /**
     * Keys whose uploads have reported success; its size is compared with the size of keys to
     * decide when the post can be sent.
     */
    private val ossKeys: MutableList<String> by lazy { mutableListOf<String>() }

    /**
     * Guards additions to ossKeys, which come from upload callbacks; the condition is signalled
     * after each addition.
     */
    private val ossLock = ReentrantLock()
    private val condition = ossLock.newCondition()

    private fun onOssSuccess(key: String) {
        ossLock.withLock {
            ossKeys.add(key)
            condition.signalAll()
        }
    }

    /**
     * Completion is judged by count alone: with three images, keys has size 3, so this returns
     * true right after the third success is recorded.
     */
    private fun checkOssComplete(): Boolean {
        return keys.size == ossKeys.size
    }

    override fun postMoment(
        context: Context,
        message: CharSequence,
        mediaList: List<LocalMedia>,
        isInPlaza: Boolean
    ) {
        // Both lists are reset so that counts left over from an earlier batch cannot make a new
        // batch look finished.
        keys.clear()
        ossKeys.clear()

        // No media: only content and is_in_plaza are sent, and no upload step runs.
        if (mediaList.isEmpty()) {
            val paramsMap = HashMap<String, Any>()
            paramsMap["content"] = message.toString()
            paramsMap["is_in_plaza"] = isInPlaza
            val json = Gson().toJson(paramsMap)

            val body = RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"), json
            )
            // The token and user id go with the JSON body; the request runs on the io scheduler
            // and its results are handled on the Android main thread.
            webApi.postMoment(loginService.getToken(), loginService.getUserId(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Any>> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A network or parsing error reaches the view as a failure carrying the
                        // text from showCustomMsg.
                        getView().get()?.uploadComplete(false, e.showCustomMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onNext(response: ResponseBean<Any>) {
                        super.onNext(response)
                        // A success flag in the response body gives uploadComplete(true, "");
                        // otherwise the server's message is passed on as the failure reason.
                        if (response.isSuccess())
                            getView().get()?.uploadComplete(true, "")
                        else getView().get()?.uploadComplete(false, response.message)
                    }
                })
            // Return so the media branches below do not also run for a text-only post.
            return
        }

        // Only the first item is inspected: if its duration is nonzero, the whole post is treated
        // as a video and the other items are ignored.
        var isVideo = mediaList[0].duration != 0L
        if (isVideo) {
            // 视频
            val fileSize = mediaList[0].size
            val realPath = mediaList[0].realPath
            val fileExt = FileExtensionUtil.getSuffix(realPath)
            // Key layout is userId/moment/<current millis> followed by the suffix read from the
            // original path; this key is used whether or not the file is compressed.
            val objectKey = "${loginService.getUserId()}/moment/${System.currentTimeMillis()}" +
                    fileExt


            // 8 * 1024 * 1024 = 8,388,608 bytes; a file of exactly that size or less is uploaded
            // as it is.
            if (fileSize <= 8 * 1024 * 1024) {
                uploadVideo(objectKey, realPath, message.toString(),isInPlaza)
            } else {
                // The cache folder is created if it is missing, so the compressor has somewhere to
                // write its output.
                val localPathVideo =
                    File(configService.getCacheVideo()) // configService 是你项目中的配置对象

                if (!localPathVideo.exists()) {
                    localPathVideo.mkdirs()
                }
                val fileName = mediaList[0].fileName
                // The output keeps the original file name inside the cache folder, so an earlier
                // compressed file with the same name sits at the same path.
                val destDir = configService.getCacheVideo() + "/" + fileName

                getView().get()?.onZipping()

                VideoCompress.compressVideo(
                    context,
                    realPath, // 原始视频路径
                    destDir, // 输出文件路径
                    object : VideoCompress.CompressListener {
                        override fun onStart() {
                        }

                        // After compression, the view leaves its zipping state and the compressed
                        // file at destDir is uploaded under the key built from the original
                        // extension.
                        override fun onSuccess() {
                            // 压缩成功
                            logger.info("onSuccess")
                            getView().get()?.onZippingComplete()
                            uploadVideo(objectKey, destDir, message.toString(),isInPlaza)


                        }

                        override fun onFail() {
                            // 压缩失败
                            logger.info("onFail")
                            // A compression failure only shows a toast; uploadComplete is not
                            // called on this path.
                            getView().get()?.showToast("视频压缩失败，请重新上传")
                        }

                        // Progress is logged only and is not forwarded to the view.
                        override fun onProgress(percent: Float) {
                            logger.info("onProgress: $percent")
                        }
                    }
                )


            }

        } else {
            // The view is told once that uploading has started, before any image upload begins.
            getView().get()?.onUploadMoment()
            logger.info("上传前1>>>>>>>>>>>>>>>>>>>>>>>>")
            for (item in mediaList) {
                val file = item.compressPath
                val ext = FileExtensionUtil.getSuffix(file)
                // The random part, drawn between 10000 and 99999, keeps keys apart when several
                // images are handled within the same millisecond.
                val objectKey = "${loginService.getUserId()}/moment/" +
                        "${System.currentTimeMillis()}_${ClickThrottle.randomInRange(10000, 99999)}" +
                        ext

                // The key is added before its upload is started, so keys grows by one for each
                // item as the loop runs.
                keys.add(objectKey)
                logger.info("上传中1>>>>>>>>>>>>>>>>>>>>>>>>$file-------$objectKey")
                ossService.asyncPutImage(
                    loginService.getUserId(), loginService.getToken(),
                    objectKey, file,
                    object : ICallback<Boolean> {
                        override fun onError(ex: Exception) {
                            // A failed image reports its own failure; because only successes are
                            // added to ossKeys, the counts never match and no post is sent for
                            // that batch.
                            getView().get()?.uploadComplete(false, ex.toString())
                        }

                        override fun onSuccess(status: Boolean) {
                            // The success is recorded under the lock before the count is checked,
                            // so only the callback whose addition makes the counts equal goes on
                            // to send the post.
                            onOssSuccess(objectKey)
                            if (checkOssComplete()) {

                                val paramsMap = HashMap<String, Any>()
                                val json = if (isVideo) {

                                    paramsMap["content"] = message.toString()
                                    paramsMap["video"] = objectKey
                                    paramsMap["is_in_plaza"] = isInPlaza
                                    Gson().toJson(paramsMap)
                                } else {
                                    // All requested keys are joined with commas in request order,
                                    // for example "u/moment/1_12345.jpg,u/moment/2_67890.jpg".
                                    val imageString = keys.joinToString(separator = ",", prefix = "", postfix = "")
                                    paramsMap["content"] = message.toString()
                                    paramsMap["images"] = imageString
                                    paramsMap["is_in_plaza"] = isInPlaza
                                    Gson().toJson(paramsMap).also {
                                        logger.info("上传中image>>>>>>>>>>>>>>>>>>>>>>>>$imageString")
                                    }
                                }

                                val body = RequestBody.create(
                                    MediaType.parse("application/json; charset=UTF-8"), json
                                )
                                webApi.postMoment(loginService.getToken(), loginService.getUserId(), body)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : BaseObserver<ResponseBean<Any>> {
                                        override fun onSubscribe(d: Disposable) {
                                            super.onSubscribe(d)
                                        }

                                        override fun onError(e: Throwable) {
                                            super.onError(e)
                                            // On error the view gets the raw exception text
                                            // through uploadComplete and the friendlier
                                            // showCustomMsg text as a toast.
                                            getView().get()?.uploadComplete(false, e.toString())
                                            getView().get()?.showToast(e.showCustomMsg)
                                        }

                                        override fun onComplete() {
                                            super.onComplete()
                                        }

                                        override fun onNext(response: ResponseBean<Any>) {
                                            super.onNext(response)
                                            if (response.isSuccess())
                                                getView().get()?.uploadComplete(true, "")
                                            else getView().get()?.uploadComplete(false, response.message)
                                        }
                                    })
                            }
                        }
                    })
            }
        }
    }

    /**
     * Uploads one video file under objectKey and then posts content, video and is_in_plaza; it
     * does not use keys or ossKeys, because there is only one upload to wait for.
     */
    private fun uploadVideo(
        objectKey: String,
        realPath: String,
        content: String,
        isInPlaza: Boolean
    ) {
        getView().get()?.onUploadMoment()
        ossService.asyncPutImage(
            loginService.getUserId(), loginService.getToken(),
            objectKey, realPath,
            object : ICallback<Boolean> {
                override fun onError(ex: Exception) {
                    // An upload failure ends the flow here, and no post request is made.
                    getView().get()?.uploadComplete(false, ex.toString())
                }

                override fun onSuccess(status: Boolean) {
                    val paramsMap = HashMap<String, Any>()
                    paramsMap["content"] = content
                    paramsMap["video"] = objectKey
                    paramsMap["is_in_plaza"] = isInPlaza
                    val json = Gson().toJson(paramsMap)

                    val body = RequestBody.create(
                        MediaType.parse("application/json; charset=UTF-8"), json
                    )
                    webApi.postMoment(loginService.getToken(), loginService.getUserId(), body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BaseObserver<ResponseBean<Any>> {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                getView().get()?.uploadComplete(false, e.toString())
                                getView().get()?.showToast(e.showCustomMsg)
                            }

                            override fun onComplete() {
                                super.onComplete()
                            }

                            override fun onNext(response: ResponseBean<Any>) {
                                super.onNext(response)
                                // The result is handled the same way as a text-only post: a
                                // success flag gives true with an empty message, otherwise the
                                // server's message is passed on.
                                if (response.isSuccess())
                                    getView().get()?.uploadComplete(true, "")
                                else getView().get()?.uploadComplete(false, response.message)
                            }
                        })
                }

            })
    }
}
