package disturb

/**
 * A page of "do not disturb" entries; [DisturbItem] is one entry (read by DataProcessorBean).
 */
data class DisturbData(
    val data: List<DisturbItem> = emptyList(),
    val count: Int = 0,
) {
    /**
     * Every field has a default, so an absent value reads as null or 0.
     */
    data class DisturbItem(
        val id: String? = null,
        val user_id: String? = null,
        val nickname: String? = null,
        val avatar: String? = null,
        val create_time: Long = 0L,
    )
}
