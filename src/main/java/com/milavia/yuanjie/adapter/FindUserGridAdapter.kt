/*
 * Binds a list of ClientBean profiles into grid cells showing avatar, name, a description line and
 * an optional online-status row. Click, long-click and greet taps go to the external
 * ItemClickListener with the bind-time position. changeRealAuthStatus and setChatStatus change
 * adapter or item state and then notify RecyclerView, which rebinds the affected cells through
 * onBindViewHolder.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.milavia.yuanjie.view.fragment.FindUserFragment
import com.beltavik.interfaces.beans.laixin.ClientBean

import imageloader.ImageLoader2

import io.rong.callkit.R

/**
 * After construction only isRealFemale changes. selfSex picks the avatar placeholder, and type is
 * passed to chat taps and sets the greet icon's selected state.
 */
class FindUserGridAdapter(private val context: Context, private val lists: List<ClientBean>, private val selfSex: Int,
                          private var isRealFemale: Boolean = false, private var type: Int = FindUserFragment.TYPE_VIDEO)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener: ItemClickListener? = null
    var voiceDuration: Int = 0

    // Position of the item whose chat status was last changed
    var getPosition = -1

    /**
     * The flag only goes from false to true, so a false argument never clears it. The full range
     * is rebound so every cell redraws its online row.
     */
    fun changeRealAuthStatus(isRealAuth: Boolean) {
        if (!isRealFemale && isRealAuth) {
            isRealFemale = true
            notifyItemRangeChanged(0, lists.size)
        }
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, which the superclass routes to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val viewHolder = holder as ViewHolder
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_focus_list, parent, false))
    }
    /**
     * Positions past the end are ignored and leave getPosition unchanged. Negative positions are
     * not filtered, so callers pass 0 or more.
     */
    fun setChatStatus(position: Int,hasChat:Boolean){
        if(position<=lists.size-1){
            getPosition = position
            lists[position].hasChat = hasChat
            notifyItemChanged(position)
        }

    }
    /**
     * The listener is read at click time, so setting itemClickListener after binding still works.
     * Each lambda reports the position from this bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = lists[position]
        val viewHolder = holder as ViewHolder
        viewHolder.tv_new_user.visibility = if (bean.is_new) View.VISIBLE else View.GONE
        viewHolder.contentView.setOnClickListener { v -> if (itemClickListener != null) itemClickListener!!.onItemClick(position, v) }
        viewHolder.contentView.setOnLongClickListener { v ->
            if (itemClickListener != null) {
                itemClickListener!!.onItemLongClick(position, v)
            }
            // Returning true consumes the long press, so the ordinary click does not also fire.
            true
        }
        viewHolder.iv_greet.setOnClickListener { v ->
            if (bean.hasChat) {
                if (itemClickListener != null)
                    itemClickListener!!.onItemChat(position, v, type)
            } else {
                if (itemClickListener != null)
                    itemClickListener!!.onItemChat(position, v, type)
            }

        }
        viewHolder.tvName.setText(bean.getNickname())
        // The description is the age with a fixed suffix, then each non-empty part prefixed by a
        // full-width bar, with city only when sex is 1. Example: sex 1, city A, empty height and
        // occupation B give the age text followed by ｜A｜B.
        var str = bean.getAge().toString() + "岁"
        if (bean.getSex() == 1) {
            if (!TextUtils.isEmpty(bean.getCurrent_city())) {
                str += "｜" + bean.getCurrent_city()
            }
        }
        if (!TextUtils.isEmpty(bean.getHeight())) {
            str += "｜" + bean.getHeight()
        }
        if (!TextUtils.isEmpty(bean.getOccupation())) {
            str += "｜" + bean.getOccupation()
        }
        viewHolder.tvDes.setText(str)
        // rt_status 0 hides the row, 1 shows the green dot, and 2 or 3 show the yellow dot. Any
        // other value keeps the visibility set just below.
        if (isRealFemale) {
            viewHolder.llOnline.visibility = View.VISIBLE
            when (bean.rt_status) {
                0 -> {
                    viewHolder.llOnline.visibility = View.GONE
                }
                1 -> {
                    viewHolder.llOnline.visibility = View.VISIBLE
                    viewHolder.ivOnline.setImageResource(R.drawable.bg_green_dot)
                    viewHolder.tv_online_status.text="在线"
                }
                2, 3 -> {
                    viewHolder.llOnline.visibility = View.VISIBLE
                    viewHolder.ivOnline.setImageResource(R.drawable.bg_yellow_dot)
                    viewHolder.tv_online_status.text="离开"
                }
            }
        } else {
            viewHolder.llOnline.visibility = View.GONE
        }

        // A viewer sex of 2 selects the male placeholder, and any other value selects the female
        // one.
        var defDrawableResId = R.mipmap.icon_default_female
        if (selfSex == 2) {
            defDrawableResId = R.mipmap.icon_default_male
        }

        ImageLoader2.getInstance().loadImageWithPlaceholder(context, bean.getAvatar() ?: "", viewHolder.ivAvatar, defDrawableResId)

        viewHolder.iv_greet.isSelected=type == FindUserFragment.TYPE_VIDEO
    }


    /**
     * Each child view is looked up once per inflated cell, and the holder is stored as the root
     * view's tag.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentView: View = view.findViewById(R.id.cl_suggest_item_root)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvDes: TextView = view.findViewById(R.id.tv_description)
        val iv_greet = view.findViewById<ImageView>(R.id.iv_greet)

        val ivAvatar: ImageView = view.findViewById(R.id.iv_avatar)
        val llOnline: LinearLayout = view.findViewById(R.id.ll_online)
        val tv_online_status: TextView = view.findViewById(R.id.tv_online_status)
        val ivOnline: ImageView = view.findViewById(R.id.iv_online)
        val tv_new_user: TextView = view.findViewById(R.id.tv_new_user)

        init {
            view.tag = this
        }
    }

    interface ItemClickListener {

        fun onItemClick(position: Int, view: View)

        fun onItemLongClick(position: Int, view: View)

        fun onItemGreet(position: Int, view: View)

        fun onItemAudio(position: Int, view: View)

        fun onItemChat(position: Int, view: View, type: Int)
    }

}
