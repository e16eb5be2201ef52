package com.beltavik.interfaces.beans.laixin

import java.util.Date

/**
 * One settled-income record (GET /api/v1/user/consumption/all/income). ListBonusAdapter shows it
 * by referenceType: chat and call kinds use remark and giver, "gift" uses gift, "daily_task_log"
 * uses dailyTask, all with updatedAt and diamonds. ListBonusSettledAdapter shows title, time,
 * nickname and the signed amount instead.
 */
data class NotFrozenBean(
    val referenceType: String? = null,
    val remark: String? = null,
    val updatedAt: Date? = null,
    val diamonds: Float = 0f,
    val giver: Giver = Giver(),
    val gift: Gift = Gift(),
    val dailyTask: DailyTask = DailyTask(),
    val title: String? = null,
    val time: String? = null,
    val nickname: String? = null,
    val amount: Float = 0f
) {
    /**
     * Built without them, giver, gift and dailyTask are empty objects whose fields are null or 0.
     */
    data class Giver(
        val nickname: String? = null
    )

    data class Gift(
        val name: String? = null,
        val total: Int = 0
    )

    /**
     * DailyTask carries its own diamonds, separate from the record's diamonds.
     */
    data class DailyTask(
        val description: String? = null,
        val diamonds: Float = 0f
    )
}
