/*
 * Describes one advertisement; image is var, so it can be reassigned after construction.
 */
package com.beltavik.interfaces.beans.laixin

data class AdvertisementBean(
    val id:String,
    val title : String,
    val description : String,
    var image : String,
    val link : String,
    val status : Int,
    val type:Int
)
