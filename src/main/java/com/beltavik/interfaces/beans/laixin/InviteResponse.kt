/*
 * One page of InviteBean entries with total count, rates, income figures and inviter code, all
 * read-only.
 */
package com.beltavik.interfaces.beans.laixin

data class InviteResponse(
    val list: List<InviteBean>,
    val total: Int,
    val invitationRate: Float,
    val totalInvitedIncome: Float,
    val invitedIncomeToday:Float,
    val numOfInvToday:Int,
    val maleRechargeCommissionRate: Float,
    val inviterCode:String,
    val page:Int
)
