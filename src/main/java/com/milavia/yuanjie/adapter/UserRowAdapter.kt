/*
 * Binds Row objects to user rows and reports row taps and avatar taps separately to one optional
 * listener. Rows are mutable and the list is read, not owned. The page edits a Row or the list,
 * then calls a notify method, and the next bind shows the change.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.R
import imageloader.ImageLoader2

/**
 * Plain user rows (avatar, name, one line of text, unread badge) for the contact, close-friend
 * and interaction lists. The list is shared with the page, which notifies after changing it.
 */
class UserRowAdapter(
    private val context: Context,
    private val rows: List<Row>
) : RecyclerView.Adapter<UserRowAdapter.ViewHolder>() {

    /** One row; [unread] above 0 shows the badge (99+ above 99). */
    data class Row(
        val id: String,
        var name: String,
        var avatar: String?,
        var text: String = "",
        var unread: Int = 0
    )

    interface OnItemClickListener {
        fun onItemClick(position: Int, row: Row)
        fun onAvatarClick(position: Int, row: Row)
    }

    /**
     * This is public and nullable; when it is null, every tap goes unhandled.
     */
    var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = rows[position]
        // An empty name shows the id instead.
        holder.tvName.text = row.name.ifEmpty { row.id }
        holder.tvContent.text = row.text
        holder.tvContent.visibility = if (row.text.isEmpty()) View.GONE else View.VISIBLE
        if (row.unread > 0) {
            holder.tvUnread.visibility = View.VISIBLE
            // The badge caps at 99: a count of 100 or more shows "99+", and 7 shows "7".
            holder.tvUnread.text = if (row.unread > 99) "99+" else row.unread.toString()
        } else {
            // A count of zero, or any negative count, hides the badge.
            holder.tvUnread.visibility = View.GONE
        }
        // A null avatar is passed as an empty string.
        ImageLoader2.getInstance().loadImage(context, row.avatar ?: "", holder.ivAvatar)
        holder.itemView.setOnClickListener {
            val p = holder.bindingAdapterPosition
            if (p != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(p, rows[p])
        }
        // The avatar has its own listener, so taps on it go to onAvatarClick rather than the row's
        // onItemClick.
        holder.ivAvatar.setOnClickListener {
            val p = holder.bindingAdapterPosition
            if (p != RecyclerView.NO_POSITION) itemClickListener?.onAvatarClick(p, rows[p])
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val tvUnread: TextView = view.findViewById(R.id.tv_unread)
    }
}
