/*
 * Shows a list of CoverBean photos with rounded corners and passes the tapped photo and its
 * current position to one optional listener. The list is only read here, so any change to it is
 * for the caller to notify.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.R
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.CoverBean
import imageloader.ImageLoader2

/**
 * A row of photos (the guide pictures of the background-run settings): each cover's signed url,
 * else its local file; a tap reports the photo and its position.
 */
class PhotoListAdapter(
    private val context: Context,
    private val photos: List<CoverBean>
) : RecyclerView.Adapter<PhotoListAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(pos: Int, cover: CoverBean)
    }

    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cover = photos[position]
        // Only null falls through: signUrl first, then localPath, then an empty string when both
        // are null. An empty signUrl is used as it is.
        val url = cover.signUrl ?: cover.localPath ?: ""
        ImageLoader2.getInstance().loadImage(context, url, GlideRoundTransform(context, 6), holder.ivPhoto)
        holder.ivPhoto.setOnClickListener {
            // The position is taken at tap time. NO_POSITION, as during removal, sends nothing.
            val p = holder.bindingAdapterPosition
            if (p != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(p, photos[p])
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivPhoto: ImageView = view.findViewById(R.id.iv_photo)
    }
}
