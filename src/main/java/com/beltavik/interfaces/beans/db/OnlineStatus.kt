package com.beltavik.interfaces.beans.db

import org.litepal.crud.LitePalSupport

/**
 * Online status of targetId (the server's online_status / rt_status value) at time. Callers only
 * post it on the event bus; it extends LitePalSupport like the other db beans.
 */
class OnlineStatus(
    var userId: String = "",
    var targetId: String = "",
    var status: Int = 0,
    var time: Long = 0L
) : LitePalSupport()
