/*
 * Holds one purchasable diamond item with its amount, cost, rates, flags and card id lists, and
 * marks a placeholder "more" entry by giving it an id equal to the name of DiamondItem.More.
 */
package com.beltavik.interfaces.beans.laixin

data class DiamondGoodsBean (
    val id: String,
    val amount: Int,
    val cost: Float,
    val img_url: String,
    val isNew: Boolean,
    val amount_of_rate: Float,
    val rate: Int,
    val default: Int,
    val amount_discount_rate: Float,
    val is_first_charge: Boolean,
    val cost_discount_rate: Float,
    val is_bonus_rewards: Boolean = false,

    val videoCardIds: ArrayList<String>, // 视频卡片id列表
    val msgCardIds: ArrayList<String>, // 消息卡片id列表
    val isProtect: Boolean, // 是否享受保护
)

/**
 * Builds the placeholder with zero numbers, an empty image URL, false flags and empty lists, so
 * only its id sets it apart.
 */
fun createMoreItem(): DiamondGoodsBean{
    return DiamondGoodsBean(
        DiamondItem.More.name, 0,0f, "", false, 0f, 0, 0, 0f, false, 0f,
        is_bonus_rewards = false,
        videoCardIds = arrayListOf(),
        msgCardIds = arrayListOf(),
        isProtect = false,
    )
}

/**
 * 是否虚拟[更多]Item
 */
fun  DiamondGoodsBean.isMoreItem(): Boolean{
    // Compares only the id string, so any item whose id equals that name also counts as the
    // placeholder.
    return this.id == DiamondItem.More.name
}
