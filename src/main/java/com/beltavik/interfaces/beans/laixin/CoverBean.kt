package com.beltavik.interfaces.beans.laixin

/**
 * 封面信息
 */
data class CoverBean(
    val albumId: String?,
    val key: String?,
    var signUrl: String?,
    val localPath: String?,
    val status: Int?,
    var hasBeenLike: Boolean,
    var hasBeenComment: Boolean
)
