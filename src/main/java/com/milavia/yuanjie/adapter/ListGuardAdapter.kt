/*
 * Binds a fixed list of GuardBean entries into ranked RecyclerView rows, each showing a rank
 * marker, a circular avatar, the nickname and the bean's total. The first three positions show a
 * rank image and hide the text rank, while later positions show the rank as text and hide the
 * image. Avatar taps are passed to the optional itemClickListener with the position captured when
 * the row was bound.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.base.widget.transform.GlideCircleTransform
import com.beltavik.interfaces.beans.laixin.GuardBean
import imageloader.ImageLoader2
import io.rong.callkit.R
import org.apache.log4j.Logger

class ListGuardAdapter(private val context: Context, private val guardList: List<GuardBean>) :
    RecyclerView.Adapter<ListGuardAdapter.ViewHolder>() {

    companion object {
        private val logger = Logger.getLogger(ListGuardAdapter::class.java)
    }

    /**
     * Assigned by the caller after construction; while it is null, avatar taps do nothing.
     */
    var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return guardList.size
    }

    /**
     * Every branch of the when sets the visibility of both iv_serial and tv_serial, because
     * holders are reused and could otherwise keep the rank image or text from a row bound earlier.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val guardBean = guardList[position]
        when (position) {
            0 -> {
                holder.iv_serial.visibility = View.VISIBLE
                holder.iv_serial.setImageResource(R.mipmap.icon_guard_one)
                holder.tv_serial.visibility = View.GONE
            }
            1 -> {
                holder.iv_serial.visibility = View.VISIBLE
                holder.iv_serial.setImageResource(R.mipmap.icon_guard_two)
                holder.tv_serial.visibility = View.GONE
            }
            2 -> {
                holder.iv_serial.visibility = View.VISIBLE
                holder.iv_serial.setImageResource(R.mipmap.icon_guard_three)
                holder.tv_serial.visibility = View.GONE
            }
            else -> {
                holder.tv_serial.visibility = View.VISIBLE
                // From the fourth row on, the shown number is the one-based rank, so the row
                // at position 3 reads "4".
                holder.tv_serial.text = (position + 1).toString()
                // INVISIBLE still reserves the image's space in the layout, unlike GONE, which the
                // image rows use for the text rank.
                holder.iv_serial.visibility = View.INVISIBLE
            }
        }
        // The avatar is loaded through ImageLoader2 with a circle transform on every bind,
        // replacing whatever the reused holder showed before.
        ImageLoader2.getInstance().loadImage(context, guardBean.avatar, GlideCircleTransform(), holder.iv_avatar)
        holder.tv_diamond.text = guardBean.total.toString()
        holder.tv_nickname.text = guardBean.nickname
        // A new listener is attached on each bind, so a recycled holder reports the row it
        // currently shows rather than the row it was created for.
        holder.iv_avatar.setOnClickListener {
            itemClickListener?.onClickAvatar(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_guard_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * The child views are looked up once, when the holder is created, and then reused on every
     * bind.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_nickname: TextView = view.findViewById(R.id.tv_nickname)
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_diamond: TextView = view.findViewById(R.id.tv_diamond)
        val iv_serial: ImageView = view.findViewById(R.id.iv_serial)
        val tv_serial: TextView = view.findViewById(R.id.tv_serial)
    }

    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
    }

}
