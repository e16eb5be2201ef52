/*
 * Collects a text, picked media and a plaza switch, hands them to the injected presenter and shows
 * its progress on screen. Gallery picks go from pickMedia to addMedia, which edits mediaList in
 * place. The lazily built adapter reads that same list, so each change ends with a redraw. onPost
 * checks the input, locks the screen through isPosting and the disabled post button, and passes a
 * copy of the list to the presenter. The presenter's callbacks show status text, and
 * uploadComplete unlocks the screen and then either finishes with RESULT_OK or shows an error.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.beans.laixin.FriendCircleBean
import com.beltavik.interfaces.presenter.IMomentPostPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IMomentPostActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.milavia.yuanjie.adapter.MomentPostAdapter
import com.suke.widget.SwitchButton
import eventbus.EventBus
import imageloader.ImageLoader2
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import util.ClickThrottle

/**
 * Post a moment (ui/post/moment, from my moments, the plaza and the task centre): a text, up to
 * nine photos or one video (MomentPostAdapter shows them with an add tile), and whether the moment
 * also goes to the plaza. MomentPostPresenter uploads the media to OSS and then posts the moment;
 * uploadComplete reports the result. A posted moment is announced on "friend_circle_notify", which
 * the plaza listens to.
 */
@EActivity(resName = "activity_moment_post")
open class MomentPostActivity : CommonActivity(), IMomentPostActivity {

    @Inject
    lateinit var momentPostPresenter: IMomentPostPresenter

    @Inject
    lateinit var loginService: ILoginService

    /**
     * These views are assigned by the subclass once the layout is set, before initView runs; as
     * lateinit fields they throw if read earlier.
     */
    @ViewById(resName = "et_content")
    lateinit var et_content: EditText

    @ViewById(resName = "tv_count")
    lateinit var tv_count: TextView

    @ViewById(resName = "rv_media")
    lateinit var rv_media: RecyclerView

    @ViewById(resName = "sw_plaza")
    lateinit var sw_plaza: SwitchButton

    @ViewById(resName = "tv_status")
    lateinit var tv_status: TextView

    @ViewById(resName = "tv_post")
    lateinit var tv_post: TextView

    /** The picked media, shared with the adapter. */
    val mediaList: MutableList<LocalMedia> = mutableListOf()

    /**
     * True from an accepted onPost until uploadComplete, so a second tap cannot start another post
     * alongside the first.
     */
    private var isPosting = false

    /**
     * Built on first use in initView and holds mediaList itself, so any change to that list shows
     * only after notifyDataSetChanged.
     */
    private val adapter by lazy {
        MomentPostAdapter(this, mediaList).also {
            it.itemClickListener = object : MomentPostAdapter.OnItemClickListener {
                override fun onItemDelete(position: Int, media: LocalMedia) {
                    // The position was captured at bind time; the media itself is looked up again.
                    mediaList.remove(media)
                    // remove drops the first element equal to media, and the full redraw rebinds
                    // the remaining tiles with fresh positions.
                    it.notifyDataSetChanged()
                }

                override fun onItemClick(position: Int, media: LocalMedia) {
                }

                override fun onPlusMedia() {
                    pickMedia()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Comes after super.onCreate, which is where the presenter field gets filled.
        momentPostPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        momentPostPresenter.onDestroy(this)
    }

    @AfterViews
    fun initView() {
        createCenterTitle("发布动态")
        // Three columns, so nine media fill three rows.
        rv_media.layoutManager = GridLayoutManager(this, 3)
        rv_media.adapter = adapter
        // On by default: the moment goes to the plaza unless the user turns this off.
        sw_plaza.isChecked = true
        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 200, e.g. 37 characters give 37/200; a null
                // Editable counts as 0.
                tv_count.text = "${s?.length ?: 0}/200"
            }
        })
    }

    /** Photos (up to nine in all) or a single video of at most 60 s, from the gallery. */
    fun pickMedia() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // Slots left: with 4 media picked, up to 5 more may be chosen, and at 9 the picker does
        // not open. A single video counts as one, leaving 8.
        val residue = MAX_IMAGES - mediaList.size
        if (residue <= 0) {
            return
        }
        // An empty list allows photos or a video; once anything is picked only images are offered,
        // so a video can only be the first media chosen.
        PictureSelector.create(this)
            .openGallery(if (mediaList.isEmpty()) PictureMimeType.ofAll() else PictureMimeType.ofImage())
            .imageEngine(ImageLoader2.imageEngine())
            .selectionMode(PictureConfig.MULTIPLE)
            .isWithVideoImage(false)
            .maxSelectNum(residue)
            .maxVideoSelectNum(1)
            .videoMaxSecond(60)
            .isCamera(true)
            .isCompress(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // Cancelling leaves the list unchanged.
                    addMedia(result)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Adds picked media: a video replaces everything (a moment holds one video or photos), photos
     * are added up to nine.
     */
    fun addMedia(result: List<LocalMedia>) {
        // An empty pick changes nothing and skips the redraw.
        if (result.isEmpty()) {
            return
        }
        // Any item with a nonzero duration counts as a video; the first one wins and the rest of
        // the pick is dropped, e.g. [photo, 15 s video] leaves just the video.
        val video = result.firstOrNull { it.duration != 0L }
        if (video != null) {
            mediaList.clear()
            mediaList.add(video)
        } else {
            // Photos replace a lone video, e.g. [video] plus three photos gives those three
            // photos.
            if (mediaList.size == 1 && mediaList[0].duration != 0L) {
                mediaList.clear()
            }
            for (media in result) {
                // Caps the total at MAX_IMAGES: 7 in the list plus 4 picked adds 2 and drops the
                // other 2.
                if (mediaList.size >= MAX_IMAGES) {
                    break
                }
                mediaList.add(media)
            }
        }
        adapter.notifyDataSetChanged()
    }

    @Click(resName = ["tv_post"])
    fun onPost() {
        // Ignores rapid taps and any tap while a post is in flight.
        if (ClickThrottle.isFastClick() || isPosting) {
            return
        }
        val content = et_content.text.toString().trim()
        // The text is trimmed, so whitespace alone with no media is rejected.
        if (content.isEmpty() && mediaList.isEmpty()) {
            showToast("说点什么或添加图片吧")
            return
        }
        // This lock is released only in uploadComplete. The list is copied, so later edits to
        // mediaList do not change what the presenter sends.
        isPosting = true
        tv_post.isEnabled = false
        startLoading("正在发布..")
        momentPostPresenter.postMoment(this, content, ArrayList(mediaList), sw_plaza.isChecked)
    }

    override fun onZipping() {
        // Each status stays visible until the next one replaces it or uploadComplete hides it.
        showStatus("视频压缩中..")
    }

    override fun onZippingComplete() {
        showStatus("视频压缩完成")
    }

    override fun onUploadMoment() {
        showStatus("正在上传..")
    }

    /**
     * Unlocks the screen and hides the status on both outcomes before branching.
     */
    override fun uploadComplete(flag: Boolean, error: String) {
        stopLoading()
        isPosting = false
        tv_post.isEnabled = true
        tv_status.visibility = View.GONE
        if (flag) {
            showToast("发布成功")
            // Takes the first media's compressPath, else its realPath, else its path; empty when
            // the moment is text only.
            val cover = mediaList.firstOrNull()?.let { it.compressPath ?: it.realPath ?: it.path } ?: ""
            // The text is read again from the field and trimmed the same way as in onPost.
            EventBus.get<FriendCircleBean>("friend_circle_notify")
                .post(FriendCircleBean(cover, et_content.text.toString().trim()))
            setResult(RESULT_OK)
            finish()
        } else {
            // A blank error falls back to the default message.
            showToast(if (error.isBlank()) "发布失败，请重试" else error)
        }
    }

    private fun showStatus(text: String) {
        tv_status.visibility = View.VISIBLE
        tv_status.text = text
    }

    companion object {
        private val logger = Logger.getLogger(MomentPostActivity::class.java)
        /**
         * Limits both the picker's selection count and the list size in addMedia.
         */
        const val MAX_IMAGES = 9
    }
}
