/*
 * Binds a mutable list of GreetingBean into popup rows that show text, a voice area with a
 * duration and play icon, and a selection checkbox. A tap on a row reaches itemClickListener with
 * type 0, and a tap on the voice area reaches it with type 1. The caller sets curPosition and
 * playPosition. The row whose position equals curPosition is checked. The default greeting is
 * checked automatically on the first bind, or whenever curPosition is -1, and its id is stored
 * under "greeting_default". Partial rebinds with the payloads "duration" or "endDuration" change
 * only the play icon.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.interfaces.beans.laixin.GreetingBean

import io.rong.callkit.R

/**
 * 问候
 */
class GreetPopupAdapter(
    private val context: Context,
    private val greetingList: MutableList<GreetingBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener: OnItemClickListener? = null
    var isFirst = true // 是否首次绑定view
    var curPosition = -1
    var voiceDuration = 0 //语音时长
    var playPosition = -1 //播放位置


    override fun getItemCount(): Int {
        return greetingList.size
    }

    /**
     * An empty payload list falls through to the RecyclerView default, which runs the full
     * two-argument bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads)
        }else {
            holder as ViewHolder
            payloads.forEach {
                // Each payload is matched by its toString(). So a notifyItemChanged(pos,
                // "duration") shows the stop icon, "endDuration" restores the record icon, and any
                // other payload is ignored.
                when(it.toString()){
                    "duration" -> {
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
            LayoutInflater.from(context).inflate(R.layout.item_greet_popup_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = greetingList[position]
        holder as ViewHolder
        // The position captured at bind time is passed along with the bean, so the listener gets
        // the values from the last full bind.
        holder.ll_view.setOnClickListener {
            itemClickListener?.onItemClick(0, position, bean)
        }
        holder.rl_progress.setOnClickListener {
            itemClickListener?.onItemClick(1, position, bean)
        }

        if (bean.txt.isNullOrEmpty()) {
            holder.tv_txt.visibility = View.GONE
        } else {
            holder.tv_txt.visibility = View.VISIBLE
        }
        if (bean.voice.isNullOrEmpty()) {
            holder.rl_progress.visibility = View.GONE
        } else {
            holder.rl_progress.visibility = View.VISIBLE
        }
        // The text is the bean's duration followed by two backtick characters, for example 12
        // gives "12``".
        holder.tv_duration.text = "${bean.duration}``"
        holder.tv_txt.text = bean.txt
        // With curPosition at -1 no row is checked here.
        holder.cb.isChecked = position == curPosition

        // The record icon is reset only when the playing row differs from the selected row.
        // Otherwise the icon set by a payload bind stays.
        if (playPosition != curPosition){
            holder.iv_play.setImageResource(R.drawable.ic_record_voice)
        }
        // Example: with curPosition -1 and the default bean at row 2, binding row 2 checks it and
        // writes its id. curPosition stays -1, so later binds of that row repeat this even though
        // isFirst is now false.
        if (bean.is_default && (isFirst || curPosition == -1)) {
            isFirst = false
            holder.cb.isChecked = true
            SPStaticUtils.put("greeting_default", bean.id)
        }

    }

    /**
     * Each inflated row looks up its views once, and later binds reuse them.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ll_view: ConstraintLayout = view.findViewById(R.id.ll_view)
        val cb: CheckBox = view.findViewById(R.id.cb)
        val tv_txt: TextView = view.findViewById(R.id.tv_txt)
        val iv_play: ImageView = view.findViewById(R.id.iv_play)
        val rl_progress: LinearLayout = view.findViewById(R.id.rl_progress)
        val tv_duration: TextView = view.findViewById(R.id.tv_duration)
    }

    interface OnItemClickListener {
        /**
         * @param type 0=选中，1=播放
         */
        fun onItemClick(type: Int, position: Int, greeting: GreetingBean)
    }


}
