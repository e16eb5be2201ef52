package com.milavia.yuanjie.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.R
import com.beltavik.interfaces.beans.laixin.ClientBean
import imageloader.ImageLoader2

/**
 * The random-match cards in a list: each user's picture, name, age and city, and a video call
 * button ("免费视频" while the account holds a free video card). RandomMatchBannerAdapter shows
 * the same cards in the banner.
 */
class RandomMatchAdapter(
    private val context: Context,
    private val clients: List<ClientBean>
) : RecyclerView.Adapter<RandomMatchAdapter.ViewHolder>() {

    interface OnItemClickListener {
        /** The video call button of a card. */
        fun onContactClick(position: Int, item: ClientBean)

        /** The card itself: the user's page. */
        fun onItemClick(position: Int, item: ClientBean)
    }

    private var itemClickListener: OnItemClickListener? = null
    private var freeVideo = false

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /** Whether the account holds a free video card. */
    fun setVideoCardStatus(free: Boolean) {
        freeVideo = free
        // Every card's button text depends on the flag, so every card is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = clients.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_random_match, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // bind() is the same code the banner uses, so both show identical cards.
        holder.bind(context, clients[position], freeVideo)
        holder.itemView.setOnClickListener {
            val p = holder.bindingAdapterPosition
            // The position is read at tap time, not captured at bind. NO_POSITION, while the row
            // is leaving, drops the tap.
            if (p != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(p, clients[p])
        }
        holder.tvContact.setOnClickListener {
            val p = holder.bindingAdapterPosition
            if (p != RecyclerView.NO_POSITION) itemClickListener?.onContactClick(p, clients[p])
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tvNickname: TextView = view.findViewById(R.id.tv_nickname)
        val tvInfo: TextView = view.findViewById(R.id.tv_info)
        val tvContact: TextView = view.findViewById(R.id.tv_contact)

        /** Fills the card; shared with the banner's holder. */
        fun bind(context: Context, client: ClientBean, freeVideo: Boolean) {
            ImageLoader2.getInstance().loadImage(context, client.avatar ?: "", ivAvatar)
            tvNickname.text = client.nickname ?: ""
            // This builds "age岁", with "｜city" added only when a city is set. For example, age 25
            // and no city gives "25岁".
            var info = client.age.toString() + "岁"
            if (!TextUtils.isEmpty(client.current_city)) info += "｜" + client.current_city
            tvInfo.text = info
            // "免费视频" appears only while setVideoCardStatus(true) holds; it otherwise reads "视频聊天".
            tvContact.text = if (freeVideo) "免费视频" else "视频聊天"
        }
    }
}
