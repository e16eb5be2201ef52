package com.beltavik.interfaces.beans.db

import org.litepal.crud.LitePalSupport

/**
 * LitePal row: a conversation for (userId, targetId) opened from source, with
 * messageInteraction 0 while unreplied and 1 once replied, and the time in milliseconds.
 */
class MessageNotReplied(
    var userId: String = "",
    var targetId: String = "",
    var source: Int = 0,
    var messageInteraction: Int = 0,
    var time: Long = 0L
) : LitePalSupport()
