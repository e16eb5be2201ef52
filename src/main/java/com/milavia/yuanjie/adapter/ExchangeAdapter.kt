/*
 * Displays exchange records, each row showing the exchange time, the crystals consumed and the
 * diamonds obtained, taken directly from ExchangeBean fields. The backing list is the mutable list
 * passed to the constructor. addData appends later pages to it and announces only the new range,
 * so rows already shown are not rebound.
 */
package com.milavia.yuanjie.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.interfaces.beans.laixin.ExchangeBean
import io.rong.callkit.R
import org.apache.log4j.Logger

class ExchangeAdapter(private val context: Context, private val exchangeList: MutableList<ExchangeBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
    }

    var itemClickListener: OnItemClickListener? = null

    /**
     * 添加数据
     */
    fun addData(lists: List<ExchangeBean>) {
        // Insertion starts at the old size: for example, 20 rows plus 10 new ones are announced as
        // positions 20 to 29. Unlike EarningListAdapter, there is no early return, so an empty
        // page is notified with a count of zero.
        val size = exchangeList.size
        exchangeList.addAll(lists)
        notifyItemRangeInserted(size, lists.size)
    }

    override fun getItemCount(): Int {
        return exchangeList.size
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val bean = exchangeList[position]

        (holder as ViewHolder).tv_exchange_time.text = bean.time
        holder.tv_consume_crystal.text = bean.crystals
        holder.tv_obtain_diamond.text = bean.diamonds

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_exchange_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * Finds the row's views once from item_exchange_list so that binding only sets text.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_exchange_title: TextView = itemView.findViewById(R.id.tv_exchange_title) //兑换标题
        val tv_exchange_time: TextView = itemView.findViewById(R.id.tv_exchange_time) //兑换时间
        val tv_consume_crystal: TextView = itemView.findViewById(R.id.tv_consume_crystal) //消耗钻石数量
        val tv_obtain_diamond: TextView = itemView.findViewById(R.id.tv_obtain_diamond) //得到钻石数量
    }

    companion object {
        private val logger = Logger.getLogger(ExchangeAdapter::class.java)
    }

}
