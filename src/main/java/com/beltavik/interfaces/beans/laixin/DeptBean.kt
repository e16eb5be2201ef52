/*
 * Describes one gift from a giver id to a recipient id, with a Float diamond count, giver profile
 * fields and a creation Date.
 */
package com.beltavik.interfaces.beans.laixin

import java.util.Date

data class DeptBean(
    val id: String,
    val giver_id: String,
    val recipient_id: String,
    val diamond_count: Float,
    val gift_name: String,
    val gift_id: String,
    val giver_name: String,
    var giver_avatar: String,
    var giver_nickname: String,
    val createdAt: Date
)
