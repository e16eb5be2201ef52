/*
 * Shows a growable list of LikeBean rows, choosing follower_* or user_* fields by isActive, and
 * adds state for each row. hasChat switches between the accost and message buttons, sex picks the
 * badge background and icon, and age fills the badge text. addData appends items and notifies the
 * inserted range. setChatStatus changes hasChat on one bean and rebinds only that row. The row,
 * message, video and accost views each report the bound position through their own listener
 * method.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import transform.RoundedCornersTransform
import com.beltavik.interfaces.beans.laixin.LikeBean
import imageloader.ImageLoader2
import util.DensityUtils
import io.rong.callkit.R

class ListLookAdapter(
        private val context: Context,
        private val likes: MutableList<LikeBean>,
        private val isActive: Boolean,
) :
        RecyclerView.Adapter<ListLookAdapter.ViewHolder>() {

    var itemClickListener: OnItemClickListener? = null

    /**
     * Returns early on empty input, so no zero-count insertion is announced. Otherwise, items are
     * appended to the caller's list and the range is notified starting from the old size.
     */
    fun addData(videoList: List<LikeBean>) {
        if (videoList.isEmpty()) {
            return
        }
        val size = likes.size
        likes.addAll(videoList)
        notifyItemRangeInserted(size, videoList.size)
    }

    override fun getItemCount(): Int {
        return likes.size
    }

    /**
     * Only the empty list is guarded, so position must be a valid index or the list lookup throws.
     * The flag is stored on the bean itself, so it survives recycling and later rebinds.
     */
    fun setChatStatus(position: Int, hasChat: Boolean) {
        if (likes.isEmpty()) {
            return
        }
        val likeBean = likes[position]
        likeBean.hasChat = hasChat
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val likeBean = likes[position]
        val nickname = if (isActive) {
            likeBean.follower_name
        } else {
            likeBean.user_name
        }
        val follower_avatar = if (isActive) {
            likeBean.follower_avatar
        } else {
            likeBean.user_avatar
        }
        holder.tv_nickname.text = nickname
        // Shows updatedAt as the time for this row.
        holder.tv_time.text = likeBean.updatedAt

        // Both buttons are set in each branch, so a recycled holder never keeps the previous row's
        // chat state.
        if (likeBean.hasChat) {
            holder.llAccost.visibility = View.GONE
            holder.ll_message.visibility = View.VISIBLE
        } else {
            holder.llAccost.visibility = View.VISIBLE
            holder.ll_message.visibility = View.GONE
        }

        // Only sex == 2 takes the first branch; any other value, including 0 or an unexpected
        // code, gets the other badge.
        if (likeBean.sex == 2) {
            //女人
            holder.linear_likes.setBackgroundResource(R.drawable.plaza_age_shape)
            holder.iv_nv_nan.setImageResource(R.mipmap.icon_mine_new_like_nv)
        } else {
            //男人
            holder.linear_likes.setBackgroundResource(R.drawable.plaza_age_nan_shape)
            holder.iv_nv_nan.setImageResource(R.mipmap.icon_mine_new_like_nan)
        }
        holder.tv_information.text = likeBean.age.toString()


        val imageLoader = ImageLoader2.getInstance()

        // Requests a 200 by 200 image with 8dp corners converted to pixels. The chosen avatar must
        // not be null, or !! throws.
        imageLoader.loadSizedImage(
                context,
                follower_avatar!!,
                200,
                200,
                RoundedCornersTransform(DensityUtils.dpToPx(8f)),
                holder.iv_avatar
        )
        // Each click lambda captures the position at bind time and is replaced on the next bind of
        // this holder.
        holder.rl_view.setOnClickListener {
            itemClickListener?.onClickAvatar(position)
        }

        holder.ll_message.setOnClickListener {
            itemClickListener?.onClickMessage(position)
        }
        // The video button always has a listener here, because nothing in this method hides it.
        holder.ll_video.setOnClickListener {
            itemClickListener?.onClickVideo(position)
        }

        holder.llAccost.setOnClickListener {
            itemClickListener?.onClickAccost(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_look_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * All child views are resolved once per holder. Some of them are looked up but not written
     * during binding.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rl_view: View = view.findViewById(R.id.rl_view)
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_nickname: TextView = view.findViewById(R.id.tv_nickname)
        val tv_time: TextView = view.findViewById(R.id.tv_time)
        val ll_message: LinearLayout = view.findViewById(R.id.ll_message)
        val ll_video: LinearLayout = view.findViewById(R.id.ll_video)

        val iv_online: View = view.findViewById(R.id.iv_online)
        val tv_online_status: TextView = view.findViewById(R.id.tv_online_status)
        val tv_information: TextView = view.findViewById(R.id.tv_information)
        val tv_nearby: TextView = view.findViewById(R.id.tv_nearby)
        val iv_nearby: ImageView = view.findViewById(R.id.iv_nearby)
        val llAccost: LinearLayout = view.findViewById(R.id.ll_accost)

        val ll_online: LinearLayout = view.findViewById(R.id.ll_online)
        val iv_nv_nan: ImageView = view.findViewById(R.id.iv_nv_nan)

        val linear_likes: LinearLayout = view.findViewById(R.id.linear_likes)
    }

    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
        fun onClickMessage(position: Int)
        fun onClickVideo(position: Int)
        fun onClickAccost(position: Int)
    }

}
