package com.beltavik.interfaces.beans.laixin

/**
 * 微信支付
 */
data class WxPayRequest( val appid: String,val partnerid: String,val `package`: String,val prepay_id: String,val noncestr: String, val timestamp: String,val miniuser: String,val minipath: String,val sign: String)
