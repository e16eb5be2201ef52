package com.beltavik.interfaces.beans.laixin

/**
 *Description:声音审核结果
 */
data class VoiceAuditBean
    (
    var voice: String = "",
    val status: Int,//0审核中 1通过 2不通过
    val duration: Int //录音的时长
)
