/*
 * Plain data record of one charge entry; ChargeResponse carries a page of these in its list field.
 */
package com.beltavik.interfaces.beans.laixin

import java.util.Date

/**
 * createdAt is a java.util.Date, which stays mutable even though the property is val.
 */
data class ChargeBean(
        val id: String,
        val user_id: String,
        val type: String,
        val amount: Float,
        val diamond_count: Float,
        val crystal_count: Int,
        val bank_card_id: String,
        val status: String,
        val remark: String,
        val invitation_id: String,
        val invitation_level: Int,
        val paid_time: Int,
        val reference_type: String,
        val createdAt: Date
        )
