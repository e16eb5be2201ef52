/*
 * Binds a paged list of moments to RecyclerView rows and reports taps, deletions and reaching the
 * end of the list to one optional listener. The screen adds later pages through addData, which
 * appends to the same mutable list the rows read from. Each bind fills the text, photos and video
 * thumbnail, and binding the last row asks for the next page. Click handlers read the holder's
 * position at tap time.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout
import com.milavia.yuanjie.R
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.laixin.MomentBean
import com.yc.video.ui.view.CustomPrepareView
import imageloader.ImageLoader2
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The moments of one user (MomentActivity): date, text, the photos or the video thumbnail, and
 * the like and view counts. [userType] 1 is the account's own list, where each moment can be
 * deleted. The holder is kept in its item view's tag, so the screen can put its player into
 * [ViewHolder.playerContainer].
 */
class MomentAdapter(
    private val context: Context,
    private val userType: Int,
    private val momentList: MutableList<MomentBean>
) : RecyclerView.Adapter<MomentAdapter.ViewHolder>() {

    /**
     * The screen implements this. Every call goes through a nullable field, so when no listener is
     * set, taps and the end-of-list signal do nothing.
     */
    interface OnItemClickListener {
        /** The video of a moment was tapped. */
        fun onItemClick(position: Int, hasLiked: Boolean)

        fun onItemDelete(friendCircleId: String)

        /** The last moment was shown: the list may load the next page. */
        fun onMoreMoment()
    }

    private var itemClickListener: OnItemClickListener? = null

    /**
     * One formatter, in the device's default locale, is reused for every row. A null createdAt
     * shows an empty time.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /** Appends a page and shows it. */
    fun addData(list: List<MomentBean>) {
        val start = momentList.size
        momentList.addAll(list)
        // An empty list gets a full refresh. Otherwise only the new range is announced: 10 rows
        // plus a page of 5 inserts positions 10 to 14.
        if (start == 0) notifyDataSetChanged() else notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = momentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_moment_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val moment = momentList[position]
        holder.tvTime.text = moment.createdAt?.let { sdf.format(it) } ?: ""
        holder.tvContent.text = moment.content ?: ""
        holder.tvContent.visibility = if (moment.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        val images = moment.images
        if (images.isNullOrEmpty()) {
            holder.nplMedia.visibility = View.GONE
        } else {
            holder.nplMedia.visibility = View.VISIBLE
            // images is one comma-separated string, and blank pieces are dropped, so
            // "a.jpg,,b.jpg" shows two photos.
            holder.nplMedia.setData(ArrayList(images.split(",").filter { it.isNotBlank() }))
        }
        val video = moment.video
        if (video.isNullOrEmpty()) {
            holder.playerContainer.visibility = View.GONE
        } else {
            holder.playerContainer.visibility = View.VISIBLE
            ImageLoader2.getInstance().loadThumb(context, video, GlideRoundTransform(context, 6), holder.thumb)
            holder.prepareView.setOnClickListener {
                // The position is read when the tap happens, not when the row was bound. A row
                // that has moved reports its current index, and a row being removed (NO_POSITION)
                // reports nothing.
                val p = holder.bindingAdapterPosition
                if (p != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(p, momentList[p].has_liked)
            }
        }
        holder.tvGiveLike.text = "${moment.give_like}赞 · ${moment.views_number}浏览"
        holder.tvDelete.visibility = if (userType == 1) View.VISIBLE else View.GONE
        holder.tvDelete.setOnClickListener { itemClickListener?.onItemDelete(moment.id) }
        // This fires on every bind of the last row, rebinds included, so the listener may be asked
        // for more than once per page.
        if (position == momentList.size - 1) itemClickListener?.onMoreMoment()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The holder is stored in its own view's tag, so code that holds only the item view
            // can reach playerContainer.
            view.tag = this
        }

        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val nplMedia: BGANinePhotoLayout = view.findViewById(R.id.npl_media)
        val playerContainer: FrameLayout = view.findViewById(R.id.player_container)
        val prepareView: CustomPrepareView = view.findViewById(R.id.prepare_view)
        val thumb: ImageView = prepareView.thumb
        val tvGiveLike: TextView = view.findViewById(R.id.tv_givelike)
        val tvDelete: TextView = view.findViewById(R.id.tv_delete)
    }
}
