/*
 * Shows a centred popup for submitting a report made of a text description and up to five gallery
 * images, and returns the outcome through an UploadCallback. Tapping the list's plus item opens
 * PictureSelector, and its result replaces mediaList and refreshes the adapter. The confirm button
 * checks the text first, then the images, and hands the result to the callback. The close icon
 * sends a failure with an empty message. Views are looked up in onCreate, so none of the lateinit
 * fields can be used before it runs.
 */
package com.milavia.yuanjie.view.popup

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.milavia.yuanjie.adapter.UploadPopupAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.beltavik.base.widget.MyLinearLayoutManager

import imageloader.ImageLoader2

import callback.UploadCallback

import io.rong.imkit.R

/**
 * The callback receives every outcome as a success flag, a message or the entered text, and the
 * media list or null.
 */
class UploadPopup(context: Context, val title: String, val callback: UploadCallback<List<LocalMedia>>) :
    CenterPopupView(context){
    private lateinit var tv_title:TextView
    private lateinit var et_content:EditText
    private lateinit var rv_photo:RecyclerView
    private lateinit var btn_confim:TextView
    private lateinit var iv_close:ImageView
    /**
     * Holds the images chosen so far; each gallery result replaces its contents, and on success it
     * is passed to the callback.
     */
    val mediaList: MutableList<LocalMedia> by lazy {
        mutableListOf()
    }
    /**
     * Built lazily on first access, which is the adapter assignment at the end of initView.
     */
    private val momentAdapter by lazy {
        UploadPopupAdapter(context, mediaList).apply {
            itemClickListener = object :UploadPopupAdapter.OnItemClickListener{
                override fun onItemClick(i: Int, media: LocalMedia) {

                }

                override fun onPlusMedia() {
                    // The cast needs the popup's context to be an Activity; any other Context
                    // throws ClassCastException here. Passing mediaList as selection data marks
                    // the images already chosen when the gallery reopens.
                    PictureSelector.create(context as Activity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(ImageLoader2.getInstance())
                        .isWeChatStyle(true)
                        .maxSelectNum(5)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isMultipleSkipCrop(true)
                        .freeStyleCropEnabled(true)
                        .isPreviewImage(true)
                        .rotateEnabled(false)
                        .selectionData(mediaList)
                        .compressQuality(80)
                        .isCompress(true)
                        .renameCropFileName("${System.currentTimeMillis()}.jpg")
                        .maxVideoSelectNum(1)
                        .videoMaxSecond(15)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: MutableList<LocalMedia>) {
                                // The gallery returns the whole selection, so the list is cleared
                                // and refilled in place rather than appended to, which keeps
                                // reselected images from being duplicated.
                                mediaList.clear()
                                mediaList.addAll(result)
                                this@apply.notifyDataSetChanged()
                            }
                            override fun onCancel() {

                            }
                        })
                }
            }
        }
    }
    override fun getImplLayoutId() = R.layout.upload_popup

    private fun initView(){
        tv_title = findViewById(R.id.tv_title)
        et_content = findViewById(R.id.et_content)
        rv_photo = findViewById(R.id.rv_photo)
        btn_confim = findViewById(R.id.btn_confim)
        iv_close = findViewById(R.id.iv_close)
        tv_title.text = title
        // Checks run in order, and the first one that fails reports through the callback and
        // returns without dismissing, so the user can fix the input; for example, text with no
        // image gives the upload-image message.
        btn_confim.setOnClickListener {
            val name = et_content.text.toString()
            if (name.isNullOrBlank()){
                callback.onResult(false, "请填写举报内容", null)
                return@setOnClickListener
            }
            if (mediaList.isNullOrEmpty()){
                callback.onResult(false, "请上传图片", null)
                return@setOnClickListener
            }
            // mediaList itself is passed rather than a copy.
            callback.onResult(true, et_content.text.toString(), mediaList)
            dismiss()
        }

        // An empty message with false marks a user cancel, so the caller can tell it apart from a
        // validation failure, which always carries text.
        iv_close.setOnClickListener {
            callback.onResult(false, "", null)
            dismiss()
        }

        rv_photo.layoutManager = MyLinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        rv_photo.adapter = momentAdapter
    }


    /**
     * Scales by 1.0, so the width equals the value XPopupUtils.getScreenWidth returns.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getScreenWidth(context) * 1.0f).toInt()
    }
    override fun onCreate() {
        super.onCreate()
        // The lateinit views are assigned only here, after the base onCreate.
        initView()
    }
    override fun onDestroy() {
        super.onDestroy()
    }

}
