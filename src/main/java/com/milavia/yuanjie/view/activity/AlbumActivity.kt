/*
 * Shows a user's photo album in a two-column grid and lets the owner add, delete and preview
 * photos. initView loads the album for the targetId extra, and the presenter answers through
 * onAlbumUpdate, which replaces albumList and shows the edit toggle and hint only when userType is
 * 1. The adapter's listener routes grid events. The plus item opens a single-image picker with
 * square cropping and compression, then uploads the result. Delete removes an item locally and,
 * when it has an albumId, on the server too. A tap opens a full-screen preview. albumList is
 * shared by the adapter and these handlers, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.adapter.CoverAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.widget.MomentViewInfo
import com.beltavik.base.widget.MyGridLayoutManager
import com.beltavik.interfaces.beans.laixin.CoverBean
import com.beltavik.interfaces.presenter.IAlbumPresenter
import com.beltavik.interfaces.view.IAlbumActivity
import com.previewlibrary.GPreviewBuilder
import imageloader.ImageLoader2
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_album")
open class AlbumActivity(): CommonActivity(),IAlbumActivity {
    companion object{
        val logger = Logger.getLogger(AlbumActivity::class.java)
    }
    @Inject
    lateinit var albumPresenter: IAlbumPresenter
    @ViewById(resName = "rv_album")
    lateinit var rv_album: RecyclerView
    @ViewById(resName = "bt_upload")
    lateinit var bt_upload: TextView

    @ViewById(resName = "tv_tishi")
    lateinit var tv_tishi: TextView
    /**
     * Backing list handed to the adapter; onAlbumUpdate replaces its contents, and deletes remove
     * from it by position.
     */
    val albumList: MutableList<CoverBean> by lazy { mutableListOf() }
    /**
     * Cleared on each album update, and pruned when a deleted cover's localPath matches a media
     * item's realPath.
     */
    val mediaList: MutableList<LocalMedia> by lazy { mutableListOf() }
    /**
     * Preview items, rebuilt from albumList on every tap so they match the grid's current order.
     */
    val lists: MutableList<MomentViewInfo> by lazy { mutableListOf() }
    /**
     * Read on first use in initView; the `!!` throws if the intent carries no targetId extra.
     */
    private val targetId: String by lazy {
        intent.getStringExtra("targetId")!!
    }
    /**
     * Edit-mode flag; onUpload flips it, and updates for userType 1 reset it to false.
     */
    private var isEdit = false
    /**
     * Defaults to 0 when the extra is missing; only the value 1 gets the edit button and hint.
     */
    private val userType :Int by lazy {
        intent.getIntExtra("userType", 0)
    }
    /**
     * Built on first access in initView, with its click listener attached in the same step.
     */
    private val adapter: CoverAdapter by lazy {
        CoverAdapter(this,albumList).also {
            it.itemClickListener = object : CoverAdapter.OnItemClickListener {
                //添加
                override fun onPlusMedia() {
                    // Picker limit computed as 20 minus album size plus media count; for example,
                    // 5 covers and 2 picked media give 20 - 5 + 2 = 17.
                    val residue = 20 - albumList.size + mediaList.size
                    PictureSelector.create(this@AlbumActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(ImageLoader2.imageEngine())
                        .isWeChatStyle(true)
                        .maxSelectNum(residue)//筛选数量
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(true)//单选且能裁剪时可直接返回
                        .isEnableCrop(true)
                        .isOriginalImageControl(false)
                        .isMultipleSkipCrop(true)//开启多选模式下跳过裁剪
                        .freeStyleCropEnabled(true)
                        .isPreviewImage(true)
                        .rotateEnabled(false)
                        .compressQuality(80)
                        .isCompress(true)
                        .renameCropFileName("${System.currentTimeMillis()}.jpg")
                        .maxVideoSelectNum(1)
                        .videoMaxSecond(15)
                        .withAspectRatio(1,1)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(localList: MutableList<LocalMedia>) {//资源地址
                                logger.info(localList)
                                if (localList.isNotEmpty()) {
                                    bt_upload.visibility = View.VISIBLE
                                    // Only the newly picked image is sent, since the server adds
                                    // it to the album; the grid keeps its list until the album
                                    // reloads.
                                    // Only the first result is used because the picker runs in
                                    // single mode; if the compressed path is null nothing is
                                    // uploaded and loading never starts.
                                    localList[0]?.compressPath?.let {
                                        val albumBean = CoverBean(null, null, null, it, null, false, false)
                                        // Loading started here is stopped by onAlbumUpdate on
                                        // success or by onUploadError on failure.
                                        startLoading()
                                        albumPresenter.updateAlbum(listOf(albumBean))
                                    }
                                }
                            }
                            override fun onCancel() {//取消
                            }
                        })
                }

                override fun onConfirm() {
                    // Unlike the plus path, which sends only the new image, this sends the whole
                    // current albumList.
                    albumPresenter.updateAlbum(albumList)
                }
                /**
                 * 删除相册
                 */
                override fun onDeleteMedia(position: Int, cover: CoverBean) {
                    // The grid item is removed locally first, whether or not a server delete
                    // follows.
                    albumList.removeAt(position)
                    if (cover.localPath != null) {
                        val media = mediaList.find { it.realPath == cover.localPath }
                        if(media!=null)
                            mediaList.remove(media)
                    }
                    adapter.notifyDataSetChanged()
                    // Covers with a null or blank albumId are removed only locally, with no
                    // presenter call.
                    if (!cover.albumId.isNullOrBlank()) {
                        albumPresenter.deleteAlbum(cover.albumId!!)
                    }
                }
                override fun onItemClick(position: Int, cover: CoverBean) {
                    lists.clear()
                    // One preview item per cover, in albumList order, so the clicked position
                    // selects the same photo in the preview.
                    albumList.map {
                        lists.add(MomentViewInfo(it.signUrl))
                    }
                    GPreviewBuilder.from(this@AlbumActivity)
                        .setData(lists)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start()
                }
            }

        }
    }

    @AfterViews
    fun initView() {
        createCenterTitle("我的相册")
        // Two columns per row.
        val gridLayoutManager = MyGridLayoutManager(this, 2)
        rv_album.layoutManager = gridLayoutManager
        rv_album.adapter = adapter
        // The result comes back through onAlbumUpdate, or through onUploadError on failure.
        albumPresenter.getAlbum(targetId)

    }


    override fun onAlbumUpdate(coverList: List<CoverBean>) {
        albumList.clear()
        mediaList.clear()
        albumList.addAll(coverList)
        // Owner view: edit mode is turned off so the next onUpload tap enters editing, and the
        // button shows the enter-edit label.
        if(userType==1){
            isEdit = false
            adapter.isEditing = false
            bt_upload.text  = "编辑相册"
            bt_upload.visibility = View.VISIBLE
            tv_tishi.visibility = View.VISIBLE
        }else{
            // Other users' albums are read-only: the toggle and hint are hidden, and the grid
            // stays out of edit mode.
            adapter.isEditing = false
            bt_upload.visibility = View.GONE
            tv_tishi.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
        // Ends any loading started by an upload.
        stopLoading()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity as the album presenter's view; onDestroy detaches it.
        albumPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        albumPresenter.onDestroy(this)
    }

    @Click(resName = ["bt_upload"])
    fun onUpload(){
        // Despite its name, this only toggles edit mode: it flips isEdit, mirrors it into the
        // adapter and the button label, then redraws the grid.
        if(isEdit){
            isEdit = false
            bt_upload.text  = "编辑相册"
            adapter.isEditing = false
        }else{
            isEdit = true
            bt_upload.text  = "完成编辑"
            adapter.isEditing = true
        }
        adapter.notifyDataSetChanged()
    }

    override fun onUploadError(message: String) {
        // The failure path also ends loading, so the spinner started by an upload does not stay on
        // screen.
        stopLoading()
        showToast(message)
    }

}
