package com.beltavik.interfaces.beans.laixin

/**
 * 聊天备注名称
 *
 */
data class RemarkNameBean(
     var targetId:String,
     var remarkName:String
)
