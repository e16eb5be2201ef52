package com.beltavik.interfaces.beans.laixin

/**
 * Bank card record; id is fixed once created, while every other field can be edited in place.
 */
data class BankCard(
    val id: String,
    var number: String, //卡号
    var name: String, //真实姓名
    var code: String,  //银行代码
    var phone: String, //银行预留手机号
    var username: String,  //银行卡名称
    var valid_from: String, //有效开始日期
    var valid_end: String,  //有效结束日期
)
