/*
 * Renders a grid of recommended client cards from a shared ClientBean list, each with nickname, an
 * age/city/height/occupation line, a new-user badge, an avatar and a greet/chat button. Card and
 * button taps go to an optional ItemClickListener with the position captured at bind time, and the
 * button picks onItemChat or onItemGreet from the item's hasChat flag. The online-status row
 * appears only while isRealFemale is true, which changeRealAuthStatus can switch on but never off.
 * setChatStatus changes hasChat on the shared item and rebinds that row, so the button text and
 * callback both flip.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltavik.interfaces.beans.laixin.ClientBean

import imageloader.ImageLoader2

import io.rong.callkit.R

/**
 * selfSex only chooses the default avatar, and isRealFemale only decides whether the online-status
 * row is shown.
 */
class RecommendGridAdapter(private val context: Context,
                           private val lists: MutableList<ClientBean>,
                           private val selfSex : Int,
                           private var isRealFemale : Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held for callers through getVoiceDuration and setVoiceDuration; no binding code here reads
     * it.
     */
    private var voiceDuration = 0
    /**
     * While null, every click is dropped by the safe calls in onBindViewHolder.
     */
    private var itemClickListener: ItemClickListener? = null

    // 选中的位置
    var getPosition = -1

    /**
     * Only a false-to-true change does anything; once true, later calls cannot hide the online
     * rows again. Rebinding the whole range makes every card pick up the row at once.
     */
    fun changeRealAuthStatus(realAuth : Boolean) {
        if(!isRealFemale && realAuth) {
            isRealFemale = true
            notifyItemRangeChanged(0,lists.size)
        }
    }

    /**
     * Each callback gets the position captured at bind time and the clicked view.
     */
    open interface ItemClickListener {
        fun onItemClick(position: Int, view: View)
        fun onItemLongClick(position: Int, view: View)

        fun onItemAudio(position: Int, view: View)
        fun onItemGreet(position: Int, view: View)
        fun onItemChat(position: Int, view: View)
    }

    fun getItemClickListener(): ItemClickListener? {
        return itemClickListener
    }

    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    fun getVoiceDuration(): Int {
        return voiceDuration
    }

    fun setVoiceDuration(voiceDuration: Int) {
        this.voiceDuration = voiceDuration
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    /**
     * Empty payloads fall through to the base call, which runs the full bind below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val viewHolder: ViewHolder = holder as ViewHolder
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_view_recommend_grid_cardview, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chatListItemModel: ClientBean = lists[position]
        val viewHolder: ViewHolder = holder as ViewHolder
        // Only an explicit true shows the badge; any other value hides it, which also clears a
        // badge left by a recycled holder.
        if(chatListItemModel.is_new == true){
            viewHolder.tv_new_user.visibility = View.VISIBLE
        }else{
            viewHolder.tv_new_user.visibility = View.GONE
        }

        // Listeners are set again on every bind so a recycled holder never reports the position of
        // the item it showed before.
        viewHolder.contentView.setOnClickListener {
            itemClickListener?.onItemClick(position, it)
        }
        // Returning true consumes the long press so the plain click does not fire as well.
        viewHolder.contentView.setOnLongClickListener {
            itemClickListener?.onItemLongClick(position, it)
            return@setOnLongClickListener true
        }

        // hasChat is read when tapped, so a later setChatStatus on the same item switches this
        // button from greet to chat without a new listener.
        viewHolder.tv_greet.setOnClickListener {
            if (chatListItemModel.hasChat) {
                itemClickListener?.onItemChat(position, it)
            } else {
                itemClickListener?.onItemGreet(position, it)
            }
        }

        // 昵称
        viewHolder.tvName.text = chatListItemModel.nickname

        // 描述
        var des: String = chatListItemModel.age.toString() + "岁"
        // For example, age 25, sex 1, city "杭州", height "165cm" and an empty occupation give
        // "25岁｜杭州｜165cm"; the city is skipped for any other sex value.
        if (chatListItemModel.sex == 1 && !chatListItemModel.current_city.isNullOrEmpty()) {
            des += "｜" + chatListItemModel.current_city
        }
        if (!chatListItemModel.height.isNullOrEmpty()) {
            des += "｜" + chatListItemModel.height
        }
        if (!chatListItemModel.occupation.isNullOrEmpty()) {
            des += "｜" + chatListItemModel.occupation
        }
        viewHolder.tvDes.text = des

        // An rt_status other than 0 to 3 leaves the row visible with the dot and text from this
        // holder's previous bind.
        if(isRealFemale) {
            viewHolder.llOnline.visibility = View.VISIBLE
            // 在线状态: 0离线 1在线 2、3离开
            when (chatListItemModel.rt_status) {
                0 -> viewHolder.llOnline.visibility = View.GONE
                1 -> {
                    viewHolder.llOnline.visibility = View.VISIBLE
                    viewHolder.ivOnline.setImageResource(R.drawable.bg_green_dot)
                    viewHolder.tv_online_status.setText("在线")
                }
                2, 3 -> {
                    viewHolder.llOnline.visibility = View.VISIBLE
                    viewHolder.ivOnline.setImageResource(R.drawable.bg_yellow_dot)
                    viewHolder.tv_online_status.setText("离开")
                }
            }
        } else {
            viewHolder.llOnline.visibility = View.GONE
        }
        // 头像
        val defRes = if (selfSex == 2) R.mipmap.icon_default_male else R.mipmap.icon_default_female
        // A null avatar is passed as an empty string along with the default resource.
        ImageLoader2.getInstance().display(context, chatListItemModel.avatar ?: "", viewHolder.ivAvatar, defRes)

        // 是否聊过天记录
        viewHolder.tv_greet.isSelected = !chatListItemModel.hasChat
        if (chatListItemModel.hasChat) {
            viewHolder.tv_greet.text = "私聊"
        } else {
            viewHolder.tv_greet.text = "搭讪"
        }
    }

    /**
     * Looks up each child view once and stores the holder as the root view's tag.
     */
    inner class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val contentView: View = view.findViewById(R.id.cl_suggest_item_root)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvDes: TextView =  view.findViewById(R.id.tv_description)
        val tv_greet: TextView =  view.findViewById(R.id.tv_greet)

        val ivAvatar: ImageView = view.findViewById(R.id.iv_avatar)

        val llOnline: LinearLayout = view.findViewById(R.id.ll_online)
        val tv_online_status: TextView = view.findViewById(R.id.tv_online_status)
        val ivOnline: ImageView = view.findViewById(R.id.iv_online)
        val tv_new_user: TextView =  view.findViewById(R.id.tv_new_user)

        init {
            view.tag = this
        }
    }

    /**
     * Positions past the last item are ignored. Otherwise the position is kept in getPosition, the
     * list item is changed in place and only that row is rebound.
     */
    fun setChatStatus(position: Int, hasChat: Boolean) {
        if(position > lists.size -1) {
            return
        }
        this.getPosition = position
        lists[position].hasChat = hasChat
        notifyItemChanged(position)
    }
}
