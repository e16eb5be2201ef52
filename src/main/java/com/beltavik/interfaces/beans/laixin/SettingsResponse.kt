/*
 * Carries a settings payload: a permission flag, page links, switches held as strings, and nested
 * groups for protocol links, fee rates, per-type cost arrays and a system user. Only four fields
 * are var, and closeFriendScore and earningsInstructionsUrl default to empty strings when omitted.
 */
package com.beltavik.interfaces.beans.laixin

/**
 * Generated equals and copy cover these fields, but the nested classes are plain classes, so they
 * compare by identity.
 */
data class SettingsResponse(
		/**
		 * 修改费率
		 */
		val canModifyCost: Boolean,
		val aboutUsUrl: String,
		/**
		 * 邀请说明页面
		 */
		val invitationRuleUrl: String,
		val prootocolUrl: ProotocolUrl,
		val costRange: CostRange,
		val systemUser: SystemUser,
		val rate: Rate,
		val currentPayServerComponent: String,
		val wxPay: String,
		val aliPay: String,
		val isEnableBankcardWithdraw: String,
		val isEnableAlipayWithdraw: String,
		val isEnableBeautyForMale: String,
		var nineGridUrl: String?,
		var integralUrl: String?,
		val corpQRCodeOnly: String,
		val corpQRCodeComplement: String,
		val invitationUrl: String,
		var closeFriendScore: String="",
        var earningsInstructionsUrl: String=""  //收益说明url
) {

	class ProotocolUrl(
		/**
		 * 隐私政策
		 */
			val policy: String,
		val user: String,
		/**
		 * 用户充值协议
		 */
			val recharge: String,
		/**
		 * 不当行为处理规则
		 */
			val behavior: String
	)

	class Rate(
			val withdrawalFee: Float,
			val rateOfCrystalToRMB: Float
	)

	/**
	 * These are Int arrays with no length check here.
	 */
	class CostRange(
			val common: Array<Int>,
			val voice: Array<Int>,
			val video: Array<Int>
	)

	class SystemUser(
			val id: String,
			val name: String,
			val type: String,
			val avatar: String
	)
}
