/*
 * Runs a three-page sign-up flow in a pager: profile entry (sex, nickname, age, avatar, invitation
 * code), real-person capture of a photo and a video, and a result page. Clicks are routed through
 * onClick, which fills the activity's fields and calls the injected IInfoEntryPresenter; the
 * presenter reports back through the IInfoEntryActivity callbacks, which stop loading, show
 * messages or move the pager. The certification upload is chained: the video is sent first,
 * onVideoRegistered then sends the photo, and onImageRegistered submits both object keys. Pager
 * indices 0, 1 and 2 match the order of viewList, and goToStep relies on that order.
 */
package com.milavia.yuanjie.view.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.milavia.yuanjie.adapter.VpItemAdapter
import com.milavia.yuanjie.bean.VpItemBean
import com.milavia.yuanjie.view.popup.ErrorPopup
import com.milavia.yuanjie.view.popup.InvitationCodePopup
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.rest.WebApi
import com.beltavik.base.widget.NoScrollViewPager
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.presenter.IInfoEntryPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IInfoEntryActivity
import imageloader.ImageLoader2
import io.rong.callkit.R
import java.io.File
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.commons.io.FileUtils
import org.apache.log4j.Logger
import o4.OptionPickerDialog
import popup.PopupHelper
import util.ClickThrottle
import i8.EducationOptions
import permission.PermissionUtils

@EActivity(resName = "activity_info_entry")
open class InfoEntryActivity : CommonActivity(), IInfoEntryActivity, ViewPager.OnPageChangeListener,
        View.OnClickListener {

    companion object {
        private val logger = Logger.getLogger(InfoEntryActivity::class.java)
    }

    @Inject
    lateinit var imService: IImService
    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var ossService: IOssService
    @Inject
    lateinit var routerService: IRouterService
    @Inject
    lateinit var loginServiceImpl: ILoginService
    @Inject
    lateinit var webApi: WebApi
    @Inject
    lateinit var configService: IConfigService

    private var position = 0
    /**
     * Built from viewList on first use, so reading it inflates all three pages.
     */
    private val adapter by lazy { VpItemAdapter(viewList) }
    /**
     * Entry order fixes the page index of each step: 0 is profile, 1 is certification, 2 is
     * result.
     */
    private val viewList: Array<VpItemBean> by lazy {
        arrayOf(VpItemBean(infoView, "用户信息", ""),
                VpItemBean(certifyView, "真人认证", ""),
                VpItemBean(certifyResultView, "认证结果", "")
        )
    }

    /**
     * Inflated without a parent; the adapter places each view into the pager.
     */
    private val infoView by lazy { layoutInflater.inflate(R.layout.view_info_entry, null, false) }
    private val certifyView by lazy { layoutInflater.inflate(R.layout.view_real_certify, null, false) }
    private val certifyResultView by lazy { layoutInflater.inflate(R.layout.view_real_certify_result, null, false) }

    /**
     * Every profile widget is looked up lazily inside infoView, not in the activity layout, so
     * these lookups only work once that view is inflated.
     */
    private val tv_invitation_code by lazy { infoView.findViewById<TextView>(R.id.tv_invitation_code) }
    private val et_nickname by lazy { infoView.findViewById<EditText>(R.id.et_nickname) }
    private val tv_birthday by lazy { infoView.findViewById<TextView>(R.id.tv_birthday) }
    private val ll_birthday_choose by lazy { infoView.findViewById<LinearLayout>(R.id.ll_birthday_choose) }
    private val ll_input_name by lazy { infoView.findViewById<LinearLayout>(R.id.ll_input_name) }
    private val tv_random_nickname by lazy { infoView.findViewById<TextView>(R.id.tv_random_nickname) }
    private val btn_next_info by lazy { infoView.findViewById<TextView>(R.id.btn_next_info) }
    private val tv_switch by lazy { infoView.findViewById<TextView>(R.id.tv_switch) }
    private val tv_customer_service by lazy { infoView.findViewById<TextView>(R.id.tv_customer_service) }
    private val tv_name_tips by lazy { infoView.findViewById<TextView>(R.id.tv_name_tips) }
    private val tv_age_tips by lazy { infoView.findViewById<TextView>(R.id.tv_age_tips) }
    private val iv_man by lazy { infoView.findViewById<ImageView>(R.id.iv_man) }
    private val iv_women by lazy { infoView.findViewById<ImageView>(R.id.iv_women) }
    private val fl_avatar by lazy { infoView.findViewById<FrameLayout>(R.id.fl_avatar) }
    private val iv_avatar by lazy { infoView.findViewById<ImageView>(R.id.iv_avatar) }

    /**
     * Certification widgets live in certifyView and are resolved the same lazy way.
     */
    private val ll_photo by lazy { certifyView.findViewById<View>(R.id.ll_photo) }
    private val ll_video by lazy { certifyView.findViewById<View>(R.id.ll_video) }
    private val iv_photo by lazy { certifyView.findViewById<ImageView>(R.id.iv_photo) }
    private val iv_video by lazy { certifyView.findViewById<ImageView>(R.id.iv_video) }
    private val ll_upload_video by lazy { certifyView.findViewById<View>(R.id.ll_upload_video) }
    private val ll_upload_photo by lazy { certifyView.findViewById<View>(R.id.ll_upload_photo) }
    private val btn_next_real by lazy { certifyView.findViewById<TextView>(R.id.btn_next_real) }

    private val btn_vertify_result by lazy { certifyResultView.findViewById<TextView>(R.id.btn_vertify_result) }
    @ViewById(resName = "vp_info_entry")
    lateinit var vp_info_entry: NoScrollViewPager

    @Inject
    lateinit var infoEntryPresenter: IInfoEntryPresenter
    /**
     * Chosen age in whole years; 0 means no age picked yet, which lets selectMan and the female
     * branch put a default age into tv_birthday.
     */
    private var age = 0
    /**
     * Kept together with videoPath so the whole media object can be handed to uploadVideo.
     */
    private var videoLocalMedia: LocalMedia? = null
    /**
     * Formatted as year-month-day; doRegister fills it from tv_birthday when it is still empty at
     * submit time.
     */
    private var birthday = ""
    /**
     * 1 for male and 2 for female, matching the sex values that updateInfo reads from the
     * logged-in client.
     */
    private var sex = 1

    private var avatarPath = ""
    private var photoPath = ""
    private var videoPath = ""
    /**
     * Object keys come back from the register callbacks and are sent together in
     * uploadPhotoAndVideo.
     */
    private var videoObjectKey = ""
    private var photoObjectKey = ""
    private var invitationCode = ""
    /**
     * Reset to -1 whenever sex changes and passed unchanged to submitInfo.
     */
    private var emotionalState = -1

    /**
     * Date picker popup built on first use: the range ends today and the default selection is
     * moved back 18 years.
     */
    private val yearPopup by lazy {
        val startDate = Calendar.getInstance()
        startDate.set(1900, 1, 1)
        val endDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()
        selectedDate.add(Calendar.YEAR, -18)
        selectedDate.set(Calendar.MONTH, 0)
        selectedDate.set(Calendar.DAY_OF_MONTH, 0)
        val timePicker = TimePickerPopup(this)
                .setDateRange(startDate, endDate)
                .setDefaultDate(selectedDate)
                .setTimePickerListener(object : TimePickerListener {
                    override fun onTimeChanged(date: Date?) {
                    }

                    override fun onTimeConfirm(date: Date?, view: View?) {
                        // A null date from the picker is ignored and no field changes.
                        date ?: return
                        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                        val dateYear = Calendar.getInstance().let {
                            it.time = date
                            it.get(Calendar.YEAR)
                        }

                        val dateMonth = Calendar.getInstance().let {
                            it.time = date
                            it.get(Calendar.MONTH)
                        }
                        val dateDay = Calendar.getInstance().let {
                            it.time = date
                            it.get(Calendar.DAY_OF_MONTH)
                        }
                        // Age counts calendar years only, so month and day are ignored: any date
                        // in the year 18 years back gives 18.
                        age = currentYear - dateYear
                        tv_birthday.text = "$dateYear ${dateMonth.inc()} $dateDay"
                        // Calendar months start at 0, so index 2 becomes "03"; with day 5 the
                        // result is birthday "year-03-05".
                        val m = if (dateMonth.inc() < 10) "0${dateMonth.inc()}" else dateMonth.inc().toString()
                        val d = if (dateDay < 10) "0$dateDay" else dateDay.toString()
                        birthday = "$dateYear-$m-$d"
                        // birthday, age and the label are already written before these checks, so
                        // the checks only show a warning.
                        if (age < 18) {
                            showToast("未满18岁禁止使用")
                            return
                        }
                        if (age > 100) {
                            showToast("请选择有效的年龄")
                        }
                    }

                })
        PopupHelper.PopupBuilder(this)
                .asCustom(timePicker)
    }

    /**
     * The presenter is bound after super.onCreate and unbound in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        infoEntryPresenter.onCreate(this)
    }

    /**
     * Runs once the annotated views are bound, so vp_info_entry is available here.
     */
    @AfterViews
    fun initView() {

        ll_photo.setOnClickListener(this)
        ll_video.setOnClickListener(this)
        iv_man.setOnClickListener(this)
        iv_women.setOnClickListener(this)
        fl_avatar.setOnClickListener(this)
        btn_next_info.isClickable = false
        // After each nickname edit, the next button is selected and clickable only when both the
        // trimmed nickname and the age label are non-empty.
        et_nickname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val name = et_nickname.text.toString().trim()
                val birthday = tv_birthday.text.toString().trim()
                if (name.isNotEmpty() && birthday.isNotEmpty()) {
                    btn_next_info.isSelected = true
                    btn_next_info.isClickable = true
                } else {
                    btn_next_info.isSelected = false
                    btn_next_info.isClickable = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Pages change only from code, through setSelStatus and goToStep.
        vp_info_entry.setScroll(false)
        vp_info_entry.adapter = adapter
        vp_info_entry.addOnPageChangeListener(this)
        tv_birthday.setOnClickListener(this)
        ll_birthday_choose.setOnClickListener(this)
        tv_random_nickname.setOnClickListener(this)
        btn_next_info.setOnClickListener(this)
        btn_next_real.setOnClickListener(this)
        tv_switch.setOnClickListener(this)
        btn_vertify_result.setOnClickListener(this)
        tv_customer_service.setOnClickListener(this)
        tv_invitation_code.setOnClickListener(this)
        // Assigning flags replaces every paint flag with underline alone.
        tv_customer_service.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Starts on the profile page, then asks for a random nickname, connects IM if a token is
        // stored and applies the male defaults.
        setSelStatus(0)
        infoEntryPresenter.getNickname()
        initIMClient()
        selectMan()
    }

    /**
     * Presenter callback for the avatar upload: shows its message and ends the loading state
     * either way.
     */
    override fun onUploadAvatar(success: Boolean, message: String) {
        showToast(message)
        stopLoading()
    }

    /**
     * Branches on the sex stored in the login client, not the local field. With status 0, women go
     * to certification and men go straight to the main screen; any other status only stops
     * loading.
     */
    override fun updateInfo(status: Int) {
        stopLoading()
        val me = loginService.getClient()
        when {
            me.sex == 2 && status == 0 -> {
                goToStep(1)
                // The permission prompt is raised early so the capture buttons on page 1 can be
                // used without waiting.
                checkPermission()
            }
            me.sex == 1 && status == 0 -> {
                // The daily-task popup flag is cleared before routing to the main screen.
                SPStaticUtils.put("show_daily_task_popup", false)
                routerService.routeToPath(this, "/ui/laixin/main")
                finish()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        logger.info(state)
    }

    /**
     * Keeps position in step with the page the pager reports.
     */
    override fun onPageSelected(position: Int) {
        setSelStatus(position)
    }


    override fun noNickname() {
        showToast("昵称不能为为空，请输入昵称")
        stopLoading()
    }

    override fun noAvatar() {
        showToast("头像文件不存在，请重新选择")
        stopLoading()
    }

    override fun onClick(v: View?) {

        // A null view or an unknown id matches no branch and does nothing.
        when (v?.id) {
            R.id.iv_man -> {
                selectMan()
            }
            // Female choice: avatar becomes required at submit, and the age label defaults to 30
            // if no age has been picked.
            R.id.iv_women -> {

                iv_man.isSelected = false
                iv_women.isSelected = true
                iv_avatar.isSelected = true
                sex = 2
                emotionalState = -1
                btn_next_info.text = "立即交友"
                if (age == 0) {
                    tv_birthday.text = "30"
                }
                if (et_nickname.text.toString().isEmpty()) {
                    infoEntryPresenter.getNickname()
                }
            }
            // Age is picked from a list; each option's text must parse as an Int, otherwise toInt
            // throws. If the picked item is 30, birthday becomes (current year − 30)-01-01.
            R.id.tv_birthday, R.id.ll_birthday_choose -> {
                val picker = OptionPickerDialog(this)
                picker.setOnOptionPickedListener { position, item ->
                    birthday = "${Integer.valueOf(TimeUtils.millis2String(System.currentTimeMillis(),
                            "yyyy")) - item.toString().toInt()}-01-01"
                    age = item.toString().toInt()
                    tv_birthday.text = item.toString()
                    tv_age_tips.visibility = View.GONE
                    isHighlight()
                }
                picker.setOptions(EducationOptions.getOptions())
                // 默认选中
                picker.setSelectedPosition(if (sex == 2) 7 else 12)
                picker.show()
            }

            R.id.tv_random_nickname -> {
                YoYo.with(Techniques.Shake).playOn(tv_random_nickname)
                infoEntryPresenter.getNickname()
            }
            R.id.tv_customer_service -> {
                if (ClickThrottle.isFastClick()) return
                infoEntryPresenter.customerService(this)
            }
            // Checks run in order: throttle, avatar (women only), nickname, sex. Then two
            // preference flags are stored and doRegister submits the profile.
            R.id.btn_next_info -> {
                if (ClickThrottle.isFastClick()) return
                if (sex == 2) {
                    if (avatarPath.isBlank()) {
                        showToast("请选择头像")
                        return
                    }
                }
                if (et_nickname.text.toString().isNullOrBlank()) {
                    showToast("昵称不能为空")
                    return
                }
                if (sex == -1) {
                    showToast("请选择性别")
                    return
                }
                startLoading()
                SPStaticUtils.put("is_show_edit_info_tishi", true)
                SPStaticUtils.put("is_show_award_popup", true)
                doRegister()
            }
            // Single image picked from the gallery, cropped 1:1 and compressed at quality 80.
            R.id.fl_avatar -> {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(ImageLoader2.getInstance())
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(true)
                        .isEnableCrop(true)
                        .rotateEnabled(false)
                        .renameCropFileName(System.currentTimeMillis().toString() + ".jpg")
                        .compressQuality(80)
                        .isCompress(true)
                        .withAspectRatio(1, 1)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onCancel() {

                            }

                            override fun onResult(result: List<LocalMedia>) {
                                logger.info(result)
                                if (result.isNotEmpty()) {
                                    try {
                                        // Prefers the cropped file, then the compressed one, then
                                        // the original path.
                                        avatarPath = if (result[0].cutPath.isNotEmpty())
                                            result[0].cutPath
                                        else if (result[0].compressPath.isNotEmpty())
                                            result[0].compressPath
                                        else
                                            result[0].realPath
                                    } catch (e: Exception) {
                                    }

                                    ImageLoader2.getInstance().load(this@InfoEntryActivity, avatarPath, GlideRoundTransform(this@InfoEntryActivity), iv_avatar)
                                }
                            }
                        })
            }
            // Returns at once when checkPermission reports missing permissions; the user taps
            // again after granting them.
            R.id.ll_photo -> {
                if (!checkPermission()) {
                    return
                }

                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(ImageLoader2.getInstance())
                        .isUseCustomCamera(true)
                        .isCameraAroundState(true)
                        .isCompress(true)
                        .compressQuality(100)
                        .isAutoRotating(true)
                        // 仅拍照
                        .setButtonFeatures(257)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onCancel() {

                            }

                            override fun onResult(result: List<LocalMedia>?) {
                                result?:return
                                // Uses the compressed capture when present, otherwise the original
                                // file path.
                                photoPath = if (result[0].compressPath.isNotEmpty())
                                    result[0].compressPath
                                else
                                    result[0].realPath
                                ImageLoader2.getInstance().load(this@InfoEntryActivity, photoPath, GlideRoundTransform(this@InfoEntryActivity, 12), iv_photo)
                            }
                        })
            }
            R.id.ll_video -> {
                if (!checkPermission()) {
                    return
                }
                // A confirm dialog states the 10-second minimum before the camera opens; the
                // recorder allows 10 to 15 seconds.
                PopupHelper.PopupBuilder(this)
                        .asConfirm("", "请录制大于10秒的视频") {
                            PictureSelector.create(this)
                                    .openCamera(PictureMimeType.ofVideo())
                                    .imageEngine(ImageLoader2.getInstance())
                                    .isUseCustomCamera(true)
                                    .isCameraAroundState(true)
                                    .recordVideoMinSecond(10)
                                    .recordVideoSecond(15)
                                    .isCompress(true)
                                    .videoQuality(0)
                                    .isCameraRotateImage(true)
                                    // 仅录像
                                    .setButtonFeatures(258)
                                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                                        override fun onCancel() {

                                        }

                                        override fun onResult(result: MutableList<LocalMedia>?) {
                                            result ?: return
                                            // Duration is divided as an integer, so 9999 gives 9
                                            // and the clip is rejected, while 10000 gives 10 and
                                            // the clip is accepted.
                                            if (result[0].duration / 1000 >= 10) {
                                                videoLocalMedia = result[0]
                                                videoPath = result[0].realPath
                                                ImageLoader2.getInstance().load(this@InfoEntryActivity, videoPath, GlideRoundTransform(this@InfoEntryActivity, 12), iv_video)
                                            } else {
                                                showToast("请录制大于10秒的视频")
                                            }
                                        }
                                    })
                        }
                        .show()
            }
            // Needs both captures. Upload starts with the video; the photo and the final submit
            // follow through onVideoRegistered and onImageRegistered.
            R.id.btn_next_real -> {
                if (ClickThrottle.isFastClick()) return
                if (photoPath.isBlank()) {
                    showToast("请拍摄照片")
                    return
                }
                if (videoPath.isBlank()) {
                    showToast("请录制视频")
                    return
                }
                startLoading("正在上传，请等待..")
                SPStaticUtils.put("is_show_female_daily_popup", true)
                // videoLocalMedia is set together with videoPath, so passing the videoPath check
                // means it is present.
                videoLocalMedia?.let {
                    infoEntryPresenter.uploadVideo(this, it)
                }
            }
            R.id.btn_vertify_result -> {
                routerService.routeToPath(this, "/ui/laixin/main")
                finish()
            }
            // The raw input is stored but the trimmed input is validated; onInvitationCode clears
            // the stored code when it is rejected.
            R.id.tv_invitation_code -> {
                PopupHelper.PopupBuilder(this)
                        .asCustom(InvitationCodePopup(this) { input ->
                            invitationCode = input
                            infoEntryPresenter.checkInvitationCode(input.trim())
                        })
                        .show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        infoEntryPresenter.onDestroy(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Male defaults: clears emotionalState, shows the random-nickname action, puts 40 in the age
     * label if no age was picked, and fetches a nickname when the field is empty.
     */
    private fun selectMan() {

        iv_man.isSelected = true
        iv_women.isSelected = false
        iv_avatar.isSelected = false
        sex = 1
        emotionalState = -1
        btn_next_info.text = "立即交友"
        if (age == 0) {
            tv_birthday.text = "40"
        }
        tv_random_nickname.visibility = View.VISIBLE
        if (et_nickname.text.toString().isEmpty()) {
            infoEntryPresenter.getNickname()
        }
    }

    /**
     * Swaps the next button background depending on whether both nickname and age label hold text.
     */
    private fun isHighlight() {
        if (et_nickname.text.toString().isNotEmpty() && tv_birthday.text.toString().isNotEmpty()) {
            btn_next_info.setBackgroundResource(R.drawable.bg_red_info_round_big_t)
        } else {
            btn_next_info.setBackgroundResource(R.drawable.bg_red_info_round_big)
        }
    }

    /**
     * Returns true only below API 23 or when all four permissions are already granted. Otherwise
     * it requests the missing ones with request code 0 and returns false, so callers stop.
     */
    private fun checkPermission(): Boolean {

        val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
        // Single-element array used as the result holder; false until one of the granted branches
        // sets it.
        val noPermission = BooleanArray(1)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val noPermissions = ArrayList<String>()
            for (permission in permissions) {
                val permissionResult = ContextCompat.checkSelfPermission(this, permission)
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    noPermissions.add(permission)
                }
            }
            if (noPermissions.isNotEmpty()) {
                PermissionUtils.requestPermissions(this, noPermissions.toTypedArray(), 0)
            } else {
                noPermission[0] = true
            }
            // This callback request runs on every API 23+ call whether or not anything is missing,
            // and its result does not change the return value.
            PermissionUtils.requestPermissionsWithCallback(this, permissions, object : PermissionUtils.PermissionAskListener {
                override fun onGranted() {}

                override fun onDenied(deniedPermissions: List<String>, showRationale: List<String>) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        for (deniedPermission in showRationale) {
                            if (!shouldShowRequestPermissionRationale(deniedPermission)) {
                                // 用户选择了不再提示，需要用户手动开启权限
                            }
                        }
                    }
                }
            })
        } else {
            noPermission[0] = true
        }
        return noPermission[0]
    }


    /**
     * Second step of the certification chain: with the photo key stored, both keys are submitted.
     * On failure the chain stops and loading ends.
     */
    override fun onImageRegistered(success: Boolean, objectKey: String, message: String) {
        if (success) {
            photoObjectKey = objectKey
            infoEntryPresenter.uploadPhotoAndVideo(photoObjectKey, videoObjectKey)
        } else {
            showToast(message)
            stopLoading()
        }
    }

    /**
     * First step of the chain: stores the video key and then starts the photo upload.
     */
    override fun onVideoRegistered(success: Boolean, objectKey: String, message: String) {
        if (success) {
            videoObjectKey = objectKey
            infoEntryPresenter.uploadPhoto(photoPath)
        } else {
            showToast(message)
            stopLoading()
        }
    }

    /**
     * On success the pager moves to the result page (index 2).
     */
    override fun onPhotoVideoComplete(success: Boolean, message: String) {
        stopLoading()
        showToast(message)
        if (success) {
            goToStep(2)
            SPStaticUtils.put("show_daily_task_popup", false)
        }
    }

    /**
     * Only failure ends loading here; on success the loading indicator stays up for the steps that
     * follow.
     */
    override fun onZippingComplete(success: Boolean) {
        if (!success) {
            stopLoading()
        }
    }

    override fun onZipping() {

    }

    /**
     * Animated jump; step must be a valid index into viewList.
     */
    private fun goToStep(step: Int) {
        vp_info_entry.setCurrentItem(step, true)
    }

    /**
     * Records the index and moves the pager to it without animation.
     */
    private fun setSelStatus(position: Int) {
        this.position = position
        viewList.forEachIndexed { _, _ ->
            vp_info_entry.setCurrentItem(position)
        }
    }

    /**
     * If no birthday was chosen, the age label must hold an integer such as the default "40",
     * which gives (current year − 40)-01-01. The file overload of submitInfo is used only when an
     * avatar path is set.
     */
    private fun doRegister() {
        val nickname = et_nickname.text.toString().trim()

        if (birthday.isEmpty() && tv_birthday.text.isNotEmpty()) {
            val yearInfo = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy").toInt()
            val chooseAge = tv_birthday.text.toString().toInt()
            val year = yearInfo - chooseAge
            birthday = "$year-01-01"
        }

        if (avatarPath.isNotBlank()) {
            infoEntryPresenter.submitInfo(sex, nickname, birthday, emotionalState, File(avatarPath), invitationCode)
        } else {
            infoEntryPresenter.submitInfo(sex, nickname, birthday, emotionalState, invitationCode)
        }
    }

    /**
     * IM starts only when a non-blank token is stored in preferences, together with the logged-in
     * client.
     */
    private fun initIMClient() {
        if (!SPStaticUtils.getString("rongyun_token").isNullOrBlank()) {
            imService.initIMService(SPStaticUtils.getString("rongyun_token"), loginService.getClient())
        }
    }


    /**
     * Blank results keep the current nickname text.
     */
    override fun onRandomNickname(nickname: String) {
        if (nickname.isNotBlank()) {
            et_nickname.setText(nickname)
        }
    }


    /**
     * Clearing age back to 0 lets the sex handlers fill in their default age label again.
     */
    private fun empty() {
        tv_birthday.text = ""
        age = 0
    }

    /**
     * On rejection the stored code is cleared and an error popup is shown; on success the label
     * shows the stored code.
     */
    override fun onInvitationCode(success: Boolean) {
        if (!success) {
            invitationCode = ""
            PopupHelper.PopupBuilder(this)
                    .asCustom(ErrorPopup(this, "您填写的邀请码不存在,请重新填写"))
                    .show()
        } else {
            tv_invitation_code.text = "邀请码: $invitationCode"
        }
    }

    /**
     * Commons-IO forceDelete removes a directory recursively and throws IOException if the
     * deletion fails.
     */
    private fun clearCropPictureCache() {
        val photCache = configService.cropCachePath()
        val file = File(photCache)
        if (file.exists()) {
            FileUtils.forceDelete(file)
        }
    }

    override fun onInvitationCodeResponse(inviteCode: String) {
        val invitationCode = inviteCode.length
    }
}
