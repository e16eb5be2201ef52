/*
 * Plain class, so no generated equals or copy; ChatRoom allows null id, creator and members.
 */
package com.beltavik.interfaces.beans.laixin

class AudioVideoResponse(
    val success:Boolean,
    val rcRoomId:String,
    val errMsg:String,
    val chatroom:ChatRoom
){
    class ChatRoom(
        val id:String?,
        val creator:String?,
        val members:String?,
        val rc_room_id:String,
        val total:Int
    )
}
