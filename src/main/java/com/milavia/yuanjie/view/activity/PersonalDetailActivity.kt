/*
 * Shows one user's profile screen and lets the viewer act on that user. Actions include following,
 * greeting, video calling, blocking, reporting, setting a remark name, and exchanging a contact.
 * The activity never loads data itself: each request goes to the injected presenter, and results
 * return through the IPersonDetailActivity callbacks, which fill the views and update shared
 * fields such as clientBean, isBeBlack, onClose and cost. onCreate attaches the activity to the
 * presenter, initView wires adapters and listeners once the views exist, and onResume requests a
 * fresh copy of every section. The voice intro plays through AudioPlayer while a per-second timer
 * drives the duration label, and onPause stops it.
 */
package com.milavia.yuanjie.view.activity

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPStaticUtils
import com.milavia.yuanjie.adapter.AlbumAdapter
import com.milavia.yuanjie.adapter.CoverBannerAdapter
import com.milavia.yuanjie.adapter.FriendCircleAdapter
import com.milavia.yuanjie.adapter.UserMessageAdapter
import com.milavia.yuanjie.adapter.VideoGridAdapter
import com.milavia.yuanjie.bean.UserMessageItemBean
import com.milavia.yuanjie.view.popup.ExchangeWechatPopup
import com.milavia.yuanjie.view.popup.InputPopup
import com.milavia.yuanjie.view.popup.PermissionDisabledPopup
import com.milavia.yuanjie.view.popup.TipsPopup
import com.milavia.yuanjie.view.popup.UploadPopup2
import com.milavia.yuanjie.view.popup.UserActionPopup
import com.milavia.yuanjie.view.widget.RecycleBannerAdapter
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.utils.PermissionManagerUtil
import com.beltavik.base.widget.IconTextView
import com.beltavik.base.widget.MomentViewInfo
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.CoverBean
import com.beltavik.interfaces.beans.laixin.CoverBeans
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.GuardResponse
import com.beltavik.interfaces.beans.laixin.MomentBean
import com.beltavik.interfaces.beans.laixin.ProfileBean
import com.beltavik.interfaces.beans.laixin.WechatStatusBean
import com.beltavik.interfaces.presenter.IPersonalDetailPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.MessageResourceType
import com.beltavik.interfaces.view.IPersonDetailActivity
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.GPreviewBuilder.IndicatorType
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

import imageloader.ImageLoader2
import util.ClickThrottle
import util.DensityUtils
import permission.PermissionUtils

import io.rong.callkit.R

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

import reactive.RxTimer

import mainthread.MainSchedulers

import popup.PopupHelper

import io.reactivex.disposables.Disposable

import audio.AudioPlayer
import audio.PlayerListener
import callback.BoolCallback
import callback.UploadCallback2

import eventbus.EventBus

@EActivity(resName = "activity_personal_detail")
open class PersonalDetailActivity: PortalActivity(), IPersonDetailActivity {

    /**
     * Every network action on this screen goes through this presenter, and its answers come back
     * to the override callbacks further down.
     */
    @Inject
    lateinit var personalDetailPresenter: IPersonalDetailPresenter

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    @ViewById(resName = "iv_avatar")
    lateinit var iv_avatar: ImageView

    @ViewById(resName = "iv_online")
    lateinit var iv_online:ImageView

    @ViewById(resName = "iv_personal_bg")
    lateinit var iv_personal_bg:ImageView

    @ViewById(resName = "top_bar")
    lateinit var top_bar:View

    @ViewById(resName = "iv_operation")
    lateinit var iv_operation:ImageView

    @ViewById(resName = "tv_top_nickname")
    lateinit var tv_top_nickname:TextView

    @ViewById(resName = "tv_nickname")
    lateinit var tv_nickname:TextView

    @ViewById(resName = "tv_description")
    lateinit var tv_description:TextView

    @ViewById(resName = "tv_signature")
    lateinit var tv_signature:TextView

    @ViewById(resName = "itv_auth")
    lateinit var itv_auth:IconTextView

    @ViewById(resName = "tv_online")
    lateinit var tv_online:TextView

    @ViewById(resName = "tv_follow")
    lateinit var tv_follow:TextView

    @ViewById(resName = "tv_follow2")
    lateinit var tv_follow2:TextView

    @ViewById(resName = "tv_sms_contact")
    lateinit var tv_sms_contact:IconTextView

    @ViewById(resName = "tv_call")
    lateinit var tv_call:TextView

    @ViewById(resName = "iv_play")
    lateinit var iv_play:ImageView

    @ViewById(resName = "rv_message_info")
    lateinit var rv_message_info:RecyclerView

    @ViewById(resName = "dtv_real_men")
    lateinit var dtv_real_men:TextView

    @ViewById(resName = "dtv_id_auth")
    lateinit var dtv_id_auth:TextView

    @ViewById(resName = "dtv_phone")
    lateinit var dtv_phone:TextView

    @ViewById(resName = "iv_add_album")
    lateinit var iv_add_album:ImageView

    @ViewById(resName = "banner_cover")
    lateinit var banner_cover:Banner<CoverBean, CoverBannerAdapter>

    @ViewById(resName = "tv_duration")
    lateinit var tv_duration:TextView

    @ViewById(resName = "ll_audio")
    lateinit var ll_audio:LinearLayout

    @ViewById(resName = "tv_volume_tishi")
    lateinit var tv_volume_tishi:TextView

    @ViewById(resName = "ll_contact")
    lateinit var ll_contact:ConstraintLayout

    @ViewById(resName = "rv_moment")
    lateinit var rv_moment:RecyclerView

    @ViewById(resName = "rv_short_video")
    lateinit var rv_short_video:RecyclerView

    @ViewById(resName = "rl_short_video")
    lateinit var rl_short_video:RelativeLayout

    @ViewById(resName = "rv_album")
    lateinit var rv_album:RecyclerView

    @ViewById(resName = "rl_album")
    lateinit var rl_album:RelativeLayout

    @ViewById(resName = "rl_moment")
    lateinit var rl_moment:RelativeLayout

    @ViewById(resName = "ll_online")
    lateinit var ll_online:LinearLayout

    @ViewById(resName = "tv_remarks_name")
    lateinit var tv_remarks_name:TextView

    @ViewById(resName = "iv_remarks_name")
    lateinit var iv_remarks_name:ImageView

    @ViewById(resName = "tv_free_video")
    lateinit var tv_free_video:TextView

    @ViewById(resName = "tv_edit_info")
    lateinit var tv_edit_info:TextView

    @ViewById(resName = "iv_nearby")
    lateinit var iv_nearby:ImageView

    @ViewById(resName = "srl_moment")
    lateinit var srl_moment: SmartRefreshLayout

    @ViewById(resName = "nsv")
    lateinit var nsv: NestedScrollView

    /**
     * Filled by onFemaleCost and read with !! by checkVideoCost, so the cost check is only valid
     * after a cost response has arrived.
     */
    private var cost: FemaleCostBean? = null

    /**
     * Mirrors the last onClose result; it controls remark-name visibility and is handed to
     * UserActionPopup when the action menu opens.
     */
    private var onClose: Boolean = false
    /**
     * Holds the countdown subscription for voice playback; startCounting and stopPlay dispose it
     * if it is set.
     */
    var audioCountDispose: Disposable? = null

    /**
     * Read lazily from the launching intent; the !! throws on first access if the intent lacks a
     * "targetId" extra, and initView touches it immediately.
     */
    internal val targetId: String by lazy { intent.getStringExtra("targetId")!! }
    /**
     * Falls back to 0 when the extra is absent. Value 1 switches the screen to the branch with
     * edit controls and no contact bar, as onClientResponse and onResume show.
     */
    internal val userType: Int by lazy { intent.getIntExtra("userType", 0) }

    /**
     * Last client answer from the presenter; onContact and onLike check it for null, while several
     * other handlers dereference it with !!.
     */
    private var clientBean: ClientBean? = null
    /**
     * Starts from the client's is_be_black flag, then onRemoveBlacklist and onJoinBlacklist flip
     * it so the next menu opening reflects the change.
     */
    private var isBeBlack: Boolean = false
    /**
     * Set to true once playback actually starts in playAudio's onStart.
     */
    private var playOnetimes: Boolean = false
    /**
     * Reset to false by onContact before a video call check.
     */
    private var isClickAudio: Boolean = false

    /**
     * Voice intro URL and its length; onClientResponse overwrites both, and stopPlay restores
     * tv_duration from audioDuration.
     */
    private var audioUrl: String = ""
    private var audioDuration: Int = 0
    private var appcode: String = ""
    private var age: String = ""
    private var city: String = ""
    private var wechatState: Int = 1

    private lateinit var userMessageAdapter: UserMessageAdapter

    private var isAudioPlaying = false
    private var certifyStatus: CertifyStatusBean? = null

    /**
     * Scratch list for the full-screen preview; the banner click rebuilds it from albumBean each
     * time, so it never drifts from the album.
     */
    private val bannerLists : MutableList<MomentViewInfo> by lazy { ArrayList<MomentViewInfo>() }

    /**
     * Shared backing list of both coverAdapter and albumAdapter; onCoverUpdate clears and refills
     * it in place so both adapters see the same items without being recreated.
     */
    private val albumBean : MutableList<CoverBean> by lazy { ArrayList<CoverBean>() }

    /**
     * Created fresh by onCoverUpdate with one CoverBeans per cover. The banner's onPageSelected
     * uses it with !!, so a cover response must arrive before the banner pages change.
     */
    var recycleBannerAdapter : RecycleBannerAdapter? = null

    /**
     * Backing list of friendCircleAdapter, replaced in place by onFriendCircle.
     */
    private val friendCircle : ArrayList<String> by lazy { ArrayList<String>() }

    private val coverAdapter : CoverBannerAdapter by lazy { CoverBannerAdapter(this, albumBean) }

    private val shortVideoList : MutableList<CoverBean> by lazy { ArrayList<CoverBean>() }

    /**
     * Horizontal strip of short videos; onShortVideoResponse keeps at most four entries in its
     * list.
     */
    private val shortVideoAdapter : VideoGridAdapter by lazy { VideoGridAdapter(this, 0, shortVideoList).also {
        it.itemClickListener = ShortVideoItemClickListener(this)
    } }

    private val albumAdapter : AlbumAdapter by lazy { AlbumAdapter(this, 0, albumBean).also {
        it.itemClickListener = AlbumItemClickListener(this)
    } }

    private val friendCircleAdapter : FriendCircleAdapter by lazy { FriendCircleAdapter(this, friendCircle).also {
        it.itemClickListener = FriendCircleItemClickListener(this)
    } }

    /**
     * Runs once the injected views exist. The scroll listener used below is a View API from
     * Android M onward, which is why the method requires API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @AfterViews
    fun initView() {
        // The two-column info grid; addBasicInfo fills its rows and onClientResponse later patches
        // the last one.
        userMessageAdapter = UserMessageAdapter()

        rv_message_info!!.layoutManager = GridLayoutManager(this,2)
        rv_message_info!!.adapter = userMessageAdapter
        // Fades the top bar and its nickname in over the header. For example, a 600 px header
        // image and a 150 px bar give distance 450, so scrollY 225 yields alpha 0.5, and anything
        // at or past 450 pins alpha at 1.
        nsv!!.setOnScrollChangeListener(View.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            val distance = iv_personal_bg!!.height - top_bar!!.height
            try {
                // 根据滚动距离调整导航条透明度
                when {
                    scrollY <= 0 -> { // 滚动到顶部
                        top_bar!!.alpha = 0f
                        tv_top_nickname!!.alpha = 0f
                    }
                    // Between the top and the fade distance both views are made visible first,
                    // because alpha alone would not show a view that is GONE or INVISIBLE.
                    scrollY < distance -> { // 滑动过程中
                        top_bar!!.visibility = View.VISIBLE
                        tv_top_nickname!!.visibility = View.VISIBLE
                        val alpha = scrollY.toFloat() / distance.toFloat() * 1.0f
                        top_bar!!.alpha = alpha
                        tv_top_nickname!!.alpha = alpha
                    }
                    else -> { // 滚动到非顶部
                        top_bar!!.alpha = 1.0f
                        tv_top_nickname!!.alpha = 1.0f
                    }
                }
            } catch (e : Exception) {

            }
        })

        // Pull-to-refresh ends the spinner at once and then re-requests the client, album, friend
        // circle and video card status; the views update later through the matching callbacks.
        srl_moment?.setOnRefreshListener { refreshLayout ->
            with(personalDetailPresenter!!) {
                srl_moment!!.finishRefresh()
                getClient(targetId)
                getAlbum(targetId)
                getFriendCircle(targetId)
                videoCardStatus(targetId)
            }
        }

        // The banner adapter is attached half a second late through mHandler; onDestroy clears
        // that handler so the delayed post cannot run on a destroyed activity.
        mHandler.postDelayed({
            banner_cover!!.setAdapter(coverAdapter)
        }, 500)
        banner_cover!!.currentItem = banner_cover!!.startPosition
        banner_cover!!.setIndicator(CircleIndicator(this))
        // 1: centered indicator
        banner_cover!!.setIndicatorGravity(1)
        banner_cover!!.setIndicator(banner_cover!!.indicator,true)
        // Tapping a cover opens the image previewer over every album cover, starting at the tapped
        // index, with dot indicators and no drag-to-dismiss.
        banner_cover!!.setOnBannerListener(OnBannerListener<CoverBean> { data, position ->
            bannerLists.clear()
            albumBean.forEach {
                bannerLists.add(MomentViewInfo(it.signUrl))
            }
            GPreviewBuilder.from(this)
                .setData(bannerLists)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(false)
                .setType(IndicatorType.Dot)
                .start()
        })

        banner_cover!!.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {}
            // Marks only the shown page as selected in recycleBannerAdapter. With three covers and
            // position 1 the idsss flags become false, true, false, after which the whole list is
            // redrawn.
            override fun onPageSelected(position: Int) {
                recycleBannerAdapter!!.data.apply {
                    (this[position] as CoverBeans).idsss = true
                    for (n in 0 until this.size) {
                        if (n != position) {
                            (this[n] as CoverBeans).idsss = false
                        }
                    }
                    recycleBannerAdapter!!.notifyDataSetChanged()
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Both the short-video and album strips scroll horizontally; the moment grid below uses
        // four columns.
        rv_short_video!!.layoutManager = MyLinearLayoutManager(this).also { it.orientation = LinearLayoutManager.HORIZONTAL }
        rv_short_video!!.adapter = shortVideoAdapter

        rv_album!!.layoutManager = MyLinearLayoutManager(this).also { it.orientation = LinearLayoutManager.HORIZONTAL }
        rv_album!!.adapter = albumAdapter

        rv_moment!!.layoutManager = GridLayoutManager(this, 4)
        rv_moment!!.adapter = friendCircleAdapter

        personalDetailPresenter!!.refreshMoment(targetId)

        // Short videos and the contact-view request run only when the logged-in user's sex is 1.
        // The contact request is further limited to userType other than 1 and a channel that
        // canWechatShow allows.
        if (loginService!!.sex == 1) {
            personalDetailPresenter!!.getShortVideo(targetId)
            if (userType != 1 && canWechatShow()) {
                personalDetailPresenter!!.viewWechat()
            }
        }
    }

    /**
     * Kept in certifyStatus for onWechat. A badge counts as verified only when its field equals
     * exactly 1; any other value shows the unverified text.
     */
    override fun onStatusChanged(status: CertifyStatusBean) {
        certifyStatus = status
        dtv_id_auth!!.isSelected = status.id_card == 1
        dtv_phone!!.isSelected = status.phone == 1

        if (dtv_id_auth!!.isSelected) {
            dtv_id_auth!!.text = "实名已认证"
        }
        else {
            dtv_id_auth!!.text = "实名未认证"
        }

        if (dtv_phone!!.isSelected) {
            dtv_phone!!.text = "手机已认证"
        }
        else {
            dtv_phone!!.text = "手机未认证"
        }
    }

    override fun onVideoInteraction(
        isSuccess: Boolean?,
        message: String?,
    ) {

    }

    override fun onGuardResponse(guardResponse: GuardResponse) {

    }

    /**
     * Applies a fresh client record to every header element. It then chains checkFriend and
     * getProfile, so each client response also triggers a profile reload.
     */
    override fun onClientResponse(bean: ClientBean) {
        clientBean = bean

        // The grid's last row receives the current city, or the "not set" text when the city is
        // null. This only happens if the profile rows already exist; otherwise the later setList
        // supplies the rows.
        if (userMessageAdapter.data.isNotEmpty()) {
            val userMessageItemBean = userMessageAdapter.data[userMessageAdapter.data.size-1] as UserMessageItemBean
            userMessageItemBean.value = bean.current_city ?: resources.getString(R.string.text_un_set)
            userMessageAdapter.notifyItemChanged(userMessageAdapter.data.size-1)
        }

        // Builds a line such as "25岁｜Beijing｜170｜Designer". The city part is added only when the
        // profile's sex is 1, and empty height or occupation values are skipped, so age 25 with no
        // other data gives just "25岁".
        var descriptionValue = bean.age.toString() + "岁"

        if (bean.sex == 1) {
            if (bean.current_city?.isNotEmpty() == true) {
                descriptionValue += "｜${bean.current_city}"
            }
        }

        if (!bean.height.isNullOrEmpty()) {
            descriptionValue += "｜${bean.height}"
        }

        if (!bean.occupation.isNullOrEmpty()) {
            descriptionValue += "｜${bean.occupation}"
        }

        tv_description!!.text = descriptionValue

        dtv_real_men!!.isSelected = bean.real_people
        if (dtv_real_men!!.isSelected) {
            dtv_real_men!!.text = "真人已认证"
        }
        else {
            dtv_real_men!!.text = "真人未认证"
        }

        isBeBlack = clientBean!!.is_be_black

        // An existing chat labels the button 私聊; otherwise it reads 搭讪. onStrangerHi code 0 later
        // switches it to 私聊 in place.
        if (clientBean!!.hasChat) {
            tv_sms_contact!!.setIconText("私聊")
        }
        else {
            tv_sms_contact!!.setIconText("搭讪")
        }

        // Both follow buttons always share one state. onLikeResponse repeats this exact styling,
        // so any change here must be mirrored there.
        if (clientBean!!.is_my_like) {
            tv_follow!!.isSelected = true
            tv_follow!!.text = "已关注"
            tv_follow!!.setTextColor(resources.getColor(2131100617))

            tv_follow2!!.isSelected = true
            tv_follow2!!.text = "已关注"
            tv_follow2!!.setTextColor(resources.getColor(2131100617))
        }
        else {
            tv_follow!!.isSelected = false
            tv_follow!!.text = "关注"
            tv_follow!!.setTextColor(Color.parseColor("#000000"))
            tv_follow2!!.isSelected = false
            tv_follow2!!.text = "关注"
            tv_follow2!!.setTextColor(Color.parseColor("#FF2B44"))
        }

        // The online row appears only when the logged-in user passes isRealFemalePeople. Status 0
        // shows offline without an icon, 1 shows the green icon, 2 and 3 show the yellow one, and
        // any other value leaves the row as it was.
        if (loginService!!.isRealFemalePeople) {
            ll_online!!.visibility = View.VISIBLE
            when (bean.rt_status) {
                0 -> {
                    ll_online!!.visibility = View.VISIBLE
                    iv_online!!.visibility = View.GONE
                    tv_online!!.text = "离线"
                    tv_online!!.setTextColor(DensityUtils.getColor(R.color.txt_A6))
                }

                1 -> {
                    ll_online!!.visibility = View.VISIBLE
                    iv_online!!.setImageResource(R.mipmap.icon_personal_online_green)
                    tv_online!!.text = "当前在线"
                }

                2,3 -> {
                    iv_online!!.visibility = View.VISIBLE
                    iv_online!!.setImageResource(R.mipmap.icon_personal_online_yellow)
                    tv_online!!.text = "当前离开"
                }
            }

        } else {
            ll_online!!.visibility = View.GONE
        }

        // With userType 1 the edit button and add-album button appear while the contact bar and
        // action menu are hidden. INVISIBLE on the contact bar keeps its space in the layout.
        if (userType == 1) {
            tv_edit_info!!.visibility = View.VISIBLE

            ll_contact!!.visibility = View.INVISIBLE
            iv_operation!!.visibility = View.GONE
            iv_add_album!!.visibility = View.VISIBLE
        } else {
            tv_edit_info!!.visibility = View.INVISIBLE
            ll_contact!!.visibility = View.VISIBLE
        }

        // The avatar is required here; a client record without one throws at the !!.
        ImageLoader2.getInstance().loadImage(this,clientBean?.avatar!!, GlideRoundTransform(this,10),iv_avatar)

        tv_top_nickname!!.text = clientBean?.nickname

        tv_nickname!!.text = clientBean?.nickname
        // The selected state tracks sex == 2, which lets a state-based style for the nickname
        // differ by sex.
        tv_nickname!!.isSelected = clientBean?.sex == 2
        appcode = clientBean?.appcode.toString()
        age = clientBean?.age.toString()

        if (clientBean?.current_city?.isNotEmpty() == true) {
            city = clientBean?.current_city.toString()
        }

        audioUrl = clientBean?.voice.toString()
        // voice_duration must be non-null, because the !! throws otherwise.
        audioDuration = clientBean!!.voice_duration!!

        // The voice row is never shown for profiles with sex 1. For others it shows when userType
        // is not 0 or a voice URL is present, and the volume check runs only when userType is not
        // 1.
        if (clientBean?.sex == 1) {
            ll_audio!!.visibility = View.GONE
        } else {
            if (userType != 0 || audioUrl.isNotEmpty()) {
                ll_audio!!.visibility = View.VISIBLE
                tv_duration!!.text = audioDuration.toString()
                if (userType != 1) {
                    checkMusicVolume()
                }
            } else {
                ll_audio!!.visibility = View.GONE
            }
        }

        if (!playOnetimes && userType != 1
        ) {
        }
        personalDetailPresenter!!.checkFriend(clientBean!!.id)
        personalDetailPresenter!!.getProfile(targetId)
    }

    /**
     * Returns true when music-stream volume is at least 20% of its maximum. With a maximum of 15
     * the threshold is 3.0, so level 2 gives false and level 3 gives true.
     */
    private fun checkMusicVolume(): Boolean {
        // 获取当前系统音量
        val mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val progress = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        return !(progress < maxVolume * 0.2) // 音量是否不低于最大音量的20%
    }

    private fun showVolumeTishi() {
        val fadeIn = ObjectAnimator.ofFloat(tv_volume_tishi, "alpha", 0f, 1f).setDuration(1000)
        val fadeOut = ObjectAnimator.ofFloat(tv_volume_tishi, "alpha", 1f, 0f).setDuration(1000)
        val animatorSet = AnimatorSet()
        animatorSet.play(fadeOut).after(fadeIn).after(3000)
        animatorSet.start()
    }

    /**
     * A null profile is ignored, leaving the previous signature and rows in place.
     */
    override fun onProfileResponse(bean: ProfileBean?) {
        if (bean == null) {
            return
        }
        addBasicInfo(bean)
    }

    /**
     * setList replaces every row of the info grid, including a last row that onClientResponse may
     * already have filled with the city.
     */
    private fun addBasicInfo(bean: ProfileBean) {
        tv_signature!!.text = if (bean.description.isNullOrEmpty()) "" else bean.description
        userMessageAdapter.setList(UserMessageItemBean.createList(bean))
    }

    /**
     * Refills the shared album list and then rebuilds the selection-tracking banner data. For
     * three covers the CoverBeans flags start as true, false, false, with the first cover
     * selected.
     */
    override fun onCoverUpdate(coverList: List<CoverBean>) {
        albumBean.clear()
        albumBean.addAll(coverList)
        coverAdapter.notifyDataSetChanged()
        albumAdapter.notifyDataSetChanged()

        val bannerCovers: MutableList<CoverBeans> = mutableListOf()
        for (index in coverList.indices) {
            if (index == 0) {
                bannerCovers.add(CoverBeans(coverList[index].signUrl, true))
            } else {
                bannerCovers.add(CoverBeans(coverList[index].signUrl, false))
            }
        }

        recycleBannerAdapter = RecycleBannerAdapter(2131558723, bannerCovers)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        // The plain header background shows only when there are no covers; otherwise the cover
        // banner takes its place.
        iv_personal_bg!!.visibility = if (albumBean.isNotEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * A non-empty result replaces the moment thumbnails. An empty result leaves the old thumbnails
     * in the list but hides the section unless userType is 1, where it stays visible.
     */
    override fun onFriendCircle(imgs: ArrayList<String>) {
        if (imgs.size != 0) {
            friendCircle.clear()
            friendCircle.addAll(imgs)
            friendCircleAdapter.notifyDataSetChanged()
            rl_moment!!.visibility = View.VISIBLE
        } else {
            if (userType == 1) {
                rl_moment!!.visibility = View.VISIBLE
            } else {
                rl_moment!!.visibility = View.GONE
            }
        }
    }



    /**
     * Only the first four videos are kept. An empty answer hides the section without clearing the
     * previously shown list.
     */
    override fun onShortVideoResponse(list: List<CoverBean>) {
        if (list.isEmpty()) {
            rl_short_video!!.visibility = View.GONE
        }
        else {
            rl_short_video!!.visibility = View.VISIBLE
            shortVideoList.clear()
            shortVideoList.addAll(list.take(4))
            shortVideoAdapter.notifyDataSetChanged()
        }
    }

    @Click(resName = ["rl_short_video"])
    fun onShortVideo() {
    }

    @Click(resName = ["tv_edit_info"])
    fun onEditInfo() {
        routerService!!.routeToPath(this, "ui/info/edit")
    }

    @Click(resName = ["rl_moment"])
    fun onMoment() {
        routerService!!.routeToPath(this, "ui/mine/target_plaza", mapOf("targetId" to targetId))
    }

    /**
     * Opens the action menu with the current block and remark state; each callback below runs one
     * action through the presenter.
     */
    @Click(resName = ["iv_operation"])
    fun onOperation() {
        PopupHelper.PopupBuilder(this).asCustom(UserActionPopup(this, isBeBlack, onClose, object:
            UserActionPopup.OnUserActionClickListener {
            // Reporting requires the real-person check to pass. Inside the upload popup, a true
            // result submits the text, media and contact fields, while a false result shows the
            // popup's message when it is not blank.
            override fun onReport() {
                if (!checkService!!.checkRealCertify()) {
                    return
                }
                PopupHelper.PopupBuilder(this@PersonalDetailActivity).dismissOnTouchOutside(false).asCustom(UploadPopup2(this@PersonalDetailActivity, "举报内容", object:
                    UploadCallback2<List<LocalMedia>> {
                    override fun onResult(bool: Boolean, content: String, lists: List<LocalMedia>?, call: String, phone: String) {
                        if (bool) {
                            showToast("正在提交..")
                            personalDetailPresenter!!.submitReport(targetId, content, lists as MutableList<LocalMedia>, call, phone)
                        } else if (!content.isNullOrBlank()) {
                            showToast(content)
                        }
                    }

                })).show()
            }

            override fun onEditRemark() {
                // Taps less than a second apart are dropped so the input popup cannot stack.
                if (ClickThrottle.isFastClickIn(1000)) {
                    return
                }

                PopupHelper.PopupBuilder(this@PersonalDetailActivity).asCustom(InputPopup(this@PersonalDetailActivity, "设置备注名", "设置备注名", object:
                    BoolCallback<String> {
                    override fun onCallback(value: String) {
                        personalDetailPresenter!!.setRemarksName(value, targetId)
                    }
                })).show()
            }

            // A true flag removes the block directly. Otherwise a confirmation popup runs the
            // stored action whatever Boolean it receives: users with sex 2 first ask for the
            // relation value, which onRelationResponse uses to decide, while others are blocked at
            // once.
            override fun onBlock(flag: Boolean) {
                if (flag) {
                    personalDetailPresenter!!.removeBlacklist(targetId)
                }
                else {
                    var result: Runnable = Runnable {
                        if (loginService!!.sex == 2) {
                            personalDetailPresenter!!.getRelation(targetId)
                        }
                        else {
                            personalDetailPresenter!!.joinBlacklist(targetId)
                        }
                    }

                    PopupHelper.PopupBuilder(this@PersonalDetailActivity).asCustom(TipsPopup(this@PersonalDetailActivity, "确定不喜欢TA吗?", "不喜欢后你将看不到对方的消息和呼叫，且在消息列表看不到对方。", object:
                        BoolCallback<Boolean> {
                        override fun onCallback(flag: Boolean) {
                            result.run()
                        }
                    })).show()
                }
            }
        })).show()
    }

    /**
     * Both contact buttons need a loaded client and a passed real-person check. A video call first
     * asks the presenter for consumption data and shows loading, which onFemaleCost or
     * onFemaleCostError stops.
     */
    @Click(resName = ["tv_sms_contact", "tv_call"])
    fun onContact(view: View) {
        if (clientBean == null) {
            showToast("目标用户为空")
            return
        }
        if (!checkService!!.checkRealCertify()) {
            return
        }
        when (view.id) {
            com.`milavia`.yuanjie.R.id.tv_call -> {
                if (ClickThrottle.isFastClick()) {
                    return
                }
                isClickAudio = false
                startLoading()
                personalDetailPresenter!!.checkConsumption(targetId, "videoCall")
            }
            com.`milavia`.yuanjie.R.id.tv_sms_contact -> {
                // The greeting result comes back through onStrangerHi.
                personalDetailPresenter!!.strangerHi(clientBean!!.id)
            }
        }
    }

    /**
     * Follow toggling is sent to the presenter; the new state arrives in onLikeResponse.
     */
    @Click(resName = ["tv_follow", "tv_follow2"])
    fun onLike() {
        if (!checkService!!.checkRealCertify()) {
            return
        }
        if (clientBean != null) {
            personalDetailPresenter!!.like(clientBean!!)
        }
    }

    /**
     * Stores the new follow flag on the client and restyles both buttons the same way
     * onClientResponse does. The !! requires a client to be loaded, and only the followed state
     * shows a toast.
     */
    override fun onLikeResponse(flag: Boolean) {
        clientBean?.is_my_like = flag
        if (clientBean!!.is_my_like) {
            tv_follow!!.isSelected = true
            tv_follow!!.text = "已关注"
            tv_follow!!.setTextColor(resources.getColor(2131100617))
            tv_follow2!!.isSelected = true
            tv_follow2!!.text = "已关注"
            tv_follow2!!.setTextColor(resources.getColor(2131100617))
            showToast("您已关注对方，快去聊天吧")
        }
        else {
            tv_follow!!.isSelected = false
            tv_follow!!.text = "关注"
            tv_follow!!.setTextColor(Color.parseColor("#000000"))
            tv_follow2!!.isSelected = false
            tv_follow2!!.text = "关注"
            tv_follow2!!.setTextColor(Color.parseColor("#FF2B44"))
        }
    }

    /**
     * Code 0 means the greeting was sent: the button switches to private chat and a refresh_button
     * event is posted. Code 1 raises the pay popup, 2 only shows the message, 3 sends the user to
     * record a greeting, 4 opens the chat directly, and other codes do nothing.
     */
    override fun onStrangerHi(code: Int, message: String) {
        when (code) {
            0 -> {
                showToastLong(message)
                tv_sms_contact!!.setIconText("私聊")
                EventBus.get<Boolean>("refresh_button")
                    .post(true)
            }

            1 -> {
                EventBus.get<Boolean>("key_show_pay_popup")
                    .post(true)
            }

            2 -> {
                showToastLong(message)
            }

            3 -> {
                showToast("请设置招呼语")
                routerService!!.routeToPath(this, "ui/greeting/record")
            }

            4 -> {
                personalDetailPresenter!!.smsContact(this, clientBean!!, MessageResourceType.TYPE_FROM_DETAIL)
            }
        }
    }

    override fun onAddFriendResponse(flag: Boolean) {
    }

    override fun onFemaleCostError(flag: Boolean, message: String) {
        stopLoading()
    }

    /**
     * Decides between paying and calling. For example, with sex 1, 20 remaining diamonds and a
     * minimum video cost of 30, the pay popup appears; at 30 or more the call starts. For any
     * other sex the call always starts.
     */
    override fun onFemaleCost(cost: FemaleCostBean) {
        stopLoading()
        this.cost = cost

        if (checkVideoCost()) {
            showChangePopup()
        } else {
            personalDetailPresenter!!.videoContact(this,clientBean!!)
        }
    }

    private fun showChangePopup() {
        // Posts the same event key that onStrangerHi uses for code 1, so both paths open one
        // shared pay popup.
        EventBus.get<Boolean>("key_show_pay_popup").post(true)
    }

    private fun checkVoiceCost(): Boolean {
        if (loginService!!.sex == 1) {
            if (cost!!.remainDiamonds!! < cost!!.minVoiceCost!!) {
                return true
            }
        }
        return false
    }

    /**
     * True only for a logged-in user of sex 1 whose remaining diamonds are below the minimum video
     * cost. Both values are dereferenced with !!, so null cost fields throw.
     */
    private fun checkVideoCost(): Boolean {
        if (loginService!!.sex == 1) {
            if (cost!!.remainDiamonds!! < cost!!.minVideoCost!!) {
                return true
            }
        }
        return false
    }

    private fun installAlipayOrWeChat() {
        PopupHelper.PopupBuilder(this).asConfirm("温馨提示", "是否下载并安装支付宝?", "取消", "立即安装", {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://m.alipay.com")
            startActivity(intent)
        }, {
        }, false).show()
    }

    @Click(resName = ["iv_avatar"])
    fun onAvatar() {
        // Opens the avatar in the full-screen image viewer, starting from the on-screen avatar
        // view.
        PopupHelper.PopupBuilder(this).asImageViewer(iv_avatar,clientBean?.avatar,SmartGlideImageLoader()).show()
    }

    @Click(resName = ["iv_add_album"])
    fun onAddAlbum() {
        // Adding always opens the album page with userType 1, while the "more" link passes the
        // screen's own userType.
        routerService!!.routeToPath(this, "ui/album", mapOf("targetId" to targetId, "userType" to 1))
    }

    @Click(resName = ["tv_album_more"])
    fun onAlbumMore() {
        routerService!!.routeToPath(this, "ui/album", mapOf("targetId" to targetId, "userType" to userType))
    }

    /**
     * Toggles playback, and a blank voice URL makes the tap do nothing.
     */
    @Click(resName = ["ll_audio"])
    fun onAudioIv() {
        if (audioUrl.isNotBlank()) {
            if (isAudioPlaying) {
                stopPlay()
            } else {
                playAudio()
            }
        }
    }

    /**
     * Switches the icon to the stop state, then starts the player. Playing counts as started only
     * in onStart, which also starts the countdown from audioDuration; completion goes through
     * stopPlay to reset everything.
     */
    @SuppressLint("SetTextI18n")
    fun playAudio() {
        val iconBlue = R.drawable.ic_voice_stop_blue
        iv_play!!.setImageResource(iconBlue)
        if (audioUrl.isBlank()) {
            return
        }
        if (isAudioPlaying) {
            stopPlay()
        } else {
            val uri = Uri.parse(audioUrl)
            AudioPlayer.getInstance().play(this, uri, object : PlayerListener {
                override fun onStart(uri: Uri?) {
                    playOnetimes = true
                    isAudioPlaying = true
                    startCounting(audioDuration.toLong())
                }

                override fun onStop(uri: Uri?) {}
                override fun onComplete(uri: Uri?) {
                    stopPlay()
                }
            })
        }
    }

    /**
     * Restores the play icon and the full duration text, ends the countdown and stops the shared
     * player. onPause calls it so playback never outlives the visible screen.
     */
    @SuppressLint("SetTextI18n")
    fun stopPlay() {
        val iconBlue = R.drawable.ic_record_voice_blue
        iv_play!!.setImageResource(iconBlue)
        isAudioPlaying = false
        if (audioCountDispose != null) {
            audioCountDispose!!.dispose()
        }
        tv_duration!!.text = audioDuration.toString()
        AudioPlayer.getInstance().stop()
    }

    /**
     * Returns false only when the stored channel-type preference equals the fixed literal here.
     */
    private fun canWechatShow(): Boolean {
        return SPStaticUtils.getString("toufang_channel_type") != "oppo"
    }

    /**
     * An active countdown is disposed before a new one starts, so repeated playback never runs two
     * timers. Ticks are observed on the main thread, where CountingObserver receives them with the
     * total and this activity.
     */
    @SuppressLint("HardwareIds", "CheckResult")
    public fun startCounting(times: Long) {
        if (audioCountDispose != null && !audioCountDispose!!.isDisposed) {
            audioCountDispose!!.dispose()
        }
        RxTimer.intervalRange(
            0,
            times,
            0,
            1,
            TimeUnit.SECONDS
        )
            .observeOn(MainSchedulers.mainThread())
            .subscribe(CountingObserver(times,this))
    }

    /**
     * With userType 1 the user edits their own contact setting, but only after the real-person
     * check. If the certify status is known and id_card is not 1, they are sent to ID
     * certification for result code 2 instead; an unknown status goes straight to the setting
     * page. Other userTypes ask for the target's contact status.
     */
    @Click(resName = ["ll_wechat"])
    fun onWechat() {
        if (ClickThrottle.isFastClickIn(1000)) {
            return
        }

        if (userType == 1) {
            if (!checkService!!.checkRealCertify()) {
                return
            }
            if (certifyStatus != null && certifyStatus!!.id_card != 1) {
                showToast("请进行实名认证")
                routerService!!.routeToActivityForResult(this, "ui/idcard/certify" ,2)
            }
            else {
                routerService!!.routeToPath(this, "ui/set/wechat")
            }
        }
        else {
            personalDetailPresenter!!.getWechatStatus(clientBean?.id)
        }
    }

    /**
     * Statuses 0 to 2 mean the target has not set a contact. Status 3 opens the exchange popup in
     * mode 0, whose confirm opens the chat, and status 4 opens it in mode 1. A null bean or any
     * other status does nothing.
     */
    override fun onWechatStatus(bean: WechatStatusBean?) {
        when (bean?.status) {
            0,1,2 -> {
                showToast("对方尚未设置微信")
            }

            3 -> {
                PopupHelper.PopupBuilder(this).asCustom(ExchangeWechatPopup(this, 0, bean, object : BoolCallback<Boolean> {
                    override fun onCallback(flag: Boolean) {
                        personalDetailPresenter!!.smsContact(this@PersonalDetailActivity, clientBean!!)
                    }
                })).show()
            }

            4 -> {
                PopupHelper.PopupBuilder(this).asCustom(ExchangeWechatPopup(this, 1, bean, object : BoolCallback<Boolean> {
                    override fun onCallback(flag: Boolean) {

                    }
                })).show()
            }
        }
    }

    override fun onViewWechat(flag: Boolean) {

    }

    override fun onIsFriendResponse(flag: Boolean) {
    }

    override fun onRefreshComplete(list: List<MomentBean>?, flag: Boolean, message: String) {
    }

    override fun onRefreshCompletes(list: List<MomentBean>?, flag: Boolean, message: String) {
    }

    override fun onLoadMoreComplete(list: List<MomentBean>?, flag: Boolean, message: String) {
    }

    override fun onDynamicLike(bool: Boolean?) {
    }

    override fun onDynamicComment(position: Int, msg: String, text: String) {
    }

    @Click(resName = ["iv_back"])
    fun onBack() {
        finish()
    }

    /**
     * Same throttled remark-name input as the action menu offers; success comes back through
     * onRemarksName(Boolean).
     */
    @Click(resName = ["tv_remarks_name", "iv_remarks_name"])
    fun onRemarksName(view: View) {
        if (ClickThrottle.isFastClickIn(1000)) {
            return
        }

        PopupHelper.PopupBuilder(this).asCustom(InputPopup(this, "设置备注名", "设置备注名", object:
            BoolCallback<String> {
            override fun onCallback(value: String) {
                personalDetailPresenter!!.setRemarksName(value, targetId)
            }
        })).show()
    }

    /**
     * A non-empty name shows in parentheses, for example "Tom" becomes "(Tom)"; an empty one shows
     * the placeholder. A null value throws at the !!.
     */
    override fun onRemarksNameResponse(remarksName: String?) {
        tv_remarks_name!!.text = if (remarksName!!.length > 0) "($remarksName)" else "(设置备注名)"
    }

    /**
     * After a successful save the name is fetched again, so the label updates through
     * onRemarksNameResponse.
     */
    override fun onRemarksName(flag: Boolean) {
        if (flag) {
            showToast("备注成功")
            personalDetailPresenter!!.getRemarksName(clientBean?.id)
        }
    }

    override fun createPortalMenu() {

    }

    override fun showTitle(name: String) {

    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {

    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, type: Int) {

    }

    override fun onPortletMenuItemClick(
        menuItem: MenuItem,
        portlet: String,
        portletMenuItem: PortalMenuItem,
    ) {

    }

    /**
     * Leaving the screen stops the voice and its countdown.
     */
    override fun onPause() {
        super.onPause()
        stopPlay()
    }

    /**
     * Every visit reloads all sections. The view report is throttled per target: the key includes
     * targetId, and 1000*60*30 = 1,800,000 ms keeps it to at most once every 30 minutes for each
     * profile.
     */
    override fun onResume() {
        super.onResume()
        personalDetailPresenter!!.getClient(targetId)
        personalDetailPresenter!!.getProfile(targetId)
        personalDetailPresenter!!.getAlbum(targetId)
        personalDetailPresenter!!.getFriendCircle(targetId)
        personalDetailPresenter!!.videoCardStatus(targetId)
        personalDetailPresenter!!.getCertifyStatus()

        if (loginService!!.sex == 1) {
            personalDetailPresenter!!.getShortVideo(targetId)
        }

        if (ClickThrottle.isIntervalTime("attention_look_${targetId}", 1000 * 60 * 30)) {
            personalDetailPresenter!!.lookClient(targetId)
        }

        // Remark name and closeness are requested only when userType is not 1; with userType 1 the
        // remark controls are hidden outright.
        if (userType != 1) {
            personalDetailPresenter!!.getRemarksName(targetId)
            personalDetailPresenter!!.getClose(targetId)
        } else {
            tv_remarks_name!!.visibility = View.GONE
            iv_remarks_name!!.visibility = View.GONE
        }
    }

    /**
     * Detaches from the presenter and drops pending handler posts, including the delayed banner
     * adapter setup from initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        personalDetailPresenter!!.onDestroy(this)
        mHandler?.removeCallbacksAndMessages(null)
    }

    override fun onRemoveBlacklist(flag: Boolean) {
        if (flag) {
            showToast("移除成功")
            isBeBlack = false
        }
    }

    /**
     * A successful block also removes the conversation with the target, so it disappears from the
     * message list.
     */
    override fun onJoinBlacklist(flag: Boolean) {
        if (flag) {
            showToast("你已不喜欢对方")
            isBeBlack = true
            imService!!.removeConversation(targetId, 0)
        }
    }

    /**
     * Attaches this activity to the presenter as its view; onDestroy performs the matching detach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        personalDetailPresenter!!.onCreate(this)
    }

    /**
     * Reached from onBlock for users with sex 2. A relation of 520 or more refuses the block with
     * a notice; for example, 519.5 proceeds to joinBlacklist.
     */
    override fun onRelationResponse(relation: Float) {
        if (relation >= 520f) {
            PopupHelper.PopupBuilder(this@PersonalDetailActivity).asCustom(TipsPopup(
                this@PersonalDetailActivity,
                "操作失败",
                "你们的亲密度已满520，无法进行此操作,请珍惜缘分。",
                object : BoolCallback<Boolean> {
                    override fun onCallback(flag: Boolean) {

                    }
                })).show()
        }
        else {
            personalDetailPresenter!!.joinBlacklist(targetId)
        }
    }

    /**
     * Shows or hides both remark controls and stores the flag for the action menu. A null flag
     * throws at the !!.
     */
    override fun onClose(flag: Boolean?) {
        tv_remarks_name!!.visibility = if (flag!!) View.VISIBLE else View.GONE
        iv_remarks_name!!.visibility = if (flag) View.VISIBLE else View.GONE
        onClose = flag
    }

    /**
     * Only a logged-in user with sex 1 sees the free-video hint; INVISIBLE keeps its layout space
     * when hidden.
     */
    override fun onFreeVideoTips(flag: Boolean) {
        if (loginService!!.sex == 1) {
            tv_free_video!!.visibility = if (flag) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onReportResponse() {
        showToast("提交成功")
    }

    /**
     * For request code 0 the settings popup appears without inspecting grantResults; choosing edit
     * opens the app's permission settings.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            PopupHelper.PopupBuilder(this).asCustom(PermissionDisabledPopup(this, "为了保证你语音签名，需要授权允许录音权限。", object : PermissionDisabledPopup.OnSimpleDialogListener {
                override fun onClick(isEdit: Boolean) {
                    if (isEdit) {
                        PermissionManagerUtil.GoToEditSetting(this@PersonalDetailActivity)
                    }
                }
            })).show()
        }
    }

    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionArray = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
            val requestPermission: MutableList<String> = ArrayList()
            for (s in permissionArray) {
                if (checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission.add(s)
                }
            }
            if (requestPermission.isNotEmpty()) {
                val stringArray = requestPermission.toTypedArray()
                PermissionUtils.requestPermissions(this, stringArray, 0)
            } else {
                if (isClickAudio) {
                    routerService!!.routeToPath(this, "ui/voice/signature")
                }
            }
        } else {
            if (isClickAudio) {
                routerService!!.routeToPath(this, "ui/voice/signature")
            }
        }
    }

    companion object {
        private val logger = Logger.getLogger(PersonalDetailActivity::class.java)
    }

}
