/*
 * Turns a ProfileBean into seven fixed title/value rows, using 未设置 (not set) wherever height,
 * income or occupation is null.
 */
package com.milavia.yuanjie.bean

import com.beltavik.interfaces.beans.laixin.ProfileBean

data class UserMessageItemBean(val title: String, var value: String) {
    companion object {
        fun createList(bean: ProfileBean): List<UserMessageItemBean> {
            val has_house = bean.has_house
            val has_car = bean.has_car
            val marital_status = bean.marital_status
            // marital_status 0 gives 单身 (single), 2 gives 离异 (divorced), and every other value,
            // e.g. 1, gives 单亲.
            var status =
                if (marital_status == 0) "单身" else if (marital_status == 2) "离异" else "单亲"
            // Education and hometown rows are always 未设置; value is a var, so callers can replace
            // it later.
            return mutableListOf(
                UserMessageItemBean("年龄", "${bean.age}"),
                UserMessageItemBean("身高", bean.height ?: "未设置"),
                UserMessageItemBean("年收入", bean.income ?: "未设置"),
                UserMessageItemBean("职业", bean.occupation ?: "未设置"),
                UserMessageItemBean("学历", "未设置"),
                UserMessageItemBean("婚姻状态", status),
                UserMessageItemBean("家乡", "未设置")
            )
        }
    }
}
