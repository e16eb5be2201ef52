/*
 * Binds each story row of a BaseQuickAdapter list: two rounded avatars, two names, the story text,
 * a like icon, an optional photo grid and an optional video thumbnail. The photo grid reports taps
 * to this adapter as its delegate, but that callback does not say which row was tapped. So a touch
 * listener on the row's v_photo view first stores the row in mPosition, and onClickNinePhotoItem
 * reads it to fill the preview extras. momentLists is reused across taps and refilled from the
 * tapped grid's URLs before GPreviewBuilder opens PhotoPreviewsActivity.
 */
package com.milavia.yuanjie.view.delisting.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import transform.RoundedCornersTransform

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.milavia.yuanjie.view.delisting.bean.StoryBean
import com.milavia.yuanjie.view.widget.PhotoPreviewsActivity
import com.beltavik.base.widget.MomentViewInfo
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.previewlibrary.GPreviewBuilder
import com.yc.video.ui.view.CustomPrepareView

import imageloader.ImageLoader2

import util.ClickThrottle
import util.DensityUtils

import io.rong.callkit.R

class DelistingDateAdapter(layoutResId: Int, data: MutableList<StoryBean.DataBean.ListBean>?) :
    BaseQuickAdapter<StoryBean.DataBean.ListBean, BaseViewHolder>(layoutResId, data), BGANinePhotoLayout.Delegate {
    /**
     * A value of -1 means no photo row has been touched yet. onClickNinePhotoItem checks it
     * against the current data size, because the list may have shrunk since it was set.
     */
    var mPosition = -1

    /**
     * 保存九宫格中图片的信息，供图片预览使用
     */
    private val momentLists: MutableList<MomentViewInfo> by lazy { ArrayList<MomentViewInfo>() }

    override fun convert(helper: BaseViewHolder, bean: StoryBean.DataBean.ListBean) {
        // The position is captured at bind time, so the touch listener stores the row this holder
        // showed when it was bound.
        val adapterPosition = helper.getAdapterPosition()
        val head_image = helper.getView<ImageView>(R.id.iv_head)
        val head_image1 = helper.getView<ImageView>(R.id.iv_head1)

        ImageLoader2.getInstance().loadImage(context, bean!!.head_sculpture.toString(),
                RoundedCornersTransform(DensityUtils.dp2px(8f)), head_image)
        ImageLoader2.getInstance().loadImage(context, bean.head_sculpture1.toString(),
                RoundedCornersTransform(DensityUtils.dp2px(8f)), head_image1)
        addChildClickViewIds(2131362669)
        addChildClickViewIds(2131362691)
        helper.getView<TextView>((R.id.tv_follow))
        val ivZan = helper.getView<ImageView>(R.id.iv_zan)
        // The comparison with true means both false and null show the unselected icon.
        if (bean.thumbs_up_number==true) {
            ivZan.setImageResource(R.mipmap.icon_zang_sel)
        } else {
            ivZan.setImageResource(R.mipmap.icon_zang)
        }
        helper.getView<TextView>(R.id.tv_name).setText(bean.user_name)
        helper.getView<TextView>(R.id.tv_name1).setText(bean.user_name1)
        helper.getView<TextView>(R.id.tv_content).setText(bean.story_info)
        val photoContainer = helper.getView<FrameLayout>(R.id.fl_photo)
        val biaoQing = helper.getView<BGANinePhotoLayout>(R.id.npl_media)
        val v_photo = helper.getView<View>(R.id.v_photo)
        // A null or empty picture string hides both the grid and its container. Otherwise the
        // string is split on commas, so "a.jpg,b.jpg" gives two grid items.
        if (bean.story_picture != null && bean.story_picture != "") {
            val strings = bean.story_picture!!.split(",")
            // The listener returns false, so it records the row without consuming the touch.
            v_photo.setOnTouchListener(View.OnTouchListener { v, event ->
                mPosition = adapterPosition
                false
            })
            biaoQing.setDelegate(this)
            biaoQing.data = ArrayList(strings)
            biaoQing.visibility = View.VISIBLE
            photoContainer.visibility = View.VISIBLE
        } else {
            biaoQing.visibility = View.GONE
            photoContainer.visibility = View.GONE
        }
        val playerView = helper.getView<CustomPrepareView>(R.id.prepare_view)
        val videoContainer = helper.getView<FrameLayout>(R.id.player_container)
        val v_video = helper.getView<View>(R.id.v_video)
        val thumb: ImageView = playerView.getThumb()
        // The story_video value is loaded as the thumbnail image, with a 6 rounded-corner
        // transform.
        if (bean.story_video != null && bean.story_video != "") {
            ImageLoader2.getInstance().loadImage(context, bean.story_video!!,
                    GlideRoundTransform(context, 6), thumb)
            videoContainer.visibility = View.VISIBLE
            // Child click ids are registered on the adapter as a whole, not per row.
            addChildClickViewIds(R.id.v_video)
        } else {
            videoContainer.visibility = View.GONE
        }


    }

    //图片九宫格的点击事件，图片预览
    override fun onClickNinePhotoItem(ninePhotoLayout: BGANinePhotoLayout?, view: View?, position: Int, model: String?, models: MutableList<String>?) {
        // Taps are gated by ClickThrottle, keyed on the tapped image's URL.
        if (ClickThrottle.isClickAllowed(model)) {
            // The list is cleared first so the preview shows only the current grid's images, in
            // grid order, with position as the starting index.
            momentLists.clear()
            for (url in models!!) {
                var noteVoteImages: MomentViewInfo? = null
                noteVoteImages = MomentViewInfo(url)
                momentLists.add(noteVoteImages)
            }
            // Preview opens only when mPosition points at an existing row; for example, mPosition
            // 3 with a data size of 3 is skipped.
            if (mPosition != -1 && mPosition <= data.size - 1) {
                val intent = Bundle()
                // These values are looked up from the tapped row in data.
                intent.putString("targetId", data[mPosition].user_id?.toString())
                intent.putString("photoId", data[mPosition].id?.toString())
                intent.putInt("listPositon", mPosition)
                // 设置点击时候图片的position
                GPreviewBuilder.from(context as Activity)
                        .to(PhotoPreviewsActivity::class.java, intent)
                        .setData(momentLists)// 把图片路径传给预览组件
                        .setCurrentIndex(position)// 设置打开图片时候是那张图片
                        .setSingleFling(true)
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start()
            }
        }
    }

    /**
     * Expand taps are ignored.
     */
    override fun onClickExpand(ninePhotoLayout: BGANinePhotoLayout?, view: View?, position: Int, model: String?, models: MutableList<String>?) {
    }

}
