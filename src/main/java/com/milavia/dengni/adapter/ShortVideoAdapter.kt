/*
 * Shows a list of short videos behind a leading upload cell: adapter position 0 is always the
 * upload tile, and position p from 1 on shows list index p - 1. Each video row shows its cover, a
 * review badge chosen from status (1 passed, -1 rejected, anything else pending), and either the
 * edit button or the edit panel, chosen from editMap, which is keyed by list index. Taps go to
 * itemClickListener with the list index and bean. The caller switches rows into and out of editing
 * with setEdit and resets all of them with clearMap, and addData appends while shifting
 * notifications by one for the upload cell.
 */
package com.milavia.dengni.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.ShortVideoBean

import imageloader.ImageLoader2

import io.rong.callkit.R

import java.util.LinkedHashMap

class ShortVideoAdapter(context: Context, lists: MutableList<ShortVideoBean.ShortVideo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context
    /**
     * The list passed in is stored as is, so addData appends into the caller's own list.
     */
    private val lists: MutableList<ShortVideoBean.ShortVideo>

    //刷新数据
    fun setEdit(isEdit: Boolean, position: Int) {
        // position here is a list index, the same key onBindViewHolder uses; rows not yet bound
        // have no entry, so the call is ignored for them.
        if (!editMap.containsKey(position)) return
        editMap[position] = isEdit
        // Converts the list index to an adapter position past the upload cell, e.g. list index 2
        // refreshes adapter row 3.
        notifyItemRangeChanged(position + 1, 1)
    }

    fun addData(videoList: List<ShortVideoBean.ShortVideo>) {
        val size = lists.size
        lists.addAll(videoList)
        // The new items start at list index size, which is adapter position size + 1 because of the
        // upload cell.
        notifyItemRangeInserted(size + 1, videoList.size)
    }

    var itemClickListener: OnItemClickListener? = null

    //位置与编辑状态的集合
    var editMap: MutableMap<Int, Boolean> = LinkedHashMap()

    //清空map数据
    fun clearMap() {
        // Nothing is redrawn here; each row falls back to non-editing only when it is next bound
        // and re-registered.
        editMap.clear()
    }

    override fun getItemViewType(position: Int): Int {
        // The upload cell stays at position 0 even with an empty list, since getItemCount is then
        // 1.
        return if (position == 0) ADD else ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_short_video_list, parent, false)
            ViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_short_video_edit, parent, false)
            AddViewHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM -> {
                // Valid video positions run from 1 to lists.size; e.g. with 3 videos, position 4
                // would read index 3, so it returns.
                if (lists.size < position) return
                val shortVideo: ShortVideoBean.ShortVideo = lists[position - 1]
                val holder: ViewHolder = viewHolder as ViewHolder
                ImageLoader2.getInstance().loadWithTransform(context, shortVideo.cover ?: "",
                    GlideRoundTransform(context, 8), holder.iv_cover)
                // Every status other than 1 and -1, including any unknown value, falls to the
                // pending badge.
                if (shortVideo.status == 1) {
                    //审核通过
                    holder.tv_status.setText("已审核通过")
                    holder.iv_status.setImageResource(R.mipmap.icon_video_verify_pass)
                    holder.ll_status.setBackground(ColorDrawable(Color.parseColor("#6676A773")))
                } else if (shortVideo.status == -1) { //审核不通过
                    holder.tv_status.setText("审核不通过")
                    holder.iv_status.setImageResource(R.mipmap.icon_video_verify_unpass)
                    holder.ll_status.setBackground(ColorDrawable(Color.parseColor("#4DFF1E1E")))
                } else { //审核中
                    holder.tv_status.setText("审核中")
                    holder.iv_status.setImageResource(R.mipmap.icon_video_verify_wait)
                    holder.ll_status.setBackground(ColorDrawable(Color.parseColor("#66000000")))
                }
                // A row bound for the first time is registered as not editing, and shows so even in
                // a holder that last showed an editing row.
                if (editMap.isEmpty() || !editMap.containsKey(position - 1)) {
                    editMap[position - 1] = false
                    holder.tv_edit.setVisibility(View.VISIBLE)
                    holder.ll_edit.setVisibility(View.GONE)
                } else {
                    // Compared with true, so a missing or false entry shows the edit button.
                    if (editMap[position - 1] == true) {
                        holder.tv_edit.setVisibility(View.GONE)
                        holder.ll_edit.setVisibility(View.VISIBLE)
                    } else {
                        holder.tv_edit.setVisibility(View.VISIBLE)
                        holder.ll_edit.setVisibility(View.GONE)
                    }
                }
                // Each bind replaces these listeners, so a recycled holder reports only the row
                // and bean of its latest bind, as a list index.
                holder.iv_cover.setOnClickListener(View.OnClickListener {
                    if (itemClickListener != null) {
                        itemClickListener!!.onItemClick(position - 1, shortVideo)
                    }
                })
                holder.tv_edit.setOnClickListener(View.OnClickListener {
                    //进入编辑
                    if (itemClickListener != null) {
                        itemClickListener!!.onEdit(position - 1, shortVideo)
                    }
                })
                holder.tv_delete.setOnClickListener(View.OnClickListener {
                    if (itemClickListener != null) {
                        itemClickListener!!.onDelete(position - 1, shortVideo)
                    }
                })
                holder.tv_finish.setOnClickListener(View.OnClickListener {
                    if (itemClickListener != null) {
                        itemClickListener!!.onFinish(position - 1, shortVideo)
                    }
                })
                // This area reports onDelete, like tv_delete, not onEdit or onFinish.
                holder.fl_edit.setOnClickListener(View.OnClickListener {
                    if (itemClickListener != null) {
                        itemClickListener!!.onDelete(position - 1, shortVideo)
                    }
                })
            }

            ADD -> {
                val addViewHolder: AddViewHolder = viewHolder as AddViewHolder
                // The upload cell has no bean or index, so it calls onUploadVideo with no
                // arguments.
                addViewHolder.rl_add.setOnClickListener(View.OnClickListener {
                    if (itemClickListener != null) {
                        itemClickListener!!.onUploadVideo()
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the upload cell at position 0.
        return lists.size + 1
    }

    /**
     * Holds the views of one video row, looked up once when the holder is created and reused
     * across binds.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_cover: ImageView
        val ll_status: LinearLayout
        val tv_status: TextView
        val iv_status: ImageView
        val iv_play: ImageView

        //编辑部分
        val ll_edit: LinearLayout
        val tv_edit: TextView
        val tv_delete: TextView
        val tv_finish: TextView
        val fl_edit: View

        init {
            iv_cover = view.findViewById(R.id.iv_cover)
            ll_status = view.findViewById(R.id.ll_status)
            tv_status = view.findViewById(R.id.tv_status)
            iv_status = view.findViewById(R.id.iv_status)
            iv_play = view.findViewById(R.id.iv_play)
            ll_edit = view.findViewById(R.id.ll_edit)
            tv_edit = view.findViewById(R.id.tv_edit)
            tv_delete = view.findViewById(R.id.tv_delete)
            tv_finish = view.findViewById(R.id.tv_finish)
            fl_edit = view.findViewById(R.id.fl_edit)
        }
    }

    inner class AddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rl_add: ConstraintLayout
        val iv_add: ImageView

        init {
            rl_add = view.findViewById<View>(R.id.rl_add) as ConstraintLayout
            iv_add = view.findViewById<View>(R.id.iv_add) as ImageView
        }
    }

    /**
     * Every position passed to these callbacks is a list index into lists, not an adapter
     * position.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, bean: ShortVideoBean.ShortVideo)
        fun onEdit(position: Int, bean: ShortVideoBean.ShortVideo)
        fun onDelete(position: Int, bean: ShortVideoBean.ShortVideo)
        fun onFinish(position: Int, bean: ShortVideoBean.ShortVideo)
        fun onUploadVideo()
    }

    companion object {
        /**
         * View type values returned by getItemViewType and checked in onCreateViewHolder to pick
         * the layout.
         */
        private const val ADD = 0
        private const val ITEM = 1
    }

    init {
        this.context = context
        this.lists = lists
    }
}
