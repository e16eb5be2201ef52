/*
 * Holds one giver's total, id, nickname and a mutable avatar.
 */
package com.beltavik.interfaces.beans.laixin

data class GuardBean(
    val total: Int,
    val giver_id: String,
    val nickname: String,
    var avatar:String
)
