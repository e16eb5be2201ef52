/*
 * Holds one blacklisted user entry; only avatar is var, so it can change after construction.
 */
package com.beltavik.interfaces.beans.laixin

import java.util.Date

data class BlacklistBean(
        val id: String,
        val uid: String,
        val nickname: String,
        var avatar: String,
        val appcode: String,
        val createdAt: Date
)
