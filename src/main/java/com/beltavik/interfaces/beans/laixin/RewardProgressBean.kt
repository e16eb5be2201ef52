/*
 * Reward progress entry in which only avatar and nickname are var and can be reassigned after
 * construction.
 */
package com.beltavik.interfaces.beans.laixin

data class RewardProgressBean(
    val rewardName: String,
    val cp_level: Int,
    val checkPointName: String,
    var avatar: String,
    var nickname: String,
    val date: String,
    val pass_value: String
)
