package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.milavia.yuanjie.R
import com.youth.banner.adapter.BannerAdapter

/**
 * The random-match cards in the banner gallery (RandomMatchActivity): the cards of
 * RandomMatchAdapter, one page each, with the same clicks.
 */
class RandomMatchBannerAdapter(
    private val context: Context,
    clients: List<ClientBean>
) : BannerAdapter<ClientBean, RandomMatchAdapter.ViewHolder>(clients) {

    /** The clicks of a card, as in the list adapter. */
    interface OnItemClickListener : RandomMatchAdapter.OnItemClickListener

    private var itemClickListener: RandomMatchAdapter.OnItemClickListener? = null
    private var freeVideo = false

    /**
     * This takes the list adapter's listener type, so one listener can serve both the list and the
     * banner.
     */
    fun setItemClickListener(listener: RandomMatchAdapter.OnItemClickListener?) {
        itemClickListener = listener
    }

    /** Whether the account holds a free video card. */
    fun setVideoCardStatus(free: Boolean) {
        freeVideo = free
        // Each page's button text depends on the flag, so all pages are rebound.
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RandomMatchAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_random_match, parent, false)
        // Banner pages must fill the pager.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return RandomMatchAdapter.ViewHolder(view)
    }

    override fun onBindView(holder: RandomMatchAdapter.ViewHolder, data: ClientBean, position: Int, size: Int) {
        // This is the list holder's bind, so a card looks the same in both places.
        holder.bind(context, data, freeVideo)
        // position and data are the values passed to this bind; they are not looked up again at
        // tap time.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(position, data) }
        holder.tvContact.setOnClickListener { itemClickListener?.onContactClick(position, data) }
    }
}
