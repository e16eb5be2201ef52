/*
 * The story is read from the launching intent's extras through extra(), which turns each value
 * into a string and a missing one into an empty string. storyId, pictures and video are parsed
 * from those extras once, on first use. initview fills the text and avatars, then shows or hides
 * the photo grid and the video section depending on whether pictures and video are empty. The
 * liked flag starts from an extra and is shared by showLiked, which picks the icon, and like,
 * which sends the request and sets the flag only after a code 0 reply.
 */
package com.milavia.yuanjie.view.delisting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.WebApi
import com.beltavik.base.widget.MomentViewInfo
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.milavia.yuanjie.R
import com.milavia.yuanjie.view.delisting.bean.StoryUpBean
import com.previewlibrary.GPreviewActivity
import com.previewlibrary.GPreviewBuilder
import com.yc.video.ui.view.CustomPrepareView
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.androidannotations.annotations.EActivity
import org.apache.log4j.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.ClickThrottle

/**
 * One dating-success story (ui/list/delistingstordetial, from the story list): the text, the date,
 * the couple's avatars, the photos (tap to preview) or the video (tap to play in
 * ui/video/plays), and the like button (POST /api/v1/user/homePageFunction/story/up). The story
 * comes in the extras the list puts in ("id", "story_info", "story_picture", "story_video",
 * "head_sculpture", "head_sculpture1", "createdAt", "thumbs_up_number", "user_id", ...). The
 * views are bound by DelistingDateDetialActivity_, which then calls initview.
 */
@EActivity(resName = "activity_delisting_story_detail")
open class DelistingDateDetialActivity : PortalActivity() {

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    lateinit var ll_back: LinearLayout
    lateinit var tv_content: TextView
    lateinit var tv_createdAt: TextView
    lateinit var fl_photo: FrameLayout
    lateinit var npl_media: BGANinePhotoLayout
    lateinit var v_photo: View
    lateinit var other_avatar: ImageView
    lateinit var own_avatar: ImageView
    lateinit var linear_zans: LinearLayout
    lateinit var view_pager: ViewPager
    lateinit var indicator: View
    lateinit var iv_zan: ImageView
    lateinit var playerContainer: FrameLayout
    lateinit var prepareView: CustomPrepareView
    lateinit var v_video: View

    /**
     * A Boolean or number extra comes back as its toString, for example true as "true" and 3 as
     * "3"; thumbs_up_number and position are read this way below.
     */
    private fun extra(key: String): String = intent.extras?.get(key)?.toString() ?: ""

    private val storyId by lazy { extra("id") }
    private val pictures: List<String> by lazy {
        // Example: "a.jpg, ,b.jpg," gives [a.jpg, b.jpg]. A missing extra gives "", which splits
        // into one empty item that the filter drops, so the list is empty.
        extra("story_picture").split(",").map { it.trim() }.filter { it.isNotEmpty() }
    }
    private val video by lazy { extra("story_video") }

    /**
     * like() only ever sets this to true, so after a successful like further taps just show the
     * already-liked toast.
     */
    private var liked = false

    /**
     * Reads the lateinit view fields; if any of them has not been bound, the access throws
     * UninitializedPropertyAccessException.
     */
    fun initview() {
        createCenterTitle("脱单故事")
        ll_back.setOnClickListener { finish() }
        tv_content.text = extra("story_info")
        tv_createdAt.text = extra("createdAt")
        loadAvatar(extra("head_sculpture"), other_avatar)
        loadAvatar(extra("head_sculpture1"), own_avatar)

        // With no pictures, the grid, its frame and the tap target are all hidden, so preview can
        // only be reached when the list has items.
        if (pictures.isEmpty()) {
            fl_photo.visibility = View.GONE
            npl_media.visibility = View.GONE
            v_photo.visibility = View.GONE
        } else {
            npl_media.setData(ArrayList(pictures))
            npl_media.setDelegate(object : BGANinePhotoLayout.Delegate {
                // Tapping a photo and tapping the expand cell both open the preview at the tapped
                // position.
                override fun onClickNinePhotoItem(ninePhotoLayout: BGANinePhotoLayout, view: View, position: Int,
                                                  model: String, models: List<String>) {
                    preview(position)
                }

                override fun onClickExpand(ninePhotoLayout: BGANinePhotoLayout, view: View, position: Int,
                                           model: String, models: List<String>) {
                    preview(position)
                }
            })
            v_photo.setOnClickListener { preview(0) }
        }
        // The pager and its indicator are not used by this page.
        view_pager.visibility = View.GONE
        indicator.visibility = View.GONE

        if (video.isBlank()) {
            playerContainer.visibility = View.GONE
            v_video.visibility = View.GONE
        } else {
            v_video.setOnClickListener { playVideo() }
            prepareView.setOnClickListener { playVideo() }
        }

        // Only the exact string "true" counts, as a Boolean true extra gives. A missing extra or
        // any other value starts as not liked.
        liked = extra("thumbs_up_number") == "true"
        showLiked()
        iv_zan.setOnClickListener { like() }
        linear_zans.setOnClickListener { like() }
    }

    private fun loadAvatar(url: String, view: ImageView) {
        // A blank URL leaves the ImageView as the layout set it.
        if (url.isNotBlank()) {
            Glide.with(this).load(url).circleCrop().into(view)
        }
    }

    private fun preview(position: Int) {
        if (pictures.isEmpty() || ClickThrottle.isFastClick()) return
        // pictures.map builds one MomentViewInfo per URL in the same order, so position points at
        // the same photo the grid showed.
        GPreviewBuilder.from(this)
            .to(GPreviewActivity::class.java, Bundle())
            .setData(pictures.map { MomentViewInfo(it) })
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    private fun playVideo() {
        if (ClickThrottle.isFastClick()) return
        // position is optional: a missing or non-numeric extra sends 0 as listPositon.
        routerService.routeToPath(this, "ui/video/plays", mapOf(
            "url" to video,
            "targetId" to extra("user_id"),
            "videoId" to storyId,
            "listPositon" to (extra("position").toIntOrNull() ?: 0)
        ))
    }

    private fun showLiked() {
        iv_zan.setImageResource(if (liked) R.drawable.ic_zang_sel else R.mipmap.icon_zang)
    }

    /** A story is liked once; the server answers code 0 for success. */
    private fun like() {
        // Checked before the throttle and the storyId check, so an already-liked story still
        // answers with a toast on fast taps.
        if (liked) {
            showToast("已经点过赞了")
            return
        }
        if (storyId.isBlank() || ClickThrottle.isFastClick()) return
        // The body is, for example, {"user_id":…,"story_id":"42"}; the token goes separately as
        // the first argument of getStoryUp.
        val json = Gson().toJson(mapOf("user_id" to loginService.userId, "story_id" to storyId))
        val body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)
        webApi.getStoryUp(loginService.token, body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val bean = try {
                    // use closes the body after reading it. A null body or unparseable JSON leaves
                    // bean null, which the UI branch reports as a failure.
                    response.body()?.use { Gson().fromJson(it.string(), StoryUpBean::class.java) }
                } catch (e: Exception) {
                    logger.error("story up", e)
                    null
                }
                runOnUiThread {
                    if (bean != null && bean.code == 0) {
                        liked = true
                        showLiked()
                        showToast("点赞成功")
                    } else {
                        // A non-zero code shows the server's message, or the default failure text
                        // when the message is null.
                        showToast(bean?.message ?: "点赞失败")
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                runOnUiThread { showToast(t.message ?: "点赞失败") }
            }
        })
    }

    /**
     * The remaining overrides are left empty: this page shows no portal menu, title, network
     * message or unread count through them.
     */
    override fun createPortalMenu() {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portletId: String, portalMenuItem: PortalMenuItem) {
    }

    override fun showTitle(title: String) {
    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {
    }

    override fun showUnreadMsgCount(baseMainFragment: BaseMainFragment, count: Int) {
    }

    companion object {
        private val logger = Logger.getLogger(DelistingDateDetialActivity::class.java)
    }
}
