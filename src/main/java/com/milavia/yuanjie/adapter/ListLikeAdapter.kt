/*
 * Shows a growable list of LikeBean rows with a nickname, a creation time and a rounded avatar,
 * where isActive chooses whether the follower_* or the user_* fields are displayed. addData
 * appends to the list given to the constructor and notifies only the inserted range. A tap
 * anywhere on a row is passed to itemClickListener as onClickAvatar with the bound position.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.LikeBean
import imageloader.ImageLoader2
import io.rong.callkit.R

class ListLikeAdapter(
    private val context: Context,
    private val likes: MutableList<LikeBean>,
    private val isActive: Boolean,
) :
    RecyclerView.Adapter<ListLikeAdapter.ViewHolder>() {

    /**
     * Assigned by the caller; while it is null, row taps are ignored.
     */
    var itemClickListener: OnItemClickListener? = null

    /**
     * The list from the constructor is changed in place, so the caller's list grows as well. For
     * example, with 10 items and 5 new ones, positions 10 to 14 are reported as inserted.
     */
    fun addData(videoList: List<LikeBean>) {
        val size = likes.size
        likes.addAll(videoList)
        notifyItemRangeInserted(size, videoList.size)
    }

    override fun getItemCount(): Int {
        return likes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val likeBean = likes[position]
        // When isActive is true the row shows the follower's name and avatar; when it is false it
        // shows the user's.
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
        holder.tv_time.text = likeBean.createdAt
        val imageLoader = ImageLoader2.getInstance()
        // The chosen avatar must not be null, because !! throws during binding if it is. Corners
        // are rounded by 5 through GlideRoundTransform.
        imageLoader.loadImage(context, follower_avatar!!, GlideRoundTransform(context, 5), holder.iv_avatar)
        // The click target is the whole row layout, but it is reported as onClickAvatar.
        holder.rl_view.setOnClickListener {
            itemClickListener?.onClickAvatar(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_like_list, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rl_view: RelativeLayout = view.findViewById(R.id.rl_view)
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_nickname: TextView = view.findViewById(R.id.tv_nickname)
        val tv_time: TextView = view.findViewById(R.id.tv_time)
    }

    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
    }

}
