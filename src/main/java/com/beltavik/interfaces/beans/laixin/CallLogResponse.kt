/*
 * Holds one page of call-log entries plus paging counters and a message; each element of list is a
 * CallLog describing one call's peer, timing and end state.
 */
package com.beltavik.interfaces.beans.laixin

data class CallLogResponse(
    val page: Int,
    val limit: Int,
    val total: Int,
    val totalPage: Int,
    val message: String,
    val list: List<CallLog>
) {
    /**
     * Unlike the outer data class, CallLog is a plain class, so equality is by reference; avatar
     * is its only var.
     */
    class CallLog(
        val id: String,
        val userId: String,
        val nickname: String,
        var avatar: String,
        val sex: Int,
        val onlineStatus: Int,
        val endType: String,
        val durationStr: String,
        val messageId: Int,
        val messageDeirection: String,
        val objectName: String,
        val mediaType: String,
        val endTime: String,
        val startTime: String,
        val timeStr: String,
        val rt_status: Int
    )
}
