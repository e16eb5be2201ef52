/*
 * Holds one bonus record with read-only fields; amount is a whole Int while diamond_count is a
 * Float.
 */
package com.beltavik.interfaces.beans.laixin

import java.util.Date

data class BonusBean (
    val id: String,
    val user_id: String,
    val type: String,
    val amount: Int,
    val diamond_count: Float,
    val bank_card_id: String,
    val status: String,
    val remark: String,
    val invitation_id: String,
    val invitation_level: String,
    val createdAt: Date
    )
