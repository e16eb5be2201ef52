/*
 * Lists earnings records where each item is either a summary row or a detail row, both drawn from
 * one layout by showing ll_total or rl_detail. Summary rows show the date and crystal totals, with
 * the three totals hidden unless selectType contains "ALL". Each time a summary row is bound, it
 * reports its position and date through onItemPosition. Detail rows choose their title and
 * counterpart line from the record's type and colour the settlement status. Later pages are
 * appended with addData, and setType only changes state that later binds read.
 */
package com.milavia.yuanjie.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.interfaces.beans.laixin.EarningBean
import io.rong.callkit.R

class EarningListAdapter(
    private val context: Context,
    private val lists: MutableList<EarningBean>,
) :
    RecyclerView.Adapter<EarningListAdapter.ViewHolder>() {
    var itemClickListener: OnItemClickListener? = null
    /**
     * Matched by substring, so any type string containing "ALL" shows the summary totals.
     */
    private var selectType = "ALL"

    /**
     * Appends after the current last item. For example, with 10 rows and 5 new ones, positions 10
     * to 14 are announced as inserted. An empty page returns early without notifying.
     */
    fun addData(list: List<EarningBean>) {
        if (list.isEmpty()) return
        val size = lists.size
        lists.addAll(list)
        notifyItemRangeInserted(size, list.size)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, isDetail: Boolean)
        /**
         * Called from onBindViewHolder for each summary row as it is bound, so it can fire many
         * times for the same position while the list scrolls.
         */
        fun onItemPosition(position: Int, date: String)
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their totals visibility until
     * they are bound again.
     */
    fun setType(type: String) {
        selectType = type
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = lists[position]
        // Each branch sets the visibility of both containers because a recycled holder may last
        // have shown the other kind of row.
        if (bean.isTotal) {
            if(selectType.contains("ALL")){
                holder.tv_total_crystals.visibility = View.VISIBLE
                holder.tv_done_crystals.visibility = View.VISIBLE
                holder.tv_freeze_crystals.visibility = View.VISIBLE
            }else{
                holder.tv_total_crystals.visibility = View.GONE
                holder.tv_done_crystals.visibility = View.GONE
                holder.tv_freeze_crystals.visibility = View.GONE
            }
            holder.ll_total.visibility = View.VISIBLE
            holder.rl_detail.visibility = View.GONE
            holder.tv_date.text = bean.date.toString()
            holder.tv_total_crystals.text = bean.totalCrystals.toString()
            holder.tv_done_crystals.text = bean.doneCrystals.toString()
            holder.tv_freeze_crystals.text = bean.freezeCrystals.toString()
            itemClickListener?.onItemPosition(position,bean.date)
        } else {
            holder.ll_total.visibility = View.GONE
            holder.rl_detail.visibility = View.VISIBLE
            // Made visible first because the three-label branch below hides it, and this holder
            // may be reused for a record of another type.
            holder.tv_nickname.visibility = View.VISIBLE
            if(!bean.type.isNullOrBlank()) {
                // For the gift type the title shows the gift name instead of the type. The
                // task-reward type shows the bare nickname, while the invitation type and the
                // fallback show the nickname after a label. The three types sharing one branch
                // show no nickname line at all.
                when (bean.type) {
                    "任务奖励" -> {
                        holder.tv_type.text = bean.type.toString()
                        holder.tv_nickname.text = bean.nickName.toString()
                    }

                    "收到礼物" -> {
                        holder.tv_type.text = bean.giftName.toString()
                        holder.tv_nickname.text = "送礼人：${bean.nickName}"
                    }

                    "系统处罚", "系统奖励", "购买金币" -> {
                        holder.tv_type.text = bean.type.toString()
                        holder.tv_nickname.visibility = View.GONE
                    }

                    "邀请奖励" -> {
                        holder.tv_type.text = bean.type.toString()
                        holder.tv_nickname.text = "被邀请人：${bean.nickName}"
                    }

                    else -> {
                        holder.tv_type.text = bean.type.toString()
                        holder.tv_nickname.text = "对方昵称：${bean.nickName}"
                    }
                }
            }
            holder.tv_create_date.text = bean.createdAt.toString()
            // Appends a unit suffix to the crystal count for display.
            holder.tv_crystals.text =
                bean.crystals + "钻石"

            if(!bean.status.isNullOrBlank()) {
                // Only "freeze" and "done" set the status text and colour: "freeze" uses text_blue
                // and "done" a fixed grey.
                if (bean.status == "freeze") {
                    holder.tv_status.text = "未结算"
                    holder.tv_status.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_blue
                        )
                    )
                } else if (bean.status == "done") {
                    holder.tv_status.text = "已结算"
                    holder.tv_status.setTextColor(Color.parseColor("#B7B7B7"))
                }
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_earning_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the views of both row kinds once, so each bind only sets text and visibility.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ll_total: LinearLayout = view.findViewById(R.id.ll_total)
        val tv_date: TextView = view.findViewById(R.id.tv_date)
        val tv_total_crystals: TextView = view.findViewById(R.id.tv_total_crystals)
        val tv_done_crystals: TextView = view.findViewById(R.id.tv_done_crystals)
        val tv_freeze_crystals: TextView = view.findViewById(R.id.tv_freeze_crystals)

        val rl_detail: RelativeLayout = view.findViewById(R.id.rl_detail)
        val tv_type: TextView = view.findViewById(R.id.tv_type)
        val tv_nickname: TextView = view.findViewById(R.id.tv_nickname)
        val tv_create_date: TextView = view.findViewById(R.id.tv_create_date)
        val tv_crystals: TextView = view.findViewById(R.id.tv_crystals)
        val tv_status: TextView = view.findViewById(R.id.tv_status)

    }
}
