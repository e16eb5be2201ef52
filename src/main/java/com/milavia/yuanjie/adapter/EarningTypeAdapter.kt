/*
 * Shows earning-type options from a fixed list and marks the selected ones, using one string,
 * selectText, as the selection. A tap reports the item's value to itemClickListener, then calls
 * selectItem, which stores the value and redraws all rows. Selected rows get the yellow shaded
 * background with accent text, and the others get a grey outline with grey text.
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

class EarningTypeAdapter(
    private val context: Context,
    private val list: List<EarningTypeBean.Data>,
    private val text: String
) :
    RecyclerView.Adapter<EarningTypeAdapter.ViewHolder>() {
    /**
     * A row counts as selected when its value is a substring of this string, so several rows can
     * be highlighted at once.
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
     * Rebinds every row because the previously highlighted rows must be redrawn as unselected.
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
        // onItemClick runs before selectItem, so the listener still sees the previous selectText.
        holder.tv_name.setOnClickListener {
            itemClickListener?.onItemClick(list[position].value)
            this.selectItem(list[position].value)
        }
        // Both branches set background and text colour because holders are recycled between rows.
        if (selectText.contains(bean.value)) {
            holder.tv_name.background = ContextCompat.getDrawable(context, R.drawable.bg_shade_yellow_btn)
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.app_color_accent))
        } else {
            holder.tv_name.background = ContextCompat.getDrawable(context, R.drawable.gray_round_line)
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.text_gray))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_earning_type, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_name: TextView = view.findViewById(R.id.tv_name)
    }
}
