/*
 * Holds the payout details for a user and two verification flags, all mutable.
 */
package com.beltavik.interfaces.beans.laixin

data class WithdrawCardBean(
    var name:String,
    var cardNo:String,
    var alipayAccount: String,
    var phone:String,
    var idCardVerify:Boolean,
    var hasBindBankcard:Boolean
)
