/*
 * Lets the user photograph the front and back of an identity card, preview each shot and then
 * submit both image files through an injected presenter. Tapping `iv_front` or `iv_id_back` opens
 * the `PictureSelector` camera with cropping and compression. The result callback stores the
 * chosen file path in `frontPath` or `backPath` and loads a rounded preview into the tapped view.
 * Confirming checks that both paths are set, shows a loading state and calls `uploadIdCard`. The
 * presenter reports back through `onComplete`, and it is attached in `onCreate` and detached in
 * `onDestroy`.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.presenter.IIdCardCertifyPresenter
import com.beltavik.interfaces.view.IIdCardCertifyActivity

import imageloader.ImageLoader2

import util.ClickThrottle

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_id_card_certify")
open class IdCardCertifyActivity : PortalActivity(), IIdCardCertifyActivity {
    companion object {
        private val logger = Logger.getLogger(IdCardCertifyActivity::class.java)
    }

    /**
     * Does the upload and answers through `onComplete`. Being `lateinit`, any use before injection
     * throws `UninitializedPropertyAccessException`.
     */
    @Inject
    lateinit var idCardPresenter: IIdCardCertifyPresenter

    @Inject
    lateinit var configService: IConfigService

    @ViewById(resName = "iv_back")
    lateinit var iv_back: ImageView


    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "iv_front")
    lateinit var iv_front: ImageView

    @ViewById(resName = "iv_id_back")
    lateinit var iv_id_back: ImageView

    @ViewById(resName = "bt_confirm")
    lateinit var bt_confirm: TextView

    /**
     * Empty until a front photo is returned. `onConfirmClick` treats a blank value as "not yet
     * taken", and the back-side field below follows the same rule.
     */
    private var frontPath = ""
    private var backPath = ""


    override fun createPortalMenu() {

    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {

    }

    @AfterViews
    fun intiView() {
        iv_back.setOnClickListener { finish() }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "身份证认证"
    }


    /**
     * Bound to the back-side card image `iv_id_back`, not to navigation. It fills `backPath`.
     */
    @Click(resName = ["iv_id_back"])
    fun onBackClick() {
        // Drops rapid repeat taps so that a second camera session is not started on top of the
        // first.
        if (ClickThrottle.isFastClick()) {
            return
        }
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(ImageLoader2.getInstance())
                .isUseCustomCamera(true)
                .isEnableCrop(true)
                .freeStyleCropMode(1)
                .showCropFrame(true)
                .isCompress(true)
                .rotateEnabled(true)
                .compressQuality(100)
                .setButtonFeatures(257)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // Only the first returned item is read, which fits a single camera capture.
                    override fun onResult(list: List<LocalMedia>?) {
                        if (list != null) {
                            // Prefer the compressed file, then the cropped one, then the original
                            backPath = if (list[0].compressPath.isNotEmpty()) {
                                list[0].compressPath
                            } else if (list[0].cutPath.isNotEmpty()) {
                                list[0].cutPath
                            } else {
                                list[0].realPath
                            }
                            // The preview is loaded from the same path that will be uploaded, so
                            // the image shown is the file that gets sent.
                            isHighlight()
                            ImageLoader2.getInstance().loadImage(this@IdCardCertifyActivity, backPath, GlideRoundTransform(this@IdCardCertifyActivity, 10), iv_id_back)

                        }

                    }

                    // Cancelling keeps any earlier path and preview, so a previously taken photo
                    // still counts for confirm.
                    override fun onCancel() {
                    }
                })
    }


    private fun isHighlight() {

    }


    /**
     * The loading indicator started in `onConfirmClick` is stopped here on both outcomes. Only
     * success closes the screen, so after a failure both photos remain for a retry.
     */
    override fun onComplete(success: Boolean, message: String) {
        stopLoading()
        showToast(message)
        if (success) finish()
    }

    @Click(resName = ["bt_confirm"])
    fun onConfirmClick() {
        // The front is checked first, so when both photos are missing only the front-side prompt
        // appears.
        if (frontPath.isBlank()) {
            showToast("请重新拍摄身份证正面")
            return
        }
        if (backPath.isBlank()) {
            showToast("请重新拍摄身份证反面")
            return
        }
        // Nothing in this class stops the loading except `onComplete`, so the presenter must call
        // it on every outcome.
        startLoading("正在上传，请等待..")
        idCardPresenter.uploadIdCard(frontPath, backPath)
    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {}
    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this view to the presenter once the base activity is set up. It is paired with
        // `onDestroy` below, which releases it.
        idCardPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        idCardPresenter.onDestroy(this)
    }

    override fun showTitle(name: String) {}


    /**
     * Mirrors `onBackClick` for the front side, writing `frontPath` and previewing into
     * `iv_front`.
     */
    @Click(resName = ["iv_front"])
    fun onFrontClick() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(ImageLoader2.getInstance())
                .isUseCustomCamera(true)
                .isEnableCrop(true)
                .freeStyleCropMode(1)
                .showCropFrame(true)
                .isCompress(true)
                .rotateEnabled(true)
                .compressQuality(100)
                .setButtonFeatures(257)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(list: List<LocalMedia>?) {
                        if (list != null) {
                            // Prefer the compressed file, then the cropped one, then the original
                            frontPath = if (list[0].compressPath.isNotEmpty()) {
                                list[0].compressPath
                            } else if (list[0].cutPath.isNotEmpty()) {
                                list[0].cutPath
                            } else {
                                list[0].realPath
                            }
                            isHighlight()
                            ImageLoader2.getInstance().loadImage(this@IdCardCertifyActivity, frontPath, GlideRoundTransform(this@IdCardCertifyActivity, 10), iv_front)


                        }

                    }

                    override fun onCancel() {
                    }
                })
    }

}
