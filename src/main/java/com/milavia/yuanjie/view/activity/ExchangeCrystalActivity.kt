/*
 * Shows the user's withdrawal balance and lets it be exchanged through a popup, using an injected
 * IExchangeCrystalPresenter that answers through onResponseWithdraw and onExchange. The presenter
 * gets onCreate and onDestroy calls with this activity, and initView requests the balance once
 * views are bound. Each exchange result, success or failure, triggers a fresh balance request so
 * the stored value and the label are refreshed.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.milavia.yuanjie.view.popup.ExchangePopup
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.beans.laixin.Withdraw
import com.beltavik.interfaces.presenter.IExchangeCrystalPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IExchangeCrystalActivity
import util.ClickThrottle
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import popup.PopupHelper

@EActivity(resName = "activity_exchange_crystal")
open class ExchangeCrystalActivity : CommonActivity(), IExchangeCrystalActivity {
    companion object {
        private val logger = Logger.getLogger(ExchangeCrystalActivity::class.java)
    }

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "tv_exchange_crystal")
    lateinit var tv_exchange_crystal: TextView

    @ViewById(resName = "tv_exchange")
    lateinit var tv_exchange: TextView

    @ViewById(resName = "ll_exchange")
    lateinit var ll_exchange: LinearLayout

    /**
     * Balance from the last successful response; it stays 0 until one arrives, which makes
     * onExchange refuse to open the popup.
     */
    private var withdrawalBalance = 0f

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var exchangeCrystalPresenter: IExchangeCrystalPresenter


    @AfterViews
    fun initView() {
        ll_back.setOnClickListener { finish() }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "兑换金币"
        exchangeCrystalPresenter.requestWithdraw()
    }

    @Click(resName = ["tv_exchange", "ll_exchange"])
    fun onExchange() {
        if (ClickThrottle.isFastClick()) {
            return
        }

        // Also true before the first balance response arrives, so early taps only get the toast.
        if (withdrawalBalance == 0f) {
            showToast("当前钻石是0")
            return
        }

        PopupHelper.PopupBuilder(this)
                .asCustom(ExchangePopup(this, "$withdrawalBalance") {
                            exchangeCrystalPresenter.exchange(it)
                        }
                )
                .show()
    }

    @Click(resName = ["tv_exchange_list"])
    fun onExchangeList() {
        if (ClickThrottle.isFastClick()) {
            return
        }

        // Throttled like onExchange, then routes to the exchange record list path.
        routerService.routeToPath(this, "ui/income/exchange_crystal_list")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exchangeCrystalPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        exchangeCrystalPresenter.onDestroy(this)
    }

    override fun onResponseWithdraw(success: Boolean, data: Withdraw?, errorInfo: String?) {
        // A failed response leaves both the stored balance and the label unchanged.
        if (success) {
            withdrawalBalance = data!!.withdrawalBalance

            // Two decimals for display only, e.g. 12.5 shows as "12.50"; the stored Float is not
            // rounded.
            val str = String.format("%.2f", data.withdrawalBalance)
            tv_exchange_crystal.text = "$str"
        }
    }

    override fun onExchange(success: Boolean?, message: String) {
        if (success!!) {
            showToast("兑换成功")
        } else {
            showToast("$message")
        }

        // Runs after success and failure alike, so the balance is reloaded after every exchange
        // attempt.
        exchangeCrystalPresenter.requestWithdraw()
    }
}
