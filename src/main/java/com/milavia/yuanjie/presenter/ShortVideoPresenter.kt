/*
 * Runs the short-video screen's upload, delete and list flows for an IShortVideoActivity view. A
 * picked video may first be compressed, then the video and a cover photo are each put to object
 * storage under a per-user key, and those keys plus the duration are posted to the server. List
 * requests fetch pages of ten, and each item's cover and url keys are replaced with signed URLs
 * before the list reaches the view. Each list call remembers its targetId and justSuccess, so a
 * successful upload or delete can reload the first page with the same filter; call a list method
 * before those. Storage callbacks are posted to the main looper, and network results are observed
 * on the main thread before the view is touched.
 */
package com.milavia.yuanjie.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.CoverBean
import com.beltavik.interfaces.beans.laixin.ShortVideoBean
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.presenter.IShortVideoPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IShortVideoActivity
import util.FileExtensionUtil
import io.rong.imkit.utils.videocompressor.VideoCompress
import java.io.File
import javax.inject.Inject
import schedulers.IoSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import mainthread.MainSchedulers
import io.reactivex.disposables.Disposable

class ShortVideoPresenter : BasePresenter<IShortVideoActivity>(), IShortVideoPresenter{
    companion object {
        private val logger = Logger.getLogger(ShortVideoPresenter::class.java)
    }
    @Inject
    lateinit var configService: IConfigService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    /**
     * Last page number the server reported. It starts at 1 and is set from every successful list
     * response, so getMoreShortVideo asks for the page after whatever loaded last, whether that
     * came from the first-page load or a more-request.
     */
    private var curPage = 1

    /**
     * Filter of the most recent list request, reused by the reloads after upload and delete. It
     * stays empty until getShortVideo or getMoreShortVideo runs.
     */
    private var targetId:String = ""
    private var justSuccess:String = ""

    private val needOss: MutableList<CoverBean> by lazy {
        mutableListOf<CoverBean>()
    }
    private val ossKeys: MutableList<String> by lazy {
        mutableListOf<String>()
    }

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        val owner: LifecycleOwner = getView().get() as LifecycleOwner

    }

    override fun uploadShortVideo(context: Context, path: String, fileName: String, fileSize: Long) {
        // Videos larger than 8 MB are compressed into the cache directory before upload
        if (fileSize <= 8 * 1024 * 1024) {
            uploadVideo(path)
        } else {
            // The cache directory is created on demand. The compressed file takes the caller's
            // fileName inside it, so two uploads with the same name target the same output path.
            val file = File(configService.getCacheVideo())
            if (!file.exists()) {
                file.mkdirs()
            }
            val outPutFileName = configService.getCacheVideo() + "/" + fileName

            // onZipping is shown before compression starts, and onZippingComplete follows on both
            // success and failure. On success, the compressed copy is uploaded rather than the
            // original path.
            getView().get()?.onZipping()
            VideoCompress.compressVideo(context, path, outPutFileName, object : VideoCompress.CompressListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                    logger.info("onSuccess")
                    getView().get()?.onZippingComplete(true)
                    uploadVideo(outPutFileName)
                }

                override fun onFail() {
                    logger.info("onFail")
                    getView().get()?.onZippingComplete(false)
                    getView().get()?.showToast("视频压缩失败，请重新上传")
                }

                override fun onProgress(percent: Float) {
                    logger.info("onProgress: $percent")
                }
            })
        }
    }

    private fun uploadVideo(path: String) {
        // The key is the user id, then "/shortvideo/video/", then the current millis, then
        // whatever getSuffix returns, with no separator added. For example, user 42 at millis 123
        // with suffix ".mp4" gives "42/shortvideo/video/123.mp4".
        val fileSuffix = FileExtensionUtil.getSuffix(path)
        val objectKey = "${loginService.getUserId()}/shortvideo/video/${System.currentTimeMillis()}$fileSuffix"
        // The callback thread is not fixed here, so each result is posted to the main looper
        // before the view is called. The object key reaches the view only when the put reports
        // true; false or an exception gives an empty key and a message.
        ossService.asyncPutImage(loginService.getUserId(), loginService.getToken(), objectKey, path, object : ICallback<Boolean> {
            override fun onSuccess(bool: Boolean) {
                Handler(Looper.getMainLooper()).post {
                    if (bool) {
                        getView().get()?.onVideoUploadComplete(true, objectKey, "")
                    } else {
                        getView().get()?.onVideoUploadComplete(false, "", "oss上传失败")
                    }
                }
            }
            override fun onError(error: Exception) {
                Handler(Looper.getMainLooper()).post {
                    getView().get()?.onVideoUploadComplete(false, "", error.toString())
                }
            }
        })
    }
    override fun uploadPhoto(path: String) {
        // The photo key always ends in ".jpg" whatever the source file's format, and it uses the
        // same user and millis scheme as the video key.
        val objectKey = "${loginService.getUserId()}/shortvideo/photo/${System.currentTimeMillis()}.jpg"
        ossService.asyncPutImage(loginService.getUserId(), loginService.getToken(), objectKey, path, object : ICallback<Boolean> {
            override fun onSuccess(bool: Boolean) {
                Handler(Looper.getMainLooper()).post {
                    if (bool) {
                        getView().get()?.onImageUploadComplete(true, objectKey, "")
                    } else {
                        getView().get()?.onImageUploadComplete(false, "", "oss上传失败")
                    }
                }
            }
            override fun onError(error: Exception) {
                Handler(Looper.getMainLooper()).post {
                    getView().get()?.onImageUploadComplete(false, "", error.toString())
                }
            }
        })
    }

    override fun uploadCoverAndVideo(coverObjectKey: String, videoObjectKey: String, duration: Long) {

        // The body is JSON with the storage keys under "url" and "cover" and the duration as a
        // number. These keys must come from the earlier uploadVideo and uploadPhoto results.
        val params = mapOf(
            Pair("url", videoObjectKey),
            Pair("cover", coverObjectKey),
            Pair("duration", duration)
        )
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(params)
        )

        webApi.uploadShortVideo(loginService.getToken(), requestBody)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    // Network and parsing failures reach the view as a success flag of false, with
                    // the message from getShowCustomMsg.
                    getView().get()?.onUploadComplete(false, e.getShowCustomMsg())
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBean: ResponseBean<Any>) {
                    super.onNext(responseBean)

                    if (responseBean.isSuccess()) {
                        // The first page is reloaded with the remembered filter before the view
                        // hears of success. If no list call has run yet, both filter values are
                        // empty strings.
                        getShortVideo(targetId, justSuccess)
                        getView().get()?.onUploadComplete(true, "上传成功")
                    } else {
                        getView().get()?.onUploadComplete(false, responseBean.message)
                    }
                }
            })
    }

    override fun deleteShortVideo(shortVideoId: String) {
        val params = mapOf(
            Pair("videoId", shortVideoId)
        )
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(params)
        )
        webApi.deleteShortVideo(loginService.getToken(), requestBody)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onComplete() {
                    super.onComplete()
                }

                // Failures go only to BaseObserver; this method shows no toast for them.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBean: ResponseBean<Any>) {
                    super.onNext(responseBean)

                    if (responseBean.isSuccess()) {
                        // After a server-confirmed delete, the list restarts from page 1 with the
                        // last filter, so curPage is reset by that response.
                        getShortVideo(targetId, justSuccess)
                        getView().get()?.showToast("删除成功")
                    } else {
                        getView().get()?.showToast(responseBean.message)
                    }
                }
            })
    }

    override fun getMoreShortVideo(targetId: String, justSuccess: String) {
        this.targetId = targetId
        this.justSuccess = justSuccess
        // The request asks for curPage + 1 with a page size of 10. curPage is not advanced until
        // the response arrives, so two calls made before a reply request the same page.
        webApi.getShortVideoList(loginService.getToken(), targetId, justSuccess, curPage + 1, 10)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ShortVideoBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBean: ResponseBean<ShortVideoBean>) {
                    super.onNext(responseBean)

                    if (responseBean.isSuccess()) {
                        // If the data or its list is null, handling ends with no view callback.
                        // curPage is still updated when data exists but the list is null.
                        val shortVideoBean = responseBean.getData() ?: return
                        curPage = shortVideoBean.page
                        val list = shortVideoBean.list ?: return
                        for (allShortVideoBean in list) {
                            // Stored object keys are swapped in place for signed URLs; a null key
                            // is signed as an empty string. The same objects are then handed to
                            // the view.
                            val cover = ossService.signImageUrl(allShortVideoBean.cover ?: "")
                            val url = ossService.signImageUrl(allShortVideoBean.url ?: "")
                            allShortVideoBean.cover = cover
                            allShortVideoBean.url = url
                        }
                        getView().get()?.onMoreShortVideoResponse(list)
                    } else {
                        getView().get()?.showToast(responseBean.message)
                    }
                }
            })
    }
    override fun getShortVideo(targetId: String, justSuccess: String) {
        this.targetId = targetId
        this.justSuccess = justSuccess

        // Always requests page 1 with size 10, whatever curPage holds. The response's page number
        // then becomes the base for later more-requests.
        webApi.getShortVideoList(loginService.getToken(), targetId, justSuccess, 1, 10)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ShortVideoBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBean: ResponseBean<ShortVideoBean>) {
                    super.onNext(responseBean)
                    if (responseBean.isSuccess()) {
                        val shortVideoBean = responseBean.getData() ?: return
                        curPage = shortVideoBean.page
                        val list = shortVideoBean.list ?: return
                        for (allShortVideoBean in list) {
                            val cover = ossService.signImageUrl(allShortVideoBean.cover ?: "")
                            val url = ossService.signImageUrl(allShortVideoBean.url ?: "")
                            allShortVideoBean.cover = cover
                            allShortVideoBean.url = url
                        }
                        getView().get()?.onShortVideoResponse(list)
                    } else {
                        getView().get()?.showToast(responseBean.message)
                    }
                }
            })
    }
}
