/*
 * Shows a contact QR image and lets the user save it to the photo album with a long press. The
 * image address is read from a stored preference when the views are bound, and an empty value
 * leaves the view unloaded. A long press goes through checkPermission. On API 23 and up, it either
 * requests the missing storage permissions or saves at once. When every requested permission is
 * granted, onRequestPermissionsResult runs checkPermission again, which now finds nothing missing
 * and saves. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.milavia.yuanjie.view.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.presenter.ISettingContactUsPresenter
import com.beltavik.interfaces.view.ISettingContactUsActivity
import imageloader.ImageLoader2
import permission.PermissionUtils
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_setting_contact_us")
open class SettingContactUsActivity : CommonActivity(), ISettingContactUsActivity {
    companion object {
        private val logger = Logger.getLogger(SettingContactUsActivity::class.java)
    }

    @Inject
    lateinit var settingContactUsPresenter: ISettingContactUsPresenter

    @ViewById(resName = "iv_photo")
    lateinit var iv_photo: ImageView

    /**
     * Only permissions not yet granted are collected, so the dialog asks just for those. For
     * example, if read is granted but write is not, the request holds write alone. Below API 23
     * the code does no runtime check and saves directly.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            val needReqPers: ArrayList<String> = ArrayList()
            val needPers: Array<String> = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            for (i in needPers.indices) {
                if (checkSelfPermission(needPers[i]) != PackageManager.PERMISSION_GRANTED) {
                    needReqPers.add(needPers[i])
                }
            }
            if (needReqPers.isNotEmpty()) {
                val needReqPersArr: Array<String> = needReqPers.toTypedArray()
                // Request code 0 is the value onRequestPermissionsResult matches to resume the
                // save.
                PermissionUtils.requestPermissions(this, needReqPersArr, 0)
            } else {
                savePhoto()
            }
        } else {
            savePhoto()
        }
    }

    private fun savePhoto() {
        // The bitmap is drawn from the view as currently shown, not fetched from the image
        // address, so the saved picture is whatever iv_photo displays at that moment.
        val bitmap: Bitmap = ImageUtils.view2Bitmap(iv_photo)
        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG, true)
        // The toast is shown after save2Album returns, without checking its result.
        showToastLong("图片保存成功")
    }

    @AfterViews
    fun initView() {
        createCenterTitle("联系我们")

        val qrCode: String = SPStaticUtils.getString("qr_code_complement")
        // A stored value of length zero skips loading and leaves iv_photo as laid out.
        if (qrCode.length > 0) {
            ImageLoader2.getInstance().loadImage(this, qrCode, iv_photo)
        }

        iv_photo.setOnLongClickListener {
            checkPermission()
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            true
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        settingContactUsPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        settingContactUsPresenter.onDestroy(this)
    }

    /**
     * Request code 0 re-runs the check only when every permission was granted, so a denial ends
     * the save instead of asking again or saving without access.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0 -> {
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    checkPermission()
                }
            }
        }
    }
}
