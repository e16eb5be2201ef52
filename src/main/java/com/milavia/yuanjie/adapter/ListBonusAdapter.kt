/*
 * Shows one of six record lists in a RecyclerView, with `type` choosing which list is counted and
 * bound. Each add method appends to its list only when `type` matches, then reports the new range
 * so that only those rows are bound. getItemCount and onBindViewHolder use the same type-to-list
 * mapping, so `type` and the list contents must agree before a layout pass. Every row uses one
 * layout, and each type branch fills or hides different views of the shared holder.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.beltavik.interfaces.beans.laixin.BonusBean
import com.beltavik.interfaces.beans.laixin.ChargeBean
import com.beltavik.interfaces.beans.laixin.DeptBean
import com.beltavik.interfaces.beans.laixin.NotFrozenBean

import io.rong.callkit.R

import java.text.SimpleDateFormat

import org.apache.log4j.Logger

/**
 * The lists are kept by reference and grown in place. The `type` mapping is 1 to bonusList, 2 to
 * chatList, 3 to giftList, 4 to freezeList, 5 to historyList and 6 to notFrozenList.
 */
class ListBonusAdapter(private val context: Context,
    private val bonusList: MutableList<BonusBean>,
    private val chatList: MutableList<DeptBean>,
    private val giftList: MutableList<DeptBean>,
    private val freezeList: MutableList<DeptBean>,
    private val historyList: MutableList<ChargeBean>,//充值列表
    private val notFrozenList: MutableList<NotFrozenBean>,//取消冻结
    var type:Int):RecyclerView.Adapter<com.`milavia`.yuanjie.adapter.ListBonusAdapter.ViewHolder>() {
    /**
     * Date and time format for types 1 to 5. sdfTime below prints only the time, for type 6. Both
     * are built on first use and use the default locale and time zone.
     */
    private val sdf:SimpleDateFormat  by lazy {SimpleDateFormat( "yyyy-MM-dd HH:mm:ss")}
    private val sdfTime:SimpleDateFormat  by lazy {SimpleDateFormat( "HH:mm:ss")}

    companion object{
        /**
         * Logs only the status strings that the type 5 branch does not recognise.
         */
        private  val logger = Logger.getLogger(com.`milavia`.yuanjie.adapter.ListBonusAdapter::class.java)
    }
    /**
     * positionStart is read before addAll, so the notified range covers exactly the new items. For
     * example, with 20 items and 10 added, rows 20 to 29 are inserted. Calls made while `type` is
     * not 1 change nothing.
     */
    fun addBounsData(lists:List<BonusBean>){
        if (this.type == 1){
            val positionStart = bonusList.size
            bonusList.addAll(lists)
            notifyItemRangeInserted(positionStart, lists.size)
        }
    }

    /**
     * Appends to the list that matches `type` 2, 3 or 4. For types 1, 5 and 6 it does nothing. An
     * empty input notifies a zero-length range.
     */
    fun addData(lists:List<DeptBean>){
        when(type){
            2->{
                val positionStart = chatList.size
                chatList.addAll(lists)
                notifyItemRangeInserted(positionStart, lists.size)
            }
            3->{
                val positionStart = giftList.size
                giftList.addAll(lists)
                notifyItemRangeInserted(positionStart, lists.size)
            }
            4->{
                val positionStart = freezeList.size
                freezeList.addAll(lists)
                notifyItemRangeInserted(positionStart, lists.size)
            }
        }
    }

    /**
     * Works like addBounsData, but for `type` 6 and notFrozenList.
     */
    fun addDayData(lists:List<NotFrozenBean>){
        if (this.type == 6){
            val positionStart = notFrozenList.size
            notFrozenList.addAll(lists)
            notifyItemRangeInserted(positionStart, lists.size)
        }
    }

    /**
     * Works like addBounsData, but for `type` 5 and historyList.
     */
    fun addHistoryData(lists:List<ChargeBean>){
        if (this.type == 5){
            val positionStart = historyList.size
            historyList.addAll(lists)
            notifyItemRangeInserted(positionStart, lists.size)
        }
    }

    override fun getItemCount(): Int {
        return when(this.type){
            1->{
                bonusList.size
            }
            2->{
                chatList.size
            }
            3->{
                giftList.size
            }
            4->{
                freezeList.size
            }
            5->{
                historyList.size
            }
            6->{
                notFrozenList.size
            }
            else->{
                // An unknown `type` counts bonusList, but onBindViewHolder has no branch for it,
                // so those rows keep whatever a recycled holder last showed.
                bonusList.size
            }
        }

    }

    /**
     * Views are recycled across rows, so visibility or text color set in one branch stays on a
     * reused holder unless a later bind sets it again. For example, tv_gift_name is hidden for a
     * "daily_task_log" row and shown again for consumption and "gift" rows.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (type) {
            2, 3, 4 -> {
                val bean = when (type) {
                    2 -> {
                        chatList[position]
                    }
                    3 -> {
                        giftList[position]
                    }
                    4 -> {
                        freezeList[position]
                    }
                    else -> {
                        chatList[position]
                    }
                }
                val nickName = when (type) {
                    2 -> {
                        bean.giver_nickname
                    }
                    3 -> {
                        bean.giver_nickname
                    }
                    4 -> {
                        if (bean.gift_id.isNullOrBlank()) {
                            bean.giver_nickname
                        } else {
                            bean.gift_name
                        }
                    }
                    else -> {
                        null
                    }
                }
                // The giver's nickname and the gift name are shown as they are for all three
                // types. Views that this branch does not touch keep their state from any earlier
                // bind.
                holder.tv_gift_name.text = bean.giver_nickname
                holder.tv_info.text = bean.gift_name
                holder.tv_charge_time.text = sdf.format(bean.createdAt)
                // Two decimals through String.format with the default locale. A diamond_count of
                // 12.5 becomes "+12.50钻石".
                holder.tv_diamond.text = "+" + String.format("%.2f", bean.diamond_count) + "钻石"
            }
            6 -> {
                val bean = notFrozenList[position]
                // A referenceType outside the listed values sets nothing, so the row shows the
                // recycled holder's previous texts.
                when (bean.referenceType) {
                    "consumption", "chat_text", "videoCall", "voiceCall", "message_card", "video_card" -> {
                        holder.tv_info.text = bean.remark
                        holder.tv_charge_time.text = sdfTime.format(bean.updatedAt)
                        holder.tv_diamond.text = "+" + String.format("%.2f", bean.diamonds) + "钻石"
                        holder.tv_gift_name.text = bean.giver.nickname
                        holder.tv_gift_name.visibility = View.VISIBLE
                    }
                    "gift" -> {
                        // The gift's name, then its total, then "个", with no space between them. A
                        // name X with total 3 gives "X3个".
                        holder.tv_info.text = bean.gift.name + "" + bean.gift.total + "个"
                        holder.tv_charge_time.text = sdfTime.format(bean.updatedAt)
                        holder.tv_diamond.text = "+" + String.format("%.2f", bean.diamonds) + "钻石"
                        holder.tv_gift_name.text = bean.giver.nickname
                        holder.tv_gift_name.visibility = View.VISIBLE
                    }
                    "daily_task_log" -> {
                        holder.tv_info.text = bean.dailyTask.description
                        holder.tv_charge_time.text = sdfTime.format(bean.updatedAt)
                        // The amount comes from the daily task itself, not from bean.diamonds.
                        holder.tv_diamond.text = "+" + String.format("%.2f", bean.dailyTask.diamonds) + "钻石"
                        holder.tv_gift_name.visibility = View.GONE
                    }
                }
            }
            5 -> {
                val bean = historyList[position]
                // These resets run before the status switch. A holder reused after "cancel" (label
                // hidden) or "fail" (red amount) then starts again from the layout's visibility
                // and color.
                holder.tv_diamond_bonus.visibility = View.VISIBLE
                holder.iv_shuijing.visibility = View.GONE
                holder.tv_state.visibility = View.VISIBLE
                holder.ll_freeze_withdrawal.visibility = View.GONE
                holder.tv_diamond.setTextColor(holder.defaultDiamondColor)
                when (bean.status) {
                    "done" -> {
                        holder.tv_diamond_bonus.text = "已完成"
                        // Green is set only for "done" and red only for "fail". Other statuses
                        // keep the layout's default color.
                        holder.tv_diamond.setTextColor(ContextCompat.getColor(context,
                            R.color.charge_detail_item_green))
                    }
                    "pending" -> {
                        holder.tv_diamond_bonus.text = "待审核"
                    }
                    "cancel" -> {
                        holder.tv_diamond_bonus.text = "取消"
                        // The text is set and then hidden, so a cancelled row shows no label.
                        holder.tv_diamond_bonus.visibility = View.GONE
                    }
                    "payBankcardProcessing" -> {
                        holder.tv_diamond_bonus.text = "提现中"
                    }
                    "paying" -> {
                        holder.tv_diamond_bonus.text = "支付中"
                    }
                    "fail" -> {
                        holder.tv_diamond_bonus.text = "失败"
                        holder.tv_diamond.setTextColor(ContextCompat.getColor(context,
                            R.color.charge_detail_item_red))
                    }
                    else -> {
                        // An unknown status is logged, and the label is cleared.
                        logger.info(bean.status)
                        holder.tv_diamond_bonus.text = ""
                    }
                }
                holder.tv_charge_time.text = sdf.format(bean.createdAt)
                // Printed with toString and not the two-decimal format that the other types use.
                holder.tv_state.text = bean.diamond_count.toString() + "钻石"
            }
            1 -> {
                // Type 1 shows the amount without the "钻石" suffix. It also does not touch the
                // visibility of tv_gift_name.
                val bean = bonusList[position]
                holder.tv_info.text = bean.remark
                holder.tv_charge_time.text = sdf.format(bean.createdAt)
                holder.tv_diamond.text = "+" + String.format("%.2f", bean.diamond_count)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // getItemViewType is not overridden, so every row gets this one layout whatever its type.
        // attachToRoot is false because the RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_bonus_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each view is looked up once when the holder is made, and reused on every bind.
     */
    inner class ViewHolder(view: View) :RecyclerView.ViewHolder(view) {
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_info: TextView = view.findViewById(R.id.tv_info)
        val  tv_state: TextView = view.findViewById(R.id.tv_state)
        val tv_charge_time: TextView = view.findViewById(R.id.tv_charge_time)
        val tv_diamond: TextView = view.findViewById(R.id.tv_diamond)
        /**
         * Taken when the holder is built, before any bind can recolor tv_diamond, so it holds the
         * layout's own color list. The type 5 branch restores it.
         */
        val defaultDiamondColor = tv_diamond.textColors
        val tv_diamond_bonus: TextView = view.findViewById(R.id.tv_diamond_bonus)
        val iv_shuijing: ImageView = view.findViewById(R.id.iv_shuijing)
        /**
         * Hidden for "daily_task_log" rows and shown again by the other type 6 cases. Other types
         * do not set its visibility.
         */
        val tv_gift_name: TextView = view.findViewById(R.id.tv_gift_name)
        val ll_freeze_withdrawal: LinearLayout = view.findViewById(R.id.ll_freeze_withdrawal)
    }

    var itemClickListener : OnItemClickListener? = null

    interface OnItemClickListener {
        fun onClickAvatar(position:Int)
    }
}
