/*
 * Shows picked media thumbnails, with an extra "add" cell at the end. getItemCount decides whether
 * that cell exists, and getItemViewType marks the position equal to medias.size as the add cell.
 * onBindViewHolder loads either the media's realPath or the add icon into the same thumbnail view.
 * Taps go to itemClickListener: onItemClick for a media item, onPlusMedia for the add cell.
 */
package com.milavia.yuanjie.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia

import io.rong.callkit.R

class UploadPopupAdapter(
    private val context: Context,
    private val medias: List<LocalMedia>
)  : RecyclerView.Adapter<UploadPopupAdapter.ViewHolder>() {
    companion object {
        private const val ITEM = 0
        private const val ADD = 1
    }

    var itemClickListener: OnItemClickListener? = null

    // A single video takes the whole list; otherwise an "add" slot follows until nine items are chosen
    override fun getItemCount(): Int {
        // A nonzero duration on the only item gives a count of 1 with no add cell. Nine items give
        // 9, again with no add cell. Three images give 4, the fourth being the add cell.
        if (medias.size == 1 && medias.get(0).duration != 0L) {
            return 1
        } else if (medias.size == 9) {
            return 9
        } else {
            return medias.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The ADD type appears only when getItemCount includes the trailing slot, since otherwise
        // no position equals medias.size.
        return if (position == medias.size) ADD else ITEM
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val type = getItemViewType(position)
        when (type) {
            ITEM -> {
                val media = medias[position]
                holder.iv_thumbnail.setOnClickListener { itemClickListener?.onItemClick(position, media) }
                Glide.with(context).load(media.realPath).centerCrop().into(holder.iv_thumbnail)
            }
            ADD -> {
                Glide.with(context).load(R.mipmap.icon_moment_add).into(holder.iv_thumbnail)
                holder.iv_thumbnail.setOnClickListener { itemClickListener?.onPlusMedia() }
            }
        }
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder(inflater.inflate(R.layout.item_upload_popup_list, parent, false))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_thumbnail = itemView.findViewById<ImageView>(R.id.iv_thumbnail)
    }

    interface OnItemClickListener {
        fun onPlusMedia()
        fun onItemClick(pos: Int, media: LocalMedia)
    }
}
