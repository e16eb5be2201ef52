/*
 * Binds each DataTimeBean.DataBean into an item_datatime_species row, showing title and time with
 * fixed text suffixes and styling the row by whether ids equals 1.
 */
package com.milavia.yuanjie.view.activity.zhenghun.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import util.DensityUtils

import io.rong.callkit.R

class DataTimeSpeciesAdapter(
    list: MutableList<DataTimeBean.DataBean>?,
) : BaseQuickAdapter<DataTimeBean.DataBean, BaseViewHolder>(R.layout.item_datatime_species, list) {

    override fun convert(helper: BaseViewHolder, bean: DataTimeBean.DataBean) {
        val llRoot = helper.getView<LinearLayout>(R.id.ll_root)
        val tvMone = helper.getView<TextView>(R.id.tv_mone)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        tvDate.text = bean!!.title + "金币"
        tvMone.text = bean!!.time.toString() + "天"

        // An ids of 1 gives white time text on the blue-shaped background, and any other value
        // gives the title colour on a white background. Both branches set every colour and the
        // background, so a recycled row never keeps the previous row's styling.
        if (bean!!.ids.equals(1)) {
            llRoot.setBackgroundResource(R.drawable.mine_order_bluehape8)
            tvMone.setTextColor(DensityUtils.getColor(R.color.white))
            tvDate.setTextColor(DensityUtils.getColor(R.color.app_color_accent))
        } else {
            tvMone.setTextColor(DensityUtils.getColor(R.color.app_color_title))
            tvDate.setTextColor(DensityUtils.getColor(R.color.app_color_accent))
            llRoot.setBackgroundResource(R.drawable.white_shape8)
        }
    }
}
