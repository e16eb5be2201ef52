/*
 * Shows a moment's photos with back, like, comment and contact controls, where each control calls
 * IPhotoPreviewPresenter and the presenter answers through the IPhotoPreviewActivity callbacks
 * further down. Those callbacks update the state the controls read: hasLiked decides the like
 * icon, and client decides whether contact opens a chat or sends a greeting. onCreate injects the
 * fields before calling into the presenter. It attaches the presenter with onCreate(this) before
 * any request, and onDestroy detaches it.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.presenter.IPhotoPreviewPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IPhotoPreviewActivity
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.R
import com.previewlibrary.GPreviewActivity
import eventbus.EventBus
import javax.inject.Inject
import org.apache.log4j.Logger
import util.ClickThrottle

/**
 * The photos of one moment, opened with GPreviewBuilder from a user's moment list (the adapters
 * pass "targetId", "photoId", "hasLiked" and "listPositon" in the bundle). Over the images it has
 * back, like (PhotoPreviewPresenter.dynamicLike; the list row is refreshed through
 * "dianzan_refresh_notify"), comment (dynamicComment, at most 40 characters) and contact: a chat
 * when the two have talked before, otherwise a greeting (strangerHi). The author is loaded with
 * getClient. The @Inject fields are filled by AppComponent.inject(PhotoPreviewActivity).
 */
open class PhotoPreviewActivity : GPreviewActivity(), IPhotoPreviewActivity {

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var photoPreviewPresenter: IPhotoPreviewPresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var imService: IImService

    /**
     * Read from the intent on first use; a missing extra gives an empty string, or 0 for the
     * position.
     */
    private val photoId by lazy { intent.getStringExtra("photoId") ?: "" }
    private val listPositon by lazy { intent.getIntExtra("listPositon", 0) }
    private val targetId by lazy { intent.getStringExtra("targetId") ?: "" }
    /**
     * Starts from the intent extra in onCreate; after that only onDynamicLike changes it.
     */
    private var hasLiked = false

    /**
     * Null until onClientResponse arrives; contact() asks for it again while it is null.
     */
    private var client: ClientBean? = null

    private lateinit var iv_back: ImageView
    private lateinit var rl_comment: RelativeLayout
    private lateinit var ll_like: LinearLayout
    private lateinit var ll_contact: LinearLayout
    private lateinit var iv_like: ImageView
    private lateinit var tv_sms: TextView

    override fun setContentLayout(): Int = R.layout.activity_photo_previews

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the @Inject fields; photoPreviewPresenter must be set before it is used two lines
        // below.
        ComponentUtils.inject(this, this)
        super.onCreate(savedInstanceState)
        photoPreviewPresenter.onCreate(this)
        hasLiked = intent.getBooleanExtra("hasLiked", false)
        iv_back = findViewById(R.id.iv_back)
        rl_comment = findViewById(R.id.rl_comment)
        ll_like = findViewById(R.id.ll_like)
        ll_contact = findViewById(R.id.ll_contact)
        iv_like = findViewById(R.id.iv_like)
        tv_sms = findViewById(R.id.tv_sms)
        showLiked()
        iv_back.setOnClickListener { finish() }
        ll_like.setOnClickListener {
            // A tap for which ClickThrottle.isFastClick returns true is ignored.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            if (photoId.isBlank()) return@setOnClickListener
            photoPreviewPresenter.dynamicLike(photoId)
        }
        rl_comment.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            showCommentInput()
        }
        ll_contact.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            contact()
        }
        // Nothing to chat with when the moment is one's own.
        if (targetId.isBlank() || targetId == loginService.userId) {
            ll_contact.visibility = android.view.View.GONE
        } else {
            // The answer comes back in onClientResponse, which stores client and sets the contact
            // label.
            photoPreviewPresenter.getClient(targetId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        photoPreviewPresenter.onDestroy(this)
    }

    private fun showLiked() {
        iv_like.setImageResource(if (hasLiked) R.drawable.ic_zang_sel else R.mipmap.icon_zang)
    }

    private fun contact() {
        // Copied to a local because a var property can't be smart-cast after the null check.
        val c = client
        // A tap before the author has loaded only requests it again; the user has to tap once
        // more.
        if (c == null) {
            photoPreviewPresenter.getClient(targetId)
            return
        }
        if (!checkService.checkRealCertify()) {
            return
        }
        // hasChat picks between opening the chat and sending a greeting.
        if (c.hasChat) {
            photoPreviewPresenter.smsContact(this, c)
        } else {
            photoPreviewPresenter.strangerHi(targetId)
        }
    }

    private fun showCommentInput() {
        if (photoId.isBlank()) return
        val input = EditText(this)
        input.hint = "说点什么吧（最多40字）"
        AlertDialog.Builder(this)
            .setTitle("评论")
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("发送") { _, _ -> sendComment(input.text.toString()) }
            .show()
    }

    fun sendComment(text: String) {
        // Trimmed first, so "  hi  " is sent as "hi" and input of only spaces counts as empty.
        val content = text.trim()
        if (content.isEmpty()) {
            onToast("请输入要评论的内容")
            return
        }
        // Over-long text is not refused: with 45 characters the toast shows and the first 40 are
        // still sent.
        if (content.length > 40) {
            onToast("限制40个字符哦~")
        }
        photoPreviewPresenter.dynamicComment(photoId, content.take(40), targetId)
    }

    override fun onClientResponse(client: ClientBean) {
        this.client = client
        tv_sms.text = if (client.hasChat) "私信" else "打招呼"
    }

    override fun onDynamicLike(flag: Boolean?) {
        // A null result keeps the icon as it is and posts no refresh.
        if (flag == null) return
        hasLiked = flag
        showLiked()
        // Posts the list position so the moment list can update that row.
        EventBus.get<Int>("dianzan_refresh_notify").post(listPositon)
    }

    override fun onStrangerHi(state: Int, msg: String) {
        // Each state code only picks an action: 0 shows msg, switches the label and reloads the
        // author; 1 posts the pay popup event; 2 shows msg; 3 opens the greeting setup page; 4
        // opens the chat. Any other value does nothing.
        when (state) {
            0 -> {
                if (msg.isNotEmpty()) onToast(msg)
                tv_sms.text = "私信"
                client?.let { photoPreviewPresenter.getClient(it.id) }
            }
            1 -> EventBus.get<Boolean>("key_show_pay_popup").post(true)
            2 -> onToast(msg)
            3 -> {
                onToast("请设置招呼语")
                routerService.routeToPath(this, "ui/greeting/record")
            }
            // Does nothing when the author has not loaded.
            4 -> client?.let { photoPreviewPresenter.smsContact(this, it) }
        }
    }

    /** The presenter passes the result code, the server's message and the comment text. */
    override fun onDynamicComment(position: Int, cid: String, error: String) {
        // 0 counts as success and any other value uses the failure text; cid replaces either
        // default text when it is not blank.
        if (position == 0) {
            onToast(if (cid.isNotBlank()) cid else "评论成功")
        } else {
            onToast(if (cid.isNotBlank()) cid else "评论失败")
        }
    }

    override fun onToast(msg: String) {
        // Blank messages are dropped, so callers may pass an empty msg.
        if (msg.isNotBlank()) {
            ToastUtils.showShort(msg)
        }
    }

    companion object {
        private val logger = Logger.getLogger(PhotoPreviewActivity::class.java)
    }
}
