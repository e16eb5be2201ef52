/*
 * Two adapters draw sign-in days from SignInBean ListBean items into one layout that has a left
 * card and a right card. TestAdapter shows only the left card and takes its day number from
 * week_number. TestAdapter2 shows only the right card and takes its day number from the row
 * position. Both choose the reward text by position, not by item data.
 */
package com.milavia.yuanjie.view.freegold.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.milavia.yuanjie.view.freegold.SignInBean

import util.DensityUtils

import io.rong.callkit.R

/**
 * It has no state of its own and only groups the two adapters, which callers reach as
 * FreeGoldTestAdapter.TestAdapter and FreeGoldTestAdapter.TestAdapter2.
 */
class FreeGoldTestAdapter {

    /**
     * 平凡的日子 Adapter
     *
     */
    class TestAdapter(layoutResId: Int, list: MutableList<SignInBean.DataBean.ListBean>?) :
        BaseQuickAdapter<SignInBean.DataBean.ListBean, BaseViewHolder>(layoutResId, list) {

        override fun convert(helper: BaseViewHolder, bean: SignInBean.DataBean.ListBean) {
            // While an update is pending this can be RecyclerView.NO_POSITION (-1), which falls to
            // the empty else branch below.
            val adapterPosition = helper.adapterPosition

            val mLeft =
                helper.getView<RelativeLayout>(R.id.rl_sign_left_root)
            val mRight =
                helper.getView<RelativeLayout>(R.id.rl_sign_right_root)

            val tvMarkLeft =
                helper.getView<View>(R.id.tv_make_left)
            val ivMarkLeft =
                helper.getView<ImageView>(R.id.iv_make_left)

            // Both cards are set on every bind because holders are recycled, and TestAdapter2
            // shows the opposite card of this shared layout.
            mLeft.visibility = View.VISIBLE
            mRight.visibility = View.GONE

            if (bean!!.getisIsMark()) {
                tvMarkLeft.visibility = View.VISIBLE
                ivMarkLeft.visibility = View.VISIBLE
                mLeft.setBackgroundResource(R.drawable.free_days10)
            } else {
                tvMarkLeft.visibility = View.GONE
                ivMarkLeft.visibility = View.GONE
            }

            // This runs after the isMark branch and sets the background in both cases, so
            // markEnable alone decides it: isMark true with markEnable false ends on free_days10.
            if (bean.getisMarkEnable()) {
                mLeft.setBackgroundResource(R.drawable.free_days_select_shape10)
            } else {
                mLeft.setBackgroundResource(R.drawable.free_days10)
            }

            val tvDay =  helper.getView<TextView>(R.id.tv_day_number)
            tvDay.text = bean.week_number.toString()
            val tvGoldNumber = helper.getView<TextView>(R.id.tv_gold_number)
            // Rows 0 to 3 read X2, X3, X30 and X8. Any later row keeps whatever text the layout or
            // a recycled holder already had.
            when (adapterPosition) {
                0 -> {
                    tvGoldNumber.text = "金币 X2"
                }
                1 -> {
                    tvGoldNumber.text = "金币 X3"
                }
                2 -> {
                    tvGoldNumber.text = "金币 X30"
                }
                3 -> {
                    tvGoldNumber.text = "金币 X8"
                }
                else -> {
                }
            }
        }
    }

    /**
     * 时至今日 adapter
     *
     */
    class TestAdapter2(layoutResId: Int, list: MutableList<SignInBean.DataBean.ListBean>?) :
        BaseQuickAdapter<SignInBean.DataBean.ListBean, BaseViewHolder>(layoutResId, list) {

        override fun convert(helper: BaseViewHolder, bean: SignInBean.DataBean.ListBean) {
            val mLeft =
                helper.getView<RelativeLayout>(R.id.rl_sign_left_root)
            val mRight =
                helper.getView<RelativeLayout>(R.id.rl_sign_right_root)

            // Despite the Left names, these are the right card's mark views.
            val tvMarkLeft =
                helper.getView<View>(R.id.tv_make_right)
            val ivMarkLeft =
                helper.getView<ImageView>(R.id.iv_make_right)

            mLeft.visibility = View.GONE
            mRight.visibility = View.VISIBLE

            if (bean!!.getisIsMark()) {
                tvMarkLeft.visibility = View.VISIBLE
                ivMarkLeft.visibility = View.VISIBLE
                mRight.setBackgroundResource(R.drawable.free_days10)
            } else {
                tvMarkLeft.visibility = View.GONE
                ivMarkLeft.visibility = View.GONE
            }

            // As in TestAdapter, this overrides the isMark background.
            if (bean.getisMarkEnable()) {
                mRight.setBackgroundResource(R.drawable.free_days_select_shape10)
            } else {
                mRight.setBackgroundResource(R.drawable.free_days10)
            }

            val adapterPosition = helper.adapterPosition
            val tvTitle = helper.getView<TextView>(R.id.tv_day_number_2)
            // Rows 0, 1 and 2 show 5, 6 and 7, and week_number is not read. Other rows keep their
            // earlier text.
            when (adapterPosition) {
                0 -> {
                    tvTitle.text = "5"
                }
                1 -> {
                    tvTitle.text = "6"
                }
                2 -> {
                    tvTitle.text = "7"
                }
                else -> {
                }
            }

            val tvGoldRewards2 = helper.getView<TextView>(R.id.tv_gold_number_2)
            val ivGoldRewards2 = helper.getView<ImageView>(R.id.iv_image_bg_2)

            // Padding is reset to 13dp on every bind, before row 2 lowers it to 4dp, so a recycled
            // holder never carries the 4dp padding into another row.
            tvGoldRewards2.setPadding(0, DensityUtils.dp2px(13f), 0, 0)

            when (adapterPosition) {
                0 -> {
                    tvGoldRewards2.text = "金币 X50"
                }
                1 -> {
                    tvGoldRewards2.text = "金币 X8"
                }
                2 -> {
                    tvGoldRewards2.text = "神秘宝箱"
                    tvGoldRewards2.setPadding(0, DensityUtils.dp2px(4f), 0, 0)
                    ivGoldRewards2.setImageResource(R.mipmap.icon_species_treasure_chest)
                }
            }

        }
    }
}
