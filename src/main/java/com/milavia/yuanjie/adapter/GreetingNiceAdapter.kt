/*
 * Shows greeting entries as rows with text, a review label, a voice clip with play/stop, a default
 * checkbox and a delete button. Two indices, curPosition for the default row and curPlayPosition
 * for the playing row, let a tap clear the previous row before marking its own. Playback, deletion
 * and saving the default are left to OnItemClickListener. The payload overload only refreshes the
 * play icon and seconds, so progress can be ticked by updating curPlayingDuration and notifying
 * with a payload.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.interfaces.beans.laixin.GreetingBean
import io.rong.callkit.R

/**
 * 问候语
 */
class GreetingNiceAdapter(private val context: Context, val greetingList: MutableList<GreetingBean>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener: OnItemClickListener? = null
    /**
     * Index of the current default row, or -1 while it is not yet known; only the checkbox handler
     * sets it.
     */
    var curPosition = -1
    /**
     * Index in greetingList of the row last started, or -1 when nothing is playing.
     */
    var curPlayPosition = -1
    override fun getItemCount(): Int {
        return greetingList.size
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_greeting_list, parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val greetingBean = greetingList[position]
        holder as ViewHolder
        // While playing, the remaining seconds are shown: duration 15 with curPlayingDuration 4
        // shows 11.
        if (greetingBean.isPlaying) {
            holder.iv_play.setImageResource(R.drawable.ic_voice_stop)
            val seconds = greetingBean.duration - greetingBean.curPlayingDuration
            holder.tv_duration.text = "$seconds``"
        } else {
            holder.iv_play.setImageResource(R.drawable.ic_record_voice)
            holder.tv_duration.text = "${greetingBean.duration}``"
        }

        when (greetingBean.is_default) {
            true -> {
                holder.cb.text = "默认"
                holder.cb.setTextColor(Color.parseColor("#FF4558"))
                // Every bind of a default row writes its id under "greeting_default", so the
                // stored value follows whichever default row was bound last.
                SPStaticUtils.put("greeting_default",greetingBean.id)
            }

            false -> {
                holder.cb.setTextColor(Color.parseColor("#4D000000"))
                holder.cb.text = "设为默认"

            }
        }
        holder.cb.isChecked = greetingBean.is_default
        // The handler uses the position and greetingBean captured in this bind, not a position
        // looked up at click time.
        holder.cb.setOnClickListener {  //设置默认
            // Before the first tap curPosition is looked up from the item already marked default,
            // so that item is cleared when another is chosen.
            if (curPosition < 0) curPosition = greetingList.indexOfFirst { it.is_default }
            if (curPosition>=0) {  //取消上一个选中
                greetingList[curPosition].is_default = false
                notifyItemChanged(curPosition)
            }
            greetingBean.is_default = true
            notifyItemChanged(position)  //选中当前
            itemClickListener?.onDefault(position,greetingBean)
            // Stored after notifying so the next tap clears this item.
            curPosition = position
        }
        // A second tap on the playing row clears its flag and elapsed time, rebinds it and resets
        // curPlayPosition to -1 before telling the listener.
        holder.iv_play.setOnClickListener {
            if (greetingBean.isPlaying) {  //已经在播放中，停止播放
                greetingBean.isPlaying = false
                greetingBean.curPlayingDuration =0
                notifyItemChanged(position)
                itemClickListener?.onStopPlay(position,greetingBean)
                curPlayPosition =-1
            } else {
                // Only the previous row is notified here; the tapped row's own icon changes when
                // it is next rebound.
                if (curPlayPosition >=0) {  //取消上一个正在播放
                    greetingList[curPlayPosition].isPlaying = false
                    greetingList[curPlayPosition].curPlayingDuration =0
                    notifyItemChanged(curPlayPosition)
                }
                greetingBean.isPlaying = true
                greetingBean.curPlayingDuration=0
                itemClickListener?.onStartPlay(position,greetingBean)
                curPlayPosition =position
            }
        }
        holder.tv_delete.setOnClickListener {
            itemClickListener?.onDelete(position,greetingBean)
        }
        if (greetingBean.txt .isNullOrEmpty()) {
            holder.tv_txt.visibility = View.GONE
        } else {
            holder.tv_txt.visibility = View.VISIBLE
        }

        // Status 0 shows the review label and hides the checkbox, so a row under review offers no
        // way to become default.
        if (greetingBean.status ==0) {
            holder.tv_status.text  = "审核中"
            holder.tv_status.visibility = View.VISIBLE
            holder.cb.visibility = View.GONE
        } else {
            holder.tv_status.visibility = View.GONE
            holder.cb.visibility = View.VISIBLE
        }

        // On a full bind with a voice clip, this replaces the remaining-seconds text set above
        // with the full duration.
        if (greetingBean.voice .isNullOrEmpty()) {
            holder.rl_progress.visibility = View.GONE
        } else {
            holder.rl_progress.visibility = View.VISIBLE
            holder.tv_duration.text = "${greetingBean.duration}``"
        }
        holder.tv_txt.text = greetingBean.txt
    }


    /**
     * Looks up each row's views once per inflated layout; rl_progress is the ll_audio view.
     */
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val cb: CheckBox = view.findViewById(R.id.cb)
        val tv_txt: TextView = view.findViewById(R.id.tv_txt)
        val iv_play: ImageView = view.findViewById(R.id.iv_play)
        val tv_delete: TextView = view.findViewById(R.id.tv_delete)
        val tv_status: TextView = view.findViewById(R.id.tv_status)
        val tv_duration: TextView = view.findViewById(R.id.tv_duration)
        val rl_progress: View = view.findViewById(R.id.ll_audio)
        val ll_view: View = view.findViewById(R.id.ll_view)
    }


    /**
     * Each callback runs after the adapter has already updated its own flags and requested
     * rebinds.
     */
    interface OnItemClickListener {
        fun onDefault(position: Int,greetingBean: GreetingBean)
        fun onDelete(position: Int,greetingBean: GreetingBean)
        fun onStartPlay(position: Int,greetingBean: GreetingBean)
        fun onStopPlay(position: Int,greetingBean: GreetingBean)
    }

    /**
     * Empty payloads go through super to the full two-argument bind; with any payload, its
     * contents are ignored and only the play icon and seconds are redrawn.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        holder as ViewHolder
        val greetingBean = greetingList[position]
        if (greetingBean.isPlaying) {
            holder.iv_play.setImageResource(R.drawable.ic_voice_stop)
            val seconds = greetingBean.duration - greetingBean.curPlayingDuration
            holder.tv_duration.text = "$seconds``"
        } else {
            holder.iv_play.setImageResource(R.drawable.ic_record_voice)
            holder.tv_duration.text = "${greetingBean.duration}``"
        }
    }

}
