package com.beltavik.interfaces.beans.db

import org.litepal.crud.LitePalSupport

/**
 * LitePal row: one entry of the interaction list for (userId, targetId), holding the target's
 * signed avatar and nickname, the last content, type, time and status. refresh is 0 when written
 * by AddInteractObserver and 1 when written by AddInteractRefreshObserver, which also carries over
 * intimacy and onlineStatus.
 */
class Interact(
    var userId: String = "",
    var targetId: String = "",
    var avatar: String = "",
    var nickname: String? = null,
    var content: String = "",
    var type: String = "",
    var time: Long = 0L,
    var status: Int = 0,
    var refresh: Int = 0,
    var intimacy: Float = 0.0f,
    var onlineStatus: Int = 0
) : LitePalSupport()
