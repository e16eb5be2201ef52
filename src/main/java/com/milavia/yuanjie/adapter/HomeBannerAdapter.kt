/*
 * Shows advertisement images in a banner carousel: each page is a full-size ImageView stretched
 * with FIT_XY, and its picture is loaded from the bean's image field through ImageLoader2.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.interfaces.beans.laixin.AdvertisementBean
import com.youth.banner.adapter.BannerAdapter
import imageloader.ImageLoader2

class HomeBannerAdapter(val context: Context, mDatas: List<AdvertisementBean>): BannerAdapter<AdvertisementBean,HomeBannerAdapter.ImageHolder>(mDatas) {

    /**
     * Clears and refills the banner's own item list in place, then redraws every page.
     */
    fun updateData(data: ArrayList<AdvertisementBean>) {
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindView(holder: ImageHolder, data: AdvertisementBean, position: Int, size: Int) {
        ImageLoader2.getInstance().loadImage(context, data.image , holder.imageView)
    }

    /**
     * The holder's view is the ImageView itself, so ImageHolder casts it back.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return ImageHolder(imageView)
    }

    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view as ImageView
    }
}
