/*
 * Shows a list of cover images. The small album layout is used when type is 1 and the video grid
 * layout otherwise, and the ViewHolder looks up iv_album in whichever is inflated.
 * onBindViewHolder picks the image source and loads it with rounded corners through ImageLoader2.
 * A tap on the image reports the position and bean to itemClickListener.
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

class VideoGridAdapter(
    private val context: Context,
    private val type: Int,
    private val coverList: List<CoverBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(pos: Int, cover: CoverBean)
    }


    override fun getItemCount(): Int {
        return coverList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // type is read only here and viewType is ignored, so one layout serves the whole list.
        return if (type == 1) {
            ViewHolder(inflater.inflate(R.layout.item_album_small, parent, false))
        } else {
            ViewHolder(inflater.inflate(R.layout.item_video_grid_list, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = coverList.get(position)
        val viewHolder = holder as ViewHolder
        val url: String
        // signUrl takes precedence over localPath, and a bean with neither loads an empty path.
        if (bean.signUrl != null) {
            url = bean.signUrl as String
        } else if (bean.localPath != null) {
            url = bean.localPath as String
        } else {
            url = ""
        }
        ImageLoader2.getInstance()
            .loadImage(
                context,
                url, GlideRoundTransform(context, 6), viewHolder.iv_album
            )
        // While the listener is null, taps do nothing.
        viewHolder.iv_album.setOnClickListener(View.OnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(position, bean)
            }
        })
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val iv_album: ImageView

        init {
            iv_album = itemView.findViewById(R.id.iv_album)
        }
    }
}
