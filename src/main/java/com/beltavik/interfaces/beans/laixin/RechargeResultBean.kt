/*
 * Holds a recharge result as read-only values: order id, server type, numeric code and original
 * code string.
 */
package com.beltavik.interfaces.beans.laixin

data class RechargeResultBean(
    val orderId: String,
    val serverType: String,
    val code: Int,
    val originCode: String
)
