/*
 * Binds a mutable list of CouponBean into RecyclerView rows inflated from item_coupon, styling
 * each row by its coupon type. Rows are read from couponList by position, and addData appends to
 * that same list and announces only the new range. Taps on the row, the detail label and the rule
 * label go to the optional itemClickListener with the bound position, and the rule callback also
 * receives the coupon type.
 */
package com.milavia.yuanjie.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltavik.interfaces.beans.laixin.CouponBean

import util.ClickThrottle

import io.rong.callkit.R

import org.apache.log4j.Logger

class CouponAdapter(private val context: Context, private val couponList: MutableList<CouponBean>) :
    RecyclerView.Adapter<CouponAdapter.ViewHolder>() {

    /**
     * Optional; while it is null, taps do nothing because every callback goes through a safe call.
     */
    var itemClickListener: OnItemClickListener? = null

    companion object {
        private val logger = Logger.getLogger(CouponAdapter::class.java)
    }

    /**
     * Appends without rebinding existing rows: the old size is read before addAll so the insert
     * starts there. For example, 5 coupons plus 3 new ones gives notifyItemRangeInserted(5, 3),
     * and an empty list notifies a range of 0.
     */
    fun addData(list: List<CouponBean>) {
        val count = couponList.size
        couponList.addAll(list)
        notifyItemRangeInserted(count, list.size)
    }

    override fun getItemCount(): Int {
        return couponList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = couponList[position]
        holder.tv_name.setText(bean.name)
        // Only the types "video" and "msg" set the icon, background and validity text. The date
        // line joins the start and end dates, each passed to ClickThrottle.formatDate with the
        // yyyy-MM-dd pattern.
        if (bean.type == "video") {
            holder.tv_num.setVisibility(View.GONE)
            holder.iv_icon.setImageResource(R.mipmap.nic_free_video)
            holder.rl_view.setBackgroundResource(R.drawable.shape_free_video)
            holder.tv_date.setText("有效期：" + ClickThrottle.formatDate(
                bean.effect_start,
                "yyyy-MM-dd"
            ) + " 至 " + ClickThrottle.formatDate(bean.effect_end, "yyyy-MM-dd"))
        } else if (bean.type == "msg") {
            // Only message coupons show a remaining count, so tv_num is made visible in this
            // branch alone; the video branch hides it again on a recycled row.
            holder.tv_num.setVisibility(View.VISIBLE)
            holder.tv_num.setText("剩余 " + bean.message_count + " 条")
            holder.iv_icon.setImageResource(R.mipmap.nic_free_message)
            holder.rl_view.setBackgroundResource(R.drawable.shape_free_message)
            holder.tv_date.setText("有效期：" + ClickThrottle.formatDate(
                bean.effect_start,
                "yyyy-MM-dd"
            ) + " 至 " + ClickThrottle.formatDate(bean.effect_end, "yyyy-MM-dd"))
        }
        // The row and the detail label both lead to onDetail, and position is the value captured
        // when this row was bound.
        holder.rl_view.setOnClickListener(View.OnClickListener {
            itemClickListener?.onDetail(position)
        })
        holder.tv_detail.setOnClickListener(View.OnClickListener {
            itemClickListener?.onDetail(position)
        })
        holder.tv_rule.setOnClickListener(View.OnClickListener {
            itemClickListener?.onRule(position, bean.type)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val convertView = LayoutInflater.from(context)
            .inflate(R.layout.item_coupon, parent, false)
        return ViewHolder(convertView)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rl_view: RelativeLayout = view.findViewById(R.id.rl_view)
        val iv_icon: ImageView = view.findViewById(R.id.iv_icon)
        val tv_name: TextView = view.findViewById(R.id.tv_name)
        val tv_rule: TextView = view.findViewById(R.id.tv_rule)
        val tv_num: TextView = view.findViewById(R.id.tv_num)
        val tv_date: TextView = view.findViewById(R.id.tv_date)
        val tv_detail: TextView = view.findViewById(R.id.tv_detail)
    }


    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onDetail(position: Int)
        fun onRule(position: Int, type: String)
    }

}
