package com.beltavik.interfaces.beans.laixin

/**
 * Online-remind status of targetId, posted on the event bus; the relation lookup also carries the
 * intimacy.
 */
data class OnlineRemindBean(
    var targetId: String = "",
    var status: Int = 0,
    var intimacy: Float = 0f
)
