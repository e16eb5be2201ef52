/*
 * Shows a centred popup for a report that holds a name, a contact phone number, a description and
 * up to five gallery images, and returns the outcome through an UploadCallback2. The plus item in
 * the horizontal image list opens PictureSelector, and its result replaces mediaList and refreshes
 * the adapter. The confirm button checks the fields in a fixed order and reports either the first
 * failure or the full data to the callback. The close icon reports a failure with an empty
 * message. The view fields are set only in onCreate.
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
import com.beltavik.base.utils.InputUtils
import com.beltavik.base.widget.MyLinearLayoutManager

import imageloader.ImageLoader2

import callback.UploadCallback2

import io.rong.imkit.R

/**
 * Every callback call carries five values: success flag, message or description, media list or
 * null, name, and phone. Failures send empty strings for the last two.
 */
class UploadPopup2(context: Context, val title: String, val callback: UploadCallback2<List<LocalMedia>>) :
    CenterPopupView(context){
    private lateinit var tv_title:TextView
    private lateinit var et_content:EditText
    private lateinit var rv_photo:RecyclerView
    private lateinit var btn_confim:TextView
    private lateinit var iv_close:ImageView
    private lateinit var et_call:EditText
    private lateinit var et_phone:EditText
    /**
     * Holds the chosen images; gallery results replace its contents, and on success the list
     * itself, not a copy, goes to the callback.
     */
    val mediaList: MutableList<LocalMedia> by lazy {
        mutableListOf()
    }
    private val momentAdapter by lazy {
        UploadPopupAdapter(context, mediaList).apply {
            itemClickListener = object :UploadPopupAdapter.OnItemClickListener{
                override fun onItemClick(i: Int, media: LocalMedia) {

                }

                override fun onPlusMedia() {
                    // The cast needs an Activity context, or it throws ClassCastException. Only
                    // images are offered, at most five, and the current list is preselected.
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
                                // Clearing before adding keeps the list equal to the picker's full
                                // selection instead of adding to it.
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
    override fun getImplLayoutId() = R.layout.upload_popup2

    private fun initView(){
        tv_title = findViewById(R.id.tv_title)
        et_content = findViewById(R.id.et_content)
        rv_photo = findViewById(R.id.rv_photo)
        btn_confim = findViewById(R.id.btn_confim)
        iv_close = findViewById(R.id.iv_close)
        et_call = findViewById(R.id.et_call)
        et_phone = findViewById(R.id.et_phone)
        tv_title.text = title
        // Order of checks: name, then phone, then description, then images. The first failure
        // reports and returns with the popup still open.
        btn_confim.setOnClickListener {
            // The variable called name holds the et_call text.
            val name = et_call.text.toString()
            if (name.isNullOrBlank()){
                callback.onResult(false, "请填写称呼", null, "", "")
                return@setOnClickListener
            }
            val phone = et_phone.text.toString()
            // A contact number is required and must be a valid phone number
            if (phone.isNotEmpty() && InputUtils.isPhoneNum(phone)){
                val contentStr = et_content.text.toString()
                if (contentStr.isNullOrBlank()){
                    callback.onResult(false, "请填写举报内容", null, "", "")
                    return@setOnClickListener
                }
                if (mediaList.isNullOrEmpty()){
                    callback.onResult(false, "请上传图片", null, "", "")
                    return@setOnClickListener
                }
                // The name and description are read again from their fields and are not trimmed.
                callback.onResult(true, et_content.text.toString(), mediaList, et_call.text.toString(), phone)
                dismiss()
            }else{
                callback.onResult(false, "请填写联系方式", null, "", "")
                return@setOnClickListener
            }
        }

        iv_close.setOnClickListener {
            // Cancel is signalled by false with an empty message, unlike any validation failure.
            callback.onResult(false, "", null, "", "")
            dismiss()
        }

        rv_photo.layoutManager = MyLinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        rv_photo.adapter = momentAdapter
    }


    /**
     * The popup may be as wide as the screen width XPopupUtils reports.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getScreenWidth(context) * 1.0f).toInt()
    }
    override fun onCreate() {
        super.onCreate()
        // initView must follow the base onCreate, because the lateinit fields are unset until it
        // runs.
        initView()
    }
    override fun onDestroy() {
        super.onDestroy()
    }

}
