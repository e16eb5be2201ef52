/*
 * Binds a list of ClientBean profiles into suggestion cards in a RecyclerView. The sex value given
 * at construction decides the layout, the avatar size and which detail fields show.
 * onCreateViewHolder inflates one of two layouts, getItemViewType reports a single type, and
 * onBindViewHolder fills each row and wires taps, long presses and like taps to itemClickListener.
 * Each callback carries the position as it was when the row was bound, plus the view that was
 * touched.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.AdvertisementBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.youth.banner.Banner

import imageloader.ImageLoader2

import io.rong.callkit.R

import util.ClickThrottle

class HomeSuggestAdapter(private val context: Context, private val suggestBeans: List<ClientBean>, private val bannerBeans: List<AdvertisementBean>, private val sex: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives tap, long-press and like events; while it is null, those gestures do nothing.
     */
    var itemClickListener: ItemClickListener? = null

    /**
     * getItemViewType returns ITEM for every position, so ITEM is also the type passed to each
     * listener callback.
     */
    companion object {
        const val ITEM = 1
        const val BANNER = 0
    }

    /**
     * Looks up every child view once per inflated row. Both layouts chosen in onCreateViewHolder
     * must contain each of these ids, because each lookup is assigned to a non-null property and a
     * missing id fails when the holder is created.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentView: RelativeLayout = view.findViewById(R.id.cl_suggest_item_root)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvAge: TextView = view.findViewById(R.id.tv_age)
        val ivAvatar: ImageView = view.findViewById(R.id.iv_avatar)
        val ivLike: ImageView = view.findViewById(R.id.iv_icon_like)
        val tvLikeNum: TextView = view.findViewById(R.id.tv_like_num)
        val ivOnline: ImageView = view.findViewById(R.id.iv_online)
        val llLike: LinearLayout = view.findViewById(R.id.ll_like)
        val tvOnlineStatus: TextView = view.findViewById(R.id.tv_online_status)
        val tvIncome: TextView = view.findViewById(R.id.tv_income)
        val tvProfession: TextView = view.findViewById(R.id.tv_profession)
        val iv_real_name: View = view.findViewById(R.id.iv_real_name)
        val iv_real_people: View = view.findViewById(R.id.iv_real_people)
        val tvHeight: TextView = view.findViewById(R.id.tv_height)
        val ivNearby: ImageView = view.findViewById(R.id.iv_nearby)
        val ivHighQuality: ImageView = view.findViewById(R.id.iv_high_quality)
        val tvLocation: TextView = view.findViewById(R.id.tv_location)
    }

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val banner: Banner<AdvertisementBean, HomeBannerAdapter> = view.findViewById(R.id.banner)
    }

    /**
     * Only the suggestion list decides the row count, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = suggestBeans.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // Listeners are set again on each bind so that a reused row reports its new position; each
        // lambda keeps the position value captured at this bind.
        viewHolder.ivAvatar.setOnClickListener {
            itemClickListener?.onItemClick(ITEM, position, it)
        }
        viewHolder.contentView.setOnClickListener {
            itemClickListener?.onItemClick(ITEM, position, it)
        }
        // Returning true consumes the long press, so the plain click listener on the same view
        // does not also fire.
        viewHolder.contentView.setOnLongClickListener {
            itemClickListener?.onItemLongClick(ITEM, position, it)
            true
        }
        viewHolder.llLike.setOnClickListener {
            itemClickListener?.onItemLike(ITEM, position, it)
        }
        val bean = suggestBeans[position]
        viewHolder.tvName.text = bean.nickname ?: ""
        // A count of five or more digits is shortened with "k". For example, 123456 shows as
        // "123.5k".
        var likeNum = bean.beLiked_amount.toString()
        if (likeNum.length > 4) {
            likeNum = ClickThrottle.formatNumber(bean.beLiked_amount.toDouble())
        }
        viewHolder.tvLikeNum.text = likeNum
        val likeIcon = if (bean.is_my_like) R.mipmap.ic_home_like else R.mipmap.icon_un_like
        viewHolder.ivLike.setImageResource(likeIcon)
        // The age gets the 岁 suffix, so 25 is shown as "25岁".
        viewHolder.tvAge.text = "${bean.age}岁"
        // With sex 1 the avatar is loaded resized to 500 by 450, and with any other value to 150
        // by 150, both with rounded corners of radius 10. Because of the !!, a bean with a null
        // avatar throws here.
        if (sex == 1) {
            ImageLoader2.getInstance().loadResizedImage(context, bean.avatar!!, 500, 450, GlideRoundTransform(context, 10), viewHolder.ivAvatar)
        } else {
            ImageLoader2.getInstance().loadResizedImage(context, bean.avatar!!, 150, 150, GlideRoundTransform(context, 10), viewHolder.ivAvatar)
        }
        // An online_status of 1 counts as online. The icon shows for every sex, but the text label
        // appears only for sex 2.
        if (bean.online_status == 1) {
            viewHolder.ivOnline.visibility = View.VISIBLE
            if (sex == 2) {
                viewHolder.tvOnlineStatus.visibility = View.VISIBLE
            }
        } else {
            viewHolder.ivOnline.visibility = View.GONE
            viewHolder.tvOnlineStatus.visibility = View.GONE
        }
        if (bean.isNearby) {
            viewHolder.ivNearby.visibility = View.VISIBLE
        } else {
            viewHolder.ivNearby.visibility = View.GONE
        }
        // For sex 2 the row shows the detail fields, each prefixed with a "| " separator, so a
        // height of "170" reads "| 170", plus the high-quality badge. Other sex values show the
        // real-name and real-person badges instead.
        if (sex == 2) {
            // These fields are shown when the bean has a value and hidden when it is blank, so a
            // recycled row does not keep a value from an earlier bean.
            if (!bean.current_city.isNullOrBlank()) {
                viewHolder.tvLocation.text = "| ${bean.current_city}"
                viewHolder.tvLocation.visibility = View.VISIBLE
            } else {
                viewHolder.tvLocation.visibility = View.GONE
            }
            if (!bean.height.isNullOrBlank()) {
                viewHolder.tvHeight.text = "| ${bean.height}"
                viewHolder.tvHeight.visibility = View.VISIBLE
            } else {
                viewHolder.tvHeight.visibility = View.GONE
            }
            if (!bean.occupation.isNullOrBlank()) {
                viewHolder.tvProfession.text = "| ${bean.occupation}"
                viewHolder.tvProfession.visibility = View.VISIBLE
            } else {
                viewHolder.tvProfession.visibility = View.GONE
            }
            if (!bean.income.isNullOrBlank()) {
                viewHolder.tvIncome.text = "| ${bean.income}"
                viewHolder.tvIncome.visibility = View.VISIBLE
            } else {
                viewHolder.tvIncome.visibility = View.GONE
            }
            if (bean.is_high_quality) {
                viewHolder.ivHighQuality.visibility = View.VISIBLE
            } else {
                viewHolder.ivHighQuality.visibility = View.GONE
            }
        } else {
            viewHolder.iv_real_name.visibility =
                if (bean.real_name) View.VISIBLE else View.GONE
            viewHolder.iv_real_people.visibility =
                if (bean.real_people) View.VISIBLE else View.GONE
        }
    }

    /**
     * viewType is not consulted. Sex 2 gets item_suggest_male_list and every other value gets
     * item_suggest_list, and both are wrapped in the same ViewHolder, so the cast in
     * onBindViewHolder holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (sex == 2) {
            val viewHolder = LayoutInflater.from(context).inflate(R.layout.item_suggest_male_list, parent, false)
            ViewHolder(viewHolder)
        } else {
            val viewHolder = LayoutInflater.from(context).inflate(R.layout.item_suggest_list, parent, false)
            ViewHolder(viewHolder)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM
    }

    /**
     * Callbacks for row gestures; type identifies the row kind, which is ITEM for every call this
     * adapter makes.
     */
    interface ItemClickListener {
        fun onBannerClick(advertisement: AdvertisementBean, position: Int)
        fun onItemLike(type: Int, position: Int, view: View)
        fun onItemClick(type: Int, position: Int, view: View)
        fun onItemLongClick(type: Int, position: Int, view: View)
    }
}
