/*
 * Uploads local images and videos to OSS object storage and builds public URLs for stored objects.
 * Each upload first checks the object key and the local file. It then fetches temporary settings
 * through the injected WebApi on an IO thread and, on the main thread, rebuilds the OSS client via
 * initService before starting the upload. Results reach the caller's ICallback, while the fetch
 * step also triggers BaseObserver's event-bus posts. The oss client, bucket and endPoint are
 * shared state overwritten by every successful settings fetch, so signImageUrl and getRegion
 * reflect the most recent one.
 */
package com.beltavik.base.service

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.beltavik.base.ext.transform
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.oss.OssInfoData
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.service.IOssService
import org.apache.log4j.Logger
import io.reactivex.disposables.Disposable
import java.io.File
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The Context serves both for dependency injection and for building the OSS client.
 */
class OssServiceImpl(val context: Context) : IOssService {
    /**
     * Filled by ComponentUtils.inject in init; both put methods depend on it, so injection must
     * happen before either one runs.
     */
    @Inject
    lateinit var webApi: WebApi

    /**
     * Null until the first successful settings fetch; uploads reach it only after initService, and
     * signImageUrl's catch turns an earlier access into an empty result.
     */
    private var oss: OSS? = null
    /**
     * Set by initService; reading it earlier throws, and signImageUrl swallows that error as well.
     */
    private lateinit var bucket: String
    /**
     * Starts blank and is replaced with the derived endpoint on each initService call.
     */
    private var endPoint: String

    init {
        ComponentUtils.inject(this, context)
        endPoint = ""
    }

    /**
     * Reports the endpoint from the most recent initService call, or the blank initial value if
     * none has run yet.
     */
    override fun getRegion(): String = endPoint


    override fun asyncPutVideo(id: String, token: String, objectKey: String, path: String, callback: ICallback<Boolean>) {
        // Blank keys, whether empty or whitespace only, fail through the callback without any
        // network call.
        if (objectKey.isBlank()) {
            logger.info("AsyncPutImage:ObjectNull")
            callback.onError(Exception("AsyncPutVideo:ObjectNull"))
            return
        }
        val file = File(path)
        // A missing local file also fails before the settings fetch, so no credentials are
        // requested for an upload that cannot start.
        if (!file.exists()) {
            logger.info("AsyncPutImage:FileNotExist")
            logger.info("LocalFile: $path")
            callback.onError(Exception("AsyncPutVideo:FileNotExist"))
            return
        }
        // Fetches upload settings on every call; subscribing on the IO scheduler keeps the request
        // off the main thread, and observing on the main thread delivers onNext and onError there.
        webApi.requestOssSetting(id, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : BaseObserver<ResponseBean<OssInfoData>> {
                    override fun onSubscribe(b: Disposable) {
                        super.onSubscribe(b)
                    }

                    override fun onNext(response: ResponseBean<OssInfoData>) {
                        // Runs BaseObserver's check so that a code -2 response still posts the
                        // token event before the success test.
                        super.onNext(response)
                        if (response.isSuccess) {
                            // Rebuilds the client and bucket from this response first, because the
                            // request below reads bucket and the upload uses oss.
                            initService(response.data)
                            val metadata = ObjectMetadata()
                            // Marks the uploaded video as publicly readable through the object ACL
                            // header.
                            metadata.setHeader("x-oss-object-acl", "public-read")
                            // create MultipartUploadRequest
                            val request = MultipartUploadRequest<MultipartUploadRequest<*>>(bucket, objectKey, path, metadata)
                            // Parts are 5 * 1024 * 1024 = 5,242,880 bytes; a 12 MiB video, for
                            // example, splits into two full parts and a final 2 MiB part.
                            request.partSize = 5 * 1024 * 1024
                            // Progress is only logged and is not forwarded to the caller.
                            request.setProgressCallback { request, currentSize, totalSize -> logger.info("PutObject: currentSize: " + currentSize + " totalSize: " + totalSize) }
                            oss!!.asyncMultipartUpload(
                                request,
                                object : OSSCompletedCallback<MultipartUploadRequest<*>, CompleteMultipartUploadResult> {
                                    // Either exception may be null; each non-null one is logged
                                    // and passed to callback.onError, and info keeps the text of
                                    // the last one seen for the final log line.
                                    override fun onFailure(request: MultipartUploadRequest<*>?, clientException: ClientException?, serviceException: ServiceException?) {
                                        // exception
                                        var info = ""
                                        if (null != clientException) {
                                            clientException.printStackTrace()
                                            info = clientException.toString()
                                            callback.onError(clientException)
                                        }
                                        if (null != serviceException) {
                                            logger.info("ErrorCode: " + serviceException.errorCode)
                                            logger.info("RequestId: " + serviceException.requestId)
                                            logger.info("HostId: " + serviceException.hostId)
                                            logger.info("RawMessage: " + serviceException.rawMessage)
                                            info = serviceException.toString()
                                            callback.onError(serviceException)
                                        }
                                        logger.info(info)
                                    }

                                    override fun onSuccess(request: MultipartUploadRequest<*>?, result: CompleteMultipartUploadResult?) {
                                        logger.info("PutObject: UploadSuccess")
                                        // The caller only receives true; the ETag and request id
                                        // are logged, not returned.
                                        logger.info("ETag: " + result!!.eTag)
                                        logger.info("RequestId: " + result.requestId)
                                        callback.onSuccess(true)
                                    }
                                })
                        } else {
                            // An unsuccessful settings response ends the upload here and leaves
                            // the existing client untouched.
                            callback.onError(Exception("requestOssSetting failed"))
                        }
                    }

                    override fun onError(e: Throwable) {
                        // super.onError logs the error and posts key_request_error before the
                        // caller's callback gets the error wrapped in a new Exception.
                        super.onError(e)
                        callback.onError(Exception(e))
                    }

                })
    }

    /**
     * Same flow as asyncPutVideo, but with a single PutObjectRequest, no ACL header and CRC64
     * checking turned on.
     */
    override fun asyncPutImage(id: String, token: String, objectKey: String, path: String, callback: ICallback<Boolean>) {
        if (objectKey.isBlank()) {
            logger.info("AsyncPutImage:ObjectNull")
            callback.onError(Exception("AsyncPutImage:ObjectNull"))
            return
        }
        val file = File(path)
        if (!file.exists()) {
            logger.info("AsyncPutImage:FileNotExist")
            logger.info("LocalFile: $path")
            callback.onError(Exception("AsyncPutImage:FileNotExist"))
            return
        }
        webApi.requestOssSetting(id, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : BaseObserver<ResponseBean<OssInfoData>> {
                    override fun onSubscribe(b: Disposable) {
                        super.onSubscribe(b)
                    }

                    override fun onNext(response: ResponseBean<OssInfoData>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            initService(response.data)
                            // 构造上传请求。
                            val put = PutObjectRequest(bucket, objectKey, path)
                            // Asks the SDK to verify the upload's integrity with a CRC64 checksum.
                            put.crC64 = OSSRequest.CRC64Config.YES
                            put.progressCallback = OSSProgressCallback { request: PutObjectRequest?, currentSize: Long, totalSize: Long ->
                                logger.info("PutObject: currentSize: " + currentSize + " totalSize: " + totalSize)
                            }
                            oss!!
                                .asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                        logger.info("PutObject: UploadSuccess")
                                        logger.info("ETag: " + result!!.eTag)
                                        logger.info("RequestId: " + result.requestId)
                                        callback.onSuccess(true)
                                    }

                                    override fun onFailure(
                                        request: PutObjectRequest?,
                                        clientException: ClientException?,
                                        serviceException: ServiceException?
                                    ) {
                                        // exception
                                        var response = ""
                                        if (clientException != null) {
                                            clientException.printStackTrace()
                                            response = clientException.toString()
                                            callback.onError(clientException)
                                        }
                                        if (serviceException != null) {
                                            logger.info("ErrorCode: " + serviceException.errorCode)
                                            logger.info("RequestId: " + serviceException.requestId)
                                            logger.info("HostId: " + serviceException.hostId)
                                            logger.info("RawMessage: " + serviceException.rawMessage)
                                            response = serviceException.toString()
                                            callback.onError(serviceException)
                                        }
                                        logger.info(response)
                                    }
                                })
                        } else {
                            callback.onError(Exception("requestOssSetting failed"))
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callback.onError(Exception(e))
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Rebuilds the whole client from one settings response; it runs once per upload, so each
     * upload uses freshly supplied temporary credentials.
     */
    override fun initService(ossInfo: OssInfoData) {
        // The endpoint is the result of transform applied to the region with a fixed host as its
        // argument, and the same value backs getRegion.
        endPoint = ossInfo.region.transform("https://oss-accelerate.aliyuncs.com")
        bucket = ossInfo.bucket
        // The STS provider is built from the response's temporary key id, secret and security
        // token.
        val credentialProvider =
            OSSStsTokenCredentialProvider(ossInfo.accessKeyId, ossInfo.accessKeySecret, ossInfo.securityToken)
        val conf = ClientConfiguration()
        // Connection and socket timeouts are 15 * 1000 = 15,000 ms each; at most 5 requests run at
        // once, and a failed request is retried up to 2 times.
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        // Turns on the SDK's own logging on every call.
        OSSLog.enableLog()
        val oss = OSSClient(context, endPoint, credentialProvider, conf)
        this.oss = oss
        // Posts true on key_oss_inited only after oss and bucket are both set, so listeners can
        // use them.
        LiveEventBus.get<Any?>("key_oss_inited").post(true)
    }

    /**
     * Returns an empty string for an empty key, or when building the URL throws, including before
     * initService has set oss and bucket.
     */
    override fun signImageUrl(objectKey: String): String {
        return try {
            if (objectKey.isNotEmpty()) {
                // Builds the URL of a public-read object from the current bucket and the key.
                oss!!.presignPublicObjectURL(bucket, objectKey)
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    companion object {
        private val logger = Logger.getLogger(OssServiceImpl::class.java)

    }
}
