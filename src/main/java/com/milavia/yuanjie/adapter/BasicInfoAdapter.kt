/*
 * Lists name and text pairs from a fixed list of SimpleBean, inflating every row from a single
 * layout.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.interfaces.beans.laixin.SimpleBean
import io.rong.callkit.R

class BasicInfoAdapter (private val context: Context,private val lists: List<SimpleBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return lists.size
    }

    /**
     * The cast holds because onCreateViewHolder always returns this adapter's ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = lists[position]
        holder as ViewHolder
        // The bean's text fills tv_text and its name fills the tv_type label.
        holder.tvText.text = bean.text
        holder.tv_type.text = bean.name
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_basic_info_list, parent, false)
        return ViewHolder(inflate)
    }

    /**
     * Looks up both TextViews once per holder, so rebinding a recycled row does not search the
     * view tree again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_type: TextView = view.findViewById(R.id.tv_type)
        val tvText: TextView = view.findViewById(R.id.tv_text)
    }

}
