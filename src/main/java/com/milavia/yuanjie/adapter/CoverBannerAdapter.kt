/*
 * Feeds CoverBean images to a banner through BannerAdapter, which holds the list as mDatas. Each
 * page is an ImageView built in code to fill its parent and center-cropped, with the picture
 * loaded from signUrl by ImageLoader2.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.beltavik.interfaces.beans.laixin.CoverBean
import com.youth.banner.adapter.BannerAdapter

import imageloader.ImageLoader2

class CoverBannerAdapter(val context: Context, mDatas: List<CoverBean>) :
    BannerAdapter<CoverBean, CoverBannerAdapter.ImageHolder>(mDatas) {


    override fun getRealCount(): Int {
        return super.getRealCount()
    }

    /**
     * Replaces the contents of the base class list in place and redraws every page.
     */
    fun updateData(data: ArrayList<CoverBean>) {
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindView(holder: ImageHolder, data: CoverBean, position: Int, size: Int) {
        // signUrl must be non-null here, because the !! throws otherwise.
        ImageLoader2.instance().loadImage(context, data.signUrl!!, holder.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view as ImageView
    }
}
