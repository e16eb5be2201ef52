/*
 * Lists clients as avatar and nickname rows with checkboxes, keeping the selection as adapter
 * positions in selectList rather than as client data. A tap toggles that row's position and
 * rebinds only that row, which swaps the checkbox icon and the avatar's border. selectAll and
 * clearSelect change selectList without notifying, so the caller has to refresh the list for the
 * checkboxes to update. Stored positions refer to the current client order, so reordering or
 * removing clients changes what they point to.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.ClientBean

import imageloader.ImageLoader2

import io.rong.callkit.R

/**
 * The clients list is bound directly, so index i in selectList means clients[i].
 */
class SuggestPopupAdapter(private val context: Context,
                          private val clients: MutableList<ClientBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 选中的位置
    var selectList = mutableListOf<Int>()

    /**
     * No notify happens here; callers redraw rows themselves after clearing.
     */
    fun clearSelect() {
        selectList.clear()
    }

    override fun getItemCount(): Int {
        return clients.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ClientBean = clients[position]
        val viewHolder: ViewHolder = holder as ViewHolder

        // remove(position) removes the value, not the index: with selectList [0] a tap on row 2
        // gives [0, 2], and a second tap gives [0] again.
        holder.contentView.setOnClickListener {
            if(selectList.contains(position)) {
                selectList.remove(position)
            } else {
                selectList.add(position)
            }
            notifyItemChanged(position)
        }

        // Both branches set icon and background so a recycled holder never keeps another row's
        // selected look.
        if(selectList.contains(position)) {
            holder.iv_select.setImageResource(R.mipmap.icon_checkbox_s)
            holder.iv_avatar.background = ContextCompat.getDrawable(context, R.drawable.bg_suggest_yellow_border)
        } else {
            holder.iv_select.setImageResource(R.mipmap.icon_checkbox_u)
            holder.iv_avatar.background = null

        }
        holder.tv_nickname.text = item.nickname.toString()
        // A missing avatar is passed as an empty path. Images are drawn
        // with rounded corners of radius 10.
        ImageLoader2.getInstance()
            .displayWithTransform(context, item.avatar ?: "",
                GlideRoundTransform(context, 10),
                holder.iv_avatar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_suggest_popup_list, parent, false)
        return ViewHolder(view)
    }


    inner class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        val contentView: ConstraintLayout = view.findViewById(R.id.cl_suggest_item_root)
        val iv_avatar: ImageView =  view.findViewById(R.id.iv_avatar)
        val iv_select: ImageView =  view.findViewById(R.id.iv_select)
        val tv_nickname: TextView =  view.findViewById(R.id.tv_nickname)
    }

    /**
     * 全选
     */
    fun selectAll() {
        // Adds each index from 0 to clients.size - 1, so three clients add 0, 1 and 2; rows are
        // not redrawn until the caller notifies.
        for(i in 0 until clients.size) {
            selectList.add(i)
        }
    }

}
