/*
 * Holds one expense record for a gift sent from a giver to a recipient. Diamond counts are Int,
 * the creation time is a Date, and gift_total is a String.
 */
package com.beltavik.interfaces.beans.laixin

import java.util.Date

data class ExpendBean (
        val id: String,
        val giver_id: String,
        val recipient_id: String,
        val recipient_name: String,
        val diamond_count: Int,
        val gift_name: String,
        val gift_id: String,
        val createdAt: Date,
        val gift_total: String,
        val status: String,
        val original_diamond_count: Int,
        val gift_origin_name: String
)
