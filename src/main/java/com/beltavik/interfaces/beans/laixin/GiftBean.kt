package com.beltavik.interfaces.beans.laixin

/**
 * A gift of the gift list or the backpack. gift_img and gift_ae (animation) are replaced with
 * signed URLs in place. total is the backpack stock, or the count being sent; gifids is 1 on the
 * selected grid cell and 0 elsewhere; sender is set on a received-gift notification.
 */
data class GiftBean(
    val id: String = "",
    val gift_name: String = "",
    var gift_img: String? = null,
    var gift_ae: String? = null,
    val diamond_count: Int = 0,
    var total: Int = 0,
    val hasSubscript: Boolean = false,
    val subscriptValue: String = "",
    val subscriptBackground: String = "",
    var gifids: Int = 0,
    val sender: String? = null
)
