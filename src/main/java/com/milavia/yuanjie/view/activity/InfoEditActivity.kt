/*
 * Shows and edits the signed-in user's profile screen, with AndroidAnnotations binding the views
 * and clicks by resource name and an injected IInfoEditPresenter doing every request and update.
 * Data flows in one direction: initView and onResume ask the presenter for the client, profile,
 * task, short-video, voice and album data, and the presenter answers through the IInfoEditActivity
 * callbacks (onClientResponse, onProfileResponse and the rest), which fill the views. Each edit
 * click opens a picker or list popup, and its confirm handler sends a one-key map to updateProfile
 * or updateClient. Leaving the page goes through isTaskNovice and onIsTaskNovice when
 * loginService.sex is 2. The activity also plays the recorded voice signature, and a
 * handler-driven countdown updates its seconds label while it plays.
 */
package com.milavia.yuanjie.view.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import transform.AvatarTransform
import com.milavia.yuanjie.adapter.VideoGridAdapter
import com.milavia.yuanjie.view.popup.BaseTipsPopup
import com.milavia.yuanjie.view.popup.UploadAvatarPopup
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.popup.CityPickerPopup
import com.lxj.xpopupext.popup.TimePickerPopup
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.CoverBean
import com.beltavik.interfaces.beans.laixin.ProfileBean
import com.beltavik.interfaces.beans.laixin.TaskResponse
import com.beltavik.interfaces.beans.laixin.VoiceAuditBean
import com.beltavik.interfaces.presenter.IInfoEditPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IInfoEditActivity
import imageloader.ImageLoader2
import util.ClickThrottle
import i8.EducationOptions
import io.rong.callkit.R
import o4.OptionPickerDialog
import popup.PopupHelper
import audio.AudioPlayer
import audio.PlayerListener
import com.lxj.xpopupext.listener.CityPickerListener
import com.lxj.xpopupext.listener.TimePickerListener
import java.io.File
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_info_edit")
open class InfoEditActivity : CommonActivity(), IInfoEditActivity {

    /**
     * This list is the backing store for shortVideoAdapter. onShortVideoResponse refills it in
     * place, so the adapter keeps seeing the same list object.
     */
    private val shortVideoList by lazy {
        arrayListOf<CoverBean>()
    }
    /**
     * Created on first access, which happens in initView when it is attached to rv_short_video.
     * The item click handler is empty, so tapping a video does nothing on this screen.
     */
    private val shortVideoAdapter by lazy {
        VideoGridAdapter(
            this, 1, shortVideoList
        ).apply {
            // The listener has no body, so any navigation from this row comes from onShortVideo,
            // which is wired to the add icon and the "more" label.
            itemClickListener = object : VideoGridAdapter.OnItemClickListener {
                override fun onItemClick(selectPosition: Int, cover: CoverBean) {

                }
            }
        }
    }

    /**
     * This list is the backing store for coverAdapter. onCoverUpdate clears and refills it, then
     * calls notifyDataSetChanged.
     */
    private val albumBean by lazy {
        arrayListOf<CoverBean>()
    }
    /**
     * Built the same way as shortVideoAdapter, but over the album list, and attached to rv_album
     * in initView. Item clicks are ignored.
     */
    private val coverAdapter by lazy {
        VideoGridAdapter(this, 1, albumBean).apply {
            itemClickListener = object : VideoGridAdapter.OnItemClickListener {
                override fun onItemClick(selectPosition: Int, cover: CoverBean) {
                }
            }
        }
    }
    @ViewById(resName = "bt_save")
    lateinit var bt_save: CardView

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "iv_avatar")
    lateinit var iv_avatar: ImageView

    @ViewById(resName = "tv_nickname")
    lateinit var tv_nickname: TextView

    @ViewById(resName = "tv_accept_date")
    lateinit var tv_accept_date: TextView

    @ViewById(resName = "tv_age")
    lateinit var tv_age: TextView

    @ViewById(resName = "tv_audio")
    lateinit var tv_audio: TextView

    @ViewById(resName = "iv_age")
    lateinit var iv_age: ImageView

    @ViewById(resName = "tv_constellation")
    lateinit var tv_constellation: TextView

    @ViewById(resName = "tv_description")
    lateinit var tv_description: TextView

    @ViewById(resName = "tv_height")
    lateinit var tv_height: TextView

    @ViewById(resName = "tv_hometown")
    lateinit var tv_hometown: TextView

    @ViewById(resName = "tv_has_car")
    lateinit var tv_has_car: TextView

    @ViewById(resName = "tv_has_house")
    lateinit var tv_has_house: TextView

    @ViewById(resName = "tv_live_situation")
    lateinit var tv_live_situation: TextView

    @ViewById(resName = "tv_married")
    lateinit var tv_married: TextView

    @ViewById(resName = "tv_occupation")
    lateinit var tv_occupation: TextView

    @ViewById(resName = "tv_salary")
    lateinit var tv_salary: TextView

    @ViewById(resName = "tv_sex")
    lateinit var tv_sex: TextView

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "tv_weight")
    lateinit var tv_weight: TextView

    @ViewById(resName = "tv_birthday")
    lateinit var tv_birthday: TextView

    @ViewById(resName = "ll_audio")
    lateinit var ll_audio: LinearLayout

    @ViewById(resName = "rv_album")
    lateinit var rv_album: RecyclerView

    @ViewById(resName = "rv_short_video")
    lateinit var rv_short_video: RecyclerView

    @ViewById(resName = "rl_album")
    lateinit var rl_album: RelativeLayout

    @ViewById(resName = "rl_signature")
    lateinit var rl_signature: RelativeLayout

    @ViewById(resName = "rl_short_video")
    lateinit var rl_short_video: RelativeLayout

    @ViewById(resName = "iv_audio")
    lateinit var iv_audio: ImageView

    @ViewById(resName = "tv_signature")
    lateinit var tv_signature: TextView

    @ViewById(resName = "tv_data_tips")
    lateinit var tv_data_tips: TextView

    @ViewById(resName = "tv_album_more")
    lateinit var tv_album_more: TextView

    @ViewById(resName = "tv_album_tips")
    lateinit var tv_album_tips: TextView

    @ViewById(resName = "tv_introduce_myself_tips")
    lateinit var tv_introduce_myself_tips: TextView

    @ViewById(resName = "tv_short_video_more")
    lateinit var tv_short_video_more: TextView

    @ViewById(resName = "tv_video_tips")
    lateinit var tv_video_tips: TextView

    /**
     * The presenter receives this activity in onCreate and onDestroy. Every network request and
     * profile update on this screen goes through it.
     */
    @Inject
    lateinit var infoEditPresenter: IInfoEditPresenter

    /**
     * Set only by onVoiceAutographStatus when the server returns a non-empty voice. A blank value
     * makes onAudioIv and playAudio do nothing.
     */
    private var audioUrl: String = ""
    /**
     * Seconds of the voice clip. It is the starting value of the countdown and the label that
     * stopPlay restores.
     */
    private var audioDuration = 0
    /**
     * Filled by onClientResponse. Nickname and occupation editing stay inert until it is non-null.
     */
    private var client: ClientBean? = null
    /**
     * Filled by onProfileResponse. Most edit clicks return early while it is null, so no popup
     * opens before the first profile arrives.
     */
    private var profile: ProfileBean? = null
    /**
     * Turned on in the player's onStart and off in stopPlay. playAudio uses it to toggle between
     * starting and stopping.
     */
    private var isAudioPlaying = false

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService
    /**
     * One shared builder is reused for the centered yes/no lists, the marital list and the
     * nickname input.
     */
    private val popupBuilder by lazy {
        PopupHelper.PopupBuilder(this)
    }

    /**
     * Built once on the first birthday click and reused afterwards. The date range runs from the
     * minimum set below up to the moment the popup is created.
     */
    private val yearPopup by lazy {
        val minCalendar = Calendar.getInstance()
        // Kotlin's two-index set calls Calendar.set(year, month, day). Month is zero-based, so
        // this sets 1 February 1900 as the earliest selectable date.
        minCalendar[1900, 1] = 1
        val maxCalendar = Calendar.getInstance()
        val defalutCalendar = Calendar.getInstance()
        // Field 1 is Calendar.YEAR, so this moves the default 18 years back from now.
        defalutCalendar.add(1, -18)
        // Field 2 is Calendar.MONTH, and 0 is January.
        defalutCalendar[2] = 0
        // Field 5 is DAY_OF_MONTH. Under the default lenient calendar, day 0 rolls back to the
        // last day of the previous month. The default therefore lands on 31 December of the year
        // before the one computed above.
        defalutCalendar[5] = 0
        val popup: BasePopupView = TimePickerPopup(this)
            .setDateRange(minCalendar, maxCalendar).setDefaultDate(defalutCalendar)
            .setTimePickerListener(object : TimePickerListener {
                override fun onTimeChanged(date: Date?) {}
                // Validates the picked date by year only and writes it locally before sending it.
                // Month and day play no part in the age check.
                override fun onTimeConfirm(date: Date?, v: View?) {
                    if (date == null) {
                        return
                    }
                    val nowYear = Calendar.getInstance()[1]
                    val birthdayCalendar = Calendar.getInstance()
                    birthdayCalendar.time = date
                    val birthdayYear = birthdayCalendar[1]
                    val birthdayMonth = birthdayCalendar[2]
                    val birthdayDay = birthdayCalendar[5]
                    // Age is a plain year difference. A birth year 17 years back yields 17 and is
                    // rejected, even if the birthday has already passed this year.
                    val age = nowYear - birthdayYear
                    if (age < 18) {
                        showToast("未满18岁禁止使用")
                        return
                    }
                    if (age > 100) {
                        showToast("请输入有效的年龄")
                        return
                    }
                    val month = birthdayMonth + 1 // 月份从0开始，需要加1
                    val monthString = if (month < 10) "0$month" else "$month"
                    val dayString = if (birthdayDay < 10) "0$birthdayDay" else "$birthdayDay"
                    // Zero-pads month and day. For example, March (zero-based 2) and day 7 become
                    // "-03-07" after the year.
                    val formattedDate = "$birthdayYear-$monthString-$dayString"

                    // 更新 tv_birthday
                    tv_birthday.text = formattedDate

                    // 使用 presenter 更新用户信息
                    infoEditPresenter.updateProfile(mapOf("birthday" to formattedDate))
                }
            })
        PopupHelper.PopupBuilder(this).asCustom(popup)
    }

    /**
     * Created once and reused. Only cityName is sent; the province and area names are ignored.
     */
    private val cityPopup by lazy {
        val popup: BasePopupView =
            CityPickerPopup(this)
                .setCityPickerListener(object : CityPickerListener {
                    override fun onCityChange(provinceName: String?, cityName: String?, areaName: String?) {}
                    override fun onCityConfirm(
                        provinceName: String?, cityName: String?, areaName: String?, v: View?
                    ) {
                        // 使用 presenter 更新用户信息
                        infoEditPresenter.updateProfile(mapOf("hometown" to cityName.toString()))
                    }
                })
        PopupHelper.PopupBuilder(this).asCustom(popup)
    }

    /**
     * Uses the same date range and default as yearPopup, but sends only the computed year
     * difference under "age". It checks the upper bound before the lower one.
     */
    private val agePopup by lazy {
        val minCalendar = Calendar.getInstance()
        minCalendar[1900, 1] = 1
        val maxCalendar = Calendar.getInstance()
        val defalutCalendar = Calendar.getInstance()
        defalutCalendar.add(1, -18)
        defalutCalendar[2] = 0
        defalutCalendar[5] = 0
        val popup: BasePopupView = TimePickerPopup(this)
            .setDateRange(minCalendar, maxCalendar).setDefaultDate(defalutCalendar)
            .setTimePickerListener(object : TimePickerListener {
                override fun onTimeChanged(date: Date?) {}
                override fun onTimeConfirm(date: Date?, v: View?) {
                    if (date == null) {
                        return
                    }
                    val nowYear = Calendar.getInstance()[1]
                    val birthdayCalendar = Calendar.getInstance()
                    birthdayCalendar.time = date
                    val birthdayYear = birthdayCalendar[1]
                    val age = nowYear - birthdayYear
                    if (age > 100) {
                        showToast("请选择有效的年龄")
                        return
                    }
                    if (age < 18) {
                        showToast("未满18岁禁止使用")
                        return
                    }
                    // 使用 presenter 更新用户信息
                    infoEditPresenter.updateProfile(mapOf("age" to age))
                }
            })
        PopupHelper.PopupBuilder(this).asCustom(popup)
    }

    /**
     * With sex 2 the page does not close here. isTaskNovice is requested, and onIsTaskNovice
     * decides whether to finish.
     */
    override fun closeCurrentPage() {
        if (loginService.sex == 2) {
            infoEditPresenter.isTaskNovice()
        } else {
            finish()
        }
    }

    /**
     * Runs once the views are bound. It sets visibility, installs both horizontal lists with their
     * lazy adapters, and starts the client and profile requests. onResume also calls
     * requestProfile, so on first start the profile is requested twice.
     */
    @AfterViews
    fun initView() {
        // The toolbar back button finishes immediately, without the task check that onBackPressed
        // and closeCurrentPage perform.
        ll_back.setOnClickListener { view -> finish() }
        // The signature row shows only for loginService.isRealFemalePeople. Otherwise it is
        // removed from layout with GONE.
        if (loginService.isRealFemalePeople) {
            rl_signature.visibility = View.VISIBLE
        } else {
            rl_signature.visibility = View.GONE
        }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "个人信息"
        // Each RecyclerView gets its own layout manager, because a single manager instance cannot
        // be shared between two lists.
        val managerShort: LinearLayoutManager = MyLinearLayoutManager(this)
        managerShort.orientation = RecyclerView.HORIZONTAL
        val managerAlbum: LinearLayoutManager = MyLinearLayoutManager(this)
        managerAlbum.orientation = RecyclerView.HORIZONTAL
        rv_short_video.setLayoutManager(managerShort)
        rv_short_video.setAdapter(shortVideoAdapter)
        rv_album.setLayoutManager(managerAlbum)
        rv_album.setAdapter(coverAdapter)
        // 使用 presenter 请求数据
        infoEditPresenter.requestClient()
        infoEditPresenter.requestProfile()
    }

    @Click(resName = ["tv_accept_date"])
    fun onAcceptDate() {
        if (profile == null) {
            return
        }
        // Index 0 is the first item, "是", so it maps to true, and any other index maps to false.
        // The same mapping is used for the car and house questions.
        popupBuilder.asCenterList("是否接受约会", arrayOf("是", "否")) { value: Int, _: String? -> // 使用 presenter 更新用户信息
            infoEditPresenter.updateProfile(mapOf("is_accept_date" to (value == 0)))
        }.show()
    }

    @Click(resName = ["tv_birthday"])
    fun onBirthday() {
        if (profile == null) return
        yearPopup.show()
    }

    /**
     * Same yes/no pattern as onAcceptDate, stored under "has_car".
     */
    @Click(resName = ["tv_has_car"])
    fun onBuyCar() {
        if (profile == null) {
            return
        }
        popupBuilder.asCenterList("是否购车", arrayOf("是", "否")) { value: Int, _: String? -> // 使用 presenter 更新用户信息
            infoEditPresenter.updateProfile(mapOf("has_car" to (value == 0)))
        }.show()
    }

    @Click(resName = ["tv_has_house"])
    fun onBuyHouse() {
        if (profile == null) {
            return
        }
        popupBuilder.asCenterList("是否购房", arrayOf("是", "否")) { value: Int, _: String? -> // 使用 presenter 更新用户信息
            infoEditPresenter.updateProfile(mapOf("has_house" to (value == 0)))
        }.show()
    }

    /**
     * On success with data, it stores the client, shows the nickname and loads the avatar. A
     * success with null data is ignored; a failure shows the server message.
     */
    override fun onClientResponse(success: Boolean, data: ClientBean?, message: String) {
        if (success) {
            if (data == null) {
                return
            }
            client = data
            tv_nickname.text = data.nickname
            // The !! makes a null avatar throw a NullPointerException here.
            ImageLoader2.getInstance().loadImage(this, data.avatar!!, AvatarTransform(), iv_avatar)
        } else {
            showToast(message)
        }
    }

    /**
     * Always replaces the album contents, even with an empty list. This differs from
     * onShortVideoResponse, which keeps old items on an empty list.
     */
    override fun onCoverUpdate(albumList: List<CoverBean>) {
        albumBean.clear()
        albumBean.addAll(albumList)
        coverAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 使用 presenter 处理生命周期
        infoEditPresenter.onCreate(this)
    }

    /**
     * Clearing every pending message also drops a queued timeTask, so the countdown cannot touch
     * views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 使用 presenter 处理生命周期
        infoEditPresenter.onDestroy(this)
        mHandler?.removeCallbacksAndMessages(null)
    }

    @Click(resName = ["tv_age"])
    fun onEditAge() {
        if (profile == null) {
            return
        }
        agePopup.show()
    }

    @Click(resName = ["tv_description"])
    fun onEditDescription() {
        if (profile == null) {
            return
        }
        // Hands description editing to another screen. The new text appears because onResume
        // requests the profile again when this page returns.
        routerService.routeToPath(this, "ui/mine/autograph")
    }

    @Click(resName = ["tv_height"])
    fun onEditHeight() {
        if (profile == null) return
        val optionPickerDialog = OptionPickerDialog(this)
        optionPickerDialog.setOnOptionPickedListener { position: Int, option: Any ->
            // 使用 presenter 更新用户信息
            infoEditPresenter.updateProfile(mapOf("height" to option.toString()))
        }
        optionPickerDialog.setData(EducationOptions.heightOptions())
        // Preselects index 17 of the height list. The value sent is the picked option's
        // toString(), not the position.
        optionPickerDialog.setDefaultPosition(17)
        optionPickerDialog.show()
    }

    @Click(resName = ["tv_sex"])
    fun onEditSex() {
    }

    @Click(resName = ["tv_married"])
    fun onEditMarry() {
        if (profile == null) return
        popupBuilder.asCenterList(
            "婚姻状态", arrayOf("单身", "离异", "单亲")
        ) { value: Int, _: String? ->
            infoEditPresenter.updateProfile(mapOf("marital_status" to if (value > 0) value + 1 else 0))
        }.show()
    }

    @Click(resName = ["tv_nickname"])
    fun onEditNickname() {
        // This guard checks client, not profile, because the nickname belongs to the client record
        // and is sent through updateClient.
        val currentProfile = client
        if (currentProfile == null) {
            return
        }
        popupBuilder.asInputConfirm("昵称", "", currentProfile.nickname) { value: String ->
            if (value.isBlank()) {
                return@asInputConfirm
            }
            // length counts UTF-16 units, so six Chinese characters pass and a seventh is
            // rejected. Blank input is dropped silently, without a toast.
            if (value.length > 6) {
                showToast("限制6个字符哦~")
                return@asInputConfirm
            }
            infoEditPresenter.updateClient(mapOf("nickname" to value))
        }.show()
    }

    /**
     * The picked income option's text is sent under "income". Position 0 is preselected.
     */
    @Click(resName = ["tv_salary"])
    fun onEditSalary() {
        if (profile == null) return
        val optionPickerDialog = OptionPickerDialog(this)
        optionPickerDialog.setOnOptionPickedListener { position: Int, option: Any ->
            infoEditPresenter.updateProfile(mapOf("income" to option.toString()))
        }
        optionPickerDialog.setData(EducationOptions.incomeOptions())
        optionPickerDialog.setDefaultPosition(0)
        optionPickerDialog.show()
    }

    @Click(resName = ["tv_hometown"])
    fun onHometown() {
        if (profile == null) return
        cityPopup.show()
    }

    /**
     * This is the presenter's answer to isTaskNovice from onBackPressed or closeCurrentPage. With
     * no pending task the page finishes. Otherwise the reward popup decides.
     */
    override fun onIsTaskNovice(isTaskNovice: Boolean) {
        if (isTaskNovice) {
            // Only choice 0 finishes. Any other choice, including null, leaves the user on the
            // page.
            PopupHelper.PopupBuilder(this).asCustom(BaseTipsPopup(this, "你还有红包未领取", "继续完善资料，可获得更多奖励和曝光哦~", "放弃奖励", "继续完善") { choice: Int? ->
                    if (choice == 0) {
                        finish()
                    }
                })
                .show()
        } else {
            finish()
        }
    }

    @Click(resName = ["tv_live_situation"])
    fun onLiveSituation() {
        if (profile == null) return
        val optionPickerDialog = OptionPickerDialog(this)
        optionPickerDialog.setOnOptionPickedListener { position: Int, option: Any ->
            // 使用 presenter 更新用户信息
            infoEditPresenter.updateProfile(mapOf("living_situation" to option.toString()))
        }
        optionPickerDialog.setData(EducationOptions.livingSituationOptions())
        optionPickerDialog.setDefaultPosition(0)
        optionPickerDialog.show()
    }

    /**
     * Fills the reward hints from the novice task list. A zero remainTimeStamp instead resets the
     * field colors, clears both "more" labels and skips the task list entirely.
     */
    override fun onNoviceTask(data: TaskResponse) {
        if (data.remainTimeStamp == 0L) {
            tv_occupation.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))
            tv_height.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))
            tv_weight.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))
            tv_age.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))
            tv_salary.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))
            tv_married.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))
            tv_album_more.text = ""
            tv_short_video_more.text = ""
            tv_description.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))
            return
        }
        // A null or empty list leaves every tip view as it already was.
        val tasks = data.tasks
        if (tasks.isNullOrEmpty()) {
            return
        }
        // Each task type drives its own tip view. A completed task hides it, and an unfinished one
        // shows the description plus the diamond count, for example "description+5钻石". Types not
        // listed here are skipped.
        for (task in tasks) {
            if (task.type == "uploadPhoneAlbum") {
                if (task.isCompleted) {
                    tv_album_more.text = ""
                    tv_album_tips.visibility = View.GONE
                } else {
                    tv_album_tips.visibility = View.VISIBLE
                    tv_album_tips.text = task.description + "+" + task.diamond_count + "钻石"
                }
            }
            if (task.type == "perfectInformation") {
                if (task.isCompleted) {
                    tv_data_tips.visibility = View.GONE
                } else {
                    tv_data_tips.visibility = View.VISIBLE
                    tv_data_tips.text = task.description + "+" + task.diamond_count + "钻石"
                }
            }
            if (task.type == "introduceMyself") {
                if (task.isCompleted) {
                    tv_introduce_myself_tips.visibility = View.GONE
                } else {
                    tv_introduce_myself_tips.visibility = View.VISIBLE
                    tv_introduce_myself_tips.text = task.description + "+" + task.diamond_count + "钻石"
                }
            }
            if (task.type == "uploadShortVideo") {
                if (task.isCompleted) {
                    tv_short_video_more.text = ""
                    tv_video_tips.visibility = View.GONE
                } else {
                    tv_video_tips.visibility = View.VISIBLE
                    tv_video_tips.text = task.description + "+" + task.diamond_count + "钻石"
                }
            }

        }
    }

    /**
     * Unlike the other profile fields, this one is gated on client rather than profile, yet it
     * still sends through updateProfile.
     */
    @Click(resName = ["tv_occupation"])
    fun onOccupation() {
        if (client == null) {
            return
        }
        val optionPickerDialog = OptionPickerDialog(this)
        optionPickerDialog.setOnOptionPickedListener { position: Int, option: Any ->
            infoEditPresenter.updateProfile(mapOf("occupation" to option.toString()))
        }
        optionPickerDialog.setData(EducationOptions.occupationOptions())
        optionPickerDialog.setDefaultPosition(0)
        optionPickerDialog.show()
    }

    /**
     * Stops any voice playback and countdown whenever the page leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        stopPlay()
    }

    /**
     * Writes every profile field into its view. Blank strings show a placeholder ("待完善", or "去填写"
     * for the description), and booleans show "是" or "否".
     */
    override fun onProfileResponse(success: Boolean, data: ProfileBean?, message: String) {
        if (success) {
            // A success with null data is ignored and keeps any profile already shown.
            val currentProfile = data ?: return
            profile = currentProfile
            // A filled age gets the "岁" suffix. For example, "25" displays as "25岁".
            tv_age.setText(if (currentProfile.age.isNullOrBlank()) "待完善" else currentProfile.age + "岁")
            tv_height.setText(if (currentProfile.height.isNullOrBlank()) "待完善" else currentProfile.height)
            // These codes mirror the mapping sent by onEditMarry. Any other value, including 1,
            // shows the placeholder.
            tv_married.text =
                when (currentProfile.marital_status) {
                    0 -> {
                        "单身"
                    }
                    2 -> {
                        "离异"
                    }
                    3 -> {
                        "单亲"
                    }
                    else -> {
                        "待完善"
                    }
                }
            tv_salary.setText(if (currentProfile.income.isNullOrBlank()) "待完善" else currentProfile.income)
            tv_description.text = if (currentProfile.description.isNullOrBlank()) "去填写" else currentProfile.description
            // Only sex 1 shows "男". Every other value shows "女".
            tv_sex.setText(if (currentProfile.sex == 1) "男" else "女")
            tv_birthday.setText(currentProfile.birthday)
            tv_constellation.setText(currentProfile.constellation)
            tv_hometown.setText(if (currentProfile.hometown.isNullOrBlank()) "待完善" else currentProfile.hometown)
            tv_occupation.setText(if (currentProfile.occupation.isNullOrBlank()) "待完善" else currentProfile.occupation)
            tv_weight.text = if (currentProfile.weight.isNullOrBlank()) "待完善" else currentProfile.weight
            tv_live_situation.setText(if (currentProfile.living_situation.isNullOrBlank()) "待完善" else currentProfile.living_situation)
            tv_accept_date.setText(if (currentProfile.is_accept_date()) "是" else "否")
            tv_has_house.text = if (currentProfile.has_house) "是" else "否"
            tv_has_car.setText(if (currentProfile.has_car) "是" else "否")
        } else {
            showToast(message)
        }
    }

    /**
     * Re-requests the profile on every return, so edits made on the routed screens show up. With
     * sex 2 it also shows the short-video row and loads tasks, videos, voice status and album for
     * the current user.
     */
    override fun onResume() {
        super.onResume()
        // 使用 presenter 请求数据
        infoEditPresenter.requestProfile()
        if (loginService.sex == 2) {
            rl_short_video.visibility = View.VISIBLE
            infoEditPresenter.getTaskNovice()
            infoEditPresenter.getShortVideo(loginService.userId)
            infoEditPresenter.getVoiceAutographStatus(loginService.userId)
            infoEditPresenter.getAlbum(loginService.userId)
        }
    }

    @Click(resName = ["iv_add_short_video", "tv_short_video_more"])
    fun onShortVideo() {
        // A rapid repeat tap is ignored, so the video screen is not opened twice.
        if (ClickThrottle.isFastClick()) {
            return
        }
        val bundle: MutableMap<String, Any> = HashMap()
        bundle["targetId"] = loginService.userId
        routerService.routeToPath(this, "ui/short_video", bundle)
    }

    /**
     * An empty response returns early and keeps whatever list is already shown.
     * this.shortVideoList refers to the adapter's backing list, not the parameter.
     */
    override fun onShortVideoResponse(shortVideoList: List<CoverBean>) {
        if (shortVideoList.isEmpty()){
            return
        }
        this.shortVideoList.clear()
        this.shortVideoList.addAll(shortVideoList)
        shortVideoAdapter.notifyDataSetChanged()
    }

    /**
     * Ends the spinner that selectAvatar started. On success it re-requests the client, so
     * onClientResponse reloads the new avatar.
     */
    override fun onUploadAvatar(success: Boolean, message: String) {
        showToast(message)
        stopLoading()
        if (success) {
            // 使用 presenter 重新请求客户信息
            infoEditPresenter.requestClient()
        }
    }

    /**
     * Status codes 0 to 3 set the signature label. Any other code leaves the previous text in
     * place.
     */
    override fun onVoiceAutographStatus(data: VoiceAuditBean) {
        when (data.status) {
            0 -> {
                tv_signature.text = "审核中"
            }
            1 -> {
                tv_signature.text = "去录制"
            }
            2 -> {
                tv_signature.text = "不通过"
            }
            3 -> {
                tv_signature.text = "已无效"
            }
        }
        // When a voice exists, its URL and duration are stored for playback. Otherwise the audio
        // row is hidden, and nothing in this class makes it visible again.
        if (data.voice.isNotEmpty()) {
            audioUrl = data.voice
            tv_audio.text = "${data.duration}秒"
            audioDuration = data.duration
        } else {
            ll_audio.visibility = View.GONE
        }
    }

    @Click(resName = ["tv_signature"])
    fun onVoiceSignature() {
        if (profile == null) return
        // Status 0 sets this exact text in onVoiceAutographStatus. While it shows, the recording
        // screen is not opened.
        if (tv_signature.text.toString()=="审核中"){
            return
        }
        routerService.routeToPath(this, "ui/voice/signature")
    }

    @Click(resName = ["tv_weight"])
    fun onWeight() {
        if (profile == null) return
        val optionPickerDialog = OptionPickerDialog(this)
        optionPickerDialog.setOnOptionPickedListener { position: Int, option: Any ->
            // 使用 presenter 更新用户信息
            infoEditPresenter.updateProfile(mapOf("weight" to option.toString()))
        }
        optionPickerDialog.setData(EducationOptions.weightOptions())
        // Preselects index 26 of the weight list. As with height, the picked option's text is what
        // gets sent.
        optionPickerDialog.setDefaultPosition(26)
        optionPickerDialog.show()
    }

    /**
     * Opens the PictureSelector gallery for a single image, cropped square and compressed to
     * quality 80. The crop file is named by the current time in milliseconds.
     */
    private fun selectAvatar() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageLoader2.getInstance())
            .selectionMode(1)
            .isSingleDirectReturn(true)
            .isEnableCrop(true)
            .rotateEnabled(false)
            .renameCropFileName("${System.currentTimeMillis()}.jpg")
            .compressQuality(80)
            .isCompress(true)
            .withAspectRatio(1, 1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    logger.info(result)
                    if (result.isNotEmpty()) {
                        // Prefers the cropped file, then the compressed one, then the original
                        // path. The first non-empty path is used.
                        val path = if (result[0].cutPath.isNotEmpty()) result[0].cutPath
                        else if (result[0].compressPath.isNotEmpty()) result[0].compressPath
                        else result[0].realPath
                        logger.info(path)
                        // The spinner started here is stopped only in onUploadAvatar, so it
                        // depends on the presenter calling back.
                        startLoading()
                        // 使用 presenter 上传头像
                        infoEditPresenter.uploadAvatar(File(path))
                    }
                }

                override fun onCancel() {
                }
            })
    }

    @Click(resName = ["iv_avatar"])
    fun onAvatar() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // The popup's callback must deliver a non-null result because of the !!. Only true opens
        // the gallery.
        PopupHelper.PopupBuilder(this).asCustom(UploadAvatarPopup(this, loginService.sex) { result: Boolean? ->
            if (result!!) selectAvatar()
        }).show()
    }

    /**
     * Mirrors closeCurrentPage. With sex 2, the system back press waits for onIsTaskNovice instead
     * of closing at once.
     */
    override fun onBackPressed() {
        if (loginService.sex == 2) {
            infoEditPresenter.isTaskNovice()
        } else {
            finish()
        }
    }

    @Click(resName = ["rl_album"])
    fun onAlbum() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        val bundle: MutableMap<String, Any> = HashMap()
        bundle["targetId"] = loginService.userId
        // Passes this user as the target along with a userType of 1 to the album route.
        bundle["userType"] = 1
        routerService.routeToPath(this, "ui/album", bundle)
    }

    /**
     * Does nothing until onVoiceAutographStatus has supplied a URL. If a URL is set, each tap
     * toggles playback through playAudio.
     */
    @Click(resName = ["iv_audio"])
    fun onAudioIv() {
        if (audioUrl.isNotBlank()) {
            playAudio()
        }
    }

    /**
     * Seconds left in the countdown. onStart sets it from audioDuration, and timeTask decrements
     * it.
     */
    var time = 0
    /**
     * Re-posts itself every second through mHandler. stopPlay removes it, and onDestroy clears the
     * whole handler queue.
     */
    private var timeTask: Runnable = object : Runnable {
        override fun run() {
            // The decrement happens before the display. With a 5-second clip, the first immediate
            // run already shows "4秒", then 3, 2 and 1 follow. At 0 it calls stopPlay, which
            // restores "5秒".
            time--
            if (time > 0) {
                val content = "${time}秒"
                tv_audio.text = content
                mHandler.postDelayed(this, 1000)
            } else {
                time = 0
                stopPlay()
            }
        }
    }

    /**
     * Works as a toggle: a second tap while playing stops it. The playing flag and countdown start
     * only once the player reports onStart, not when startPlay is called.
     */
    fun playAudio() {
        if (audioUrl.isBlank()) return
        if (isAudioPlaying) {
            stopPlay()
        } else {
            AudioPlayer.getInstance().startPlay(this, Uri.parse(audioUrl), object : PlayerListener {
                override fun onComplete(uri: Uri?) {
                    // 播放完毕，也执行关闭的操作
                    stopPlay()
                }

                override fun onStart(uri: Uri?) {
                    // 设置播放中的话，更新界面。
                    isAudioPlaying = true
                    time = audioDuration
                    // post runs the first tick right away, without the one-second delay used for
                    // the following ticks.
                    mHandler.post(timeTask)
                    iv_audio.setImageResource(R.mipmap.ic_mine_voice_stop)
                }

                override fun onStop(uri: Uri?) {}
            })
        }
    }

    /**
     * Resets the flag, the label and the icon, and cancels the countdown before stopping the
     * player. It is safe to repeat because each step only resets state. onPause, the countdown's
     * end, the player's completion and the toggle all call it.
     */
    fun stopPlay() {
        isAudioPlaying = false
        tv_audio.text = "${audioDuration}秒"
        iv_audio.setImageResource(R.mipmap.ic_mine_voice_start)
        mHandler.removeCallbacks(timeTask)
        AudioPlayer.getInstance().stopPlay()
    }

    /**
     * The logger records the picked media and the chosen path in selectAvatar.
     */
    companion object {
        private val logger = Logger.getLogger(InfoEditActivity::class.java)
    }
}
