/*
 * Lets a user whose real-person certification was refused redo it. It shows the refusal remarks
 * carried by the CertifyStatusBean in the intent, lets the user replace the avatar, take a photo
 * and record a 10 to 15 second video, and then submits. The injected presenter does the uploads
 * and answers through the IRealCertifyAgainActivity overrides, and each callback starts the next
 * step. photoPath and videoLocalMedia hold the user's picks until submit, and the two object-key
 * fields carry upload results from one callback to the next.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean
import com.beltavik.interfaces.presenter.IRealCertifyAgainPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.IRealCertifyAgainActivity
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import imageloader.ImageLoader2
import java.io.File
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import util.ClickThrottle

/**
 * Real-person certification again (ui/real/certify/again, from the certification centre when the
 * last one was refused). The "all_status" extra is the CertifyStatusBean as JSON; its remarks say
 * what was refused. A refused avatar can be replaced (RealCertifyAgainPresenter.uploadAvatar);
 * a new photo and a 10-15 s video are submitted as a chain: uploadVideo (compressed, then put to
 * OSS) -> onVideoRegistered -> uploadPhoto -> onImageRegistered -> uploadPhotoAndVideo ->
 * onPhotoVideoComplete.
 */
@EActivity(resName = "activity_real_certify_again")
open class RealCertifyAgainActivity : CommonActivity(), IRealCertifyAgainActivity {

    /**
     * The presenter is handed this activity in onCreate and released in onDestroy, so it is used
     * only between those two calls.
     */
    @Inject
    lateinit var realCertifyAgainPersenter: IRealCertifyAgainPresenter

    @Inject
    lateinit var configService: IConfigService

    @Inject
    lateinit var routerService: IRouterService

    @ViewById(resName = "tv_refuse_reason")
    lateinit var tv_refuse_reason: TextView

    @ViewById(resName = "ll_avatar")
    lateinit var ll_avatar: View

    @ViewById(resName = "iv_avatar")
    lateinit var iv_avatar: ImageView

    @ViewById(resName = "tv_avatar_status")
    lateinit var tv_avatar_status: TextView

    @ViewById(resName = "iv_photo")
    lateinit var iv_photo: ImageView

    @ViewById(resName = "tv_photo_status")
    lateinit var tv_photo_status: TextView

    @ViewById(resName = "iv_video")
    lateinit var iv_video: ImageView

    @ViewById(resName = "tv_video_status")
    lateinit var tv_video_status: TextView

    /**
     * photoPath stays blank and videoLocalMedia stays null until a capture is accepted. onSubmit
     * refuses while either is missing, and a new capture replaces the old one.
     */
    var photoPath: String = ""
    var videoLocalMedia: LocalMedia? = null
    /**
     * These are the object keys returned by the video and photo uploads. The video key is stored
     * first and read only when the photo key arrives, so within one chain both come from the same
     * submit.
     */
    private var videoObjectKey: String = ""
    private var photoObjectKey: String = ""

    /**
     * This is parsed on first access, from initView, and then cached. A missing, non-string or
     * blank extra gives null, and so does malformed JSON, which is also logged.
     */
    private val status: CertifyStatusBean? by lazy {
        val json = intent.extras?.get("all_status") as? String
        if (json.isNullOrBlank()) null else try {
            GsonUtils.fromJson(json, CertifyStatusBean::class.java)
        } catch (e: RuntimeException) {
            logger.error("all_status", e)
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        realCertifyAgainPersenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        realCertifyAgainPersenter.onDestroy(this)
    }

    @AfterViews
    fun initView() {
        createCenterTitle("重新认证")
        // Each non-blank remark becomes one reason and duplicates collapse. For example, a photo
        // remark and a video remark with the same text show once, and the reasons are joined with
        // a full-width semicolon.
        val s = status
        val reasons = mutableListOf<String>()
        if (s != null) {
            listOf(s.real_people_remark, s.real_people_photo_remark, s.real_people_video_remark, s.avatar_remark)
                .filter { !it.isNullOrBlank() }
                .forEach { reasons.add(it) }
            // The avatar row is offered only when the avatar itself was refused.
            ll_avatar.visibility = if (s.avatar == 2) View.VISIBLE else View.GONE
        } else {
            // Without a status nothing shows that the avatar was refused, so its row stays hidden
            // and the generic retake prompt is shown.
            ll_avatar.visibility = View.GONE
        }
        tv_refuse_reason.text = if (reasons.isEmpty()) "上次认证未通过，请重新拍摄照片和视频"
        else "未通过原因：" + reasons.distinct().joinToString("；")
    }

    @Click(resName = ["ll_avatar"])
    fun onAvatar() {
        // A click that ClickThrottle reports as too soon after the last one is dropped, so the
        // gallery is not opened twice.
        if (ClickThrottle.isFastClick()) return
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageLoader2.imageEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isCompress(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // An empty result is ignored, and only the first pick is used.
                    val media = result.firstOrNull() ?: return
                    onAvatarPicked(pathOf(media))
                }

                override fun onCancel() {}
            })
    }

    /**
     * A blank path means the picker gave no usable file, so nothing is shown or uploaded. The
     * preview loads before the upload, and the loading state lasts until onUploadError reports the
     * outcome.
     */
    fun onAvatarPicked(path: String) {
        if (path.isBlank()) return
        Glide.with(this).load(path).centerCrop().into(iv_avatar)
        startLoading("正在上传头像..")
        realCertifyAgainPersenter.uploadAvatar(File(path))
    }

    @Click(resName = ["ll_photo"])
    fun onPhoto() {
        if (ClickThrottle.isFastClick()) return
        // The photo comes from the camera rather than the gallery and is compressed, so pathOf
        // prefers the compressed file when it is present.
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(ImageLoader2.imageEngine())
            .isCompress(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    val media = result.firstOrNull() ?: return
                    onPhotoTaken(pathOf(media))
                }

                override fun onCancel() {}
            })
    }

    /**
     * This only stores and previews the photo; nothing is uploaded before submit.
     */
    fun onPhotoTaken(path: String) {
        if (path.isBlank()) return
        photoPath = path
        Glide.with(this).load(path).centerCrop().into(iv_photo)
        tv_photo_status.text = "已拍摄，点击可重拍"
    }

    @Click(resName = ["ll_video"])
    fun onVideo() {
        if (ClickThrottle.isFastClick()) return
        // The recorder is given a 10 second minimum and a 15 second maximum, and onVideoRecorded
        // checks the length again.
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofVideo())
            .imageEngine(ImageLoader2.imageEngine())
            .recordVideoMinSecond(10)
            .recordVideoSecond(15)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    val media = result.firstOrNull() ?: return
                    onVideoRecorded(media)
                }

                override fun onCancel() {}
            })
    }

    /** Only a clip of at least 10 whole seconds is kept. */
    fun onVideoRecorded(media: LocalMedia) {
        // duration is in milliseconds and integer division drops the fraction. So 9999 ms gives 9
        // and is refused, while 10000 ms gives 10 and is kept. A refused clip leaves any earlier
        // accepted video in place.
        if (media.duration / 1000 < 10) {
            showToast("请录制大于10秒的视频")
            return
        }
        videoLocalMedia = media
        Glide.with(this).load(pathOf(media)).centerCrop().into(iv_video)
        tv_video_status.text = "已录制，点击可重录"
    }

    /**
     * Takes the first non-blank of compressPath and realPath, then path as given, and otherwise an
     * empty string, which callers treat as no file.
     */
    private fun pathOf(media: LocalMedia): String {
        return media.compressPath?.takeIf { it.isNotBlank() }
            ?: media.realPath?.takeIf { it.isNotBlank() }
            ?: media.path ?: ""
    }

    @Click(resName = ["btn_submit"])
    fun onSubmit() {
        if (ClickThrottle.isFastClick()) return
        // The photo is checked before the video, so with neither present only the photo prompt
        // shows.
        if (photoPath.isBlank()) {
            showToast("请拍摄照片")
            return
        }
        val video = videoLocalMedia
        if (video == null) {
            showToast("请录制视频")
            return
        }
        startLoading("正在上传，请等待..")
        // Only the video upload starts here; the photo is sent from onVideoRegistered once the
        // video key is known.
        realCertifyAgainPersenter.uploadVideo(this, video)
    }

    override fun onZipping() {
    }

    /**
     * A failed compression ends the loading state without a message. On success the chain
     * continues in onVideoRegistered.
     */
    override fun onZippingComplete(flag: Boolean) {
        if (!flag) {
            stopLoading()
        }
    }

    /**
     * On success vid is the video's object key. On failure the chain stops here, the photo is
     * never sent, and desc is shown.
     */
    override fun onVideoRegistered(flag: Boolean, vid: String, desc: String) {
        if (flag) {
            videoObjectKey = vid
            realCertifyAgainPersenter.uploadPhoto(photoPath)
        } else {
            stopLoading()
            showToast(desc)
        }
    }

    /**
     * Both keys are now known, so the final call submits them together.
     */
    override fun onImageRegistered(flag: Boolean, vid: String, desc: String) {
        if (flag) {
            photoObjectKey = vid
            realCertifyAgainPersenter.uploadPhotoAndVideo(photoObjectKey, videoObjectKey)
        } else {
            stopLoading()
            showToast(desc)
        }
    }

    /**
     * The message is shown either way. Only on success is RESULT_OK returned, so the caller can
     * tell, and the screen closes.
     */
    override fun onPhotoVideoComplete(flag: Boolean, error: String) {
        stopLoading()
        showToast(error)
        if (flag) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /** The avatar upload's result (true with "上传成功" when the new avatar was saved). */
    override fun onUploadError(flag: Boolean, desc: String) {
        stopLoading()
        showToast(desc)
        // The status row tells the user either to wait for review or to tap the row again to
        // retry.
        tv_avatar_status.text = if (flag) "头像已更新，等待审核" else "上传失败，点击重试"
    }

    companion object {
        private val logger = Logger.getLogger(RealCertifyAgainActivity::class.java)
    }
}
