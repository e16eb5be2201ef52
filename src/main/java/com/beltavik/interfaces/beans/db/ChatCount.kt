package com.beltavik.interfaces.beans.db

import org.litepal.crud.LitePalSupport

/**
 * LitePal row: how many messages this user has sent to targetId, and whether a call has happened
 * between them (isCall stays true once set). One row per (userId, targetId).
 */
class ChatCount(
    var userId: String = "",
    var targetId: String = "",
    var isCall: Boolean = false,
    var count: Int = 0
) : LitePalSupport()
