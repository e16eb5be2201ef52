/*
 * Renders ranking rows from a fixed list, each showing a rank number, nickname, the pre value and
 * a rounded avatar. The adapter is typed to its own ViewHolder, so binding needs no cast. No click
 * handling is attached to the rows.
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
import com.beltavik.interfaces.beans.laixin.ActivityRankingBean
import imageloader.ImageLoader2
import io.rong.callkit.R

class BreakthroughListAdapter (private val context: Context, private val rankings: List<ActivityRankingBean>) :
    RecyclerView.Adapter<BreakthroughListAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return rankings.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ranking = rankings[position]
        // Numbering starts at 4, so position 0 shows "4" and position 2 shows "6".
        holder.tv_ranking.text = (position + 4).toString()
        holder.tv_ranking_name.text = ranking.nickname.toString()
        // pre is shown through toString, with no formatting.
        holder.tv_disparity.text = ranking.pre.toString()
        //设置头像
        ImageLoader2.getInstance().loadImage(context, ranking.avatar, GlideRoundTransform(context, 10), holder.iv_avatar)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_breakthrough_list, parent, false)
        return ViewHolder(inflate)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_ranking: TextView = view.findViewById(R.id.tv_ranking)
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_ranking_name: TextView = view.findViewById(R.id.tv_ranking_name)
        val tv_disparity: TextView = view.findViewById(R.id.tv_disparity)
    }

    /**
     * Declares a long-click callback keyed by row position; this adapter holds no instance of it.
     */
    interface OnItemClickListener {
        fun onItemLongClick(position: Int)
    }
}
