/*
 * Shows a list of count strings as tappable rows in a popup. A tap parses the row's string to an
 * Int and hands it to the optional OnItemClickListener set through the setter.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.rong.callkit.R

class SendLovePopupAdapter(
    private val context: Context,
    private val counts: MutableList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int = counts.size

    /**
     * Every entry must be an integer string, since "99" becomes 99 but a non-numeric entry makes
     * toInt throw when tapped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = counts[position]
        val viewHolder = holder as ViewHolder

        viewHolder.tvCount.text = item

        // The listener field is read at tap time, so a listener set after binding still gets the
        // click; a null one drops it.
        with(holder.itemView) {
            setOnClickListener {
                itemClickListener?.onItemClick(item.toInt())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_send_love_popup,
            parent,
            false
        )
        return ViewHolder(view)
    }

    /**
     * Caches the single count label.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCount: TextView = view.findViewById(R.id.tv_count)
    }

    // 外部使用的接口
    fun interface OnItemClickListener {
        /**
         * As a fun interface it can be set with a plain lambda.
         */
        fun onItemClick(count: Int)
    }

    fun getItemClickListener(): OnItemClickListener? {
        return itemClickListener
    }

    // 提供外部使用的方法来设置监听器
    fun setItemClickListener(listener: OnItemClickListener?) {
        this.itemClickListener = listener
    }
}
