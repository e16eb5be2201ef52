/*
 * Shows a list of spending records in a RecyclerView: gift name, recipient, coin cost, time and
 * gift count. Rows come from the caller's list and can be appended with addData. A tap on a row
 * calls the optional listener with the row's position and record.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltavik.interfaces.beans.laixin.ExpendBean

import io.rong.callkit.R

import java.text.SimpleDateFormat

import org.apache.log4j.Logger

class ListExpendAdapter(
    private val context: Context,
    private val sex: Int,
    private val expendList: MutableList<ExpendBean>
) : RecyclerView.Adapter<ListExpendAdapter.ViewHolder>() {
    private val sdf by lazy {
        SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
    }

    var itemClickListener: OnItemClickListener? = null

    /**
     * The start position is taken before appending, so the inserted range covers only the new
     * rows.
     */
    fun addData(videoList: List<ExpendBean>) {
        val positionStart = expendList.size
        expendList.addAll(videoList)
        notifyItemRangeInserted(positionStart, videoList.size)
    }

    override fun getItemCount(): Int {
        return expendList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This holder is kept out of the reuse pool, so new rows get freshly inflated views rather
        // than ones left over from another record.
        holder.setIsRecyclable(false)
        val expend = expendList[position]
        holder.tv_gift.text = expend.gift_name
        holder.tv_recipient_id.text = expend.recipient_name.toString()
        // A zero cost is shown without a minus. For example, 0 gives "0金币" and 30 gives "-30金币".
        holder.tv_diamond.text =
            "${if (expend.original_diamond_count == 0) "" else "-"}${expend.original_diamond_count}金币"
        holder.tv_charge_time.text = sdf.format(expend.createdAt)
        // With no gift total, the count view keeps whatever the layout holds.
        if (expend.gift_total != null) {
            holder.tv_gitf_total.text = "${expend.gift_total}个"
        }

        // The "赠送：" prefix appears only when the record has a non-blank gift id.
        if (expend.gift_id.isNullOrBlank()) {
            holder.tv_status.text = ""
        }else{
            holder.tv_status.text = "赠送："
        }

        // When sex is 1 and the gift is one of the three card types, the cost is replaced by a
        // count of one.
        if (sex == 1 && (expend.gift_origin_name == "video_card" || expend.gift_origin_name == "voice_card"||expend.gift_origin_name == "message_card")) {

            holder.tv_diamond.text = "-1条"

        }

        // The position is captured at bind time. addData only appends, so existing positions stay
        // valid.
        holder.rl_view.setOnClickListener {

            itemClickListener?.onItemClick(position, expend)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListExpendAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_expend_list, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rl_view = itemView.findViewById<View>(R.id.rl_view)
        val tv_gift = itemView.findViewById<TextView>(R.id.tv_gift)
        val tv_recipient_id = itemView.findViewById<TextView>(R.id.tv_recipient_id)
        val tv_charge_time = itemView.findViewById<TextView>(R.id.tv_charge_time)
        val tv_diamond = itemView.findViewById<TextView>(R.id.tv_diamond)
        val tv_gitf_total = itemView.findViewById<TextView>(R.id.tv_gitf_total)
        val tv_status = itemView.findViewById<TextView>(R.id.tv_status)

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, expend: ExpendBean)
    }

    companion object {
        private val logger = Logger.getLogger(ListExpendAdapter::class.java)
    }
}
