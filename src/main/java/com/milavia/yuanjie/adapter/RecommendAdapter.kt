/*
 * Shows a mutable list of ClientBean profiles as recommendation cards inflated from
 * item_recommend_list, and passes taps on the card, avatar, greet, chat and audio areas to an
 * optional ItemClickListener along with the bound position. A full bind builds the summary line,
 * sets the badges, picks either the voice clip or the signature, loads the avatar and sets the
 * greet button's state. Partial binds with a "duration" or "start" payload change only the audio
 * views. setChatStatus and changeRealAuthStatus change adapter state and then request rebinds;
 * setChatStatus also records which row should animate, and the animation's end listener resets
 * that record to -1.
 */
package com.milavia.yuanjie.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.beltavik.base.widget.ShortVideoPrepareView
import com.beltavik.interfaces.beans.laixin.ClientBean

import imageloader.ImageLoader2

import io.rong.callkit.R

/**
 * isRealFemale decides whether the online icon can appear; after construction it can only change
 * through changeRealAuthStatus.
 */
class RecommendAdapter(
    private val context: Context,
    private val lists: MutableList<ClientBean>,
    private var isRealFemale: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Position whose greet button should play the switch animation, -1 for none
    var getPosition: Int = -1
    /**
     * When this is null, taps are ignored.
     */
    var itemClickListener: ItemClickListener? = null
    /**
     * Only the "duration" payload reads this, so the caller must set it before notifying with that
     * payload.
     */
    var voiceDuration: Int = 0
    /**
     * This is one-way: it acts only on a false-to-true change, so passing false or repeating true
     * causes no rebind. Every row is rebound because ivOnline2 visibility depends on isRealFemale.
     */
    fun changeRealAuthStatus(realAuthStatus: Boolean) {
        if (!isRealFemale && realAuthStatus) {
            isRealFemale = true
            notifyItemRangeChanged(0, lists.size)
        }
    }

    override fun getItemCount() = lists.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the super call falls through to the two-argument onBindViewHolder for
        // a full bind.
        if (payloads.isNullOrEmpty())
            super.onBindViewHolder(holder, position, payloads)
        else {
            holder as ViewHolder
            payloads.forEach {
                // Payloads are matched by their toString text and unknown ones are ignored. They
                // apply in order, so "duration" followed by "start" ends with the record icon
                // showing.
                when(it.toString()) {
                    "duration" -> {
                        // For example, voiceDuration 12 shows "12″" together with the stop icon.
                        holder.tvAudio.text = voiceDuration.toString() + "″"
                        holder.iv_audio.setImageResource(R.drawable.ic_voice_stop_blue)
                    }
                    "start" -> {
                        holder.iv_audio.setImageResource(R.drawable.ic_record_voice_blue)
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_recommend_list, parent, false)
        return ViewHolder(view)
    }

    fun setChatStatus(position: Int, hasChat: Boolean) {
        // A position past the end of the list is ignored.
        if (position <= lists.size - 1){
            // This records the row so that the rebind triggered below plays the greet animation
            // for it.
            this.getPosition = position
            lists[position].hasChat = hasChat
            notifyItemChanged(position)
        }

    }

    /**
     * Each listener captures the position given to this bind, and that value is what the
     * ItemClickListener receives.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        holder.contentView.setOnClickListener {
            itemClickListener?.onItemClick(position, it)
        }
        holder.contentView.setOnLongClickListener {
            itemClickListener?.onItemLongClick(position, it)
            true
        }
        holder.llGreet.setOnClickListener {
            itemClickListener?.onItemGreet(position, it)
        }
        holder.llChat.setOnClickListener {
            itemClickListener?.onItemChat(position, it)
        }
        holder.cvAvatar.setOnClickListener {
            itemClickListener?.onItemClick(position, it)
        }
        holder.llAudio.setOnClickListener {
            itemClickListener?.onItemAudio(position, it)
        }
        val bean = lists[position]
        // For example, age 25, sex 1, city "上海", height "175" and an empty occupation give
        // "25岁｜上海｜175". The city is included only when sex is 1.
        val distanceMetersStr = StringBuilder().append(bean.age).append("岁")
        if (bean.sex == 1) {
            if (!bean.current_city.isNullOrEmpty()) {
                distanceMetersStr.append("｜").append(bean.current_city)
            }
        }
        if (!bean.height.isNullOrEmpty()) {
            distanceMetersStr.append("｜").append(bean.height)
        }
        if (!bean.occupation.isNullOrEmpty()) {
            distanceMetersStr.append("｜").append(bean.occupation)
        }
        holder.tvSimpleDesc.text = distanceMetersStr.toString()
        holder.tvSignature.text = bean.description
        holder.tvName.text = bean.nickname
        //录音时长
        holder.tvAudio.text = bean.voice_duration.toString()+"″"
        holder.llRealUser.visibility = if (bean.real_people) View.VISIBLE else View.GONE
        holder.tvNewUser.visibility = if (bean.is_new()) View.VISIBLE else View.GONE
        // The online icon appears only when isRealFemale is true and rt_status is 1.
        holder.ivOnline2.visibility = if (isRealFemale && bean.rt_status == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        LogUtils.dTag("RecommendAdapter",bean.voice.toString()+","+bean.voice_duration)
        // The audio row and the signature are mutually exclusive. Audio needs a non-empty voice
        // and a positive duration; otherwise the signature is shown.
        if (bean.voice.isNullOrEmpty() || bean.voice_duration <= 0){
            holder.llAudio.visibility = View.GONE
            holder.tvSignature.visibility = View.VISIBLE
        }else{
            holder.llAudio.visibility = View.VISIBLE
            //如果有录音，不显示简介
            holder.tvSignature.visibility = View.GONE
        }

        // The placeholder follows sex: 1 gives the male default and any other value gives the
        // female one.
        val defaultResId = if (bean.sex == 1) {
            R.mipmap.icon_default_male
        } else {
            R.mipmap.icon_default_female
        }
        // A null avatar is passed as an empty string, so the loader falls back to defaultResId.
        ImageLoader2.getInstance().loadImage(context,bean.avatar ?: "", holder.ivAvatar, defaultResId)

        // The greet button has three outcomes: an animated switch to private chat for getPosition,
        // a static private-chat state for other chatted rows, and a greet state for rows with no
        // chat.
        if (bean.hasChat){
            //有聊天
            if (this.getPosition == position){
                // The shrink scales X and Y together from 1 through 1.2 and 0.5 to 0 over 500 ms.
                // Only animator1 gets the end listener, which chains the next stage.
                var animator1 = ObjectAnimator.ofFloat(holder.round_greet, "scaleX", 1F, 1.2F, 0.5F, 0F)
                animator1.setDuration(500)
                animator1.start()

                var animator2 = ObjectAnimator.ofFloat(holder.round_greet, "scaleY", 1F, 1.2F, 0.5F, 0F)
                animator2.setDuration(500)
                animator2.start()
                animator1.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        // The icon and label swap while the button is at scale 0. The button then
                        // grows 0→0.5→1→1.2→1, so it ends at normal size.
                        super.onAnimationEnd(animation)
                        //抖一下
                        var animator1 = ObjectAnimator.ofFloat((holder).round_greet, "scaleX", 0F, 0.5F, 1F,1.2F,1F)
                        animator1.setDuration(500)
                        animator1.start()

                        var animator2 = ObjectAnimator.ofFloat((holder).round_greet, "scaleY", 0F, 0.5F, 1F,1.2F,1F)
                        animator2.setDuration(500)
                        animator2.start()
                        holder.iv_llgreet.setImageResource(R.mipmap.nic_private_chat_nice)
                        holder.tv_llgreet.text = "私聊"
                        animator2.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                super.onAnimationEnd(animation)
                                // getPosition is cleared only after the grow-back ends. Until
                                // then, rebinding this row while hasChat is true replays the whole
                                // animation.
                                this@RecommendAdapter.getPosition = -1
                            }
                        })
                    }
                })

            }else{
                // Rows that have chatted but are not the animated one get the private-chat state
                // right away.
                holder.iv_llgreet.setImageResource(R.mipmap.nic_private_chat_nice)
                holder.tv_llgreet.text = "私聊"
            }

        }else{
            //没有聊天
            holder.iv_llgreet.setImageResource(R.mipmap.nic_say_hi_nice)
            // Setting the greet state explicitly is needed because recycled holders may still show
            // the private-chat label.
            holder.tv_llgreet.text = "搭讪"
        }

    }

    /**
     * Holds each inflated card's views, looked up once, so that binds do not search the hierarchy
     * again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentView: View
        val tvName: TextView
        val ivAvatar: ImageView
        val tvNewUser: TextView
        val llGreet: LinearLayout
        val llChat: LinearLayout
        val ivOnline2: ImageView
        val llRealUser: LinearLayout
        val tvAudio:TextView
        val tvSimpleDesc: TextView
        val tvSignature: TextView
        val ivHighQuality: ImageView
        val llPhoto: LinearLayout
        val ivPhoto1: ImageView
        val ivPhoto2: ImageView
        val ivPhoto3: ImageView
        val llAudio: LinearLayout
        val cvAvatar: FrameLayout
        val iv_audio: ImageView
        val playerContainer: FrameLayout
        val prepareView: ShortVideoPrepareView
        val thumb: ImageView
        val round_greet: RelativeLayout
        val iv_llgreet: ImageView
        val tv_llgreet: TextView

        init {
            contentView = view.findViewById(R.id.cl_suggest_item_root)
            tvName = view.findViewById(R.id.tv_name)
            ivAvatar = view.findViewById(R.id.iv_avatar)
            tvNewUser = view.findViewById(R.id.tv_new_user)
            llGreet = view.findViewById(R.id.ll_greet)
            llChat = view.findViewById(R.id.ll_chat)
            ivOnline2 = view.findViewById(R.id.iv_online2)
            llRealUser = view.findViewById(R.id.ll_real_user)
            tvAudio = view.findViewById(R.id.tv_audio)
            tvSimpleDesc = view.findViewById(R.id.tv_simple_description)
            tvSignature = view.findViewById(R.id.tv_signature)
            ivHighQuality = view.findViewById(R.id.iv_high_quality)
            llPhoto = view.findViewById(R.id.ll_photo)
            ivPhoto1 = view.findViewById(R.id.iv_photo_1)
            ivPhoto2 = view.findViewById(R.id.iv_photo_2)
            ivPhoto3 = view.findViewById(R.id.iv_photo_3)
            llAudio = view.findViewById(R.id.ll_audio)
            cvAvatar = view.findViewById(R.id.cv_avatar)
            iv_audio = view.findViewById(R.id.iv_audio)
            playerContainer = view.findViewById(R.id.player_container)
            prepareView = view.findViewById(R.id.prepare_view)
            round_greet = view.findViewById(R.id.round_greet)
            iv_llgreet = view.findViewById(R.id.iv_llgreet)
            tv_llgreet = view.findViewById(R.id.tv_llgreet)
            // thumb comes from prepareView, so this line must follow the prepareView assignment.
            thumb = prepareView.thumb

            // The item view's tag holds this holder, so code that has only the view can reach its
            // fields.
            view.tag = this
        }

    }

    /**
     * Each callback receives the position captured at bind time and, except onVideoClick, the view
     * that was tapped.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int, view: View)
        fun onVideoClick(position: Int)
        fun onItemLongClick(position: Int, view: View)
        fun onItemGreet(position: Int, view: View)
        fun onItemChat(position: Int, view: View)
        fun onItemAudio(position: Int, view: View)
    }
}
