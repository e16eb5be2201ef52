package com.beltavik.interfaces.beans.laixin

/**
 * One page of moments.
 */
data class MomentResponse(
    val list: List<MomentBean> = emptyList()
)
