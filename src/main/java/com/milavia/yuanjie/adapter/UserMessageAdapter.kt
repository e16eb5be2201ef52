/*
 * Binds each UserMessageItemBean to a row through BaseQuickAdapter. Its title and value go into
 * two text views, and an empty string is shown when either is null.
 */
package com.milavia.yuanjie.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.milavia.yuanjie.bean.UserMessageItemBean

import io.rong.imkit.R

class UserMessageAdapter :
    BaseQuickAdapter<UserMessageItemBean, BaseViewHolder>(R.layout.item_user_message) {

    override fun convert(helper: BaseViewHolder, item: UserMessageItemBean) {
        helper.setText(
            R.id.tv_title,
            item?.title ?: ""
        ).setText(
            io.rong.callkit.R.id.tv_value,
            item?.value ?: ""
        )
    }

}
