/*
 * One ranking row; avatar is the only var, and every other field is fixed.
 */
package com.beltavik.interfaces.beans.laixin

data class ActivityRankingBean(
    val id: String,
    val nickname: String,
    var avatar: String, //头像-性别
    val appcode: String,
    val score: Int, //积分
    val pre: Int, // 3、2、1 代表1,2,3名
)
