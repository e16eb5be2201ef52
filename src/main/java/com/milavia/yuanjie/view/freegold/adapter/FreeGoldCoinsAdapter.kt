/*
 * Binds each string of the list into a row's tv_jinbi_val text and wires that row's bt_gq button
 * to the itemClickListener set from outside. The given list is copied into a mutable list, or left
 * null when none is given.
 */
package com.milavia.yuanjie.view.freegold.adapter

import android.widget.Button
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.rong.callkit.R

import java.text.SimpleDateFormat

/**
 * 金币列表
 */
class FreeGoldCoinsAdapter(list: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.freegold_coins_item_layout, list?.toMutableList()) {

    private val sdfDate by lazy { SimpleDateFormat("yyyy-MM-dd") }
    private val sdfsDate by lazy { SimpleDateFormat("yyyy-MM-dd") }

    interface OnItemSSClickListener{
        fun onItemClick()
        fun onItemBigClick()
        fun onSignInClick()
    }
    var itemClickListener:OnItemSSClickListener?= null

    override fun convert(helper: BaseViewHolder, s: String) {

        val tvTitle = helper.getView<TextView>(R.id.tv_jinbi_val)
        tvTitle.text = s.toString()

        val bt = helper.getView<Button>(R.id.bt_gq)
        // Every row reports the same onSignInClick, with no position or item, and a tap does
        // nothing while itemClickListener is null.
        bt.setOnClickListener {
            itemClickListener?.onSignInClick()
        }
    }

}
