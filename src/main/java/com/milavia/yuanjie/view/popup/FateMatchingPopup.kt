/*
 * Shows the fate-matching notice through TwoButtonPopup with only the "我知道了" button, and ties the
 * popup to its presenter for its whole life: bound in onCreate, released in onDestroy.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.presenter.IFateMatchingPresenter
import com.beltavik.interfaces.view.IFateMatchingPopup
import com.blankj.utilcode.util.ToastUtils
import javax.inject.Inject

/**
 * The fate-matching notice: matching pairs the user with someone online for a chat; the presenter
 * only reports messages.
 */
class FateMatchingPopup(context: Context) :
    TwoButtonPopup(context, "缘分配对", "系统将为你匹配一位在线的有缘人，匹配成功后即可开始聊天", "", "我知道了"),
    IFateMatchingPopup {

    @Inject
    lateinit var fateMatchingPresenter: IFateMatchingPresenter

    override fun onCreate() {
        super.onCreate()
        // Must run before the next line, which reads the lateinit presenter field.
        ComponentUtils.inject(this, context)
        fateMatchingPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        fateMatchingPresenter.onDestroy(this)
    }

    override fun toast(msg: String) {
        // Empty messages are dropped rather than shown as a blank toast.
        if (msg.isNotEmpty()) ToastUtils.showShort(msg)
    }
}
