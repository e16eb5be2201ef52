/*
 * Runs a real-person certification: the user takes one photo and records a 10 to 15 second video
 * with PictureSelector, then submits both. Two inflated pages sit in a pager that cannot be
 * swiped: page 0 for capture and page 1 for the result. Submitting starts a callback chain through
 * the presenter. uploadVideo leads to onVideoRegistered, which stores the video key and calls
 * uploadPhoto. That leads to onImageRegistered, which sends both keys through uploadPhotoAndVideo,
 * and finally onPhotoVideoComplete shows the review popup. The loading indicator started on submit
 * is stopped by any failure callback or by completion, and permissions are checked on create and
 * before each capture.
 */
package com.milavia.yuanjie.view.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.adapter.VpItemAdapter
import com.milavia.yuanjie.bean.VpItemBean
import com.milavia.yuanjie.view.popup.CertifyPopup
import com.milavia.yuanjie.view.popup.PermissionDisabledPopup
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.camera.CustomCameraType
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.utils.PermissionManagerUtil
import com.beltavik.base.widget.NoScrollViewPager
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.presenter.IRealCertifyPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.IRealCertifyActivity
import imageloader.ImageLoader2
import io.rong.callkit.R
import permission.PermissionUtils
import popup.PopupHelper
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_real_certify")
open class RealCertifyActivity : PortalActivity(), ViewPager.OnPageChangeListener, IRealCertifyActivity {
    companion object {
        private val logger = Logger.getLogger(RealCertifyActivity::class.java)
    }
    /**
     * The presenter is attached in onCreate and detached in onDestroy, and it reports back through
     * the IRealCertifyActivity callbacks below.
     */
    @Inject
    lateinit var realCertifyPersenter: IRealCertifyPresenter
    @Inject
    lateinit var configService: IConfigService
    @Inject
    lateinit var routerService: IRouterService

    @ViewById(resName = "vp_real_certify")
    lateinit var vp_real_certify: NoScrollViewPager
    /**
     * Index of the pager page currently shown; onBackPressed reads it to decide between leaving
     * and going back to page 0.
     */
    private var position = 0

    /**
     * Set only when a recorded video lasts at least 10 seconds; the submit button hands this
     * object, not videoPath, to uploadVideo.
     */
    var videoLocalMedia: LocalMedia? = null
    /**
     * Index order matters: 0 is the capture page and 1 is the result page, and setSelStatus and
     * onBackPressed rely on it.
     */
    private val adapter: VpItemAdapter by lazy {  VpItemAdapter(viewList) }
    private val viewList: Array<VpItemBean> by lazy {
        arrayOf(
                VpItemBean(certifyView, "真人认证", ""),
                VpItemBean(resultView, "真人认证结果", "")
        )
    }

    /**
     * Both pages are inflated without a parent on first access, which happens when intiView builds
     * the adapter.
     */
    private val certifyView by lazy { layoutInflater.inflate(R.layout.view_real_certify, null, false) }
    private val resultView by lazy { layoutInflater.inflate(R.layout.view_real_certify_result, null, false) }
    /**
     * These views are looked up inside certifyView, so they exist only on the capture page;
     * btn_vertify_result belongs to resultView.
     */
    private val iv_photo by lazy { certifyView.findViewById<ImageView>(R.id.iv_photo) }
    private val iv_video by lazy { certifyView.findViewById<ImageView>(R.id.iv_video) }
    private val ll_photo by lazy { certifyView.findViewById<View>(R.id.ll_photo) }
    private val ll_video by lazy { certifyView.findViewById<View>(R.id.ll_video) }
    private val ll_upload_photo by lazy { certifyView.findViewById<View>(R.id.ll_upload_photo) }
    private val ll_upload_video by lazy { certifyView.findViewById<View>(R.id.ll_upload_video) }
    private val btn_next_real by lazy { certifyView.findViewById<TextView>(R.id.btn_next_real) }

    private val btn_vertify_result by lazy { resultView.findViewById<TextView>(R.id.btn_vertify_result) }


    /**
     * Both paths stay empty until a capture succeeds, and submit refuses to start while either is
     * blank.
     */
    var photoPath: String = ""
    var videoPath: String = ""


    /**
     * Filled from the presenter callbacks. The video key arrives first, so it is already set when
     * the photo key triggers the final upload.
     */
    private var videoObjectKey: String = ""
    private var photoObjectKey: String = ""



    /**
     * permissionResult starts false and becomes true when no permission is missing, on API levels
     * below 23, or through onHasPermission; the denial callbacks set it back to false. Missing
     * permissions are requested with request code 0, and callers abort the capture when this
     * returns false.
     */
    private fun checkPermission(): Boolean {
        var permissionResult = false
        var notYetPermission: MutableList<String>? = null
        val needrePermissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
        // Runtime permissions exist only from API 23, so older devices skip straight to true.
        if (Build.VERSION.SDK_INT >= 23) {
            notYetPermission = ArrayList()
            //逐个判断需要的权限是否已经通过
            for (i in needrePermissions.indices) {
                val needrePermission = needrePermissions[i]
                val permissionCheck = ContextCompat.checkSelfPermission(this, needrePermission)
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    notYetPermission.add(needrePermission)
                }
            }
            // For example, with only CAMERA ungranted, a one-element array is requested and the
            // method reports false.
            if (notYetPermission.isNotEmpty()) {
                val permissions = notYetPermission.toTypedArray()
                // 请求权限
                PermissionUtils.requestPermissions(this, permissions, 0)
            } else {
                permissionResult = true
            }
            // The denial callbacks share the "has_already_turned_down" preference, so a permanent
            // refusal only leads to the settings popup once an earlier denial has been recorded.
            PermissionUtils.checkPermissions(this, needrePermissions, object : PermissionUtils.PermissionCallback {
                override fun onHasPermission() {
                    permissionResult = true
                }
                override fun onUserHasAlreadyTurnedDown(vararg permission: String) {
                    //权限请求失败，但未选中“禁止再次询问”复选框，可以再次弹出权限请求对话框
                    ToastUtils.make().setDurationIsLong(true).show("请允许读取相机权限")
                    SPStaticUtils.put("has_already_turned_down", true)
                    permissionResult = false
                }

                override fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permission: String) {
                    //没有相应权限，并且用户也不想被打扰
                    if (!SPStaticUtils.getBoolean("has_already_turned_down", false)) {
                        SPStaticUtils.put("has_already_turned_down", true)
                    } else {
                        //请求权限表
                        notYetPermission?.let {
                            // The text depends on which permissions were missing when this call
                            // began. Storage-only, camera-only and audio-only each get their own
                            // sentence; any other mix is joined with "、". For example, camera plus
                            // audio gives "相机权限、录音权限".
                            val content: String = if ((it.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || it.contains(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )) && !it.contains(
                                    Manifest.permission.CAMERA
                                ) && !it.contains(Manifest.permission.RECORD_AUDIO)
                            ) {
                                "为了完成认证，需要授权允许读写手机存储权限。"
                            } else if (!it.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                && !it.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                && it.contains(Manifest.permission.CAMERA)
                                && !it.contains(Manifest.permission.RECORD_AUDIO)
                            ) {
                                "为了完成认证，需要授权允许相机权限。"
                            } else if (!it.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                && !it.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                && !it.contains(Manifest.permission.CAMERA)
                                && it.contains(Manifest.permission.RECORD_AUDIO)
                            ) {
                                "为了完成认证，需要授权允许录音权限。"
                            } else {
                                val str = StringBuffer()
                                if (it.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    || it.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                ) {
                                    str.append("读写手机存储")
                                }
                                if (it.contains(Manifest.permission.CAMERA)) {
                                    if (str.isNotEmpty()) {
                                        str.append("、相机权限")
                                    } else {
                                        str.append("相机权限")
                                    }
                                }
                                if (it.contains(Manifest.permission.RECORD_AUDIO)) {
                                    if (str.isNotEmpty()) {
                                        str.append("、录音权限")
                                    } else {
                                        str.append("录音权限")
                                    }
                                }
                                "为了完成认证，需要授权允许 $str。"
                            }
                            // Choosing the positive action in the popup opens the app's system
                            // settings so the user can grant the permissions by hand.
                            PopupHelper.PopupBuilder(this@RealCertifyActivity)
                                .asCustom(PermissionDisabledPopup(this@RealCertifyActivity,
                                    content) { result ->
                                        if (result)
                                            PermissionManagerUtil.GoToEditSetting(this@RealCertifyActivity)
                                    })
                                .show()
                        }
                    }
                    permissionResult = false
                }
            })
        } else {
            permissionResult = true
        }
        return permissionResult
    }


    /**
     * Runs after view binding. It wires the pager and all click listeners, then shows page 0 with
     * its title.
     */
    @AfterViews
    fun intiView() {
        btn_next_real.text = "提交审核"
        // Swiping is turned off, so pages change only through setSelStatus.
        vp_real_certify.setScroll(false)
        vp_real_certify.adapter = adapter
        vp_real_certify.addOnPageChangeListener(this)
        setSelStatus(0)


        // Takes a single photo with the custom camera in capture-only mode, compressed at quality
        // 100.
        ll_photo.setOnClickListener {
             if (!checkPermission()) return@setOnClickListener
            //拍照1张
            PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(ImageLoader2.getInstance())
                .isUseCustomCamera(true)
                .isCameraAroundState(true)
                .isCompress(true)
                .compressQuality(100)
                .isAutoRotating(true)
                .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: MutableList<LocalMedia?>?) {
                        result?.let {
                            // Only the first result is used. compressPath is preferred, and
                            // realPath is the fallback when compression left it null or empty.
                            photoPath = it[0]!!.compressPath.let {
                                if (!it.isNullOrEmpty()) result[0]!!.compressPath
                                else result[0]!!.realPath //GET PATH IF COMPRESS PATH IS EMPTY
                            }
                            ImageLoader2.getInstance().loadImage(this@RealCertifyActivity,
                                photoPath, GlideRoundTransform(
                                    this@RealCertifyActivity, 8
                                ),
                                iv_photo
                            )
                        }
                    }
                    override fun onCancel() {
                    }
                })
        }
        // A confirm dialog comes first, and the camera opens only when it is accepted; recording
        // is then bounded to 10 to 15 seconds.
        ll_video.setOnClickListener {
            if (!checkPermission()) return@setOnClickListener
            PopupHelper.PopupBuilder( this@RealCertifyActivity)
                .asConfirm(  "", "请录制大于10秒的视频") {
                    //拍摄10-15秒视频
                    PictureSelector.create(this@RealCertifyActivity)
                        .openCamera(PictureMimeType.ofVideo())
                        .imageEngine(ImageLoader2.getInstance())
                        .isUseCustomCamera(true)
                        .isCameraAroundState(true)
                        .recordVideoMinSecond(10)
                        .recordVideoSecond(15)
                        .isCompress(true)
                        .videoQuality(0)
                        .isCameraRotateImage(true)
                        .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_RECORDER)
                        .forResult(object : OnResultCallbackListener<LocalMedia?> {
                            override fun onResult(result: MutableList<LocalMedia?>?) {
                                result?.let {
                                    // Duration is in milliseconds and the division is integer
                                    // division: 9800 gives 9 and is rejected, while 10000 gives 10
                                    // and is kept.
                                    if (it[0]!!.duration / 1000 < 10) {
                                        showToast("请录制大于10秒的视频")
                                    } else {
                                        videoLocalMedia = it[0]
                                        // The video uses realPath directly, with no
                                        // compressed-path fallback.
                                        videoPath = it[0]!!.realPath
                                        ImageLoader2.getInstance().loadImage(this@RealCertifyActivity,
                                            videoPath, GlideRoundTransform(
                                                this@RealCertifyActivity, 8
                                            ),
                                            iv_video
                                        )
                                    }
                                }
                            }
                            override fun onCancel() {
                            }
                        })
                }.show()
        }

        // Both captures must exist before upload; the chain starts with the video, and the photo
        // follows from onVideoRegistered.
        btn_next_real.setOnClickListener {
            if (photoPath.isBlank()) {
                showToast("请重新拍摄照片")
                return@setOnClickListener
            }
            if (videoPath.isBlank()) {
                showToast("请重新录制视频")
                return@setOnClickListener
            }
            startLoading("正在上传，请等待..")
            videoLocalMedia?.let { realCertifyPersenter.uploadVideo(this, it) }
        }
        btn_vertify_result.setOnClickListener {
            // Leaves certification by routing to the main path through the router service.
            this.routerService.routeToPath(this, "/ui/laixin/main" )
        }
    }

    /**
     * Stores the index, sets the title from the matching viewList entry and moves the pager. An
     * index outside 0..1 leaves the title unchanged.
     */
    private fun setSelStatus(position: Int) {
        this.position = position
        val itemCount = viewList.size
        for (index in 0 until itemCount) {
            if (position == index) {
                createCenterTitle(
                    viewList[position].title
                )
            }
            // Setting currentItem can dispatch onPageSelected, which calls back into this method
            // with the same index.
            vp_real_certify.currentItem = position
        }
    }

    /**
     * On the result page, back returns to the capture page instead of closing the activity.
     */
    override fun onBackPressed() {
        if (position == 0) {
            super.onBackPressed()
        } else {
            setSelStatus(0)
        }
    }


    /**
     * These overrides are required by PortalActivity and the view interface; this screen shows no
     * portal menu, title or unread counts.
     */
    override fun createPortalMenu() {
    }

    override fun isShowNetWorkAppMsg(isOnline: Boolean) {
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {
    }

    override fun showTitle(name: String) {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {
    }

    /**
     * The presenter is attached before the first permission check, so it exists before any capture
     * or upload can start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        realCertifyPersenter.onCreate(this)

       this.checkPermission()
    }

    /**
     * Detaches the presenter so it stops calling back into this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        realCertifyPersenter.onDestroy(this)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Keeps position and the title in step with the pager.
     */
    override fun onPageSelected(position: Int) {
        setSelStatus(position)
    }

    /**
     * The review popup is shown only when success is true. It cannot be dismissed by touching outside,
     * and its action closes the activity.
     */
    override fun onPhotoVideoComplete(success: Boolean, message: String) {
        // Ends the loading started on submit; the message is shown whether or not the upload
        // succeeded.
        stopLoading()
        this.showToast(message)
        if (!success) return
        PopupHelper.PopupBuilder( this@RealCertifyActivity)
            .dismissOnTouchOutside(false)
            .asCustom(CertifyPopup(this@RealCertifyActivity,"真人信息已经上传完毕\n请等待管理员审核",R.drawable.img_checking) {
                    finish()
                }
            )
            .show()
    }

    /**
     * This is the last upload step: the photo key joins the video key stored earlier, and both go
     * to uploadPhotoAndVideo. A failure here ends loading.
     */
    override fun onImageRegistered(success: Boolean, objectKey: String, message: String) {
        if (success) {
            photoObjectKey = objectKey
            this.realCertifyPersenter.uploadPhotoAndVideo(photoObjectKey, videoObjectKey)
        } else {
            this.showToast(message)
            stopLoading()
        }
    }

    /**
     * This is the first step after uploadVideo. Success stores the key and uploads the photo next,
     * while failure stops the chain and the loading.
     */
    override fun onVideoRegistered(success: Boolean, objectKey: String, message: String) {
        if (success) {
            videoObjectKey = objectKey
            //再传图片
            this.realCertifyPersenter.uploadPhoto(photoPath)
        } else {
            showToast(message)
            stopLoading()
        }
    }

    /**
     * Nothing is shown when zipping starts; the existing loading indicator stays up.
     */
    override fun onZipping() {
    }

    /**
     * Only a failure ends loading here; after a success the indicator stays up for the remaining
     * upload steps.
     */
    override fun onZippingComplete(success: Boolean) {
        if (!success) {
            stopLoading()
        }
    }
}
