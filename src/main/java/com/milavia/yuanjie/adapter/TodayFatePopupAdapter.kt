/*
 * Lists clients as selectable rows, each with a checkbox, an avatar and a nickname. The chosen
 * rows are kept as positions in selectList, which callers can read. Tapping a row toggles its
 * position in selectList and calls notifyItemChanged, so onBindViewHolder redraws that row's
 * checkbox from the list. selectAll and clearSelect change the list directly without notifying, so
 * rows show the change only once they are rebound.
 */
package com.milavia.yuanjie.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.beltavik.base.widget.transform.GlideCircleTransform
import com.beltavik.interfaces.beans.laixin.ClientBean

import imageloader.ImageLoader2

import io.rong.callkit.R

class TodayFatePopupAdapter(
    private val context: Context,
    private val clients: List<ClientBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds adapter positions, not client objects, so entries match clients only while that list
     * keeps the same order.
     */
    var selectList: MutableList<Int> = ArrayList()

    override fun getItemCount(): Int {
        return clients.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder(inflater.inflate(R.layout.item_today_fate_popup_list, parent, false))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val recommedClient = clients[position]
        val viewHolder: ViewHolder = holder as ViewHolder
        viewHolder.contentView.setOnClickListener(View.OnClickListener {
            if (selectList.contains(position)) {
                // The cast to Int? makes Kotlin call remove(element) and drop the value equal to
                // position. A plain Int would call removeAt and remove whatever sits at that index
                // instead.
                selectList.remove(position as Int?)
            } else {
                selectList.add(position)
            }
            notifyItemChanged(position)
        })
        // The checkbox icon is set on every bind, so a recycled row never shows another row's
        // selection.
        if (selectList.contains(position)) {
            viewHolder.iv_select.setImageResource(R.mipmap.icon_checkbox_s)
        } else {
            viewHolder.iv_select.setImageResource(R.mipmap.icon_checkbox_u)
        }
        // A missing avatar is passed as an empty path.
        viewHolder!!.tv_nickname.setText(recommedClient.nickname.toString())
        ImageLoader2.getInstance()
            .loadImage(
                context,
                recommedClient.avatar ?: "",
                GlideCircleTransform(),
                viewHolder.iv_avatar
            )
    }

    fun selectAll() {
        for (i in clients!!.indices) {
            selectList.add(i)
        }
    }

    fun clearSelect() {
        selectList.clear()
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val contentView: ConstraintLayout
        val iv_select: ImageView
        val iv_avatar: ImageView
        val tv_nickname: TextView

        init {
            contentView = itemView.findViewById(R.id.cl_suggest_item_root)
            iv_avatar = itemView.findViewById(R.id.iv_avatar)
            iv_select = itemView.findViewById(R.id.iv_select)
            tv_nickname = itemView.findViewById(R.id.tv_nickname)
        }
    }
}
