package com.beltavik.interfaces.beans.db

import org.litepal.crud.LitePalSupport

/**
 * LitePal row: the latest close-friend event for (userId, targetId), with its content, type, time
 * in milliseconds and status (1 also announces the target as online).
 */
class CloseFriend(
    var userId: String = "",
    var targetId: String = "",
    var content: String = "",
    var type: String = "",
    var time: Long = 0L,
    var status: Int = 0
) : LitePalSupport()
