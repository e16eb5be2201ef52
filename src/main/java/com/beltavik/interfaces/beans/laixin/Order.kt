package com.beltavik.interfaces.beans.laixin

/**
 * The order of a payment (PayBean.order); its id and server_type go into RechargeResultBean.
 */
data class Order(
    val id: String = "",
    val server_type: String = ""
)
