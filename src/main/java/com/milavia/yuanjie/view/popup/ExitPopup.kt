/*
 * Shows a centered exit popup that offers a chat partner before the user leaves. onCreate injects
 * dependencies, registers with the exit presenter, binds the views, then asks the presenter for
 * conversations. The presenter answers through onClientResponse or onNoClientResponse, which show
 * or hide the client block and set the go label; only a non-null client sets type to 1. The exit
 * button reports false and the go button true to callback, both dismissing; go then opens a
 * conversation or posts a tab switch depending on type.
 */
package com.milavia.yuanjie.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import callback.BoolCallback
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.widget.transform.GlideCircleTransform
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.presenter.IExitPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IExitPopup
import eventbus.EventBus
import imageloader.ImageLoader2
import io.rong.callkit.R
import javax.inject.Inject

class ExitPopup(context: Context, val callback: BoolCallback<Boolean>) : CenterPopupView(context), IExitPopup {


    /**
     * Filled by ComponentUtils.inject in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var exitPresenter: IExitPresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    // 1 once a client to talk to has been found
    private var type = 0

    private lateinit var rl_information: RelativeLayout
    private lateinit var iv_avatar: ImageView
    private lateinit var tv_nickname: TextView
    private lateinit var tv_city: TextView
    private lateinit var tv_text: TextView
    private lateinit var tv_tishi: TextView
    private lateinit var tv_exit: TextView
    private lateinit var tv_go: TextView

    private fun initView() {
        rl_information = findViewById(R.id.rl_information)
        iv_avatar = findViewById(R.id.iv_avatar)
        tv_nickname = findViewById(R.id.tv_nickname)
        tv_city = findViewById(R.id.tv_city)
        tv_text = findViewById(R.id.tv_text)
        tv_tishi = findViewById(R.id.tv_tishi)
        tv_exit = findViewById(R.id.tv_exit)
        tv_go = findViewById(R.id.tv_go)

        tv_exit.setOnClickListener {
            callback.onCallback(false)
            dismiss()
        }
        tv_go.setOnClickListener {
            callback.onCallback(true)
            dismiss()
            // type stays 0 unless onClientResponse got a non-null bean, so without a client the go
            // button falls back to the tab switch.
            if (type == 1) {
                exitPresenter.startConversation(context)
            } else
                // switch to the first bottom tab
                EventBus.with("key_switch_bottom_tab").post(0)
        }
        // Requested only after every view is bound, so the presenter's reply can safely write to
        // the lateinit views.
        exitPresenter.getConversations()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_exit
    }

    override fun getMaxWidth(): Int {
        // Width is capped at 80% of the value from XPopupUtils.getScreenWidth, e.g. 1080 gives 864.
        return (XPopupUtils.getScreenWidth(context) * 0.8f).toInt()
    }

    @SuppressLint("SetTextI18n")
    override fun onClientResponse(i: Int, bean: ClientBean?) {
        // A null bean leaves the popup unchanged and type at its previous value.
        if (bean == null) {
            return
        }
        rl_information.visibility = View.VISIBLE
        tv_tishi.visibility = View.GONE
        type = 1
        tv_go.text = "去看看"
        tv_nickname.text = bean.nickname
        // sex 1 picks the male wording and any other value the female wording; i of 1 picks the
        // waiting-online line and any other i the new-message line.
        if (bean.sex == 1) {
            if (i == 1)
                tv_text.text = "小哥哥正在线等你，不去聊聊吗？"
            else
                tv_text.text = "小哥哥发来新消息，不去看看吗？"
            // The city appears only in the sex 1 branch and only when non-empty; otherwise tv_city
            // keeps its layout visibility.
            if (!bean.current_city.isNullOrEmpty()) {
                tv_city.visibility = View.VISIBLE
                tv_city.text = bean.current_city.toString()
            }
        } else {
            if (i == 1)
                tv_text.text = "小姐姐正在线等你，不去聊聊吗？"
            else
                tv_text.text = "小姐姐发来新消息，不去看看吗？"
        }

        ImageLoader2.getInstance().loadImage(context, bean.avatar!!, GlideCircleTransform(), iv_avatar)
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must come before exitPresenter.onCreate, which reads the injected field.
        ComponentUtils.inject(this, context)
        exitPresenter.onCreate(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the presenter drops this view.
        exitPresenter.onDestroy(this)
    }

    /**
     * type is not reset here, so a client found earlier still makes the go button start a
     * conversation.
     */
    override fun onNoClientResponse() {
        rl_information.visibility = View.GONE
        tv_tishi.visibility = View.VISIBLE
        tv_go.text = "我再看看"
    }

    override fun toast(message: String) {
        ToastUtils.make().show(message)
    }
}
