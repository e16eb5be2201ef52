/*
 * Pairs one nested gift record with an integer total.
 */
package com.beltavik.interfaces.beans.laixin

data class CustomNotifyBean(
    val gift: Gift,
    val total: Int
) {
    /**
     * A plain class rather than a data class, so equality and toString are by identity.
     */
    class Gift(
        val id: String,
        val diamond_count: Int,
        val gift_name: String,
        var gift_img: String?,
        var gift_ae: String?
    )
}
