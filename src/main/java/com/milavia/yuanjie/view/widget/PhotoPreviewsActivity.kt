/*
 * Shows a photo preview screen built on GPreviewActivity, with a bottom bar for like, contact and
 * comment actions. Intent extras are read lazily, services are injected and views are bound in
 * onCreate, and only then are click handlers attached. The comment button opens a CommentPopup
 * whose callback runs checkService.checkRealCertify and then sends the text as an IM message to
 * targetId.
 */
package com.milavia.yuanjie.view.widget

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.R
import com.milavia.yuanjie.view.popup.CommentPopup
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.previewlibrary.GPreviewActivity

import i8.BarHelper
import util.ClickThrottle

import javax.inject.Inject

import popup.PopupHelper

class PhotoPreviewsActivity : GPreviewActivity() {
    /**
     * Each extra is read on first access. A missing string extra becomes an empty string, a
     * missing like flag becomes false and a missing position becomes 0.
     */
    private val photoId by lazy { intent.getStringExtra("photoId") ?: "" }
    private val hasLiked by lazy { intent.getBooleanExtra("hasLiked", false) }
    private val listPositon by lazy { intent.getIntExtra("listPositon", 0) }
    private val targetId by lazy { intent.getStringExtra("targetId") ?: "" }

    private lateinit var ll_bottom_view: LinearLayout
    private lateinit var rl_comment: RelativeLayout
    private lateinit var ll_like: LinearLayout
    private lateinit var ll_contact: LinearLayout
    private lateinit var iv_back: ImageView
    private lateinit var iv_sms_love: ImageView
    private lateinit var iv_sms_chat: ImageView
    private lateinit var tv_sms: TextView
    private lateinit var iv_like: ImageView
    private var clientBean: ClientBean? = null

    /**
     * ComponentUtils.inject fills these four services in onCreate, and using one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var checkService: ICheckService

    override fun setContentLayout(): Int {
       return 2131558520
    }


    private fun setOnClickListenter(){
        iv_back.setOnClickListener {
            finish()
        }
        ll_like.setOnClickListener {
            // ignore repeated clicks in quick succession
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Like and contact taps both only run the certification check through checkService.
            checkService.checkRealCertify()
        }
        ll_contact.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            checkService.checkRealCertify()
        }
        rl_comment.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // This runs on every accepted tap before the popup is built, so it happens even if
            // nothing is sent afterwards.
            checkService.getChatConsumption(targetId, "text")
            // A new popup is built on each tap, isDestroyOnDismiss drops it once it closes, and
            // touching outside it does not close it.
            PopupHelper.PopupBuilder(this@PhotoPreviewsActivity)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(CommentPopup(
                    this@PhotoPreviewsActivity,
                    { content: String ->
                        if (!checkService.checkRealCertify()) {
                            // When the check fails, nothing is sent and no toast appears, even for
                            // empty input.
                            return@CommentPopup
                        }
                        // over-long comments are cut to 40 characters before sending
                        if (content.length > 40) {
                            // A 45-character comment sends only its first 40 characters and then
                            // shows the limit toast, while exactly 40 characters are sent
                            // unchanged.
                            imService.sendMessage(targetId, content.substring(0,40))
                            ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).show("限制40个字符哦~")
                        } else if (content.isNotEmpty()) {
                            imService.sendMessage(targetId, content)
                        }
                        // Empty input sends nothing and only shows a prompt toast, and this is
                        // reached only after the certification check passes.
                        if (content.isEmpty()) {
                            ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).show("请输入要评论的内容")
                        }
                    }
                ))
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is called before super.onCreate, ahead of any base-class setup.
        BarHelper.setup(this)
        super.onCreate(savedInstanceState)
        // Injection comes after super.onCreate and must come before setOnClickListenter, whose
        // handlers use the services.
        ComponentUtils.inject(this)
        BarUtils.setStatusBarColor(this,ContextCompat.getColor(this,R.color.transparent))
        // The lateinit views are bound here, and setOnClickListenter reads iv_back, ll_like,
        // ll_contact and rl_comment, so it must stay after these lookups.
        ll_bottom_view=findViewById(R.id.ll_bottom_view)
        rl_comment=findViewById(R.id.rl_comment)
        ll_like=findViewById(R.id.ll_like)
        ll_contact=findViewById(R.id.ll_contact)
        iv_sms_love=findViewById(R.id.iv_sms_love)
        iv_sms_chat=findViewById(R.id.iv_sms_chat)
        iv_like=findViewById(R.id.iv_like)
        tv_sms=findViewById(R.id.tv_sms)
        iv_back=findViewById(R.id.iv_back)

        setOnClickListenter()
        // Only the liked state changes the icon, and otherwise the layout's default image stays.
        if (hasLiked) iv_like.setImageResource(R.drawable.ic_zang_sel)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
