package com.beltavik.interfaces.beans.laixin

/**
 * Gift list (or backpack) with the preset send counts shown next to it.
 */
data class GiftResponse(
    val list: List<GiftBean> = emptyList(),
    val defaultValues: List<String> = emptyList()
)
