/*
 * Holds one page of album entries; list is nullable, so callers must handle null before iterating.
 */
package com.beltavik.interfaces.beans.laixin

data class AlbumBean(
    val page:Int,
    val limit:Int,
    val total:Int,
    val totalPage:Int,
    val list: List<Album>?
){
    class Album(
        val id:String,
        val user_id:String,
        val url:String,
        val type:Int,
        val status:Int
    )

}
