/*
 * Binds a list of moment posts into RecyclerView rows, showing author, relative post time, age,
 * view and like counts, a photo grid and a video thumbnail. onBindViewHolder reads each MomentBean
 * and wires clicks back through OnItemClickListener. The setter methods change a bean in place and
 * then ask for a redraw, so the next bind shows the new state. Photo taps go through the
 * BGANinePhotoLayout delegate, which opens a preview using the adapter-level mPosition. A touch on
 * the row's photo area sets that mPosition first.
 */
package com.milavia.yuanjie.adapter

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

import transform.RoundedCornersTransform

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout

import com.milavia.yuanjie.view.activity.PhotoPreviewActivity
import com.beltavik.base.widget.MomentViewInfo
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.MomentBean
import com.previewlibrary.GPreviewBuilder
import com.yc.video.ui.view.CustomPrepareView

import imageloader.ImageLoader2
import util.ClickThrottle
import util.DensityUtils

import io.rong.callkit.R

import java.text.SimpleDateFormat

/**
 * The adapter never replaces the list; every update changes a bean already in it, so positions
 * passed in must be valid indexes of moments.
 */
class PersonalFriendCircleAdapter(
    private val context: Context,
    private val moments: List<MomentBean>
) : RecyclerView.Adapter<PersonalFriendCircleAdapter.ViewHolder>(),
    BGANinePhotoLayout.Delegate {

    /**
     * If this is null, the click handlers set in onBindViewHolder do nothing.
     */
    var itemClickListener: OnItemClickListener? = null
    /**
     * Full timestamp pattern, used in onBindViewHolder to format and then parse the creation time.
     */
    private val sdfDate by lazy {
        SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss"
        )
    }
    /**
     * Month-day pattern, used for posts more than seven days old.
     */
    private val sdfDates by lazy {
        SimpleDateFormat(
            "MM-dd"
        )
    }


    //聊天状态
    var getPosition: Int = -1
    /**
     * Stores the index, sets the bean's chat flag and redraws only that row.
     */
    fun setChatStatus(getPosition: Int, status: Boolean) {
        this.getPosition = getPosition
        moments[getPosition].setHasChat(status)
        this.notifyItemChanged(getPosition)
    }
    //点赞状态
    fun setFabulousStatus(getPosition: Int, status: Boolean) {
        // For example, a count of 5 with status true becomes 6, and with status false becomes 4.
        moments[getPosition].setHas_liked(status)
        // This adds one to the like count when status is true and takes one away when it is false.
        moments[getPosition].setGive_like(moments[getPosition].getGive_like() + if (status) 1 else -1)
        //局部刷新
        this.notifyItemChanged(getPosition)

    }
    var setSEX : Int = -1
    /**
     * Stores the value and redraws every row through notifyDataSetChanged.
     */
    fun setSEX(setSEX: Int){
        this.setSEX = setSEX
        notifyDataSetChanged()
    }

    //浏览量加一
    fun setViewsNumber(position: Int) {
        // Adds one view to the bean, so the next bind shows "浏览N次" with the new count.
        moments[position].setViews_number(moments[position].getViews_number() + 1)
        this.notifyItemChanged(position)
    }

    /**
     * Looks up every child view once per inflated row, so rebinding does not search the layout
     * again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Set to the bound position only for rows that have a video.
         */
        var mPosition: Int = 0
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_nickname: TextView = view.findViewById(R.id.tv_nickname)
        val tv_time: TextView = view.findViewById(R.id.tv_time)
        val tv_ages = view.findViewById<TextView>(R.id.tv_ages)
        val tv_content: TextView = view.findViewById(R.id.tv_content)
        val playerContainer  = view.findViewById<FrameLayout>(R.id.player_container)
        val prepareView  = view.findViewById<CustomPrepareView>(R.id.prepare_view)
        val v_video: View = view.findViewById(R.id.v_video)
        val fl_photo: FrameLayout = view.findViewById(R.id.fl_photo)
        val npl_media: BGANinePhotoLayout = view.findViewById(R.id.npl_media)
        val v_photo: View = view.findViewById(R.id.v_photo)
        val llFabulous: LinearLayout = view.findViewById(R.id.ll_fabulous)
        val ivFabulousF: ImageView = view.findViewById(R.id.iv_fabulous_f)
        val ivFabulousT: ImageView = view.findViewById(R.id.iv_fabulous_t)
        val tv_givelike = view.findViewById<TextView>(R.id.tv_givelike)
        val llComment: LinearLayout = view.findViewById(R.id.ll_comment)
        val linear_plaza_age = view.findViewById<LinearLayout>(R.id.linear_plaza_age)
        val tv_views_number = view.findViewById<TextView>(R.id.tv_views_number)
        /**
         * The video thumbnail comes from the prepare view rather than from the row layout.
         */
        val thumb: ImageView = prepareView.getThumb()
        init {
            // Code that holds only the item view can get this holder back from its tag.
            view.tag = this
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every listener below captures this position and moment at bind time.
        val moment = moments[position]
        holder.tv_nickname.text = moment.getNickname()
        holder.tv_content.text = moment.getContent()
        // Formatting and then parsing back drops the milliseconds, so the span is measured from a
        // whole second.
        val format = sdfDate.format(moment.getCreatedAt())
        val parse = sdfDate.parse(format)
        val unix = parse.time
        val timeSpanS = System.currentTimeMillis() - unix
        // Integer division truncates each unit; a span of 90 minutes gives minute 90, hour 1 and
        // day 0.
        val day = timeSpanS / (1000 * 60 * 60 * 24)
        val hour = timeSpanS / (1000 * 60 * 60)
        val minute = timeSpanS / (1000 * 60)
        val second = timeSpanS / 1000
        // The first matching branch wins, so a span of exactly 60 seconds shows "1分钟前".
        when {
            second <= 60 -> {
                holder.tv_time.text = "1分钟前"//1分钟以内
            }
            // A span of 59 minutes 59 seconds shows "59分钟前".
            second >= 60 && minute < 60 -> {
                holder.tv_time.text = "$minute" + "分钟前"//1小时以内
            }
            // For example, 90 minutes gives hour 1 and shows "1小时前".
            minute >= 60 && hour < 24 -> {
                holder.tv_time.text = "$hour" + "小时前"//1天以内
            }
            // An hour of 24 or more means day is at least 1, so this branch follows on from the
            // one above.
            day in 1..7 -> {
                holder.tv_time.text = "$day" + "天前"//7天以内
            }
            // Older posts show only the month and day, for example "03-15".
            day > 7 -> {
                val formats = sdfDates.format(moment.getCreatedAt())
                holder.tv_time.text = formats
            }
        }
        // The text is set even when the age is zero, but the block holding it is hidden below.
        holder.tv_ages.text = "${moment.getAge()}" + "岁"
        //显示年龄隐藏年龄模块
        if (moment.getAge() > 0){
            holder.linear_plaza_age.visibility = View.VISIBLE
        }else{
            holder.linear_plaza_age.visibility = View.GONE
        }
        //浏览量
        if (moment.getViews_number() <= 0){
            holder.tv_views_number.visibility = View.GONE
        }else{
            holder.tv_views_number.visibility = View.VISIBLE
            holder.tv_views_number.text = "浏览${moment.getViews_number()}次"
        }
        // A zero or negative count shows the word "点赞" instead of a number.
        if(moment.getGive_like() <= 0){
            holder.tv_givelike.text = "点赞"
        }else {
            holder.tv_givelike.text = moment.getGive_like().toString()
        }
        // Images arrive as one comma-separated string.
        if (moment.getImages() != null) {
            val images = moment.getImages()!!
            // For example, "a.jpg,b.jpg" gives two grid items.
            val imgArray = images.split(",").toTypedArray()
            // Records this row in the adapter-level mPosition and returns false, so the touch
            // still reaches the grid.
            holder.v_photo.setOnTouchListener { _, _ ->
                mPosition = position
                false
            }

            //添加图片
            holder.npl_media.setDelegate(this)
            // The grid gets a new ArrayList copy of the split paths.
            holder.npl_media.setData(ArrayList(imgArray.asList()))
            holder.npl_media.visibility = View.VISIBLE
            holder.fl_photo.visibility = View.VISIBLE

        } else {
            holder.npl_media.visibility = View.GONE
            holder.fl_photo.visibility = View.GONE
        }
        // The video field is loaded as an image into the thumbnail.
        if (moment.getVideo() != null) {
            val thumbPath = moment.getVideo()!!
            ImageLoader2.getInstance().load(
                context, thumbPath,
                GlideRoundTransform(context, 6), holder.thumb
            )
            holder.mPosition = position
            holder.playerContainer.visibility = View.VISIBLE
            // Tapping the video area reports the row with a flag of true.
            holder.v_video.setOnClickListener {
                itemClickListener?.onItemClick(position,true)

            }
        } else {
            holder.playerContainer.visibility = View.GONE
        }
        // Exactly one of the two like icons is visible, depending on the bean's liked flag.
        if (moment.getHas_liked()){
            holder.ivFabulousF.visibility = View.GONE
            holder.ivFabulousT.visibility = View.VISIBLE
        }else{
            holder.ivFabulousF.visibility = View.VISIBLE
            holder.ivFabulousT.visibility = View.GONE
        }
        // The avatar and the nickname both report an avatar click for the same moment.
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

        // The avatar corner radius is 8dp, converted to pixels.
        val options = RoundedCornersTransform(DensityUtils.dp2px(8F))
        ImageLoader2.getInstance()
            .load(context, moment.getAvatar(), options, holder.iv_avatar)


    }

    /**
     * The count always follows the list given to the constructor.
     */
    override fun getItemCount(): Int {
        return moments.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Inflates into the parent's layout parameters without attaching, as RecyclerView
        // requires.
        val view = LayoutInflater.from(context)
            .inflate(2131558689, parent, false)
        return ViewHolder(view)
    }

    /**
     * Reused on each photo tap: it is cleared and then refilled from the grid's paths.
     */
    private val momentLists by lazy { mutableListOf<MomentViewInfo>() }
    /**
     * Stays at -1 until a photo area is touched; the preview opens only for a valid index.
     */
    var mPosition: Int = -1
    //图片大图预览
    override fun onClickNinePhotoItem(
        nineGridView: BGANinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: MutableList<String>?
    ) {
        // Only taps that ClickThrottle.canClick lets through for this path go on.
        if (ClickThrottle.canClick(model)) {
            momentLists.clear()
            // The grid passes all its paths, which become the preview's pages.
            for (i in models!!) {
                momentLists.add(MomentViewInfo(i))
            }
            // An unset or out-of-range row ends the tap without opening the preview.
            if (mPosition == -1 || mPosition > moments.size - 1) {
                return
            }
            // The author id, moment id, liked state and row index are passed on to
            // PhotoPreviewActivity.
            val bundle = Bundle()
            bundle.putString("targetId", moments[mPosition].getUser_id())
            bundle.putString("photoId", moments[mPosition].getId())
            bundle.putBoolean("hasLiked", moments[mPosition].getHas_liked())
            bundle.putInt("listPositon", mPosition)
            // The context must be an Activity here; the preview starts at the tapped photo with a
            // numeric indicator and drag turned off.
            GPreviewBuilder.from(context as Activity)
                .to(PhotoPreviewActivity::class.java,bundle)
                .setData(momentLists)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start()
        }
    }

    /**
     * Empty, so tapping the grid's expand control does nothing in this adapter.
     */
    override fun onClickExpand(
        nineGridView: BGANinePhotoLayout?,
        view: View?,
        i: Int,
        str: String?,
        strList: MutableList<String>?
    ) {
    }

    /**
     * Callbacks the host supplies; the adapter itself calls only onItemClick, onComment,
     * onAvatarClick and onFabulous.
     */
    interface OnItemClickListener {
        //点击播放视频
        fun onItemClick(position: Int,flag: Boolean)
        //查看视频列表
        fun onVideoClick(position: Int, mMomentLists: MutableList<MomentViewInfo>)

        fun onComment(position: Int)

        fun onAvatarClick(position: Int, moment: MomentBean)

        //点击点赞
        fun onFabulous(position: Int)
        //点击搭讪
        fun onAccost(position: Int)
    }
}
