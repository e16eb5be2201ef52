/*
 * Shows a paged list of diamond bonus entries, each with its settlement time, update time and a
 * signed amount. New pages are appended through addData, which grows the shared freezeList and
 * notifies only the inserted range, so existing rows are not rebound. Row taps are reported by
 * position through itemClickListener.
 */
package com.milavia.yuanjie.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.interfaces.beans.laixin.TotalNotFrozenBean
import io.rong.callkit.R
import java.text.SimpleDateFormat
import org.apache.log4j.Logger

class NewListBonusAdapter(private val context: Context, private val freezeList: MutableList<TotalNotFrozenBean>) : RecyclerView.Adapter<NewListBonusAdapter.ViewHolder>() {
    companion object {
        private val logger: Logger = Logger.getLogger(ListBonusAdapter::class.java)
    }

    private val sdf: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }


    /**
     * With 20 rows present and 10 added, rows 20–29 are reported as inserted. An empty page adds
     * nothing and notifies a zero-length range.
     */
    fun addData(lists: List<TotalNotFrozenBean>) {
        val oldSize = freezeList.size
        freezeList.addAll(lists)
        notifyItemRangeInserted(oldSize, lists.size)
    }

    var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return freezeList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val freeze = freezeList[position]
        holder.tv_time_benefit.text = "${freeze.createdAt}结算"
        holder.tv_charge_time.text = freeze.updatedAt
        // The sign is read from the first character of the amount's string form. Negatives already
        // carry a minus from formatting, so only other values, zero included, get a plus: -3.5
        // shows as -3.50钻石 and 2.0 as +2.00钻石.
        val substring = freeze.diamonds.toString().substring(0, 1)
        if (substring == "-") {
            holder.tv_diamond.text = "${(String.format("%.2f", freeze.diamonds))}钻石"
        } else {
            holder.tv_diamond.text = "+${(String.format("%.2f", freeze.diamonds))}钻石"
        }

        // The position passed is the one bound here, not re-read at tap time.
        holder.itemView.setOnClickListener { itemClickListener?.onClickAvatar(position) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_new_bonus_list, parent, false)
        )
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_time_benefit: TextView = view.findViewById(R.id.tv_time_benefit)
        val tv_charge_time: TextView = view.findViewById(R.id.tv_charge_time)
        val tv_not_calculated: TextView = view.findViewById(R.id.tv_not_calculated)
        val ll_withdrawal: LinearLayout = view.findViewById(R.id.ll_withdrawal)
        val tv_diamond: TextView = view.findViewById(R.id.tv_diamond)
    }

    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
    }
}
