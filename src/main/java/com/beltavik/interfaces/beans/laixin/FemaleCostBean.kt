package com.beltavik.interfaces.beans.laixin

import androidx.annotation.Keep

/**
 * 费用
 */
@Keep
data class FemaleCostBean(
    val remainDiamonds: Int = 0,// 用户余额
    val minChatCost: Int = 0,// 文字消息价格
    val minGiftCost: Int = 0,// 礼物价格
    val minVoiceCost: Int = 0,// 语音流价格
    val minVideoCost: Int = 0,// 视频流价格
    val needCheckFace: Boolean, //是否需要校验人脸
    val minIntimacy: Int = 0,
    val isblock: Boolean, //是否被列入黑名单
)
