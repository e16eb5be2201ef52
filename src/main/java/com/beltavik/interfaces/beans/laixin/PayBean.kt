/*
 * Bundles one payment response into a single immutable value: the order plus several alternative
 * payloads, from code and page URLs to prepay data and a raw result string.
 */
package com.beltavik.interfaces.beans.laixin

data class PayBean(
    val order: Order,
    val codeUrl:String,
    val wxConfig: WxConfig,
    val wxAppPayResult: WxPayRequest,
    val prepayId: String,
    val appPayRequest: AppPayRequest,
    //alipay response
    val aliAppPayResult: String,
    val url: String,
) {
    /**
     * Backtick quoting lets the keyword package serve as a field name here.
     */
    class AppPayRequest(
        val miniuser: String,
        val `package`: String,
        val minipath: String,
        val appid: String,
        val sign: String,
        val partnerid: String,
        val prepayid: String,
        val noncestr: String,
        val timestamp: String,
        val msgType: String,
        val qrCode: String,
        val appScheme: String,
    )
}
