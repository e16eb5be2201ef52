/*
 * Runs the profile-entry and verification flow: it fetches random nicknames and invitation codes
 * from the web API, submits profile fields, and uploads an avatar, a photo and a video to object
 * storage so that their keys can be sent to the server. Each network call is an RxJava stream
 * whose result is delivered to the view on the Android main thread. The avatar overload of
 * submitInfo runs the storage upload first and sends the profile update only after it succeeds.
 * The video path compresses, then uploads, and the view later passes both object keys to
 * uploadPhotoAndVideo. A private type field records which submission last succeeded, and it is
 * handed to the view whenever an info-updated event arrives.
 */
package com.milavia.yuanjie.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SPStaticUtils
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
import com.beltavik.interfaces.presenter.IInfoEntryPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IInfoEntryActivity
import util.ClickThrottle
import util.FileExtensionUtil
import io.rong.imkit.utils.videocompressor.VideoCompress
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.disposables.Disposable

/**
 * Every injected lateinit service must be set before any presenter method runs, because reading an
 * unset lateinit property throws.
 */
class InfoEntryPresenter : BasePresenter<IInfoEntryActivity>(), IInfoEntryPresenter {

    @Inject
    lateinit var configService: IConfigService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    /**
     * Holds 0 after a successful profile submission and 1 after a successful photo and video
     * submission. It starts at 0, so an update event that arrives before any submission reports
     * the profile step.
     */
    private var type: Int = 0

    /**
     * The event observer is registered here, so the view must already be attached when onCreate
     * runs.
     */
    override fun onCreate(arguments: Any?) {
        super.onCreate(arguments)
        initObserver()
    }

    override fun onDestroy(arguments: Any?) {
        super.onDestroy(arguments)
    }

    /**
     * The view is cast to LifecycleOwner, which ties the subscription to the view's lifecycle. A
     * view that is null or not a LifecycleOwner makes this cast throw. Only a true event reaches
     * updateInfo, and it carries the current value of type. A false event is ignored.
     */
    private fun initObserver() {
        LiveEventBus.get("key_info_updated", Boolean::class.java).observe(view.get() as LifecycleOwner) { success ->
            if (success) view.get()?.updateInfo(type)
        }
    }

    /**
     * The method returns before touching imService when no system user id is stored. Otherwise it
     * refreshes the system user through imService and then reads the id again, so the conversation
     * opens with the value read after that refresh.
     */
    override fun customerService(context: Context) {
        val systemUserId = ClickThrottle.getSystemUserId()
        if (systemUserId.isNullOrBlank()) return
        imService.updateSystemUser()
        val tempId = ClickThrottle.getSystemUserId()
        imService.startConversation(context, tempId)
    }


    /**
     * Only a successful response reaches the view. Failed responses and stream errors fall through
     * to BaseObserver's default handling.
     */
    override fun getNickname() {
        webApi.randomNickname()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)

                }

                override fun onNext(response: ResponseBean<String>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val nickname = response.data
                        view.get()?.onRandomNickname(nickname)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * The code is wrapped as a one-key JSON body {"invitationCode": code} and sent with the login
     * token. Only a successful response forwards its boolean to onInvitationCode. A failed
     * response gives the view no callback.
     */
    override fun checkInvitationCode(trim: String) {
        val params: Map<String, Any> = mapOf("invitationCode" to trim)
        val json = JsonUtils.paramsMap2Json(params)
        webApi.checkInvitationCode(
            loginService.getToken(),
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object :
            BaseObserver<ResponseBean<Boolean>> {
            override fun onNext(response: ResponseBean<Boolean>) {
                logger.info(response)
                if (response.isSuccess) {
                    val result = response.data
                    view.get()?.onInvitationCode(result)
                }
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
            }
        })
    }

    /**
     * The code is read from SharedPreferences under "sharetrace_invite_code". When that value is
     * missing or empty, the method returns without a request.
     */
    override fun getInvitationCode() {
        val inviteCode = SPStaticUtils.getString("sharetrace_invite_code")
        if (inviteCode.isNullOrEmpty()) return
        webApi.getInvitationCode(inviteCode).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object :
            BaseObserver<ResponseBean<String>> {
            override fun onNext(response: ResponseBean<String>) {
                logger.info(response)
                if (response.isSuccess) {
                    // The emptiness check guarantees that the data!! assertion on the next line is
                    // reached only with a non-empty value.
                    if (!response.data.isNullOrEmpty()) {
                        view.get()?.onInvitationCodeResponse(response.data!!)
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
            }
        })
    }

    /**
     * This overload sends the avatar as an empty string, and unlike the file overload it does not
     * check the nickname. Its outcome still arrives through onUploadAvatar.
     */
    override fun submitInfo(
        sex: Int,
        nickname: String,
        birthday: String,
        emotionalState: Int,
        invitationCode: String
    ) {
        // The server field names differ from the parameters: emotionalState is sent as
        // marital_status and invitationCode as inviter_code.
        val params: Map<String, Any> = mapOf(
            "sex" to sex,
            "nickname" to nickname,
            "birthday" to birthday,
            "marital_status" to emotionalState,
            "avatar" to "",
            "inviter_code" to invitationCode
        )
        val json = JsonUtils.paramsMap2Json(params)
        webApi.updateClient(
            loginService.getToken(),
            loginService.getUserId(),
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object :
            BaseObserver<ResponseBean<Any>> {
            override fun onNext(response: ResponseBean<Any>) {
                logger.info(response)
                if (response.isSuccess) {
                    // type is set before refreshClient, so any info-updated event that follows
                    // reports the profile step.
                    type = 0
                    loginService.refreshClient()
                    view.get()?.onUploadAvatar(true, "提交成功")
                } else {
                    view.get()?.onUploadAvatar(false, response.message)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Stream errors reach the view as the throwable's showCustomMsg text, after
                // BaseObserver's own handling has run.
                view.get()?.onUploadAvatar(false, e.showCustomMsg)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    /**
     * Validation runs before any upload: a blank nickname stops with noNickname, and a missing
     * file stops with noAvatar. Storage failure, a storage exception, a rejected update and a
     * stream error all end in onUploadAvatar(false, ...).
     */
    override fun submitInfo(
        sex: Int,
        nickname: String,
        birthday: String,
        emotionalState: Int,
        avatarFile: File,
        invitationCode: String
    ) {
        if (nickname.isBlank()) {
            view.get()?.noNickname()
            return
        }
        if (!avatarFile.exists()) {
            view.get()?.noAvatar()
            return
        }
        val avatarPath: String = avatarFile.path
        val suffix: String = FileExtensionUtil.getFileExtension(avatarPath)
        // The suffix is appended directly after the millisecond time, so any dot must come from
        // getFileExtension. For example, user id 42, time 1000 and suffix ".jpg" give
        // "42/avatar/1000.jpg".
        val objectKey = "${loginService.getUserId()}/avatar/${System.currentTimeMillis()}$suffix"
        ossService.asyncPutImage(
            loginService.getUserId(),
            loginService.getToken(),
            objectKey,
            avatarPath,
            object : ICallback<Boolean> {
                override fun onSuccess(t: Boolean) {
                    // A false result means the upload did not complete, so no profile update is
                    // sent.
                    if (!t) {
                        view.get()?.onUploadAvatar(false, "oss上传失败")
                        return
                    }
                    // The server receives the storage object key as the avatar, not the local file
                    // path.
                    val params: Map<String, Any> = mapOf(
                        "sex" to sex,
                        "nickname" to nickname,
                        "birthday" to birthday,
                        "marital_status" to emotionalState,
                        "avatar" to objectKey,
                        "inviter_code" to invitationCode
                    )
                    val json = JsonUtils.paramsMap2Json(params)
                    webApi.updateClient(
                        loginService.getToken(),
                        loginService.getUserId(),
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
                    ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object :
                        BaseObserver<ResponseBean<Any>> {
                        override fun onNext(response: ResponseBean<Any>) {
                            logger.info(response)
                            if (response.isSuccess) {
                                type = 0
                                loginService.refreshClient()
                                view.get()?.onUploadAvatar(true, "提交成功")
                            } else {
                                view.get()?.onUploadAvatar(false, response.message)
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            view.get()?.onUploadAvatar(false, e.showCustomMsg)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                        }

                        override fun onComplete() {
                            super.onComplete()
                        }
                    })
                }

                // A storage exception is logged and then passed to the view as its toString text.
                override fun onError(e: Exception) {
                    logger.info(e)
                    view.get()?.onUploadAvatar(false, e.toString())
                }
            })
    }

    /**
     * Unlike the avatar flow, this method does not check whether the file exists. On success the
     * view receives the object key with an empty message. On failure it receives an empty key with
     * a reason.
     */
    override fun uploadPhoto(path: String) {
        val suffix: String = FileExtensionUtil.getFileExtension(path)
        val objectKey = "${loginService.getUserId()}/verification/photo/${System.currentTimeMillis()}$suffix"
        ossService.asyncPutImage(
            loginService.getUserId(),
            loginService.getToken(),
            objectKey,
            path,
            object : ICallback<Boolean> {
                override fun onSuccess(t: Boolean) {
                    if (t) {
                        view.get()?.onImageRegistered(true, objectKey, "")
                    } else {
                        view.get()?.onImageRegistered(false, "", "oss上传失败")
                    }
                }

                override fun onError(e: Exception) {
                    view.get()?.onImageRegistered(false, "", e.toString())
                }
            })
    }

    /**
     * The compressed copy goes into the configured video cache directory under the media's
     * original file name, and the directory is created first if it is missing. The view is told
     * that compression started before the work begins.
     */
    override fun uploadVideo(context: Context, media: LocalMedia) {
        val localMediaPath = media.realPath
        val targetDir = File(configService.getCacheVideo())
        if (!targetDir.exists()) targetDir.mkdirs()
        val fileName = media.fileName
        val targetPath = "${configService.getCacheVideo()}/$fileName"
        view.get()?.onZipping()
        VideoCompress.compressVideo(context, localMediaPath, targetPath, object : VideoCompress.CompressListener {
            override fun onStart() {}
            // A successful compression chains straight into the private uploadVideo, which uploads
            // the compressed copy at targetPath rather than the original file.
            override fun onSuccess() {
                logger.info("onSuccess")
                view.get()?.onZippingComplete(true)
                uploadVideo(targetPath)
            }

            override fun onFail() {
                logger.info("onFail")
                view.get()?.onZippingComplete(false)
                view.get()?.showToast("视频压缩失败，请重新上传")
            }

            // Progress is only logged and is never forwarded to the view.
            override fun onProgress(percent: Float) {
                logger.info("onProgress: $percent")
            }
        })
    }

    /**
     * The body is built with Gson as {"photoStatus":0,"photo":key,"videoStatus":0,"video":key}, so
     * both keys must already come from completed uploads. On success type becomes 1 and the client
     * is refreshed.
     */
    override fun uploadPhotoAndVideo(photoObjectKey: String, videoObjectKey: String) {
        val maps: MutableMap<String, Any> = HashMap()
        maps["photoStatus"] = 0
        maps["photo"] = photoObjectKey
        maps["videoStatus"] = 0
        maps["video"] = videoObjectKey
        val gson = Gson()
        val json = gson.toJson(maps)
        val body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)
        webApi.uploadPhotoAndVideo(loginService.getToken(), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<Any>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        type = 1
                        loginService.refreshClient()
                        view.get()?.onPhotoVideoComplete(true, "提交成功")
                    } else {
                        view.get()?.onPhotoVideoComplete(false, response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onPhotoVideoComplete(false, e.showCustomMsg)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * This method mirrors uploadPhoto but uses the verification/video folder and asyncPutVideo.
     * Its result is reported through onVideoRegistered, whose key the view later passes to
     * uploadPhotoAndVideo.
     */
    private fun uploadVideo(path: String) {
        val suffix: String = FileExtensionUtil.getFileExtension(path)
        val objectKey = "${loginService.getUserId()}/verification/video/${System.currentTimeMillis()}$suffix"
        ossService.asyncPutVideo(
            loginService.getUserId(),
            loginService.getToken(),
            objectKey,
            path,
            object : ICallback<Boolean> {
                override fun onSuccess(t: Boolean) {
                    if (t) {
                        view.get()?.onVideoRegistered(true, objectKey, "")
                    } else {
                        view.get()?.onVideoRegistered(false, "", "oss上传失败")
                    }
                }

                override fun onError(e: Exception) {
                    view.get()?.onVideoRegistered(false, "", e.toString())
                }
            })
    }

    /**
     * One logger is shared by every presenter instance and by all of its anonymous callbacks.
     */
    companion object {
        private val logger: Logger = Logger.getLogger(InfoEntryPresenter::class.java)
    }
}
