/*
 * Reward record that cannot be changed after creation, except hasEnableTime, which can be
 * reassigned.
 */
package com.beltavik.interfaces.beans.laixin

data class ChannelRewardBean(
        val type: String,
        val content: String,
        val diamonds: String,
        var hasEnableTime: Boolean,//是否是规定时间启动的	是：true，否：false
        val start: Int,//启动开始时间
        val end: Int//启动结束时间
)
