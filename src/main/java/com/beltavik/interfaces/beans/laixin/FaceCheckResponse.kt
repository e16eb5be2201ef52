package com.beltavik.interfaces.beans.laixin

/**
 * 是否需要人脸识别的返回值
 */
data class FaceCheckResponse(//是否需要人脸识别
                             val needCheckFace: Boolean
)
