/*
 * Shows a two-column grid of short videos for the target id in the intent, and lets the user play,
 * edit, delete and upload them. The list is loaded through the presenter on every resume and on
 * pull-to-refresh, and load-more appends to it. Uploading runs as a chain of presenter callbacks.
 * selectVideo checks the clip's duration, stores its fields and saves a frame as a JPEG cover,
 * then asks the presenter to upload that cover. Each completion callback then starts the next
 * upload, and any failure stops the loading indicator.
 */
package com.milavia.yuanjie.view.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ImageUtils
import com.milavia.dengni.adapter.ShortVideoAdapter
import com.milavia.yuanjie.view.popup.SimplePopup
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.MyGridLayoutManager
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.ShortVideoBean
import com.beltavik.interfaces.presenter.IShortVideoPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.IShortVideoActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import imageloader.ImageLoader2
import util.ClickThrottle
import util.DensityUtils
import popup.PopupHelper

import io.rong.imkit.picture.decoration.GridSpacingItemDecoration

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_short_video")
open class ShortVideoActivity : PortalActivity(), IShortVideoActivity  {

    companion object {
        private val logger = Logger.getLogger(ShortVideoActivity::class.java)
    }
    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "iv_title_right")
    lateinit var iv_title_right: ImageView

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "iv_cover")
    lateinit var iv_cover: ImageView
    @ViewById(resName = "rv_short_video")
    lateinit var rv_short_video: RecyclerView
    @ViewById(resName = "srl_short_video")
    lateinit var srl_short_video: SmartRefreshLayout
    @ViewById(resName = "tv_tishi")
    lateinit var tv_tishi: TextView
    @Inject
    lateinit var shortVideoPresenter: IShortVideoPresenter
    @Inject
    lateinit var routerService: IRouterService
    @Inject
    lateinit var configService: IConfigService
    /**
     * This menu has a single entry, so only index 0 is handled in onUploadVideo, where it opens
     * the video picker.
     */
    var uploadName = arrayOf("从相册上传")
    /**
     * These fields carry the picked video across the asynchronous upload chain. They are written
     * in selectVideo and read only in the later completion callbacks, so a second pick before the
     * chain ends overwrites them.
     */
    private var videoSize: Long = 0
    /**
     * Set when the cover upload succeeds; it is sent together with the video key once the video
     * upload finishes.
     */
    private var coverObjectKey = ""
    private var videoObjectKey = ""
    private var videoPath = ""
    private var videoDuration:Long = 0
    private var videoFileName = ""

    /**
     * A missing extra becomes an empty string, which is still passed to the presenter queries and
     * to the play route.
     */
    private val targetId: String by lazy {
        intent.getStringExtra("targetId") ?: ""
    }
    /**
     * The adapter is built on this same list instance, so the in-place clear and addAll in
     * onShortVideoResponse reach it through notifyDataSetChanged.
     */
    private val shortVideoList: MutableList<ShortVideoBean.ShortVideo> by lazy { mutableListOf<ShortVideoBean.ShortVideo>() }
    /**
     * Created lazily on first access, which is the adapter assignment in initView; the listener
     * closes over adapter1 because the property is not yet initialised inside its own initializer.
     */
    private val adapter: ShortVideoAdapter by lazy {
        val adapter1 = ShortVideoAdapter(this, shortVideoList)
        adapter1.itemClickListener = object : ShortVideoAdapter.OnItemClickListener {
            override fun onDelete(position: Int, bean: ShortVideoBean.ShortVideo) {
                PopupHelper.PopupBuilder(this@ShortVideoActivity)
                    .custom(SimplePopup(this@ShortVideoActivity, "视频删除", "你的视频一旦删除，无法找回。", "确定", "取消"){
                        // The delete request goes to the presenter only when the popup callback
                        // passes true; any other answer leaves the list untouched.
                        if (it) {
                            shortVideoPresenter.deleteShortVideo(bean.id)
                        }
                    })
                    .show()
            }

            override fun onEdit(position: Int, bean: ShortVideoBean.ShortVideo) {
                // Edit mode is tracked per position inside the adapter; onFinish clears it again
                // with false.
                adapter1.setEdit(true, position)
            }

            override fun onFinish(position: Int, bean: ShortVideoBean.ShortVideo) {
                adapter1.setEdit(false, position)
            }

            override fun onItemClick(position: Int, bean: ShortVideoBean.ShortVideo) {
                // Items with a null or blank url do nothing on click instead of opening the
                // player.
                if (bean.url.isNullOrBlank()) {
                    return
                }
                // isDetail is passed as 1 along with the item's url and id and the current
                // targetId.
                routerService.routeToPath(this@ShortVideoActivity, "ui/video/play", mapOf(
                    "url" to bean.url,
                    "targetId" to targetId,
                    "videoId" to bean.id,
                    "isDetail" to 1,
                ))
            }

            // The popup title is empty; only the first option is acted on.
            override fun onUploadVideo() {
                PopupHelper.PopupBuilder(this@ShortVideoActivity)
                    .list("", uploadName) { which, text ->
                        if (which == 0) {
                            selectVideo()
                        }
                    }
                    .show()
            }

        }
        adapter1
    }

    private fun selectVideo() {
        // Opens the gallery filtered to videos with a limit of one selection, so only the first
        // entry of the result is read.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .imageEngine(ImageLoader2.imageEngine())
            .isWeChatStyle(true)
            .maxSelectNum(1)
            .selectionMode(2)
            .isEnableCrop(false)
            .freeStyleCropEnabled(true)
            .isCompress(true)
            .maxVideoSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(selectList: List<LocalMedia?>) {
                    // An empty result falls through and does nothing, the same as onCancel.
                    if (selectList.isNotEmpty()) {
                        // The double-bang throws if the picker returns a null first entry.
                        val media = selectList[0]!!
                        // allowed duration is 5 to 15 seconds (milliseconds)
                        if (media.duration < 5000) {
                            showToastLong("您的视频时长少于5秒，请重新上传")
                            return
                        }
                        if (media.duration > 15000) {
                            showToastLong("您的视频时长超过了15秒，请重新上传")
                            return
                        }
                        // These are saved before the frame loads because the later upload steps
                        // read them from the fields rather than from media.
                        videoSize = media.size
                        videoPath = media.realPath
                        videoDuration = media.duration
                        videoFileName = media.fileName
                        ImageLoader2.loadVideoFrame(
                            this@ShortVideoActivity,
                            media.realPath,
                            200,
                            object : ImageLoader2.ResourceCallback {
                                override fun onResourceReady(bitmap: Bitmap?) {
                                    if (bitmap != null) {
                                        // The current time in milliseconds keeps each cover file
                                        // name distinct between attempts in the cache directory.
                                        val coverPath =
                                            configService.cropCachePath() + "vCover" + System.currentTimeMillis() + ".jpg"
                                        // The loading indicator and the cover upload start only
                                        // when the bitmap is non-null and saved as JPEG at quality
                                        // 80; otherwise the flow ends silently with nothing
                                        // uploaded.
                                        if (ImageUtils.save(
                                                bitmap,
                                                coverPath,
                                                Bitmap.CompressFormat.JPEG,
                                                80
                                            )
                                        ) {
                                            startLoading("正在上传视频")
                                            shortVideoPresenter.uploadPhoto(coverPath)
                                        }
                                    }
                                }

                                fun onLoadFailed() {

                                }

                            })
                        return
                    }
                }

                override fun onCancel() {}

            })
    }

    /**
     * Second step: with the cover key stored, the presenter uploads the video file itself. A
     * failure ends the chain here and only hides the loading indicator.
     */
    override fun onImageUploadComplete(isSuccess: Boolean, objectKey: String, message: String) {
        if (isSuccess) {
            coverObjectKey = objectKey
            shortVideoPresenter.uploadShortVideo(this, videoPath, videoFileName, videoSize)
        } else {
            stopLoading()
        }

    }

    override fun onZipping() {

    }

    /**
     * Only a failed zipping stops the loading; on success the chain waits for
     * onVideoUploadComplete.
     */
    override fun onZippingComplete(isSuccess: Boolean) {
        if (!isSuccess) {
            stopLoading()
        }
    }

    /**
     * Third step: both keys and the stored duration are sent together, and the result arrives in
     * onUploadComplete.
     */
    override fun onVideoUploadComplete(isSuccess: Boolean, objectKey: String, message: String) {
        if (isSuccess) {
            videoObjectKey = objectKey
            shortVideoPresenter.uploadCoverAndVideo(coverObjectKey, videoObjectKey, videoDuration)
        } else {
            stopLoading()
        }

    }
    @AfterViews
    fun initView() {
        ll_back.setOnClickListener { finish() }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "短视频"
        iv_title_right.visibility = View.VISIBLE
        iv_title_right.setImageResource(io.rong.callkit.R.mipmap.ic_question)
        iv_title_right.setOnClickListener {
            // Rapid repeated taps are ignored, so the tips popup is not stacked.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }

            PopupHelper.PopupBuilder(this)
                .message(
                    "温馨提示",
                    """
                    1、你可以上传你的短视频，短视频将展示在个人主页、男用户首页、视频通话提醒页等。
                    
                    2、短视频需要审核，请勿上传成人视频、色情暗示等违反平台用户公约的内容。
                    
                    3、短视频内容以展示个人魅力，个人风采为主，可在其他短视频平台拍摄剪辑后再上传至本平台。
                    
                    4、为保障个人隐私信息，上传的视频请勿带有其它平台水印或可能会泄露个人隐私的信息。
                    """.trimIndent(),
                    "",
                    "我知道了",
                    null,
                    null,
                    true
                )
                .show()
        }
        // Two columns with an 8 dp gap between items.
        val gridLayoutManager = MyGridLayoutManager(this, 2)
        rv_short_video.addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dp2px(8f), false))
        rv_short_video.layoutManager = gridLayoutManager
        rv_short_video.adapter = adapter
        // Pull-to-refresh reloads the first page, and load-more asks for the next page; both pass
        // the string "false".
        srl_short_video.setOnRefreshListener { shortVideoPresenter.getShortVideo(targetId, "false") }
        srl_short_video.setOnLoadMoreListener { shortVideoPresenter.getMoreShortVideo(targetId, "false") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is attached after the base setup and detached again in onDestroy, so its
        // callbacks reach this view only in between.
        super.onCreate(savedInstanceState)
        shortVideoPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        shortVideoPresenter.onDestroy(this)
    }


    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after returning from the player or from an
        // upload.
        shortVideoPresenter.getShortVideo(targetId, "false")
    }

    override fun onShortVideoResponse(lists: MutableList<ShortVideoBean.ShortVideo>) {
        // finishRefresh also runs when the load came from onResume rather than a pull.
        srl_short_video.finishRefresh()
        // The adapter's map is cleared before the list is replaced, so no entry from the old items
        // carries over to new positions.
        adapter.clearMap()
        shortVideoList.clear()
        shortVideoList.addAll(lists)
        adapter.notifyDataSetChanged()
    }

    override fun onMoreShortVideoResponse(lists: MutableList<ShortVideoBean.ShortVideo>) {
        srl_short_video.finishLoadMore()
        // Load-more results go through the adapter's addData instead of being added to
        // shortVideoList here.
        adapter.addData(lists)
    }

    override fun onUploadComplete(isSuccess: Boolean, message: String) {
        // Final step of the upload chain: the loading is hidden and the presenter's message is
        // shown, whether the upload succeeded or failed.
        stopLoading()
        showToastLong(message)
    }

    override fun showTitle(name: String) {

    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, unread: Int) {

    }

    override fun createPortalMenu() {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletItem: PortalMenuItem) {
        // Menu id 7 shows the same throttled tips popup as the title icon, and every other id is
        // ignored.
        when(portletItem.menuId) {
            7 -> {
                if (ClickThrottle.isFastClick()) {
                    return
                }

                PopupHelper.PopupBuilder(this)
                    .message(
                        "温馨提示",
                        """
                            1、你可以上传你的短视频，短视频将展示在个人主页、男用户首页、视频通话提醒页等。
                            
                            2、短视频需要审核，请勿上传成人视频、色情暗示等违反平台用户公约的内容。
                            
                            3、短视频内容以展示个人魅力，个人风采为主，可在其他短视频平台拍摄剪辑后再上传至本平台。
                            
                            4、为保障个人隐私信息，上传的视频请勿带有其它平台水印或可能会泄露个人隐私的信息。
                        """.trimIndent(),
                        "",
                        "我知道了",
                        null,
                        null,
                        true
                    )
                    .show()
            }
            else -> {

            }
        }

    }


    override fun isShowNetWorkAppMsg(show: Boolean) {

    }

}
