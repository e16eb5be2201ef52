package com.beltavik.interfaces.beans.laixin

/**
 * Unread count of the conversation with targetId, posted on the event bus.
 */
data class UnreadBean(
    var targetId: String = "",
    var count: Int = 0
)
