/*
 * Collects a name and ID card number, requests a certification record from the presenter, and
 * passes its url and certifyId to the Alipay verify SDK. onSubmit checks the input, takes a
 * bizCode from the SDK, keeps it in a field and enters loading. The presenter answers through
 * onAlipayCertify, which ends loading and then either starts the SDK flow or shows the error.
 * onCreate attaches the presenter and onDestroy detaches it.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.android.verify.sdk.ServiceFactory
import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.beans.laixin.AlipayCertifyBean
import com.beltavik.interfaces.presenter.IAlipayCertifyPresenter
import com.beltavik.interfaces.view.IAlipayCertifyActivity

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_alipay_certify")
open class AlipayCertifyActivity: CommonActivity(), IAlipayCertifyActivity {

    @ViewById(resName = "et_name")
    lateinit var et_name: EditText
    @ViewById(resName = "et_id_card")
    lateinit var et_id_card: EditText
    @ViewById(resName = "bt_submit")
    lateinit var bt_submit: TextView

    /**
     * Kept from onSubmit so the later callback gives the SDK the same bizCode the request used. It
     * stays empty until the first accepted submit.
     */
    private var bizCode: String = ""
    @Inject lateinit var alipayCertifyPresenter: IAlipayCertifyPresenter

    private fun onFinish() {
        bt_submit.isClickable = true
        stopLoading()
    }
    /**
     * Disabling the button while a request is pending blocks duplicate submissions; onFinish
     * undoes both steps.
     */
    private fun onLoading() {
        bt_submit.isClickable = false
        startLoading()
    }
    @AfterViews
    fun initView() {
        createCenterTitle("支付宝认证")
    }

    /**
     * Loading ends first on both outcomes. A null bean puts a null url and certifyId into the
     * JSON. Only a resultStatus of "9001" stores the certifyId under "alipay_certify_id" and
     * closes the screen. Any other status leaves the screen open with the button usable again.
     */
    override fun onAlipayCertify(success: Boolean, bean: AlipayCertifyBean?, message: String) {
        onFinish()
        if(success){
            val data = JSONObject()
            data["url"] = bean?.url
            data["certifyId"] = bean?.certifyId
            data["bizCode"] = bizCode
            ServiceFactory.build().startService(this,data) { map ->
                if("9001" == map["resultStatus"]){
                    SPStaticUtils.put("alipay_certify_id", bean?.certifyId)
                    finish()
                }
            }
        }else{
            showToast(message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alipayCertifyPresenter.onCreate(this)
    }
    override fun onDestroy() {
        super.onDestroy()
        alipayCertifyPresenter.onDestroy(this)
    }

    override fun onResume() {
        super.onResume()
    }

    @Click(resName = ["bt_submit"])
    fun onSubmit() {
        // The name is checked before the ID number. An empty name shows its toast and returns
        // without loading or any request. Neither field is checked for format.
        if(et_name.text == null || et_name.text.isEmpty()){
            showToast("姓名不能为空")
            return
        }
        if(et_id_card.text == null || et_id_card.text.isEmpty()){
            showToast("身份证号不能为空")
            return
        }
        val bizCode: String = ServiceFactory.build().getBizCode(this)
        // If the SDK returns an empty bizCode, nothing is sent and the button stays enabled.
        if(bizCode.isNotEmpty()) {
            onLoading()
            this.bizCode = bizCode
            alipayCertifyPresenter.getAlipayCertify(et_name.text.toString(), et_id_card.text.toString(), bizCode, "face/certify")
        }else{
            showToast("bizCode为空")
        }
    }

    companion object {
        private val logger: Logger = Logger.getLogger(AlipayCertifyActivity::class.java)
    }

}
