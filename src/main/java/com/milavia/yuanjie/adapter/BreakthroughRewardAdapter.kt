/*
 * Shows reward progress entries held in a mutable list that can grow through addData. Each row is
 * built from an avatar, a reward label, a sentence split across four text views and a date. The
 * sex value, fixed at construction, decides whether the label shows the pass value or the reward
 * name. Each entry's cp_level decides the wording of the sentence.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.RewardProgressBean
import imageloader.ImageLoader2
import io.rong.callkit.R

class BreakthroughRewardAdapter(
    private val context: Context,
    private val interacts: MutableList<RewardProgressBean>,
    private val sex: Int
) : RecyclerView.Adapter<BreakthroughRewardAdapter.ViewHolder>() {

    /**
     * Appends after the current end and notifies only the inserted range: 5 existing items plus 3
     * new ones inserts positions 5 to 7. The list is the caller's own object, so the caller sees
     * the additions too.
     */
    fun addData(list: List<RewardProgressBean>) {
        val startIndex = interacts.size
        interacts.addAll(list)
        notifyItemRangeInserted(startIndex, list.size)
    }


    override fun getItemCount(): Int {
        return interacts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val interactBean = interacts[position]
        //设置头像
        ImageLoader2.getInstance().loadImage(context, interactBean.avatar, GlideRoundTransform(context, 10), holder.iv_avatar)

        // With sex 2 both label views show the pass value followed by the suffix; otherwise both
        // show rewardName.
        if (sex == 2) {
            holder.tv_type.text = "${interactBean.pass_value}闯关值"
            holder.tv_process_type.text = "${interactBean.pass_value}闯关值"
        } else {
            holder.tv_type.text = interactBean.rewardName
            holder.tv_process_type.text = interactBean.rewardName
        }

        // Both branches set all four sentence views, which matters because holders are recycled.
        // Clearing the point name and ending keeps a row from showing text left over from an
        // earlier cp_level 2 entry.
        if (interactBean.cp_level == 2) {
            holder.tv_process_nickname.text = interactBean.nickname
            holder.tv_process_behavior.text = "闯关"
            holder.tv_process_point_name.text = interactBean.checkPointName
            holder.tv_process_ending.text = "获得"
        }else {
            holder.tv_process_nickname.text = interactBean.nickname
            holder.tv_process_behavior.text = "成功通关获得"
            holder.tv_process_point_name.text = ""
            holder.tv_process_ending.text = ""
        }

        holder.tv_time.text = interactBean.date
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_breakthrough_reward, parent, false)
        return ViewHolder(inflate)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_type: TextView = view.findViewById(R.id.tv_type)
        val tv_process: TextView = view.findViewById(R.id.tv_process)
        val tv_time: TextView = view.findViewById(R.id.tv_time)
        val tv_process_nickname: TextView = view.findViewById(R.id.tv_process_nickname)
        val tv_process_behavior: TextView = view.findViewById(R.id.tv_process_behavior)
        val tv_process_point_name: TextView = view.findViewById(R.id.tv_process_point_name)
        val tv_process_ending: TextView = view.findViewById(R.id.tv_process_ending)
        val tv_process_type: TextView = view.findViewById(R.id.tv_process_type)
    }

    interface OnItemClickListener {
        fun onAvatarClick(position: Int)
    }
}
