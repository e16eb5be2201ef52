/*
 * Gift record whose fields can all be reassigned except giftImage.
 */
package com.beltavik.interfaces.beans.laixin

data class ChatGiftBean(
        var type :Int,
        var giftId: String,
        var giftName: String,
        val giftImage: String,
        var diamondCount: Int,
        var giftAe: String
)
