package com.beltavik.interfaces.beans.laixin

/**
 * A system notification to show for an unread message or media from targetId. contentType 0
 * means content gets the sender's nickname put in front of it.
 */
data class NotificationBean(
    var targetId: String = "",
    var title: String = "",
    var content: String = "",
    var contentType: Int = 0
)
