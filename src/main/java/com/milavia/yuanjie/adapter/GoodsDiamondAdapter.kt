/*
 * Renders a list of diamond goods as selectable price cards in a RecyclerView. Tapping a card
 * moves selectIndex to that card and refreshes both the old and the new row, so the rebind redraws
 * the highlight. The "more" area forwards its taps to the optional OnClickHandler. Each bind first
 * clears the text fields, then picks a layout based on whether the good is new, discounted, or
 * carries bonus video or message cards. Costs are stored in hundredths and shown divided by 100
 * after a yuan sign.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.interfaces.beans.laixin.DiamondGoodsBean
import com.beltavik.interfaces.beans.laixin.isMoreItem
import io.rong.callkit.R
import java.text.NumberFormat

class GoodsDiamondAdapter(private val context: Context,
                          private val goods: List<DiamondGoodsBean>,
                          private val isDialog : Boolean = false,
                          private val handler: OnClickHandler? = null,
                          private val male: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no card is selected yet, so the first tap has no previous row to refresh.
     */
    var selectIndex = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_diamond_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val good = goods[position]
        val viewHolder = holder as ViewHolder
        // The listener captures the bound position. Calling notifyItemChanged triggers a rebind,
        // which attaches a fresh listener with the current position.
        viewHolder.contentView.setOnClickListener {
            val oldIndex = selectIndex
            selectIndex = position
            // Both rows are refreshed so the old card loses its highlight and the new one gains
            // it. Tapping the selected card again simply notifies that same row twice.
            if (oldIndex >= 0) notifyItemChanged(oldIndex)
            notifyItemChanged(selectIndex)
        }
        viewHolder.ll_more.visibility = if (good.isMoreItem()) View.VISIBLE else View.GONE
        viewHolder.ll_more.setOnClickListener {
            handler?.onMoreItemClick()
        }

        // A selected card uses the pressed background. Other cards use the dialog background when
        // isDialog is set and the normal background otherwise.
        if (selectIndex == position) {
            viewHolder.contentView.background = ContextCompat.getDrawable(context, R.drawable.bg_charge_item_p)
            viewHolder.iv_choose.visibility = View.GONE
        } else {
            val bg = if (isDialog) R.drawable.bg_charge_item_d else R.drawable.bg_charge_item_u
            viewHolder.contentView.background = ContextCompat.getDrawable(context, bg)
            viewHolder.iv_choose.visibility = View.GONE
        }
        // NumberFormat.getInstance follows the default locale for grouping and decimal separators.
        val decimalFormat = NumberFormat.getInstance()

        // Recycled rows keep their previous text, so these fields are cleared before each good
        // fills in its own values.
        viewHolder.tv_type.text = ""
        viewHolder.tv_type_num.text = ""
        viewHolder.tv_discount.visibility = View.GONE
        viewHolder.tv_discount.text = ""
        viewHolder.tv_firstCharge.text = ""


        viewHolder.tv_amount.text = good.amount.toString()
        // A cost of 0 or less hides the price. For example, a cost of 600 shows "￥6".
        if (good.cost / 100f <= 0f) {
            viewHolder.tv_cost.visibility = View.GONE
            viewHolder.tv_cost.text = ""
        } else {
            viewHolder.tv_cost.visibility = View.VISIBLE
            viewHolder.tv_cost.text = "￥${decimalFormat.format(good.cost / 100f)}"
        }
        viewHolder.tv_cost.setTextColor(ContextCompat.getColor(context, R.color.gray))
        viewHolder.iv_img.setImageResource(R.mipmap.nic_coin)
        // New goods and discounted goods both show the first-charge strip. The strip's text and
        // badge are then chosen by the checks below.
        if (good.isNew || good.cost_discount_rate > 0) {
            viewHolder.rl_first_charge.visibility = View.VISIBLE
            viewHolder.tv_firstCharge.visibility = View.VISIBLE
            if (good.isNew) {
                // For example, an amount of 600 with an amount_discount_rate of 10 gives 600 * 10
                // / 100f = 60.0 bonus coins.
                viewHolder.tv_firstCharge.text =
                    "送${good.amount * good.amount_discount_rate / 100f}金币"
                viewHolder.tv_firstCharge.visibility = View.VISIBLE
            } else {
                viewHolder.tv_firstCharge.text = ""
                viewHolder.tv_firstCharge.visibility = View.INVISIBLE
                if (good.is_bonus_rewards) {
                    viewHolder.tv_type.visibility = View.VISIBLE
                    viewHolder.rl_first_charge.visibility = View.VISIBLE
                    viewHolder.tv_firstCharge.visibility = View.VISIBLE
                    // Video cards take precedence over message cards. If both lists are empty,
                    // tv_type and tv_firstCharge keep the empty text set earlier.
                    if (good.videoCardIds.isNotEmpty()){
                        viewHolder.tv_type.text = "免费视频"
                        viewHolder.tv_firstCharge.text = "送${good.videoCardIds.size}张视频卡"
                    }else if (good.msgCardIds.isNotEmpty()){
                        viewHolder.tv_type.text = "免费消息"
                        viewHolder.tv_firstCharge.text = "送${good.msgCardIds.size}张消息卡"
                    }
                } else {
                    viewHolder.tv_firstCharge.visibility = View.INVISIBLE
                    viewHolder.tv_type.visibility = View.GONE
                }

            }
            // The rate is shown divided by 10 as the discount label, while the price is multiplied
            // by rate / 100. For example, a cost of 1000 with a rate of 80 shows "8折", a
            // struck-through "￥10", and "￥8" in red.
            if (good.cost_discount_rate > 0) {
                viewHolder.tv_discount.visibility = View.VISIBLE
                viewHolder.tv_type_num.text =
                    "${decimalFormat.format(good.cost_discount_rate / 10)}折"
                viewHolder.tv_discount.text = "￥${decimalFormat.format(good.cost / 100f)}"
                if (good.cost / 100f <= 0f) {
                    viewHolder.tv_cost.visibility = View.GONE
                    viewHolder.tv_cost.text = ""
                } else {
                    viewHolder.tv_cost.visibility = View.VISIBLE
                    viewHolder.tv_cost.text = "￥${decimalFormat.format(good.cost / 100f * good.cost_discount_rate / 100f)}"
                }
                viewHolder.tv_discount.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                viewHolder.tv_cost.setTextColor(ContextCompat.getColor(context, R.color.red))
                viewHolder.iv_type.setImageResource(R.mipmap.ic_discount_bgs_bg)
                viewHolder.tv_type.visibility = View.GONE
            } else {
                viewHolder.tv_discount.visibility = View.GONE
                viewHolder.tv_type.text = "首充特惠"
                viewHolder.tv_type.visibility = View.VISIBLE
                viewHolder.iv_type.setImageResource(R.mipmap.ic_charge_red_bgs)
            }
        } else {
            // Neither new nor discounted: the strip is hidden unless the good has bonus rewards,
            // which use the same card-type rules as the earlier bonus branch.
            viewHolder.rl_first_charge.visibility = View.GONE
            viewHolder.tv_firstCharge.visibility = View.INVISIBLE
            if (good.is_bonus_rewards) {
                viewHolder.tv_type.visibility = View.VISIBLE
                viewHolder.rl_first_charge.visibility = View.VISIBLE
                viewHolder.tv_firstCharge.visibility = View.VISIBLE
                if (good.videoCardIds.isNotEmpty()){
                    viewHolder.tv_type.text = "免费视频"
                    viewHolder.tv_firstCharge.text = "送${good.videoCardIds.size}张视频卡"
                }else if (good.msgCardIds.isNotEmpty()){
                    viewHolder.tv_type.text = "免费消息"
                    viewHolder.tv_firstCharge.text = "送${good.msgCardIds.size}张消息卡"
                }
            } else {
                viewHolder.tv_firstCharge.visibility = View.INVISIBLE
                viewHolder.tv_type.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return goods.size
    }

    /**
     * Views are looked up once when the holder is created, and each bind reuses them.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentView = view.findViewById<View>(R.id.cl_goods_item_root)
        val tv_amount = view.findViewById<TextView>(R.id.tv_amount)
        val iv_img = view.findViewById<ImageView>(R.id.iv_diamond_gold)
        val tv_cost = view.findViewById<TextView>(R.id.tv_cost)
        val tv_firstCharge = view.findViewById<TextView>(R.id.tv_first_charge)
        val iv_type = view.findViewById<ImageView>(R.id.iv_type)
        val tv_type = view.findViewById<TextView>(R.id.tv_type)
        val iv_choose = view.findViewById<ImageView>(R.id.iv_choose)
        val rl_first_charge = view.findViewById<RelativeLayout>(R.id.rl_first_charge)
        val tv_discount = view.findViewById<TextView>(R.id.tv_discount)
        val tv_type_num = view.findViewById<TextView>(R.id.tv_type_num)
        val ll_more = view.findViewById<View>(R.id.ll_more)
    }
    /**
     * Implemented by the host so that taps on a good's "more" area can be handled outside the
     * adapter.
     */
    interface OnClickHandler{
        fun onMoreItemClick()
    }
}
