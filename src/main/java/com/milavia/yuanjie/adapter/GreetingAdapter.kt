/*
 * Binds the user's greetings into a management list with text, review status, voice playback,
 * delete and a "default" checkbox. Listener calls carry type 0 for the checkbox, 1 for the play
 * icon and 2 for delete. The caller sets curPosition and playPosition. For a "duration" payload
 * the caller also sets voiceDuration, which the partial bind shows together with the stop icon.
 * The default bean is checked, labelled "已设默认" and written to "greeting_default" only while
 * isFirst holds and its row is not curPosition.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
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
 * 问候
 */
class GreetingAdapter(
    private val context: Context,
    private val greetingList: MutableList<GreetingBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener: OnItemClickListener? = null
    var isFirst = true // 是否首次绑定view
    var curPosition = -1
    var voiceDuration = 0 //语音时长
    var playPosition = -1 //播放位置
    var maxPb = 30 // 最大语音时长
    var curPb = 0 // 当前语音时长

    override fun getItemCount(): Int {
        return greetingList.size
    }

    /**
     * An empty payload list defers to the full bind. Otherwise only the payload strings "duration"
     * and "endDuration" act.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads)
        }else {
            holder as ViewHolder
            payloads.forEach {
                when(it.toString()){
                    "duration" -> {
                        // voiceDuration is one shared field, so every row notified with "duration"
                        // shows the same value.
                        holder.tv_duration.text = "${voiceDuration}``"
                        holder.iv_play.setImageResource(R.drawable.ic_voice_stop)
                    }
                    "endDuration" -> {
                        holder.iv_play.setImageResource(R.drawable.ic_record_voice)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_greeting_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = greetingList[position]
        holder as ViewHolder
        holder.cb.setOnClickListener {
            itemClickListener?.onItemClick(0, position, bean)
        }
        if (bean.txt.isNullOrEmpty()){
            holder.tv_txt.visibility = View.GONE
        }else {
            holder.tv_txt.visibility = View.VISIBLE
        }
        // Status 0 shows the "审核中" label and hides the checkbox, so that greeting cannot be chosen
        // as default. Any other status hides the label and shows the checkbox.
        when(bean.status){
            0 -> { // 审核中
                holder.tv_status.text = "审核中"
                holder.tv_status.visibility = View.VISIBLE
                holder.cb.visibility = View.GONE
            }
            else -> {
                holder.tv_status.visibility = View.GONE
                holder.cb.visibility = View.VISIBLE
            }
        }
        // The duration text is set only when the bean has a voice. It sits inside the area that is
        // hidden otherwise.
        if (bean.voice.isNullOrEmpty()){
            holder.rl_progress.visibility = View.GONE
        }else {
            holder.rl_progress.visibility = View.VISIBLE

            holder.tv_duration.text = "${bean.duration}``"
        }
        // The play and delete listeners capture the position from this bind and send it with the
        // bean.
        holder.iv_play.setOnClickListener {
            itemClickListener?.onItemClick(1, position, bean)
        }
        holder.tv_delete.setOnClickListener {
            itemClickListener?.onItemClick(2, position, bean)
        }

        holder.tv_txt.text = bean.txt
        holder.cb.isChecked = position == curPosition
        // The record icon is restored only when the playing row differs from the selected row.
        // Otherwise the payload-set icon is kept.
        if (playPosition != curPosition){
            holder.iv_play.setImageResource(R.drawable.ic_record_voice)
        }
        // A selected row wins first and is labelled "默认". Example: with isFirst true, curPosition
        // 1 and the default bean at row 0, row 0 is checked, labelled "已设默认", writes its id and
        // clears isFirst, so no later bind auto-checks again.
        if (curPosition == position){
            holder.cb.text = "默认"
        }else if (bean.is_default && isFirst) {
            isFirst = false
            holder.cb.isChecked = true
            holder.cb.text = "已设默认"
            SPStaticUtils.put("greeting_default", bean.id)
        }else {
            holder.cb.text = "默认"
        }

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ll_view: View = view.findViewById(R.id.ll_view)
        val cb: CheckBox = view.findViewById(R.id.cb)
        val tv_txt: TextView = view.findViewById(R.id.tv_txt)
        val iv_play: ImageView = view.findViewById(R.id.iv_play)
        val tv_delete: TextView = view.findViewById(R.id.tv_delete)
        val tv_status: TextView = view.findViewById(R.id.tv_status)
        val tv_duration: TextView = view.findViewById(R.id.tv_duration)
        /**
         * rl_progress holds the audio area, and its visibility follows bean.voice.
         */
        val rl_progress: View = view.findViewById(R.id.ll_audio)
    }

    /**
     * The type argument separates the three tappable controls of a row.
     */
    interface OnItemClickListener {
        /**
         * @param type 0=选中，1=播放，2=删除
         */
        fun onItemClick(type: Int, position: Int, greeting: GreetingBean)
    }


}
