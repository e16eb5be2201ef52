/*
 * Holds one response carrying a single partner record: a status code, a message and a nested
 * DataBean with profile fields. Every property is mutable and starts at null or zero until filled
 * in.
 */
package com.beltavik.interfaces.beans.laixin.bestpartner

/**
 * 功能：最优陪聊师
 */
class BestPartnerBean {
    var code: Int = 0
    var data: DataBean? = null
    var message: String? = null
        set(value) {
            // Assigning null throws NullPointerException, although the property type stays
            // nullable and reads null until the first assignment.
            field = value!!
        }

    class DataBean {

        var age: Int = 0
        var appcode: String? = null
        var avatar: String? = null
        var createdAt: String? = null
        var current_city: String? = null
        var description: Any? = null
        var height: String? = null
        var id: String? = null
        var income: String? = null
        var invite_code: String? = null
        var name: Any? = null
        var nickname: String? = null
        var online_status: Int = 0
        var os: Int = 0
        var phone: String? = null
        var rate: Int = 0
        var real_people: Int = 0
        var rt_status: Int = 0
        var sex: Int = 0
        var status: Int = 0
        var voice: Any? = null
    }
}
