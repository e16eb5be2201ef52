/*
 * Holds a snapshot of a withdrawal account: diamond and crystal balances, frozen amounts, income
 * by source, amounts already withdrawn and a restriction flag, as plain values with no logic.
 */
package com.beltavik.interfaces.beans.laixin

/**
 * Only withdrawalBalance is a var, so it is the one value that can be reassigned after
 * construction.
 */
data class Withdraw(
    /**
     * 钻石余额
     */
    val diamondCount:Float,
    /**
     * 水晶余额
     */
    val crystalCount:Float,
    /**
     * 已提现
     */
    val hasBeenWithdrawn:Float,
    /**
     * 佣金奖励
     */
    val commissionBonus:Float,
    /**
     * 聊天收入
     */
    val chatIncome:Float,
    /**
     * 礼物收入
     */
    val giftIncome:Float,
    /**
     * 已提现
     */
    val withdrawn:Float,
    /**
     * 已提现
     */
    val hasBeenWithdrawnRMB:Float,
    /**
     * 冻结钻石
     */
    val freezeDiamondCount:Float,
    /**
     * 冻结水晶
     */
    val freezeCrystalCount:Float,
    /**
     * 是否提现受限
     */
    val isWithdrawRestriction:Int,
    /**
     * 限制提现
     */
    val blockedBalance:Float,
    /**
     * 可提现
     */
    var withdrawalBalance:Float
    , val todayCrystalCount: Float)
