package com.beltavik.interfaces.beans.db

import org.litepal.crud.LitePalSupport

/**
 * LitePal row: when (time, in milliseconds) an offline message was last recorded for
 * (userId, targetId).
 */
class OfflineMessage(
    var userId: String = "",
    var targetId: String = "",
    var time: Long = 0L
) : LitePalSupport()
