/*
 * Lists CoverBean images in a RecyclerView and, while isEditing is true, adds one trailing
 * add-button row. getItemCount and getItemViewType decide the layout together: positions below
 * coverList.size are cover rows, and the position equal to the size is the add row, which is
 * counted only in edit mode. onCreateViewHolder inflates item_cover_list or item_cover_edit by
 * view type, and onBindViewHolder casts the holder to match. Delete, open and add taps go to the
 * optional itemClickListener.
 */
package com.milavia.yuanjie.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.CoverBean

import imageloader.ImageLoader2

import io.rong.callkit.R

class CoverAdapter(private val context: Context, private val coverList: MutableList<CoverBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val ITEM = 0
        private const val PLUS = 1
    }

    /**
     * Switching this changes getItemCount and the delete-icon visibility, but the adapter sends no
     * change notification itself.
     */
    var isEditing = false
    var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        // With 3 covers, edit mode gives 4 rows, where positions 0 to 2 are covers and 3 is the
        // add row. Outside edit mode only the 3 covers are counted, so the PLUS type is never
        // requested.
        return if (isEditing) {
            coverList.size + 1
        } else {
            coverList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == coverList.size) {
            PLUS
        } else {
            ITEM
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM -> {
                val item = coverList[position]
                val viewHolder = holder as ViewHolder
                // The image source falls back from signUrl to localPath to an empty string, and is
                // loaded through GlideRoundTransform with 10 passed to it.
                ImageLoader2.instance()
                    .loadTransformed(
                        context,
                        item.signUrl ?: item.localPath ?: "",
                        GlideRoundTransform(context, 10),
                        viewHolder.iv_cover
                    )
                // The status label is shown for every cover whose status is null or any value
                // other than 2.
                viewHolder.tv_album_status.visibility =
                    if (item.status == null || item.status != 2) View.VISIBLE else View.GONE
                viewHolder.iv_delete.visibility = if (isEditing) View.VISIBLE else View.GONE
                viewHolder.iv_delete.setOnClickListener(View.OnClickListener {
                    itemClickListener?.onDeleteMedia(
                        position,
                        item
                    )
                })
                viewHolder.iv_cover.setOnClickListener(View.OnClickListener {
                    itemClickListener?.onItemClick(position, item)
                })
            }

            PLUS -> {
                val editHolder = holder as EditViewHolder

                // Outside edit mode the add row loads a transparent drawable instead of the add
                // icon, and its click listener is attached only in edit mode.
                Glide.with(context).load(
                    if (isEditing) R.mipmap.icon_add_album else R.drawable.transparent
                ).into(editHolder.iv_edit)

                if (isEditing) {
                    editHolder.iv_edit.setOnClickListener(View.OnClickListener { itemClickListener?.onPlusMedia() })
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than ITEM gets the edit layout.
        return when (viewType) {
            ITEM -> {
                val convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_cover_list, parent, false)
                ViewHolder(convertView)
            }

            else -> {
                val convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_cover_edit, parent, false)
                EditViewHolder(convertView)
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_cover: ImageView = view.findViewById(R.id.iv_cover)
        val iv_delete: ImageView = view.findViewById(R.id.iv_delete)
        val tv_album_status: TextView = view.findViewById(R.id.tv_album_status)
    }

    inner class EditViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_edit: ImageView = view.findViewById(R.id.iv_edit)
    }

    interface OnItemClickListener {
        fun onPlusMedia()
        fun onItemClick(position: Int, cover: CoverBean)
        fun onDeleteMedia(position: Int, cover: CoverBean)
        fun onConfirm()
    }

}
