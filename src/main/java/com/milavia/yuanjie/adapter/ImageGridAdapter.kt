/*
 * Shows a grid of ImageBean pictures with their names, using a large or a small cell layout chosen
 * by the type passed at construction. onCreateViewHolder inflates the layout, and onBindViewHolder
 * fills the name and loads the picture with rounded corners of radius 5. A tap on the picture
 * reports the position and bean to itemClickListener.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.ImageBean

import imageloader.ImageLoader2

import io.rong.callkit.R

class ImageGridAdapter(private val context: Context,private val type: Int, private val lists: List<ImageBean>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until the owner sets it, and taps are ignored until then.
     */
    var itemClickListener: OnItemClickListener? = null

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val iv_icon: ImageView = view.findViewById(R.id.iv_icon)
        val tv_name: TextView = view.findViewById(R.id.tv_name)
    }

    override fun getItemCount(): Int = lists.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = lists[position]
        val viewHolder = holder as ViewHolder
        viewHolder.tv_name.text = bean.name.toString()
        // A null url is passed on as an empty string, so the loader always gets a non-null path.
        ImageLoader2.getInstance().loadImage(context,bean.url ?: "", GlideRoundTransform(context, 5),viewHolder.iv_icon)
        // The bean and position are captured at bind time, so the callback receives the item this
        // row showed when it was last bound.
        viewHolder.iv_icon.setOnClickListener {
            itemClickListener?.onItemClick(position,bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 selects the large-image layout, and any other value, including 0, selects the
        // small one. viewType is ignored because every row is of one kind.
        return if (type == 1) {
            //大图
            val viewHolder = LayoutInflater.from(context).inflate(R.layout.item_big_image_grid_list, parent, false)
            ViewHolder(viewHolder)
        }else {
            //小图
            val viewHolder = LayoutInflater.from(context).inflate(R.layout.item_image_grid_list, parent, false)
            ViewHolder(viewHolder)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, image: ImageBean)
    }
}
