/*
 * Shows gifts as grid tiles with a single-selection highlight and notifies an OnItemClickListener
 * of tile and send taps. The selection lives both in selectIndex and in each bean's gifids flag (1
 * selected, 0 not). setSelectIndex updates both and then rebinds the old and new tiles. iftPager
 * picks whether a tile shows a price or a remaining count.
 */
package com.milavia.yuanjie.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.beltavik.base.widget.transform.GlideCircleTransform
import com.beltavik.interfaces.beans.laixin.GiftBean

import imageloader.ImageLoader2

import util.DensityUtils

import io.rong.callkit.R

class GiftGridAdapter(private val context: Context, private val gifts: List<GiftBean>, private val iftPager: Int) : RecyclerView.Adapter<GiftGridAdapter.ViewHolder>() {

    var itemClickListener: OnItemClickListener? = null

    /**
     * A value of -1 means nothing is selected yet, so the first setSelectIndex call has no
     * previous tile to clear.
     */
    private var selectIndex = -1

    override fun getItemCount(): Int {
        return gifts.size
    }

    /**
     * Example: moving from 2 to 5 sets gift 2's gifids to 0, rebinds it, then sets gift 5's to 1
     * and rebinds it. Choosing the current index again clears and re-sets the same tile. The new
     * index must lie within gifts, or get throws.
     */
    fun setSelectIndex(selectIndex: Int) {
        if (this.selectIndex >= 0) {
            gifts.get(this.selectIndex).gifids = 0
            notifyItemChanged(this.selectIndex)
        }
        gifts.get(selectIndex).gifids = 1
        notifyItemChanged(selectIndex)
        this.selectIndex = selectIndex
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = gifts.get(position)
        holder.tvName.text = bean.gift_name
        ImageLoader2.getInstance().loadImageWithTransform(context, bean.gift_img!!, GlideCircleTransform(), holder.ivIcon)

        // A value of 1 shows the diamond price. Any other value shows the remaining count with a
        // fixed suffix.
        if (iftPager == 1) {
            holder.tvMoney.text = "" + bean.diamond_count
            holder.tvGiftSurplus.visibility = View.GONE
        } else {
            holder.tvMoney.visibility = View.GONE
            holder.tvGiftSurplus.visibility = View.VISIBLE
            holder.tvGiftSurplus.text = bean.total.toString() + "个"
        }

        // Both subscript views are shown when a subscript exists and hidden otherwise.
        if(bean.hasSubscript){
            holder.tvTips.visibility = View.VISIBLE
            holder.ivTips.visibility = View.VISIBLE
            holder.tvTips.text = bean.subscriptValue
            ImageLoader2.getInstance().loadImage(context, bean.subscriptBackground, holder.ivTips)
        } else {
            holder.tvTips.visibility = View.GONE
            holder.ivTips.visibility = View.GONE
        }

        // A selected tile gets the highlighted background, the send button, and no bottom padding.
        // Unselected tiles keep 10dp padding at top and bottom.
        if (bean.gifids == 1) {
            holder.mLlview.background = ContextCompat.getDrawable(context, R.drawable.bg_charge_item_p)
            holder.tvSendGift.visibility = View.VISIBLE
            holder.mLlview.setPadding(0, DensityUtils.dp2px(10F), 0, 0)

            // Both axes run the same ten keyframes over 300 ms, growing from 0.9 to a peak of 1.20
            // and settling at 1.05. They restart on every bind of the selected tile.
            val objectAnimatorX = ObjectAnimator.ofFloat(holder.mLlview, "scaleX", 0.9f, 0.95f, 1.0f, 1.05f, 1.10f, 1.15f, 1.20f,
                1.15f, 1.1f, 1.05f)
            objectAnimatorX.duration = 300
            objectAnimatorX.start()

            val objectAnimatorY = ObjectAnimator.ofFloat(holder.mLlview, "scaleY", 0.9f, 0.95f, 1.0f, 1.05f, 1.10f, 1.15f, 1.20f,
                    1.15f, 1.1f, 1.05f)
            objectAnimatorY.duration = 300
            objectAnimatorY.start()
        } else {
            holder.tvSendGift.visibility = View.GONE
            holder.mLlview.setBackgroundColor(DensityUtils.getColor(R.color.giftgrid_bgs))
            holder.mLlview.setPadding(0, DensityUtils.dp2px(10F), 0,DensityUtils.dp2px(10F))
        }

        holder.mLlview.isFocusable = false
        // Tile and send taps both report the bind-time position and always pass true as isSelect.
        // Choosing the selection is left to the listener.
        holder.mLlview.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(position, true)
            }
        }
        holder.tvSendGift.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onSendClick(position, true)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_gift_popup_list, parent, false)
        )
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mLlview: RelativeLayout = view.findViewById(R.id.ll_view)
        val ivIcon: ImageView = view.findViewById(R.id.iv_icon)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvMoney: TextView = view.findViewById(R.id.tv_money)
        val tvTips: TextView = view.findViewById(R.id.tv_tips)
        val ivTips: ImageView = view.findViewById(R.id.iv_tips)
        val tvGiftSurplus: TextView = view.findViewById(R.id.tv_gift_surplus)
        val tvSendGift: TextView = view.findViewById(R.id.tv_send_gift)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, isSelect: Boolean)

        fun onSendClick(position: Int, isSelect: Boolean)
    }
}
