/*
 * Binds a list of ClientBean entries to item_online rows in a RecyclerView. Each row shows the
 * nickname, an online label, a sex, age and city summary, a nearby icon and a rounded avatar. The
 * adapter keeps the caller's mutable list itself, so addData appends to that list and reports only
 * the new range, which leaves existing rows unbound. Taps on the avatar, message and video areas
 * pass the row position to itemClickListener, and while it is null they do nothing.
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
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.ClientBean
import imageloader.ImageLoader2
import io.rong.callkit.R

class OnlineAdapter(private val context: Context, private val onlines: MutableList<ClientBean>) :
    RecyclerView.Adapter<OnlineAdapter.ViewHolder>() {

    /**
     * The click lambdas read this only when a tap happens, so setting it after rows are bound
     * still takes effect for them.
     */
    var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
        fun onClickMessage(position: Int)
        fun onClickVideo(position: Int)
    }

    /**
     * Example: with 5 rows, adding 3 items notifies an insert of 3 starting at position 5, so
     * positions 5 to 7 are bound.
     */
    fun addData(videoList: List<ClientBean>) {
        val oldSize = onlines.size
        onlines.addAll(videoList)
        notifyItemRangeInserted(oldSize, videoList.size)
    }

    override fun getItemCount(): Int {
        return onlines.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = onlines[position]
        val nickname = info.nickname
        val avatar = info.avatar

        holder.tv_nickname.text = nickname

        // Only an online_status of exactly 1 counts as online; any other value shows the offline
        // label and colour, and no dot, since a recycled holder keeps the dot of its last row.
        if (info.online_status == 1) {
            holder.v_dot.background = ContextCompat.getDrawable(context, R.drawable.bg_green_round_big)
            holder.tv_online_status.setTextColor(ContextCompat.getColor(context, R.color.green))
            holder.tv_online_status.text = "在线"
        }else {
            holder.v_dot.background = null
            holder.tv_online_status.setTextColor(ContextCompat.getColor(context, R.color.txt_A6))
            holder.tv_online_status.text = "离线"
        }

        // Builds text such as "女 | 25岁 | city". Any sex value other than 2 shows 男. The city part
        // is left out when it is null or empty, which leaves a trailing space after 岁.
        val info_builder = StringBuffer()
        info_builder.append(if (info.sex == 2) "女" else "男")
        info_builder.append(" | ${info.age}岁 ")
        if (!info.current_city.isNullOrEmpty()) {
            info_builder.append("| ${info.current_city}")
        }
        holder.tv_information.text = info_builder.toString()

        // Both branches set visibility, because a recycled holder keeps whatever visibility its
        // previous row had.
        if (info.isNearby) {
            holder.iv_nearby.visibility = View.VISIBLE
        }else {
            holder.iv_nearby.visibility = View.GONE
        }

        // Requests the avatar at 200 by 200 with a rounding transform of 10 and loads it into this
        // holder's view.
        ImageLoader2.getInstance().loadImage(context, avatar!!, 200, 200, GlideRoundTransform(context, 10), holder.iv_avatar)

        // Listeners are replaced on every bind, so a recycled view reports the position of the row
        // it is showing now.
        holder.iv_avatar.setOnClickListener { itemClickListener?.onClickAvatar(position) }
        holder.ll_message.setOnClickListener { itemClickListener?.onClickMessage(position) }
        holder.ll_video.setOnClickListener { itemClickListener?.onClickVideo(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_online, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Each child view is looked up once, when a row is inflated, so onBindViewHolder can reuse
     * these references.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val rl_view: RelativeLayout = view.findViewById(R.id.rl_view)

        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_nickname: TextView = view.findViewById(R.id.tv_nickname)
        val tv_time: TextView = view.findViewById(R.id.tv_time)
        val ll_message: LinearLayout = view.findViewById(R.id.ll_message)
        val ll_video: LinearLayout = view.findViewById(R.id.ll_video)
        val v_dot: View = view.findViewById(R.id.v_dot)
        val tv_online_status: TextView = view.findViewById(R.id.tv_online_status)
        val tv_information: TextView = view.findViewById(R.id.tv_information)
        val iv_nearby: ImageView = view.findViewById(R.id.iv_nearby)

    }

}
