/*
 * Binds each ListBean into a row of item_rv_zhenghun: avatar, age, nickname, publish day, title,
 * text, a nine-photo grid, an apply button, requirement chips and applicant avatars. The photo
 * grid reports taps back to this adapter as its delegate. That callback gives only the image
 * index, so a touch listener on v_photo first stores the row in mPosition, and
 * onClickNinePhotoItem then reads that row from data to fill the preview Bundle. getPosition, set
 * through setChatStatus, is read on each bind to show or hide the apply button, so a change shows
 * only on rows bound afterwards.
 */
package com.milavia.yuanjie.adapter.zhenghun

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import transform.RoundedCornersTransform
import transform.AvatarTransform

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.milavia.yuanjie.view.widget.PhotoPreviewsActivity
import com.beltavik.base.widget.MomentViewInfo
import com.beltavik.interfaces.beans.laixin.zhenghun.ZhengHunBean.DataBean.ListBean
import com.previewlibrary.GPreviewBuilder

import util.ClickThrottle
import util.DensityUtils

import io.rong.callkit.R

import java.text.SimpleDateFormat

import imageloader.ImageLoader2

/**
 * Acts as both the row adapter and the delegate of every row's photo grid, so taps in any grid
 * land in the same callbacks.
 */
class ZhengHunAdapter(list: MutableList<ListBean>?) :
    BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_rv_zhenghun, list),
    BGANinePhotoLayout.Delegate {

    /**
     * Row index recorded by the v_photo touch listener; it is -1 until a touch happens and is
     * never reset after a preview opens, so it holds the last touched row.
     */
    var mPosition = -1

    //发布时间格式
    private val sdfDate: SimpleDateFormat by lazy {
        // Gives a zero-padded four-digit year, two-digit month and two-digit day; it is created on
        // first bind and reused for every row.
        SimpleDateFormat("yyyy-MM-dd")
    }
    /**
     * While this is -1 the apply button shows on every bound row; any other value hides it.
     */
    var getPosition = -1

    init {
        // Registered before any row is made: the base adapter wires child clicks as it creates a row.
        addChildClickViewIds(R.id.tv_apply)
    }
    /**
     * Reused list of preview items, cleared and refilled on each accepted photo tap so it matches
     * the latest urls.
     */
    private val momentLists: MutableList<MomentViewInfo> by lazy {
        ArrayList()
    }

    override fun onClickNinePhotoItem(
        layout: BGANinePhotoLayout?,
        view: View?,
        position: Int,
        url: String?,
        urls: MutableList<String>?,
    ) {
        // Continues only when ClickThrottle.isValidClick accepts this url; a rejected tap does
        // nothing.
        if (ClickThrottle.isValidClick(url)) {
            momentLists.clear()
            // urls must be non-null here; each url becomes one MomentViewInfo in the same order,
            // so position still points at the tapped image.
            urls!!.forEach {
                momentLists.add(MomentViewInfo(it))
            }
            // Skips the preview when no row was recorded (-1) or the recorded row is past the end
            // of data, e.g. mPosition 5 with 5 items; otherwise the preview opens on the tapped
            // image with a numeric indicator and dragging turned off.
            if (mPosition != -1 && mPosition <= data.size - 1) {
                val bundle = Bundle().apply {
                    // These values are looked up from the tapped row in data.
                    putString("targetId", data[mPosition].user_id)
                    putString("photoId", data[mPosition].id)
                    putInt("listPositon", mPosition)
                }
                // context must be an Activity here or the cast throws.
                GPreviewBuilder.from(context as Activity)
                    .to(
                        PhotoPreviewsActivity::class.java,
                        bundle
                    )
                    .setData(momentLists)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start()
            }
        }

    }

    override fun onClickExpand(
        layout: BGANinePhotoLayout?,
        view: View?,
        position: Int,
        url: String?,
        urls: MutableList<String>?,
    ) {
    }

    //隐藏应征
    fun setChatStatus(chatStatus: Int) {
        // Only stores the flag; rows already on screen keep their button until they are bound
        // again.
        getPosition = chatStatus
    }

    public override fun convert(helper: BaseViewHolder, item: ListBean) {
        // Captured at bind time and kept by the touch listener below.
        val position = helper.adapterPosition

        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)

        // The 6dp corner radius is converted to pixels for the screen density.
        ImageLoader2.getInstance().loadImage(context, "${item.userArt}", RoundedCornersTransform(DensityUtils.dp2px(6f)), ivAvatar)

        helper.getView<TextView>(R.id.tv_age).text = "${item.age}"

        helper.getView<TextView>(R.id.tv_nickname).text = item.nickname

        // Prefixes 发布 (published) to the day formatted by sdfDate.
        helper.getView<TextView>(R.id.tv_time).text = "发布: ${sdfDate.format(item.createdAt)}"

        helper.getView<TextView>(R.id.tv_bt).text = item.title

        helper.getView<TextView>(R.id.tv_content).text = item.introduction_marriage

        //照片
        val flPhoto = helper.getView<FrameLayout>(R.id.fl_photo)
        val ninePhotoLayout = helper.getView<BGANinePhotoLayout>(R.id.npl_media)
        val vPhoto = helper.getView<View>(R.id.v_photo)
        // Null or empty images hides both the grid and its frame.
        if (item.images.isNullOrEmpty()) {
            ninePhotoLayout.visibility = View.GONE
            flPhoto.visibility = View.GONE
        } else {
            // images holds comma-joined entries, e.g. "a.jpg,b.jpg" gives two grid items.
            val imgList = item.images!!.split(",").toList()
            // Returning false leaves the touch unconsumed so it carries on; the listener only
            // records which row the next photo tap belongs to.
            vPhoto.setOnTouchListener { v, event ->
                mPosition = position
                //不处理手势，给子view处理
                false;
            }
            // Each bind sets this adapter as delegate and gives the grid a fresh copy of the list.
            ninePhotoLayout.setDelegate(this@ZhengHunAdapter)
            ninePhotoLayout.data = ArrayList(imgList)
            ninePhotoLayout.visibility = View.VISIBLE
            flPhoto.visibility = View.VISIBLE
        }

        val tvApply = helper.getView<TextView>(R.id.tv_apply)
        // The default -1 shows the button with 已应征 (applied) when item.isIsSeeking is true,
        // otherwise 应征 (apply).
        if (getPosition == -1) {
            tvApply.visibility = View.VISIBLE
            if (item.isIsSeeking) {
                tvApply.text = "已应征"
            } else {
                tvApply.text = "应征"
            }
        } else {
            tvApply.visibility = View.GONE
        }

        //删选条件
        val requirementsData = ArrayList<String>()
        for (i in 0 until 2) {

        }
        // Chips in order: age range, height range, then the city only if it is non-empty; e.g.
        // ages 20 and 30 give "20-30岁".
        requirementsData.apply {
            add("${item.age_begin}-${item.age_end}岁")
            add("${item.height_begin}-${item.height_end}cm")
            if (!item.residential_city.isNullOrEmpty()) {
                add("${item.residential_city}")
            }
        }
        val rvRequirements = helper.getView<RecyclerView>(R.id.rv_requirements)
        // A new inner adapter and horizontal layout manager are made on every bind and replace any
        // left on the recycled row.
        val requirementsAdapter = RequiRementsAdapter(null)
        LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
            rvRequirements.layoutManager = this
        }
        rvRequirements.adapter = requirementsAdapter
        requirementsAdapter.setNewData(requirementsData)

        //应征的头像列表和数量 0 1 2 n
        val rlApplyed = helper.getView<RelativeLayout>(R.id.rl_applyed)
        val ivApply1 = helper.getView<ImageView>(R.id.iv_apply1)
        val ivApply2 = helper.getView<ImageView>(R.id.iv_apply2)
        val tvApply_n = helper.getView<TextView>(R.id.tv_apply_n)
        // avarts must be non-null on every item; the text shows the full total while at most two
        // avatars are drawn, e.g. 5 entries give "5人应征" with the first two images.
        tvApply_n.text="${item.avarts!!.size}人应征"
        // 0 hides the whole block, 1 shows only the first avatar, and 2 or more show the first
        // two.
        if (item.avarts!!.size == 0) {
            rlApplyed.visibility = View.GONE
        } else if (item.avarts!!.size == 1) {
            rlApplyed.visibility = View.VISIBLE
            ivApply1.visibility = View.VISIBLE
            ivApply2.visibility = View.GONE
            ImageLoader2.getInstance().loadImage(context, "${item.avarts!![0]}", AvatarTransform(), ivApply1)
        } else if (item.avarts!!.size >= 2) {
            rlApplyed.visibility = View.VISIBLE
            ivApply1.visibility = View.VISIBLE
            ivApply2.visibility = View.VISIBLE
            ImageLoader2.getInstance().loadImage(context, "${item.avarts!![0]}", AvatarTransform(), ivApply1)
            ImageLoader2.getInstance().loadImage(context, "${item.avarts!![1]}", AvatarTransform(), ivApply2)
        }
    }

    /**
     * Shows each requirement string as one chip in tv_count.
     */
    class RequiRementsAdapter(data: MutableList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_requirements, data) {
        public override fun convert(helper: BaseViewHolder, item: String) {
            helper.getView<TextView>(R.id.tv_count).text = "${item}"
        }
    }
}
