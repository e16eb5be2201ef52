/*
 * Adapts a list of moment posts to a RecyclerView. Each row shows the poster's details, like
 * state, a greet-or-chat button, an image grid and a video thumbnail, and sends taps to an
 * optional listener. A tap inside the image area first records the row in mPosition through a
 * touch listener. The grid's click callback then reads that row to open the photo preview, so the
 * touch must arrive before the click. setChatStatus and the other setters change the shared
 * moments list in place and ask for a rebind; getPosition marks the one row whose greet button
 * should animate on that rebind.
 */
package com.milavia.yuanjie.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout
import com.milavia.yuanjie.view.activity.PhotoPreviewActivity
import com.beltavik.base.widget.MomentViewInfo
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.MomentBean
import com.newki.round_circle_layout.RoundCircleFrameLayout
import com.previewlibrary.GPreviewBuilder
import com.yc.video.ui.view.CustomPrepareView
import imageloader.ImageLoader2
import util.ClickThrottle
import io.rong.callkit.R
import java.text.SimpleDateFormat

/**
 * The setters below change entries of moments in place. isSelf picks the own-posts layout, which
 * shows delete instead of like, comment and greet.
 */
class TargetPlazaAdapter(
    private val context: Context,
    private val moments: List<MomentBean>,
    private val isSelf: Boolean
) : RecyclerView.Adapter<TargetPlazaAdapter.ViewHolder>(), BGANinePhotoLayout.Delegate {

    /**
     * Each callback gets the adapter position captured when the row was last bound.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, isVideo: Boolean)
        fun onVideoClick(position: Int, itemInfoList: List<MomentViewInfo>)
        fun onDelete(position: Int)
        fun onFabulous(position: Int)
        fun onComment(position: Int)
        fun onAccost(position: Int)
        fun onAvatarClick(position: Int, moment: MomentBean)
    }

    /**
     * Used to format createdAt and parse it back. For example, a time ending 12:00:00.750 comes
     * back as 12:00:00.000, because the pattern stops at seconds.
     */
    private val sdfDate: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }
    private val sdfDates: SimpleDateFormat by lazy { SimpleDateFormat("MM-dd") }

    /**
     * The row whose greet animation plays on its next bind. -1 means none, and it goes back to -1
     * when the grow animation ends.
     */
    var getPosition = -1
    var setSEX = -1
    /**
     * One list is reused for every preview. It is cleared and refilled from the tapped grid, so it
     * holds only the last opened grid's items.
     */
    private val momentLists: MutableList<MomentViewInfo> by lazy { mutableListOf() }


    /**
     * With no listener set, every tap is ignored through the ?. calls.
     */
    var itemClickListener: OnItemClickListener? = null
    /**
     * The row of the last touched photo area, set by v_photo's touch listener in onBindViewHolder.
     * It is -1 until the first touch.
     */
    var mPosition = -1

    override fun getItemCount(): Int = moments.size

    override fun onClickExpand(goTo: BGANinePhotoLayout?, ninePhotoItem: View?, position: Int, currentClickItem: String?, itemData: MutableList<String>?) {
    }

    /**
     * position is the tapped cell's index inside the grid, not the adapter row. The row comes from
     * mPosition.
     */
    override fun onClickNinePhotoItem(layout: BGANinePhotoLayout?, view: View?, position: Int, currentClickItem: String?, itemData: MutableList<String>?) {

        // Stops here when ClickThrottle does not accept this tap for this item.
        if(!ClickThrottle.isValid(currentClickItem)){
            return
        }

            momentLists.clear()
            // itemData!! throws if the grid passes a null list.
            for (index in itemData!!){
                momentLists.add(MomentViewInfo(index))
            }
            // No photo area has been touched yet, so there is no row to describe.
            if(mPosition == -1){
                return
            }
            // Stops a stale mPosition from indexing past the end of moments.
            if (mPosition <= moments.size - 1) {
                // Passes the row's user id, post id, like flag and row index to
                // PhotoPreviewActivity. The key "listPositon" is spelled as shown.
                val bundle = Bundle()
                bundle.putString("targetId", moments[mPosition].user_id)
                bundle.putString("photoId", moments[mPosition].id)
                bundle.putBoolean("hasLiked", moments[mPosition].has_liked)
                bundle.putInt("listPositon", mPosition)
                // The cast throws if context is not an Activity. The preview opens on the tapped
                // cell with a numeric indicator.
                GPreviewBuilder.from(context as Activity?)
                    .to(PhotoPreviewActivity::class.java, bundle)
                    .setData(momentLists)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start()//启动
            }



    }




    /**
     * Resets every view and listener on each bind, because recycled holders keep the state of
     * their previous row.
     */
    @SuppressLint("ObjectAnimatorBinding")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val moment = moments[position]

        // 显示用户信息
        holder.tv_nickname.text = moment.nickname
        holder.tv_content.text = moment.content
        // Format-then-parse drops the milliseconds from createdAt.
        val sdf = sdfDate.format(moment.createdAt)
        val getTime = sdfDate.parse(sdf).time
        val currentTime = System.currentTimeMillis()

        // Own posts show only delete; other users' posts show like, comment, greet and call.
        if (isSelf) {
            holder.llDelete.visibility = View.VISIBLE
            holder.llFabulous.visibility = View.GONE
            holder.llComment.visibility = View.GONE
            holder.llGreet.visibility = View.GONE
            holder.ivCall.visibility = View.GONE
        } else {
            holder.llDelete.visibility = View.GONE
            holder.llFabulous.visibility = View.VISIBLE
            holder.llComment.visibility = View.VISIBLE
            holder.llGreet.visibility = View.VISIBLE
            holder.ivCall.visibility = View.VISIBLE
        }

        // A negative age gives empty text, while for example 25 gives "25岁".
        val desText = "${if (moment.age >= 0) "${moment.age}岁" else ""}"
        holder.tv_description.text = desText
        // A count of zero or less shows the label in place of a number.
        if (moment.give_like <= 0) {
            holder.tv_givelike.text = "点赞"
        }else{
            holder.tv_givelike.text = "${moment.give_like}"
        }

        // 显示图片或视频


        if (moment.images != null) {
            // Splits on commas, so "a.jpg,b.jpg" gives two grid cells.
            val imgArray = moment.images!!.split(",")
            // Returns false so the touch still reaches the grid. It only records this row for
            // onClickNinePhotoItem.
            holder.v_photo.setOnTouchListener { v, event ->
                mPosition = position
                false
            }
            // This adapter is the delegate for every row's grid. The shared mPosition tells the
            // rows apart.
            holder.npl_media.setDelegate(this)
            holder.npl_media.setData(ArrayList<String>(imgArray))
            holder.npl_media.visibility = View.VISIBLE
            holder.fl_photo.visibility = View.VISIBLE
        } else {
            holder.npl_media.visibility = View.GONE
            holder.fl_photo.visibility = View.GONE
        }

        if (moment.video != null) {
            val videoUrl = moment.video!!
            // Loads the video's thumbnail into the prepare view with a rounded transform of radius
            // 6.
            ImageLoader2.getInstance().loadThumb(context, videoUrl, GlideRoundTransform(context, 6), holder.thumb)
            holder.mPosition = position
            holder.playerContainer.visibility = View.VISIBLE
            // Video taps report isVideo = true. The video is not played here.
            holder.v_video.setOnClickListener {
                itemClickListener?.onItemClick(position, true)
            }
        } else {
            holder.playerContainer.visibility = View.GONE
        }


// 动画变换
        if (moment.hasChat) {
            // Only the row named by setChatStatus animates. Over 500 ms the button scales
            // 1→1.2→0.5→0, then over the next 500 ms back 0→0.5→1→1.2→1. The icon and label switch
            // at the midpoint, when the button is at scale zero.
            if (getPosition == position) {
                val scaleNoAnimatorx_0 = ObjectAnimator.ofFloat(holder.round_greet, "scaleX", 1f, 1.2f, 0.5f, 0f)
                scaleNoAnimatorx_0.duration = 500
                scaleNoAnimatorx_0.start()
                val scaleNoAnimatory_0 = ObjectAnimator.ofFloat(holder.round_greet, "scaleY", 1f, 1.2f, 0.5f, 0f)
                scaleNoAnimatory_0.duration = 500
                scaleNoAnimatory_0.start()

                // Only the X animator drives the next stage. Both animators run for 500 ms, so
                // they end together.
                scaleNoAnimatorx_0.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        val scaleDoAnimatorx_1 =
                            ObjectAnimator.ofFloat(holder.round_greet, "scaleX", 0f, 0.5f, 1f, 1.2f, 1f)
                        scaleDoAnimatorx_1.duration = 500
                        scaleDoAnimatorx_1.start()
                        val scaleDoAnimatory_1 =
                            ObjectAnimator.ofFloat(holder.round_greet, "scaleY", 0f, 0.5f, 1f, 1.2f, 1f)
                        scaleDoAnimatory_1.duration = 500
                        scaleDoAnimatory_1.start()
                        holder.iv_llgreet.setImageResource(R.mipmap.nic_private_chat_nice)
                        holder.tv_llgreet.text = "私聊"
                        scaleDoAnimatory_1.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                super.onAnimationEnd(animation)
                                // Clearing this means later rebinds of the row show the static
                                // chat state without animating again.
                                getPosition = -1
                            }
                        })
                    }
                })
            } else {
                // A row that has chatted but is not pending an animation shows the chat state at
                // once.
                holder.iv_llgreet.setImageResource(R.mipmap.nic_private_chat_nice)
                holder.tv_llgreet.text = "私聊"
            }
        } else {
            holder.iv_llgreet.setImageResource(R.mipmap.nic_say_hi_nice)
            holder.tv_llgreet.text = "搭讪"
        }


        // Exactly one of the two like icons is visible.
        if (moment.has_liked) {
            holder.ivFabulousF.visibility = View.GONE
            holder.ivFabulousT.visibility = View.VISIBLE
        } else {
            holder.ivFabulousF.visibility = View.VISIBLE
            holder.ivFabulousT.visibility = View.GONE
        }

        // Avatar and nickname both open the profile callback. The greet row and the call icon both
        // trigger onAccost.
        holder.iv_avatar.setOnClickListener {
            itemClickListener?.onAvatarClick(position, moment)
        }
        holder.tv_nickname.setOnClickListener {
            itemClickListener?.onAvatarClick(position, moment)
        }
        holder.llFabulous.setOnClickListener {
            itemClickListener?.onFabulous(position)
        }
        holder.llComment.setOnClickListener {
            itemClickListener?.onComment(position)
        }
        holder.llDelete.setOnClickListener {
            itemClickListener?.onDelete(position)
        }
        holder.llGreet.setOnClickListener {
            itemClickListener?.onAccost(position)
        }
        holder.ivCall.setOnClickListener {
            itemClickListener?.onAccost(position)
        }
        ImageLoader2.getInstance().loadImage(context, moment.avatar, holder.iv_avatar)
    }


    /**
     * Sets the flag and marks the row for the animation. notifyItemChanged rebinds the row, and
     * that plays the animation.
     */
    fun setChatStatus(position: Int, status: Boolean) {
        getPosition = position
        moments[position].hasChat = status
        notifyItemChanged(position)
    }

    /**
     * Each call adds one to give_like whatever status is, and then rebinds the row.
     */
    fun setFabulousStatus(position: Int, status: Boolean) {
        moments[position].has_liked = status
        moments[position].give_like += 1
        notifyItemChanged(position)
    }

    /**
     * Stores the value and rebinds every row.
     */
    fun setSEX(sex: Int) {
        setSEX = sex
        notifyDataSetChanged()
    }

    /**
     * Adds one to the row's view count and rebinds only that row.
     */
    fun setViewsNumber(position: Int){
        moments[position].views_number += 1
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_plaza_list2, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the views once per holder. The tag lets code holding only the row view get back to
     * its holder.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.tag = this
        }

        val tv_nickname: TextView = view.findViewById(R.id.tv_nickname)
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_content: TextView = view.findViewById(R.id.tv_content)
        val tv_description: TextView = view.findViewById(R.id.tv_description)
        val ivFabulousF: ImageView = view.findViewById(R.id.iv_fabulous_f)
        val ivFabulousT: ImageView = view.findViewById(R.id.iv_fabulous_t)
        val llComment: LinearLayout = view.findViewById(R.id.ll_comment)
        val llDelete: LinearLayout = view.findViewById(R.id.ll_delete)
        val llGreet: LinearLayout = view.findViewById(R.id.ll_greet)
        val ivCall: ImageView = view.findViewById(R.id.iv_call)
        val llFabulous: LinearLayout = view.findViewById(R.id.ll_fabulous)
        val ivOnline: ImageView = view.findViewById(R.id.iv_online)
        val v_photo: View = view.findViewById(R.id.v_photo)
        val v_video: View = view.findViewById(R.id.v_video)
        val fl_photo: FrameLayout = view.findViewById(R.id.fl_photo)
        val npl_media: BGANinePhotoLayout = view.findViewById(R.id.npl_media)
        val tv_givelike = view.findViewById<TextView>(R.id.tv_givelike)
        val round_greet = view.findViewById<RoundCircleFrameLayout>(R.id.round_greet)
        val iv_llgreet = view.findViewById<ImageView>(R.id.iv_llgreet)
        val tv_llgreet = view.findViewById<TextView>(R.id.tv_llgreet)


        val playerContainer = view.findViewById<FrameLayout>(R.id.player_container)
        val prepareView = view.findViewById<CustomPrepareView>(R.id.prepare_view)
        /**
         * The ImageView inside the prepare view that receives the video thumbnail.
         */
        val thumb: ImageView = prepareView.thumb
        /**
         * Set to the bound row only for rows that have a video.
         */
        var mPosition = 0
    }
}
