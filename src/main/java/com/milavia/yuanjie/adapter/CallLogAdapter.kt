/*
 * Binds a mutable list of call-log entries to RecyclerView rows. Each row shows the nickname, the
 * duration, the start time as hours and minutes, a media-type label and a rounded avatar. The
 * adapter works directly on the list the caller passes in, and addData appends to that same list.
 * Taps on the avatar area, the whole row and the video section are forwarded to an optional
 * OnItemClickListener along with the bound position.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import transform.RoundedCornersTransform

import com.beltavik.interfaces.beans.laixin.CallLogResponse

import imageloader.ImageLoader2

import util.DensityUtils

import io.rong.callkit.R

import java.text.SimpleDateFormat

class CallLogAdapter(private val context: Context, private val callLogs: MutableList<CallLogResponse.CallLog>) :
    RecyclerView.Adapter<CallLogAdapter.ViewHolder>() {

    /**
     * Each callback receives the position that was captured when the row was last bound.
     */
    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
        fun onClickItem(position: Int)
        fun onClickVideo(position: Int)
    }

    /**
     * While this is null, taps on a row do nothing.
     */
    var itemClickListener: OnItemClickListener? = null

    /**
     * Created on the first bind and reused for every row after that; it uses the default locale
     * and time zone and drops the date.
     */
    private val sdfDates by lazy {
        SimpleDateFormat("HH:mm")
    }

    /**
     * Example: with 5 entries, adding 3 notifies the inserted range starting at 5 with a count of
     * 3, so existing rows are not rebound.
     */
    fun addData(callList: MutableList<CallLogResponse.CallLog>) {
        val position = callLogs.size
        callLogs.addAll(callList)
        notifyItemRangeInserted(position, callList.size)
    }

    override fun getItemCount(): Int {
        return callLogs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = callLogs[position]
        holder.tv_nickname.text = bean.nickname
        holder.tv_duration.text = bean.durationStr
        // The start time is read as epoch milliseconds; a non-numeric string makes toLong throw.
        val date = sdfDates.format(bean.startTime.toLong())
        holder.tv_status.text = date
        if (bean.mediaType == "AUDIO") {
            holder.tv_type.text = "音频"
        } else if (bean.mediaType == "VIDEO") {
            holder.tv_type.text = "视频"
        }
        // Both branches set both colors, so a recycled row never keeps the orange color from an
        // earlier entry.
        if (bean.durationStr.contains("未接通")) {
            holder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.text_color_orange))
            holder.tv_duration.setTextColor(ContextCompat.getColor(context, R.color.text_color_orange))
        } else {
            holder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.translucent_black_70))
            holder.tv_duration.setTextColor(ContextCompat.getColor(context, R.color.translucent_black_70))
        }
        // The !! throws if avatar is null; the image is requested at 200 by 200 with corners of 6
        // dp converted to pixels.
        ImageLoader2.getInstance().load(context, bean.avatar!!, 200, 200, RoundedCornersTransform(DensityUtils.dpToPx(6.0f)), holder.iv_avatar);
        // The listeners are replaced on every bind so that each one captures the current position.
        holder.rela_avatar.setOnClickListener {
            itemClickListener?.onClickAvatar(position)
        }
        holder.rl_view.setOnClickListener {
            itemClickListener?.onClickItem(position)
        }
        holder.ll_video.setOnClickListener {
            itemClickListener?.onClickVideo(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_call_log,
                parent, false
            )
        )
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rl_view: RelativeLayout = view.findViewById(R.id.rl_view)
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_nickname: TextView = view.findViewById(R.id.tv_nickname)
        val tv_type: TextView = view.findViewById(R.id.tv_type)
        val tv_duration: TextView = view.findViewById(R.id.tv_duration)
        val ll_video: LinearLayout = view.findViewById(R.id.ll_video)
        val tv_status: TextView = view.findViewById(R.id.tv_status)
        val ll_online: RelativeLayout = view.findViewById(R.id.ll_online)
        val iv_online: ImageView = view.findViewById(R.id.iv_online)
        val tv_online_status: TextView = view.findViewById(R.id.tv_online_status)
        val rela_avatar: RelativeLayout = view.findViewById(R.id.rela_avatar)
    }
}
