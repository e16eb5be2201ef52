/*
 * Carries a uid and score alongside a reassignable list of ranking rows.
 */
package com.beltavik.interfaces.beans.laixin

data class ActivityRankingResponse(
    val uid: String,
    val score: Int, //积分
    var list: List<ActivityRankingBean>,
)
