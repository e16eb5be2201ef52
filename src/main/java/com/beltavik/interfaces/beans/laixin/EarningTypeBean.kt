package com.beltavik.interfaces.beans.laixin

/**
 * Filter choices of the earnings screen: the earning types and the dates, each a display name
 * with the value sent back to the server.
 */
data class EarningTypeBean(
    val typeList: List<Data> = emptyList(),
    val dateList: List<Data> = emptyList()
) {
    /**
     * Both default to empty strings, so a choice built without them holds "" and never null.
     */
    data class Data(
        val name: String = "",
        val value: String = ""
    )
}
