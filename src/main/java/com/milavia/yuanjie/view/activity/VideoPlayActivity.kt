/*
 * Plays one short video whose address, cover and owner come from intent extras, and lets the
 * viewer like it, greet or chat with the owner, or start a video call, while the owner may delete
 * it. The URL is played through a local HTTP proxy cache, and the cover is loaded into the
 * controller thumbnail. Playback waits until the video URL has been loaded as a bitmap, so that
 * the frame's shape can pick the scale type. Presenter requests answer through the
 * IVideoPlayActivity callbacks, which update the contact bar and the like icon. isVideoPlaying is
 * shared by the tap-to-pause toggle, the contact buttons and onResume, so returning to the screen
 * resumes only if the user had not paused.
 */
package com.milavia.yuanjie.view.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.milavia.yuanjie.view.popup.SimplePopup
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.ShortVideoController
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.presenter.IVideoPlayPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IVideoPlayActivity
import com.yc.video.player.VideoPlayer
import com.yc.videocache.HttpProxyCacheServer

import imageloader.ImageLoader2

import util.ClickThrottle

import eventbus.EventBus

import popup.PopupHelper

import io.rong.callkit.R

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

@EActivity(resName = "activity_video_play")
open class VideoPlayActivity : PortalActivity(), IVideoPlayActivity {

    @Inject
    lateinit var videoPlayPresenter: IVideoPlayPresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var checkService: ICheckService

    @ViewById(resName = "vp_player")
    lateinit var videoPlayer: VideoPlayer<*>

    @ViewById(resName = "v_top")
    lateinit var v_top: View

    @ViewById(resName = "v_bottom")
    lateinit var v_bottom: View

    @ViewById(resName = "ll_contact")
    lateinit var ll_contact: LinearLayout

    @ViewById(resName = "ll_bottom_view")
    lateinit var ll_bottom_view: LinearLayout

    @ViewById(resName = "tv_fullscreen")
    lateinit var tv_fullscreen: TextView

    @ViewById(resName = "tv_free_video")
    lateinit var tv_free_video: TextView

    @ViewById(resName = "iv_play")
    lateinit var iv_play: ImageView

    @ViewById(resName = "iv_like")
    lateinit var iv_like: ImageView

    @ViewById(resName = "ll_like")
    lateinit var ll_like: LinearLayout

    @ViewById(resName = "iv_sms_love")
    lateinit var iv_sms_love: ImageView

    @ViewById(resName = "tv_sms_love")
    lateinit var tv_sms_love: TextView

    @ViewById(resName = "iv_sms_chat")
    lateinit var iv_sms_chat: ImageView

    @ViewById(resName = "rl_video_call")
    lateinit var rl_video_call: RelativeLayout

    @ViewById(resName = "v_video")
    lateinit var v_video: View

    /**
     * Changed only by onFullScreen. Fullscreen here is a 90-degree rotation of the player view,
     * not a change of activity orientation.
     */
    private var isFullScreen = false

    /**
     * Intent extras are read lazily on first access. A missing string becomes an empty string, and
     * a missing number or flag becomes 0 or false.
     */
    private val mCover: String by lazy {
        intent.getStringExtra("cover") ?: ""
    }

    private val mUrl: String by lazy {
        intent.getStringExtra("url") ?: ""
    }

    private val videoId: String by lazy {
        intent.getStringExtra("videoId") ?: ""
    }

    /**
     * A likeType of 1 sends likes through videoInteraction. Any other value, including the default
     * 0, uses dynamicLike.
     */
    private val mLikeType: Int by lazy {
        intent.getIntExtra("likeType", 0)
    }

    private val mHasLiked: Boolean by lazy {
        intent.getBooleanExtra("hasLiked", false)
    }

    /**
     * Posted back on the like-refresh channel, so a listener can update the matching row.
     */
    private val listPositon: Int by lazy {
        intent.getIntExtra("listPositon", 0)
    }

    /**
     * The delete menu appears only when isDetail is 1 and the viewer is the owner.
     */
    private val isDetail: Int by lazy {
        intent.getIntExtra("isDetail", 0)
    }

    /**
     * Owner id of the video. Comparing it with the logged-in user id decides every owner-only
     * branch below.
     */
    private val targetId: String by lazy {
        intent.getStringExtra("targetId") ?: ""
    }

    /**
     * Starts true, so onResume restarts playback unless a tap on the video paused it.
     */
    private var isVideoPlaying = true

    /**
     * Kept only so onDestroy can shut down the proxy created in initView. It is null until then.
     */
    private var proxyServer: HttpProxyCacheServer? = null

    override fun createPortalMenu() {
        // Registers a single always-shown delete icon for the owner in detail mode. Otherwise no
        // menu is registered.
        if (loginService.userId == targetId && isDetail == 1) {
            val menuItems = ArrayList<PortalMenuItem>().also {
                it.add(PortalMenuItem().apply {
                    setTitle(null)
                    menuId = 8
                    alwaysShow = true
                    autoHide = false
                    checkable = false
                    checked = false
                    iconRes = R.mipmap.icon_audio_delete
                    showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS
                    visible = true
                })
            }
            registerPortletMenus(this.javaClass.name, menuItems, false)
        }

    }

    @AfterViews
    fun initView() {
        setTitleBarColor(ContextCompat.getColor(this, R.color.transparent))
        createCenterTitle("")

        val controller = ShortVideoController(this@VideoPlayActivity)
        // The owner gets bottom view type 1 on the controller, and everyone else gets type 2.
        if (loginService.userId == targetId) {
            controller.setBottomViewType(1)
        } else {
            controller.setBottomViewType(2)
        }
        ImageLoader2.getInstance().loadImage(this@VideoPlayActivity, mCover, controller.getThumb())
        videoPlayer.setController(controller)
        // The player receives the proxy URL rather than mUrl, so the stream is fetched through the
        // cache server.
        val proxy = HttpProxyCacheServer(this)
        proxyServer = proxy
        videoPlayer.setUrl(proxy.getProxyUrl(mUrl))
        videoPlayer.setLooping(true)

        // Only the liked state changes the icon. Otherwise the layout's default image stays.
        if (mHasLiked) {
            iv_like.setImageResource(R.drawable.ic_zang_sel)
        }

        // Client data is requested only for someone else's video. onClientResponse then reveals
        // the contact bar, so the owner never sees it.
        if (loginService.userId != targetId) {
            videoPlayPresenter.getClient(targetId)
        }

        // Playback is not started here. getVideoCover starts it once the frame shape is known.
        getVideoCover()
    }

    /**
     * With an empty URL nothing loads, and playback is not started from here. For example, a
     * 1080x1920 frame is taller than wide, so startVideo(1) is called. A null bitmap starts
     * nothing.
     */
    private fun getVideoCover() {
        if (TextUtils.isEmpty(mUrl)) {
            return
        }
        ImageLoader2.load(
            this@VideoPlayActivity,
            mUrl,
            200L,
            object : ImageLoader2.LoadCallback {
                fun onLoadFailed() {
                    startVideo(0)
                }

                // Landscape frames play as is, portrait ones are scaled to fill the screen
                override fun onResourceReady(bitmap: Bitmap?) {
                    bitmap?.let {
                        if (bitmap.width > bitmap.height) {
                            startVideo(0)
                        } else {
                            startVideo(1)
                        }
                    }
                }

            })

    }

    /**
     * Type 1 sets scale type 5 before starting. Any other type starts with the player's current
     * scale.
     */
    private fun startVideo(type: Int) {
        if (type == 1) {
            videoPlayer.setScreenScaleType(5)
        }
        videoPlayer.start()
    }

    override fun showTitle(name: String) {
    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {

    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {
    }

    override fun onBackPressed() {
        // The player gets the back press first. The activity closes only when the player does not
        // consume it.
        if (videoPlayer == null || !videoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Set by onClientResponse. It stays null until that response arrives, and always for the
     * owner.
     */
    private var clientBean: ClientBean? = null

    @Click(resName = ["ll_contact"])
    fun onContact() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (!checkService.checkRealCertify()) {
            return
        }
        // Clears the play overlay and marks playback as wanted, so the next onResume restarts the
        // video. The greeting result returns in onStrangerHi.
        iv_play.visibility = View.GONE
        isVideoPlaying = true
        videoPlayPresenter.strangerHi(clientBean!!.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached after super.onCreate and detached in onDestroy, bounding when
        // its callbacks reach this view.
        videoPlayPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayPresenter.onDestroy(this)
        if (videoPlayer != null) {
            videoPlayer.release()
        }
        // Stops the local cache server along with the player when the screen is destroyed.
        proxyServer?.shutdown()
    }

    override fun onDynamicLike(liked: Boolean?) {
        // Passes isLike true to onVideoInteraction, so this like path updates the icon and
        // notifies the list the same way as videoInteraction.
        onVideoInteraction(true, "点赞成功")
    }

    override fun onFreeVideoTips(freeVideo: Boolean) {
        if (loginService == null) {
            return
        }
        // The tip is handled only when the user's sex value is 1. For anyone else, tv_free_video
        // keeps its layout visibility. INVISIBLE still reserves its space.
        if (loginService.sex != 1) {
            return
        }
        tv_free_video.visibility = if (freeVideo) View.VISIBLE else View.INVISIBLE
    }

    @Click(resName = ["tv_fullscreen"])
    fun onFullScreen() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (!isFullScreen) {
            isFullScreen = true
            // Rotates the player view between 90 and 0 degrees and swaps the button label to
            // match.
            videoPlayer.rotation = 90f
            tv_fullscreen.text = "退出全屏"
        } else {
            isFullScreen = false
            videoPlayer.rotation = 0f
            tv_fullscreen.text = "全屏"
        }
    }

    @Click(resName = ["ll_like"])
    fun onLike() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (!checkService.checkRealCertify()) {
            return
        }
        // Likes need a non-empty videoId. The outcome arrives via onVideoInteraction or
        // onDynamicLike.
        if (TextUtils.isEmpty(videoId)) {
            return
        }

        if (mLikeType == 1) {
            videoPlayPresenter.videoInteraction(videoId, 1, "")
        } else {
            videoPlayPresenter.dynamicLike(videoId)
        }

    }

    override fun onPause() {
        super.onPause()
        // Pauses without touching isVideoPlaying, so onResume can tell a lifecycle pause from a
        // user pause.
        if (videoPlayer != null) {
            videoPlayer!!.pause()
        }
    }

    override fun onPortletMenuItemClick(
        menuItem: MenuItem,
        portlet: String,
        portletMenuItem: PortalMenuItem
    ) {
        // Every menu click is treated as delete. The owner must confirm in the popup, and
        // onVideoDeleteResponse then closes the screen.
        if (loginService.userId == targetId) {
            PopupHelper.PopupBuilder(this)
                .setPopup(SimplePopup(this, "视频删除", "你的视频一旦删除，无法找回。", "确定", "取消"
                ) { isOK ->
                    if (isOK) {
                        videoPlayPresenter.deleteShortVideo(videoId)
                    }
                })
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        if (videoPlayer != null && isVideoPlaying) {
            videoPlayer!!.start()
        }
        // Runs on every resume: it refreshes video-call consumption and the video card status for
        // targetId.
        checkService.getConsumption(targetId, "videoCall")
        videoPlayPresenter.videoCardStatus(targetId)
    }

    override fun onClientResponse(client: ClientBean) {
        // Stores the client for the contact buttons, swaps the top and bottom spacers, and labels
        // the button by whether a chat already exists.
        clientBean = client
        ll_bottom_view.visibility = View.VISIBLE
        v_top.visibility = View.VISIBLE
        v_bottom.visibility = View.GONE
        if (client.hasChat) {
            iv_sms_chat.visibility = View.VISIBLE
            tv_sms_love.text = "私聊"
        } else {
            iv_sms_chat.visibility = View.GONE
            tv_sms_love.text = "搭讪"
        }
    }

    override fun onStrangerHi(type: Int, message: String) {
        // Type 0 marks the greeting as sent, switches the button to chat and posts refresh_button.
        // Type 1 requests the pay popup, and type 2 shows the message. Type 3 routes to greeting
        // recording, and type 4 opens SMS contact. Other values are ignored.
        when (type) {
            0 -> {
                showToastLong(message)
                iv_sms_love.visibility = View.GONE
                iv_sms_chat.visibility = View.VISIBLE
                tv_sms_love.text = "私聊"
                tv_sms_love.setTextColor(ContextCompat.getColor(this, R.color.text_black))
                EventBus.getChannel("refresh_button").setValue(true)
            }
            1 -> {
                EventBus.getChannel("key_show_pay_popup").setValue(true)
            }
            2 -> showToastLong(message)
            3 -> {
                showToast("请设置招呼语")
                routerService.routeToPath(this, "ui/greeting/record")
            }
            4 -> {
                if (clientBean == null) {
                    return
                }
                videoPlayPresenter.smsContact(this, clientBean!!)
            }
        }

    }

    @Click(resName = ["rl_video_call"])
    fun onVideoCall() {
        // The null check comes before throttling, so the toast appears even on rapid taps.
        // Playback is marked as wanted before the consumption check, so a refused call still
        // resumes the video later.
        if (clientBean == null) {
            showToast("目标用户为空")
            return
        }
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (!checkService.checkRealCertify()) {
            return
        }
        iv_play.visibility = View.GONE
        isVideoPlaying = true
        if (!checkService.checkConsumption(targetId, "videoCall")) {
            return
        }
        videoPlayPresenter.videoContact(this, clientBean!!)
    }

    override fun onVideoDeleteResponse(isDelete: Boolean, msg: String) {
        // Closes the screen whatever isDelete is.
        finish()
    }

    override fun onVideoInteraction(isLike: Boolean?, msg: String?) {
        // The message is always toasted. Only a true isLike sets the liked icon and posts
        // listPositon.
        showToast(msg.toString())
        if (isLike == true) {
            iv_like.setImageResource(R.drawable.ic_zang_sel)
            EventBus.getChannel("dianzan_refresh_notify").setValue(listPositon)
        }
    }

    @Click(resName = ["v_video"])
    fun onViewClick() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // Tapping the video toggles pause and play and shows or hides the play overlay. The flag
        // records the user's choice for onResume.
        if (isVideoPlaying) {
            iv_play.visibility = View.VISIBLE
            isVideoPlaying = false
            if (videoPlayer != null) {
                videoPlayer!!.pause()
            }
        } else {
            iv_play.visibility = View.GONE
            isVideoPlaying = true
            if (videoPlayer != null) {
                videoPlayer!!.start()
            }
        }
    }

}
