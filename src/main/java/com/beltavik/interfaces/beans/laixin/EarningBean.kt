package com.beltavik.interfaces.beans.laixin

/**
 * One row of the earnings list. A row with isTotal true is a per-date summary (date and the three
 * crystal sums); other rows are single earnings (type, nickName, giftName, crystals, status
 * "freeze" or "done", createdAt). The tag fields are not sent by the server: EarningDetailActivity
 * copies the latest summary into every row after it.
 */
data class EarningBean(
    val isTotal: Boolean = false,
    val date: String = "",
    val totalCrystals: String = "",
    val doneCrystals: String = "",
    val freezeCrystals: String = "",
    val type: String? = null,
    val nickName: String? = null,
    val giftName: String? = null,
    val crystals: String = "",
    val status: String? = null,
    val createdAt: String? = null,
    var tagDate: String = "",
    var tagTotalCrystals: String = "",
    var tagDoneCrystals: String = "",
    var tagFreezeCrystals: String = ""
)
