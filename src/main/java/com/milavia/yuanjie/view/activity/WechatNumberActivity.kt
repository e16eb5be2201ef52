/*
 * Shows a user's WeChat number, its audit code, a stored ID code and the audit status, and lets
 * the user save the customer-service QR image or submit new settings. Initial values come from the
 * starting intent and shared preferences and are bound in initView once the views are injected.
 * Tapping the replace text opens a popup whose input goes to the presenter, which later calls back
 * into onSubmitWechatSettings to refresh the same labels. Long-pressing the QR image runs a
 * storage-permission check that ends in savePhoto, either at once or after the permission result
 * arrives.
 */
package com.milavia.yuanjie.view.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.milavia.yuanjie.view.popup.SettingWechatPopup
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.beans.laixin.WechatStatusBean
import com.beltavik.interfaces.presenter.IWechatNumberPresenter
import com.beltavik.interfaces.view.IWechatNumberActivity

import imageloader.ImageLoader2

import permission.PermissionUtils

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

import popup.PopupHelper

@EActivity(resName = "activity_wechat_number")
open class WechatNumberActivity : CommonActivity(), IWechatNumberActivity {

    companion object {
        private val logger = Logger.getLogger(WechatNumberActivity::class.java)
    }

    @Inject
    lateinit var wechatNumberPresenter: IWechatNumberPresenter

    @ViewById(resName = "tv_audit_status")
    lateinit var tvAuditStatus: TextView

    @ViewById(resName = "tv_wechat_num")
    lateinit var tvWechatNum: TextView

    @ViewById(resName = "tv_audit_code")
    lateinit var tvAuditCode: TextView

    @ViewById(resName = "tv_id_code")
    lateinit var tvIdCode: TextView

    @ViewById(resName = "tv_replace")
    lateinit var tvReplace: TextView

    @ViewById(resName = "iv_customer_service")
    lateinit var ivCustomerService: ImageView

    /**
     * Read lazily on first access in initView; the starting intent must carry this extra, or the
     * non-null assertion throws.
     */
    private val code: String by lazy {
        intent.getStringExtra("code")!!
    }

    private val audit_code: String by lazy {
        intent.getStringExtra("audit_code")!!
    }

    private val status: String by lazy {
        intent.getStringExtra("status")!!
    }

    /**
     * Collects only the storage permissions not yet granted and requests them with request code 0,
     * which onRequestPermissionsResult checks for. When none are missing, or below Android M,
     * where runtime grants do not apply, it saves straight away.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

            val mPermissionList: MutableList<String> = ArrayList()
            for (i in permissions.indices) {
                if (checkSelfPermission(
                        permissions[i]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    mPermissionList.add(permissions[i])
                }
            }
            if (mPermissionList.isNotEmpty()) {
                PermissionUtils.requestPermissions(
                    this@WechatNumberActivity,
                    mPermissionList.toTypedArray(),
                    0
                )
            } else {
                savePhoto()
            }
        } else {
            savePhoto()
        }
    }

    /**
     * Renders whatever the QR ImageView currently shows into a bitmap and saves it to the album as
     * JPEG, then shows a success toast.
     */
    private fun savePhoto() {
        ImageUtils.save2Album(
            ImageUtils.view2Bitmap(ivCustomerService),
            Bitmap.CompressFormat.JPEG, true
        )
        showToastLong("图片保存成功")
    }

    @AfterViews
    fun initView() {
        // The QR image URL comes from shared preferences and is loaded only when non-empty;
        // otherwise the view keeps its layout image.
        var qr_code_only = SPStaticUtils.getString("qr_code_only")
        if (qr_code_only.isNotEmpty()) {
            ImageLoader2.getInstance().loadImage(
                this,
                qr_code_only,
                ivCustomerService
            )
        }
        createCenterTitle("微信号")
        tvWechatNum.text = code
        tvAuditCode.text = audit_code
        tvIdCode.text = SPStaticUtils.getString("mj_code").toString()
        // Status arrives as a string extra; only "0", "1", "2" and "-1" set a label, and any other
        // value leaves the label unchanged.
        when (status) {
            "0" -> {
                tvAuditStatus.text = "待审核"
            }
            "1" -> {
                tvAuditStatus.text = "已通过"
            }
            "2" -> {
                tvAuditStatus.text = "已拒绝"
            }
            "-1" -> {
                tvAuditStatus.text = "未提交"
            }
        }
        // Returning true consumes the long press, so no regular click follows it.
        ivCustomerService.setOnLongClickListener {
            checkPermission()
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this view to the presenter so it can deliver onSubmitWechatSettings; onDestroy
        // detaches it again.
        wechatNumberPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        wechatNumberPresenter.onDestroy(this)
    }

    @Click(resName = ["tv_replace"])
    fun onIntimacyValue() {
        // The popup's callback passes the entered value to the presenter, and the outcome arrives
        // asynchronously in onSubmitWechatSettings.
        val settingWechatPopup = SettingWechatPopup(this) {
            wechatNumberPresenter.submitWechatSettings(it)
        }
        PopupHelper.PopupBuilder(this).setPopup(settingWechatPopup).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result array leaves the photo unsaved, as does any single denial; for example,
        // one granted and one denied gives all() false.
        if (requestCode == 0 && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            savePhoto()
        }
    }

    /**
     * Here the status is an Int rather than a string. With a null result, the WeChat number label
     * is cleared, but the audit code label reads "null" because toString is applied to the null
     * value. The status label stays unchanged.
     */
    override fun onSubmitWechatSettings(result: WechatStatusBean?) {
        tvWechatNum.text = result?.code
        tvAuditCode.text = result?.audit_code.toString()
        tvIdCode.text = SPStaticUtils.getString("mj_code").toString()
        when (result?.status) {
            -1 -> {
                tvAuditStatus.text = "未提交"
            }
            0 -> {
                tvAuditStatus.text = "待审核"
            }
            1 -> {
                tvAuditStatus.text = "已通过"
            }
            2 -> {
                tvAuditStatus.text = "已拒绝"
            }
        }
    }
}
