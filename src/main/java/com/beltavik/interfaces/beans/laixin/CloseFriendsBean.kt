package com.beltavik.interfaces.beans.laixin

/**
 * One user in the close-friend / interaction lists, and the user proposed by the exit-retain
 * request. Presenters sign avatar in place.
 */
data class CloseFriendsBean(
    var uid: String = "",
    var avatar: String? = null
)
