/*
 * Plays one short video whose cover, URL, id, like state, owner id and detail flag arrive as
 * intent extras. Once views are injected, initView builds a controller, routes the URL through a
 * local HttpProxyCacheServer with looping on, then getVideoCover picks a scaling mode from a
 * screenshot's shape and starts playback. The isVideoPlaying flag is shared by the tap toggle, the
 * call and contact actions, and onResume, which restarts playback only while it is true. When the
 * logged-in user is the owner (userId equals targetId), the controller gets another bottom type,
 * and on detail pages a delete menu item opens a confirmation popup.
 */
package com.milavia.yuanjie.view.widget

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
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.yc.video.player.VideoPlayer
import com.yc.videocache.HttpProxyCacheServer

import imageloader.ImageLoader2
import util.ClickThrottle
import popup.PopupHelper

import io.rong.callkit.R

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

import javax.inject.Inject

/**
 *视频播放
 **/
@EActivity(resName = "activity_video_plays")
open class VideoPlaysActivity : PortalActivity() {

    /**
     * Tapping this view toggles pause and play through onViewClick.
     */
    @ViewById(resName = "v_video")
    lateinit var v_video: View

    /**
     * Switched to the selected drawable in initView only when the hasLiked extra is true.
     */
    @ViewById(resName = "iv_like")
    lateinit var iv_like: ImageView

    @ViewById(resName = "iv_sms_love")
    lateinit var iv_sms_love: ImageView

    @ViewById(resName = "tv_sms_love")
    lateinit var tv_sms_love: TextView

    @ViewById(resName = "iv_sms_chat")
    lateinit var iv_sms_chat: ImageView


    @ViewById(resName = "ll_bottom_view")
    lateinit var ll_bottom_view: LinearLayout

    @ViewById(resName = "rl_video_call")
    lateinit var rl_video_call: RelativeLayout

    @ViewById(resName = "ll_like")
    lateinit var ll_like: LinearLayout

    @ViewById(resName = "ll_contact")
    lateinit var ll_contact: LinearLayout


    @ViewById(resName = "vp_player")
    lateinit var videoPlayer: VideoPlayer<*>

    @ViewById(resName = "tv_fullscreen")
    lateinit var tv_fullscreen: TextView

    /**
     * Shown when a tap pauses the video; hidden again when a tap, video call or contact resumes
     * it.
     */
    @ViewById(resName = "iv_play")
    lateinit var iv_play: ImageView

    @ViewById(resName = "v_bottom")
    lateinit var v_bottom: View

    @ViewById(resName = "v_top")
    lateinit var v_top: View

    @ViewById(resName = "tv_free_video")
    lateinit var tv_free_video: TextView

    /**
     * Its userId is compared with targetId to decide whether the viewer owns the video.
     */
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    /**
     * Each action click except the fullscreen and video-area taps returns early unless
     * checkRealCertify() is true.
     */
    @Inject
    lateinit var checkService: ICheckService

    //    从intent获取的参数
    private val mCover: String by lazy { intent.getStringExtra("cover")?:"" }
    /**
     * A missing string extra becomes "", so the later TextUtils.isEmpty checks treat an absent
     * extra like an empty one.
     */
    private val mUrl: String by lazy { intent.getStringExtra("url") ?: ""}
    private val videoId: String by lazy { intent.getStringExtra("videoId") ?: "" }
    /**
     * Missing int and boolean extras default to 0 and false; only isDetail == 1 enables the delete
     * menu.
     */
    private val mLikeType: Int by lazy { intent.getIntExtra("likeType", 0) }
    private val mHasLiked: Boolean by lazy { intent.getBooleanExtra("hasLiked", false) }
    private val listPositon: Int by lazy { intent.getIntExtra("listPositon", 0) }
    private val isDetail: Int by lazy { intent.getIntExtra("isDetail", 0) }
    /**
     * An empty value never equals a real userId, so the viewer is treated as a non-owner, and
     * onVideoCall stops with a toast.
     */
    private val targetId by lazy {
        intent.getStringExtra("targetId")?:""
    }

    /**
     * Tracks only the view rotation done by onFullScreen; the activity's screen orientation is not
     * changed.
     */
    private var isFullScreen: Boolean = false;
    /**
     * Holds the playing state the user last asked for. It starts true, so the first onResume
     * starts playback, and onPause leaves it unchanged, so the state is restored on return.
     */
    private var isVideoPlaying = true

    private var clientBean: ClientBean? = null

    /**
     * Kept so onDestroy can shut the proxy down; it is set to null afterwards.
     */
    private var cacheServer: HttpProxyCacheServer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 获取视频封面图
     */
    private fun getVideoCover() {
        if (TextUtils.isEmpty(mUrl)){
            return
        }
        // A frame about 200 ms in is grabbed only to read the video's shape; playback starts from
        // this callback, so nothing plays when the URL is empty; a null bitmap plays with default scaling.
        ImageLoader2.loadVideoScreenshot(this, mUrl, 200L, object : ImageLoader2.LoadCallback {
            fun onLoadFailed() {
                startVideo(0)
            }

            override fun onResourceReady(bitmap: Bitmap?) {
                if (bitmap != null) {
                    // A landscape frame such as 1920x1080 gives mode 0; a portrait frame such as
                    // 1080x1920, or a square one like 1000x1000, gives mode 1.
                    if (bitmap.width > bitmap.height) {
                        //视频宽度大于高度
                        startVideo(0)
                    } else {
                        startVideo(1)
                    }
                } else {
                    startVideo(0)
                }
            }
        })
    }

    /**
     * Only mode 1 sets scale type 5 before starting; mode 0 starts with whatever scale type the
     * player already has.
     */
    private fun startVideo(mode: Int) {
        if (mode == 1) {
            videoPlayer?.setScreenScaleType(5)
        }
        videoPlayer?.start();
    }


    /**
     *创建portal菜单
     */
    override fun createPortalMenu() {
        // Both conditions must hold; otherwise no menu items are registered for this activity.
        if (loginService.userId == targetId && isDetail == 1) {
            val menuItems = mutableListOf<PortalMenuItem>()
            val deleteItem = PortalMenuItem()
            deleteItem.setTitle(null)
            deleteItem.setMenuId(8)
            deleteItem.setAlwaysShow(true)
            deleteItem.setAutoHide(false)
            deleteItem.setCheckable(false)
            deleteItem.setChecked(false)
            deleteItem.setIconRes(R.mipmap.icon_audio_delete)
            deleteItem.setShowAsAction(2)
            deleteItem.setVisible(true)
            menuItems.add(deleteItem)
            // The items are registered under this class's name.
            registerPortletMenus(this.javaClass.name, menuItems, false)
        }
    }

    @AfterViews
    fun initView() {
        setTitleBarColor(ContextCompat.getColor(this, R.color.transparent))
        createCenterTitle("")
        //创建控制器
        val controller: ShortVideoController = ShortVideoController(this)
        // The owner gets bottom view type 1; every other viewer gets type 2.
        if (loginService.userId == targetId) {
            controller.setBottomViewType(1)
        } else {
            controller.setBottomViewType(2)
        }
        //封面图
        ImageLoader2.getInstance().loadImage(this, mCover, controller.thumb)

        videoPlayer.setController(controller)
        /** 设置播放url*/
        val proxy = HttpProxyCacheServer(this)
        cacheServer = proxy
        // The player reads the video through this proxy URL, so the proxy has to stay alive until
        // the player is released in onDestroy.
        val proxyUrl = proxy.getProxyUrl(mUrl)
        videoPlayer.setUrl(proxyUrl)
        videoPlayer.setLooping(true)
        //点赞
        if (mHasLiked) {
            // When hasLiked is false nothing is set, and the layout's own image stays.
            iv_like.setImageResource(R.drawable.ic_zang_sel);
        }
        // Called last, after the controller and URL are set, because its callback calls start.
        getVideoCover();
    }

    override fun onBackPressed() {
        // The activity closes only when the player's onBackPressed returns false.
        if (videoPlayer == null || !videoPlayer!!.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        if (videoPlayer != null && isVideoPlaying) {
            videoPlayer?.start();
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses without clearing isVideoPlaying, so onResume can tell a user pause from a
        // lifecycle pause.
        if (videoPlayer != null) {
            videoPlayer?.pause();
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (videoPlayer != null) {
            // The player is released before the cache proxy it streams from is shut down.
            videoPlayer?.release();
        }
        cacheServer?.shutdown()
        cacheServer = null
    }

    /**
     * 视频播放区域
     */
    @Click(resName = ["v_video"])
    fun onViewClick() {
        // 限制点击速度
        if (ClickThrottle.isFastClick()) {
            return
        }
        // Each accepted tap flips isVideoPlaying and the iv_play icon, then pauses or starts the
        // player to match.
        if (isVideoPlaying) {
            iv_play?.visibility = View.VISIBLE
            isVideoPlaying = false;
            if (videoPlayer != null) {
                videoPlayer?.pause();
            }
        } else {
            iv_play?.visibility = View.GONE
            isVideoPlaying = true;
            if (videoPlayer != null) {
                videoPlayer?.start();
            }
        }
    }

    /**
     * 全屏
     */
    @Click(resName = ["tv_fullscreen"])
    fun onFullScreen() {
        // 限制点击速度
        if (ClickThrottle.isFastClick()) {
            return
        }
        // Turns the player view by 90 degrees and swaps the button label between "退出全屏" and "全屏";
        // a second tap sets the rotation back to 0.
        if (!isFullScreen) {
            isFullScreen = true
            videoPlayer?.rotation = 90F
            tv_fullscreen.text = "退出全屏"
        } else {
            isFullScreen = false
            videoPlayer?.rotation = 0F
            tv_fullscreen?.text = "全屏"
        }
    }

    /**
     *点赞
     */
    @Click(resName = ["ll_like"])
    fun onLike() {
        // 限制点击速度
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (!checkService.checkRealCertify()) {
            return
        }
        if (TextUtils.isEmpty(videoId)) {//视频id为空
            return
        }
    }

    /**
     * 视频通话
     */
    @Click(resName = ["rl_video_call"])
    fun onVideoCall() {
        // targetId is checked before the click throttle, so an empty target shows the toast on
        // every tap.
        if (TextUtils.isEmpty(targetId)) {
            showToast("目标用户为空")
            return
        }
        // 限制点击速度
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (!checkService.checkRealCertify()) {
            return
        }
        // Marks playback as wanted, so onResume restarts the video after returning from the call
        // flow, which checkConsumption starts with the "videoCall" type.
        iv_play?.visibility = View.GONE
        isVideoPlaying = true;
        checkService.checkConsumption(targetId, "videoCall")
    }

    /**
     * 联系对方
     */
    @Click(resName = ["ll_contact"])
    fun onContact() {
        // 限制点击速度
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (!checkService.checkRealCertify()) {
            return
        }
        // Same state reset as the video call, so playback resumes on return.
        iv_play?.visibility = View.GONE
        isVideoPlaying = true;
    }

    /**
     *门户菜单点击回调
     */
    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {
        // Only the owner sees the delete confirmation; a non-owner's menu click does nothing.
        if (loginService.userId == targetId) {
            PopupHelper.PopupBuilder(this)
                .setCustomPopup(SimplePopup(this@VideoPlaysActivity, "视频删除", "你的视频一旦删除，无法找回。", "确定", "取消") {
                    // 确认后暂不做处理
                })
                .show();
        }
    }

    /**
     * These overrides of the base activity do nothing here.
     */
    override fun isShowNetWorkAppMsg(isShow: Boolean) {}

    override fun showTitle(name: String) {}

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {}

}
