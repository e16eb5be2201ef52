/*
 * Shows a list of image URLs as rounded thumbnails in a RecyclerView. A tap on a thumbnail passes
 * its position and URL to the optional OnItemClickListener.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.beltavik.base.widget.transform.GlideRoundTransform

import imageloader.ImageLoader2

import io.rong.callkit.R

class FriendCircleAdapter(private val context: Context, private val imgs: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return imgs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cover = imgs!![position]
        val viewHolder = holder as ViewHolder
        // Each thumbnail is loaded with an 8-unit rounded-corner transform applied to the image.
        ImageLoader2.getInstance().loadImageWithTransform(context, cover, GlideRoundTransform(context, 8), viewHolder.iv_album)
        // The URL is captured at bind time, so the callback receives the same string that was
        // loaded into the view.
        viewHolder.iv_album.setOnClickListener { v ->
            if(itemClickListener!=null){
                itemClickListener!!.onItemClick(position, cover)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_circle_list, parent, false))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_album = view.findViewById<ImageView>(R.id.iv_album)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, url: String)
    }
}
