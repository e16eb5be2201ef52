/*
 * Feeds a banner widget with ClientBean avatars, each shown as a rounded image. The BannerAdapter
 * base holds the data list, and updateData replaces its contents in place and refreshes the
 * banner. onCreateHolder inflates the item view, and onBindView loads the avatar into it.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.youth.banner.adapter.BannerAdapter
import imageloader.ImageLoader2
import io.rong.callkit.R

class MatchBannerAdapter(val context: Context, mDatas: List<ClientBean>) :
    BannerAdapter<ClientBean, MatchBannerAdapter.ViewHolder>(mDatas) {
    fun updateData(data: ArrayList<ClientBean>) {
        // Clearing first means the new items replace the old ones instead of being appended.
        // notifyDataSetChanged then makes the banner rebind every item.
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindView(holder: ViewHolder, data: ClientBean, position: Int, size: Int) {
        // The avatar must be non-null, because !! throws otherwise. The image goes through
        // GlideRoundTransform, which gives the rounded look.
        ImageLoader2.getInstance().loadTransformedImage(
            context,
            data.avatar!!,
            GlideRoundTransform(context, 5),
            holder.iv_avatar
        )
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_match_avatar, parent, false)
        return ViewHolder(view)
    }
}
