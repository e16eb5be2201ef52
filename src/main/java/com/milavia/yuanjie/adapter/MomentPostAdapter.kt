/*
 * Feeds the grid of media picked while composing a post, with an add tile after the media while
 * more may be picked. getItemViewType marks the position equal to medias.size as the add tile, and
 * getItemCount decides whether that position exists at all. Taps are forwarded to
 * itemClickListener as delete, open or add events.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import io.rong.callkit.R

//发布是的九宫格
class MomentPostAdapter(private val context: Context, private val medias: List<LocalMedia>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM = 0
        private const val ADD = 1
    }

    var itemClickListener: OnItemClickListener? = null

    /**
     * With 3 media, positions 0–2 are ITEM and position 3 is ADD; the ADD position is reached only
     * when getItemCount counts it.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == medias.size) ADD else ITEM
    }

    /**
     * Nine media fill the grid, so there is no add tile. A single media with duration 0 gets the
     * add tile, while one with a nonzero duration is shown alone. Any other size, zero included,
     * gets size plus one, so an empty list shows only the add tile.
     */
    override fun getItemCount(): Int {
        return when (medias.size) {
            9 -> 9
            1 -> if (medias[0].duration == 0L) medias.size + 1 else 1
            else -> medias.size + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM -> {
                val viewHolder = holder as ViewHolder
                val media = medias[position]
                viewHolder.iv_delete.visibility = View.VISIBLE
                viewHolder.iv_delete.setOnClickListener {
                    // Position and media are the ones captured when this row was bound.
                    itemClickListener?.onItemDelete(position, media)
                }
                viewHolder.iv_thumbnail.setOnClickListener {
                    itemClickListener?.onItemClick(position, media)
                }
                Glide.with(context).load(media.realPath).centerCrop().into(viewHolder.iv_thumbnail)
            }
            ADD -> {
                (holder as AddViewHolder).clAdd.setOnClickListener {
                    itemClickListener?.onPlusMedia()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 1 is the value of ADD, so this matches the type returned by getItemViewType.
        return if (viewType == 1) {
            AddViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_post_moment_add, parent, false)
            )
        } else {
            ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_post_moment_list, parent, false)
            )
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_thumbnail: ImageView = view.findViewById(R.id.iv_thumbnail)
        val iv_delete: ImageView = view.findViewById(R.id.iv_delete)
    }

    inner class AddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clAdd: ConstraintLayout = view.findViewById(R.id.cl_container)
    }

    interface OnItemClickListener {
        fun onItemDelete(position: Int, media: LocalMedia)
        fun onItemClick(position: Int, media: LocalMedia)
        fun onPlusMedia()
    }
}
