/*
 * Describes an APK's link, version, pages, date and remark, plus a forcedToUpdate flag.
 */
package com.beltavik.interfaces.beans.laixin

data class ApkBean(
    val link:String,
    val version:String,
    val downloadPageUrl:String,
    val uploadDate:String,
    val logoUrl:String,
    val remark:String,
    val forcedToUpdate:Boolean
)
