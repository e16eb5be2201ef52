/*
 * Mutable message holder: target ID, content, nullable title and avatar.
 */
package com.beltavik.interfaces.beans.laixin

data class InsideMsgBean(
    var targetId: String,
    var title: String?,
    var content: String,
    var avatar: String?
)
