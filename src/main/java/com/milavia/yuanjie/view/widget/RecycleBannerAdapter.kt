/*
 * Binds each CoverBeans item to its image view. The cover is shown sharp with rounded corners when
 * idsss is true and blurred through Glide otherwise.
 */
package com.milavia.yuanjie.view.widget

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beltavik.base.widget.transform.BlurTransformation
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.CoverBeans

import imageloader.ImageLoader2

import options.GlideOptions

class RecycleBannerAdapter(layoutId: Int, data: MutableList<CoverBeans>) : BaseQuickAdapter<CoverBeans, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, beans: CoverBeans) {
        val imageView = helper.getView<ImageView>(2131362396)

        // When idsss is true, the image loads through ImageLoader2 with
        // GlideRoundTransform(context, 8). A null signUrl becomes the text "null" through
        // toString.
        if (beans!!.idsss){
            ImageLoader2.getInstance().displayImage(context,beans.signUrl.toString(),GlideRoundTransform(context,8),imageView)
        }else{
            // blurred cover
            Glide.with(context).load(beans.signUrl.toString()).apply(
                GlideOptions.bitmapTransform(
                    BlurTransformation(
                        context,
                        5
                    )
                )
            ).into(imageView)
        }


    }
}
