/*
 * Shows cover images from a fixed list, loading each one through ImageLoader2 with a rounded
 * transform and reporting taps to an optional listener. The constructor's type picks the small or
 * list item layout when a holder is created. Binding is the same for both layouts, since both
 * provide iv_album.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.CoverBean
import imageloader.ImageLoader2
import io.rong.callkit.R

class AlbumAdapter(private val context: Context,private val type:Int,private val coverList: List<CoverBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return coverList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coverBean = coverList[position]
        holder as ViewHolder
        // Prefers the signed URL and falls back to the local path, passing an empty string when
        // both are null.
        val coverUrl = coverBean.signUrl ?: coverBean.localPath ?: ""
        ImageLoader2.getInstance().loadImage(context,coverUrl,GlideRoundTransform(context,6),holder.iv_album)
        // The listener is read at click time, so one assigned after binding still fires. The
        // position reported is the one captured when the row was bound.
        holder.iv_album.setOnClickListener {
            itemClickListener?.onItemClick(position,coverBean)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate: View
        val holder : ViewHolder
        if (type == 1) { // 创建小View holder
            inflate = LayoutInflater.from(context).inflate(R.layout.item_album_small, parent, false)
            holder = ViewHolder(inflate)
        } else { // 创建列表View holder
            inflate = LayoutInflater.from(context).inflate(R.layout.item_album_list, parent, false)
            holder = ViewHolder(inflate)
        }
        return holder
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_album: ImageView = view.findViewById(R.id.iv_album)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int,data: CoverBean)
    }
}
