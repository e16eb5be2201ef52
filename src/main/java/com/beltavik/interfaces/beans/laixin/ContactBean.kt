package com.beltavik.interfaces.beans.laixin

/**
 *
 *
 * 好友列表数据类
 * id	        string	好友id
 * user_id	    string	用户id
 * friend_id	string	好友userId
 * friend_avatar	string	头像云存储key
 * status	    int	-1拉黑，1正常，2删除
 * remake       string  好友备注
 * friend_nickname	string	好友昵称
 *
 */

data class ContactBean(
    var id: String,
    val user_id: String,
    val friend_id: String,
    var friend_avatar: String ="",
    val status: Int,
    val remake: String?,
    val friend_nickname: String,
) : SortModel()
