/*
 * Shows a list of task entries in a RecyclerView, one row per TaskCenterBean, with a name, a
 * description, a reward or progress text and a completion button. onCreateViewHolder inflates the
 * row, and the ViewHolder looks up its four text views once. onBindViewHolder fills those views
 * from the bean at that position. Row taps are forwarded by position to itemClickListener, which
 * callers set after construction.
 */
package com.milavia.yuanjie.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.beltavik.interfaces.beans.laixin.TaskCenterBean

import io.rong.callkit.R

class TaskCenterAdapter(private val context: Context, private val tasks: List<TaskCenterBean>) :
    RecyclerView.Adapter<TaskCenterAdapter.ViewHolder>() {
    /**
     * Optional; while it is null, row taps do nothing.
     */
    var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return tasks.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val taskCenterBean = tasks[position]
        holder.tv_task_name.setText(taskCenterBean?.task_name)
        holder.tv_task_describe.setText(taskCenterBean?.description)
        // Video tasks show progress as watched over maximum minutes, so 12 and 30 give "12/30分钟".
        // Every other type shows the diamond reward as "+N钻石".
        if (taskCenterBean?.type == "video") {
            holder.tv_reward_price.setText(taskCenterBean?.totalVideoMinutes.toString() + "/" + taskCenterBean?.maxVideoMinutes.toString() + "分钟")
        } else {
            holder.tv_reward_price.setText("+${taskCenterBean?.diamond_count.toString()}钻石")
        }
        // Both branches set enabled state, text and colour. A recycled row therefore never keeps
        // the previous row's state. Completed tasks get a disabled button in semi-transparent
        // black (alpha 0x59), and open tasks get a white, enabled one.
        if (taskCenterBean.isCompleted) {
            holder.tv_complete.setEnabled(false)
            holder.tv_complete.setText("已完成")
            holder.tv_complete.setTextColor(Color.parseColor("#59000000"))
        } else {
            holder.tv_complete.setEnabled(true)
            holder.tv_complete.setText("去完成")
            holder.tv_complete.setTextColor(Color.parseColor("#ffffffff"))
        }
        // The listener is set again on each bind and reports the position captured at bind time.
        holder.itemView.setOnClickListener(View.OnClickListener {
            if (itemClickListener != null) itemClickListener!!.onItemClick(position)
        })
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder(inflater.inflate(R.layout.item_task_centenr, parent, false))
    }

    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_task_name: TextView = itemView.findViewById<TextView>(R.id.tv_task_name)
        val tv_task_describe: TextView = itemView.findViewById<TextView>(R.id.tv_task_describe)
        val tv_reward_price: TextView = itemView.findViewById<TextView>(R.id.tv_reward_price)
        val tv_complete: TextView = itemView.findViewById<TextView>(R.id.tv_complete)
    }
}
