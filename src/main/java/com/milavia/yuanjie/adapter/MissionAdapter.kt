/*
 * Lists daily missions, one row per MissionBean with a logo, name, description, reward and action
 * button. onBindViewHolder fills the row and sets up the button from daily_task_log_status. Only
 * the actionable state forwards clicks to itemClickListener through onStartMission. ViewHolder
 * looks up the five views once, in its init block.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.interfaces.beans.laixin.MissionBean
import imageloader.ImageLoader2
import io.rong.callkit.R

class MissionAdapter(
    private val context: Context,
    private val missions: List<MissionBean>
) : RecyclerView.Adapter<MissionAdapter.ViewHolder>() {
    /**
     * While this is null, tapping the button does nothing.
     */
    var itemClickListener: MissionAdapter.OnItemClickListener? = null

    override fun getItemCount(): Int {
        return missions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = missions[position]
        ImageLoader2.getInstance()
            .loadImage(context, bean.logo_url, holder.iv_logo)
        holder.tv_title.text = bean.task_name
        holder.tv_content.text = bean.description
        // For example, a diamond_count of 20 gives "可领取20金币".
        holder.tv_reward.text = "可领取" + bean.diamond_count + "金币"
        // Status 1 shows a completed label on a grey background and removes the click handler.
        // Status 2 shows a go-complete label on yellow and starts the mission on click. Any other
        // value changes nothing, so a recycled row keeps the text, background and listener it last
        // had.
        when (bean.daily_task_log_status) {
            1 -> {
                holder.tv_complete.text = "已完成"
                holder.tv_complete.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_gray_round_big)
                holder.tv_complete.setOnClickListener(null)
            }

            2 -> {
                holder.tv_complete.text = "去完成"
                holder.tv_complete.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_yellow_round_big)
                // The lambda captures position and bean from this bind, so the callback reports
                // the row as it was when bound.
                holder.tv_complete.setOnClickListener { v: View? ->
                    itemClickListener?.onStartMission(position, bean)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mission_list, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_logo: ImageView
        val tv_title: TextView
        val tv_content: TextView
        val tv_reward: TextView
        val tv_complete: TextView

        init {
            iv_logo = view.findViewById(R.id.iv_logo)
            tv_title = view.findViewById(io.rong.imkit.R.id.tv_title)
            tv_content = view.findViewById(R.id.tv_content)
            tv_reward = view.findViewById(R.id.tv_reward)
            tv_complete = view.findViewById(R.id.tv_complete)
        }
    }

    // 自定义接口，用于回调按钮点击事件
    interface OnItemClickListener {
        fun onStartMission(position: Int, mission: MissionBean)
    }
}
