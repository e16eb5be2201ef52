/*
 * Binds SeekingInfosBean.DataBean entries into the conversation list row layout: a rounded
 * portrait from userArt, the nickname as title, createdAt as hours and minutes, and an unread
 * badge. Only an unseen entry (isSee == 0) shows the badge, and its count is always one.
 */
package com.milavia.yuanjie.view.activity.zhenghun.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import transform.RoundedCornersTransform

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beltavik.interfaces.beans.laixin.zhenghun.SeekingInfosBean

import imageloader.ImageLoader2

import util.DensityUtils

import io.rong.callkit.R

import java.text.SimpleDateFormat

class MessageNotificationAdapter(
    list: MutableList<SeekingInfosBean.DataBean>?,
) : BaseQuickAdapter<SeekingInfosBean.DataBean, BaseViewHolder>(R.layout.rc_conversation_list_item) {

    /**
     * Created on first use and reused for every row. The HH:mm pattern drops the date, so an entry
     * created at 14:05 shows "14:05" whatever its day.
     */
    private val sdfDate: SimpleDateFormat by lazy { SimpleDateFormat("HH:mm") }

    override fun convert(helper: BaseViewHolder, bean: SeekingInfosBean.DataBean) {
        val view: ImageView = helper.getView(R.id.rc_conversation_portrait)
        ImageLoader2.getInstance().loadImage(
            context,
            "${bean!!.userArt}",
            RoundedCornersTransform(DensityUtils.dp2px(6f)), view
        )

        helper.getView<TextView>(R.id.rc_conversation_title).text =
            bean.nickname
        helper.getView<TextView>(R.id.rc_conversation_date).text =
            sdfDate.format(bean.createdAt).toString()

        val unreadView: RelativeLayout = helper.getView(R.id.rc_conversation_unread)
        val unreadMessageView: TextView =
            helper.getView(R.id.rc_conversation_unread_count)
        // Both branches set the badge visibility, so a recycled row cannot keep the badge of an
        // earlier unseen entry.
        if (bean.isSee == 0) {
            unreadView.visibility = View.VISIBLE
            unreadMessageView.text = "1"
        } else {
            unreadView.visibility = View.GONE
        }
    }
}
