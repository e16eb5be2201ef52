/*
 * Holds a response carrying a list of partner records: a status code, a message and a nullable
 * list of DataBean entries. Each entry is a flat set of mutable profile, status and account fields
 * that default to null or zero.
 */
package com.beltavik.interfaces.beans.laixin.bestpartner

/**
 * 功能：最优陪聊师列表
 */

class BestPartnerBeans {
    var code: Int = 0
    /**
     * Stays null until set, so a missing list and an empty list remain distinct values.
     */
    var data: List<DataBean>? = null
    var message: String? = null
        set(value) {
            // As in the single-record response, assigning null throws NullPointerException, while
            // the property still reads null until it is first set.
            field = value!!
        }

    class DataBean {

        var age: Int = 0
        var app_origin: Int = 0
        var appcode: String? = null
        var avatar: String? = null
        var birthday: String? = null
        var channel_id: String? = null
        var country: String? = null
        var createdAt: String? = null
        var current_city: String? = null
        /**
         * Fields typed Any? take whatever value is assigned, with no type checks here.
         */
        var deletedAt: Any? = null
        var description: Any? = null
        var has_recharged: Int = 0
        var height: Any? = null
        var id: String? = null
        var inactive_days: Int = 0
        var income: Any? = null
        var invite_code: String? = null
        var is_fake: Int = 0
        var is_new: Int = 0
        var is_on_video_call: Int = 0
        var is_on_voice_call: Int = 0
        var latitude: Any? = null
        /**
         * login_time and logout_time are Long, so they can hold values beyond the Int range that
         * recharge_time is limited to.
         */
        var login_time: Long = 0
        var logout_time: Long = 0
        var longitude: Any? = null
        var marital_status: Int = 0
        var name: Any? = null
        var nickname: String? = null
        var online_status: Int = 0
        var open_id: Any? = null
        var open_id_remark: Any? = null
        var os: Int = 0
        var password: Any? = null
        var phone: String? = null
        var phone_remark: Any? = null
        var province: String? = null
        var rate: Int = 0
        var real_name: Int = 0
        var real_people: Int = 0
        var recharge_time: Int = 0
        var remain_diamond: Int = 0
        var rt_status: Int = 0
        var sex: Int = 0
        var status: Int = 0
        var updatedAt: String? = null
        var voice: Any? = null
        var voice_duration: Int = 0
        var wx_id: Any? = null
    }
}
