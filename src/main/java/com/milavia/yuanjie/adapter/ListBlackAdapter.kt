/*
 * Shows a mutable list of blacklist entries in a RecyclerView, one row per entry with avatar,
 * nickname, formatted block time and a remove control. Rows are bound from the shared blackList,
 * which addData appends to and removeData shrinks, each notifying the adapter of the change. Taps
 * on the remove control or avatar are passed by row position to the optional itemClickListener,
 * and are ignored while it is null.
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
import com.beltavik.interfaces.beans.laixin.BlacklistBean

import imageloader.ImageLoader2

import io.rong.callkit.R

import java.text.SimpleDateFormat

import org.apache.log4j.Logger

class ListBlackAdapter(private val context: Context, private val blackList: MutableList<BlacklistBean>) :
    RecyclerView.Adapter<ListBlackAdapter.ViewHolder>() {

    /**
     * Created on first bind and reused for every row, rendering createdAt as date plus 24-hour
     * time.
     */
    private val sdf: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }
    var itemClickListener: OnItemClickListener? = null
    /**
     * Appends after the current items, so with 10 rows and 3 new beans rows 10 to 12 are reported
     * inserted.
     */
    fun addData(videoList: List<BlacklistBean>) {
        val count = blackList.size
        blackList.addAll(videoList)
        notifyItemRangeInserted(count, videoList.size)
    }

    override fun getItemCount(): Int {
        return blackList.size
    }

    fun removeData(position: Int) {
        // Positions beyond the last index are ignored rather than throwing.
        if (position > blackList.size - 1) {
            return
        }
        blackList.removeAt(position)
        notifyItemRemoved(position)
        // The full refresh rebinds every row, so the positions captured by each row's click
        // handlers shift down after a removal.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val videoBean: BlacklistBean = blackList.get(position)
        holder.tv_nickname.text = videoBean.nickname
        holder.tv_black_time.text = sdf.format(videoBean.createdAt)
        ImageLoader2.getInstance().display(
            context,
            videoBean.avatar, GlideRoundTransform(context, 5), holder.iv_avatar
        )
        // The position is captured at bind time and stays valid only because every list change
        // triggers rebinding.
        holder.tv_remove.setOnClickListener {
            itemClickListener?.onRemove(position)
        }
        holder.iv_avatar.setOnClickListener {
            itemClickListener?.onAvatar(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_black_list, parent, false)
        return ViewHolder(view)
    }


    /**
     * Views are looked up once per holder, so binding only sets their content.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_avatar: ImageView
        val tv_nickname: TextView
        val tv_black_time: TextView
        val tv_remove: TextView

        init {
            iv_avatar = view.findViewById(R.id.iv_avatar)
            tv_nickname = view.findViewById(R.id.tv_nickname)
            tv_black_time = view.findViewById(R.id.tv_black_time)
            tv_remove = view.findViewById(R.id.tv_remove)
        }

    }


    interface OnItemClickListener {
        fun onRemove(position: Int)
        fun onAvatar(position: Int)
    }

    companion object {
        private val logger = Logger.getLogger(ListBlackAdapter::class.java)
    }

}
