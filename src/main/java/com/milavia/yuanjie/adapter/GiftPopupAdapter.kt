/*
 * Supplies GiftBean items to a RecyclerView, with one item_gift_popup_list row per gift; the row
 * count is the list size and selectIndex starts at the first position.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.interfaces.beans.laixin.GiftBean
import io.rong.callkit.R

class GiftPopupAdapter(private val context: Context,
                       private val gifts: List<GiftBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_popup_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gift = gifts[position]
        // The cast holds because onCreateViewHolder only ever creates this inner ViewHolder type.
        val viewHolder = holder as ViewHolder
    }

    override fun getItemCount(): Int {
        return gifts.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
