/*
 * Lists incoming friend requests, showing each sender's nickname and rounded avatar, and lets the
 * user accept or decline the pending ones. Accept and decline taps are reported through
 * itemClickListener with the row position and a flag. Avatar taps also pass the request object.
 * The adapter itself never changes the list or any request's status.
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
import com.beltavik.interfaces.beans.laixin.AddFriendResponse
import imageloader.ImageLoader2
import io.rong.callkit.R

//新的朋友列表
class NewFriendAdapter(
    private val context: Context,
    private val friends: List<AddFriendResponse>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener: ItemClickListener? = null

    override fun getItemCount(): Int {
        return this.friends.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val friend = friends[position]

        viewHolder.tv_nickname.text = friend.sender_nickname

        ImageLoader2.getInstance().loadImage(
            context,
            friend.sender_avatar,
            GlideRoundTransform(context, 10),
            viewHolder.iv_avatar
        )

        // true means accept and false means decline. The listener receives only the position, so
        // it must look the request up in its own list.
        viewHolder.tv_agree.setOnClickListener {
            itemClickListener?.onHandleRequest(position,true)
        }

        viewHolder.tv_disagree.setOnClickListener {
            itemClickListener?.onHandleRequest(position,false)
        }

        viewHolder.iv_avatar.setOnClickListener {
            itemClickListener?.onAvatarClick(position, friend)
        }

        // Only status 1 shows the accept and decline buttons, and every other status shows the
        // handled label instead. Both branches set all three views because recycled holders keep
        // the visibility left by an earlier row.
        if (friend.status == 1) {
            viewHolder.tv_handled.visibility = View.GONE
            viewHolder.tv_agree.visibility = View.VISIBLE
            viewHolder.tv_disagree.visibility = View.VISIBLE
        } else {
            viewHolder.tv_handled.visibility = View.VISIBLE
            viewHolder.tv_agree.visibility = View.GONE
            viewHolder.tv_disagree.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_new_friend_list, parent, false)
        )
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cl_root: RelativeLayout = view.findViewById(R.id.cl_contact_root)
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_nickname: TextView = view.findViewById(R.id.tv_nickname)
        val tv_agree: TextView = view.findViewById(R.id.tv_agree)
        val tv_disagree: TextView = view.findViewById(R.id.tv_disagree)
        val tv_handled: TextView = view.findViewById(R.id.tv_handled)
    }

    /**
     * Implemented by the hosting screen. onHandleRequest carries the decision flag, and
     * onAvatarClick carries the bound request.
     */
    interface ItemClickListener {
        fun onHandleRequest(position: Int, ifAgree: Boolean)
        fun onAvatarClick(position: Int, friend: AddFriendResponse)
    }
}
