/*
 * Shows one consumption record, passed in as a JSON string extra, and lets the user ask to redeem
 * it. initView parses the extra into an ExpendBean once, fills the detail labels, and picks the
 * status label and whether the redeem button shows. Tapping redeem opens a popup for a reason and
 * images. A valid entry goes to the presenter's submitRedeem, whose answer comes back through
 * onRedeemResponse, which ends the loading state. The presenter receives the activity in onCreate
 * and onDestroy.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.GsonUtils
import com.milavia.yuanjie.view.popup.UploadPopup
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.beans.laixin.ExpendBean
import com.beltavik.interfaces.presenter.IExpendDetailPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.IExpendDetailActivity

import io.rong.callkit.R

import util.ClickThrottle

import java.text.SimpleDateFormat

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

import popup.PopupHelper

@EActivity(resName = "activity_expend_detail")
open class ExpendDetailActivity : CommonActivity(), IExpendDetailActivity {

    companion object {
        private val logger = Logger.getLogger(ExpendDetailActivity::class.java)
    }

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var expendDetailPresenter: IExpendDetailPresenter

    /**
     * 订单编号
     */
    @ViewById(resName = "tv_id")
    lateinit var tv_id: TextView

    /**
     * 礼物名称
     */
    @ViewById(resName = "tv_gift_name")
    lateinit var tv_gift_name: TextView

    /**
     * 水晶总额
     */
    @ViewById(resName = "tv_diamond_count")
    lateinit var tv_diamond_count: TextView

    /**
     * 收货人姓名
     */
    @ViewById(resName = "tv_recipient_name")
    lateinit var tv_recipient_name: TextView

    /**
     * 水晶总额
     */
    @ViewById(resName = "tv_gift_total")
    lateinit var tv_gift_total: TextView

    /**
     * 创建时间
     */
    @ViewById(resName = "tv_create_time")
    lateinit var tv_create_time: TextView

    /**
     * 状态
     */
    @ViewById(resName = "tv_status")
    lateinit var tv_status: TextView

    /**
     * 赎回
     */
    @ViewById(resName = "tv_redeem")
    lateinit var tv_redeem: TextView

    /**
     * This is read lazily on first use in initView; the !! throws a NullPointerException if the
     * intent carries no "expend" extra.
     */
    private val expend by lazy {
        intent.getStringExtra("expend")!!
    }

    /**
     * Formats the creation time as year-month-day plus 24-hour time with seconds, using the
     * default locale and time zone.
     */
    private val sdf by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Kept after initView so that onRedeem can send its id; it stays null if parsing gives no
     * bean, and then no label is filled.
     */
    private var expendBean: ExpendBean? = null

    @AfterViews
    fun initView() {
        setTitleBarColor(ContextCompat.getColor(this, R.color.gray_bg_color))

        createCenterTitle("消费详情")

        expendBean = GsonUtils.fromJson(expend, ExpendBean::class.java)

        expendBean?.let {
            tv_id.text = it.id

            tv_gift_name.text = it.gift_name

            tv_diamond_count.text = "${it.original_diamond_count}"

            tv_recipient_name.text = it.recipient_name

            tv_gift_total.text = it.gift_total

            tv_create_time.text = sdf.format(it.createdAt)

            // Only the exact status "freeze" shows the red frozen label, with no redeem button.
            // Any other value, including null, is shown as completed in green, and can be
            // appealed (redeemed).
            if (it.status == "freeze"){
                tv_redeem.visibility = View.GONE
                tv_status.text = "冻结"
                tv_status.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.charge_detail_item_red
                    )
                )
            } else {
                tv_redeem.visibility = View.VISIBLE
                tv_status.text = "完成"
                tv_status.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.charge_detail_item_green
                    )
                )
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        expendDetailPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        expendDetailPresenter.onDestroy(this)
    }

    /**
     * 赎回
     */
    @Click(resName = ["tv_redeem"])
    fun onRedeem() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // The popup's callback receives the confirm flag, the typed reason and the picked images;
        // when confirm is false, nothing happens.
        PopupHelper.PopupBuilder(this).setCancelable(false).withContent(UploadPopup(this, "赎回原因") { confirm, content, list ->
            if (confirm) {
                // Checks run in order: a blank reason is rejected before the images are looked at,
                // and each failure only shows a toast, so nothing is submitted until both are
                // given.
                if (content.isNullOrBlank()) {
                    showToast("请填写赎回内容")
                } else {
                    if (list.isEmpty()) {
                        showToast("请上传图片")
                    } else {
                        showToast("正在提交..")

                        // The loading state started here is stopped in onRedeemResponse.
                        startLoading()

                        // The !! throws if expendBean or its id is null.
                        expendDetailPresenter.submitRedeem(expendBean?.id!!, content, list)
                    }
                }
            }
        }).show()
    }

    override fun onRedeemResponse(success: Boolean, message: String) {

        // This runs for success and failure alike: the loading state ends and the presenter's
        // message is shown.
        stopLoading()
        showToast(message)

        // The redeem button is hidden whatever the value of success, so the user cannot retry from
        // this screen.
        tv_redeem.visibility = View.GONE
    }
}
