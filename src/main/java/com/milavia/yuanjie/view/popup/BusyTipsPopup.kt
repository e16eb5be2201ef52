package com.milavia.yuanjie.view.popup

import android.content.Context
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.presenter.IBusyPresenter
import com.beltavik.interfaces.view.IBusyPopup
import com.blankj.utilcode.util.ToastUtils
import javax.inject.Inject

/**
 * The called user is busy: says so by name and offers to remind them ("提醒TA"), which leaves
 * them a note to call back. [offlineMessageState] is the conversation store's state for that
 * note: 2 means one was left before.
 */
class BusyTipsPopup(
    context: Context,
    private val targetId: String,
    private val offlineMessageState: Int
) : TwoButtonPopup(context, "对方忙线中", "对方正在通话中，请稍后再试", "取消", "提醒TA"), IBusyPopup {

    @Inject
    lateinit var busyPresenter: IBusyPresenter

    override fun onCreate() {
        super.onCreate()
        // Injection has to come before the first use of busyPresenter, because the lateinit field
        // throws until it is set.
        ComponentUtils.inject(this, context)
        busyPresenter.onCreate(this)
        if (offlineMessageState == 2) {
            // State 2 only changes the wording. The reminder can still be sent again.
            tvContent.text = "对方正在通话中，你之前已提醒过TA，可以再次提醒"
        }
        // The title changes only if a non-empty name comes back.
        busyPresenter.getName(targetId)
    }

    override fun onDestroy() {
        super.onDestroy()
        busyPresenter.onDestroy(this)
    }

    override fun onRight() {
        // The popup stays open until the answer arrives. On failure it stays open so the user can
        // tap again.
        busyPresenter.sendOfflineMessages(targetId)
    }

    override fun onResponseName(data: String?) {
        // A null or empty name keeps the default title.
        if (!data.isNullOrEmpty()) tvTitle.text = "${data}正在忙"
    }

    override fun onResponseOffline(result: Boolean?) {
        if (result == true) {
            ToastUtils.showShort("已提醒对方，TA空闲时会看到")
            dismiss()
        } else {
            ToastUtils.showShort("提醒失败，请稍后再试")
        }
    }
}
