/*
 * Shows a banner of images given as strings, each passed directly to ImageLoader2 as the image
 * source. Pages are ImageViews created in code to fill the parent, and updateData swaps the
 * contents of the base class list in place and refreshes all pages.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.adapter.BannerAdapter

import imageloader.ImageLoader2

class DelistingBannerAdapter(val context: Context, mDatas: List<String>) :
    BannerAdapter<String, DelistingBannerAdapter.ImageHolder>(mDatas) {

    fun updateData(data: ArrayList<String>) {
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
        ImageLoader2.instance().loadImage(context, data, holder.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // FIT_XY stretches each image to the page bounds without keeping its aspect ratio, unlike
        // the center crop in CoverBannerAdapter.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return ImageHolder(imageView)
    }

    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view as ImageView
    }
}
