/*
 * Shows a row of date-range options from a fixed list of EarningTypeBean.Data and highlights the
 * selected ones. The selection is one string, selectText, which starts as the constructor's text.
 * A tap reports the item's value to itemClickListener, then passes the value to selectItem, which
 * stores it and redraws every row so the old highlight clears and the new one appears.
 */
package com.milavia.yuanjie.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.interfaces.beans.laixin.EarningTypeBean
import io.rong.callkit.R

class EarningDateAdapter(
    private val context: Context,
    private val list: List<EarningTypeBean.Data>,
    private val text: String
) :
    RecyclerView.Adapter<EarningDateAdapter.ViewHolder>() {
    /**
     * onBindViewHolder matches rows against this by substring, so a row is highlighted whenever
     * its value occurs anywhere inside this string, not only when the two are equal.
     */
    var selectText = text
    var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnItemClickListener {
        fun onItemClick(type: String)
    }

    /**
     * Redraws all rows because a selection change can flip the highlight of any row, not just the
     * tapped one.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(text: String) {
        selectText = text
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.tv_name.text = bean.name.toString()
        // The listener fires before the selection is stored, so inside onItemClick the adapter
        // still holds the previous selectText.
        holder.tv_name.setOnClickListener {
            itemClickListener?.onItemClick(list[position].value)
            this.selectItem(list[position].value)
        }
        // Both branches set background and text colour because a recycled holder may still show
        // the other state.
        if (selectText.contains(bean.value)) {
            holder.tv_name.setBackgroundColor(ContextCompat.getColor(context, R.color.app_color_accent))
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.tv_name.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.text_gray))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_earning_date, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_name: TextView = view.findViewById(R.id.tv_name)
    }
}
