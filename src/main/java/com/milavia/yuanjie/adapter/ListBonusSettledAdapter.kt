/*
 * Feeds one RecyclerView from one of six lists, chosen by the mutable type field: 1 uses
 * bonusList, 2 chatList, 3 giftList, 4 freezeList, 5 historyList and 6 notFrozenList. getItemCount
 * and onBindViewHolder both switch on type, so the row count and the rows bound come from the same
 * list. The add methods append a page to the selected list and report only the inserted range, and
 * each one drops its input when type selects a different list. Every row inflates the same item
 * layout, and the binding branch decides which of its views get text, colour or visibility.
 * Assigning type sends no notification by itself.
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
 * All six lists are held by reference, so appends made through the add methods also change the
 * caller's lists.
 */
class ListBonusSettledAdapter(private val context: Context,
                              private val bonusList: MutableList<BonusBean>,
                              private val chatList: MutableList<DeptBean>,
                              private val giftList: MutableList<DeptBean>,
                              private val freezeList: MutableList<DeptBean>,
                              private val historyList: MutableList<ChargeBean>,private val notFrozenList: MutableList<NotFrozenBean>,
                              var type: Int): RecyclerView.Adapter<ListBonusSettledAdapter.ViewHolder>() {
    companion object {
        private val logger = Logger.getLogger(ListBonusSettledAdapter::class.java)
    }
    /**
     * Created on first bind and then shared by every row, it formats createdAt for types 1 to 5 as
     * full date and time.
     */
    private val sdf  by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }
    private val sdfTime  by lazy { SimpleDateFormat("HH:mm:ss") }
    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
    }
    var itemClickListener: OnItemClickListener? = null

    // 加载更多
    fun addBounsData(lists: List<BonusBean>) {
        // Only appends while bonuses are shown. startPosition is read before addAll, so with 10
        // rows and 5 new ones the notice covers positions 10 to 14.
        if (type == 1) {
            val startPosition = bonusList.size
            bonusList.addAll(lists)
            notifyItemRangeInserted(startPosition, lists.size)
        }
    }

    /**
     * Routes a page of DeptBean rows to the list the current type shows. For a type outside 2 to 4
     * the page is dropped and no notification is sent.
     */
    fun addData(lists: List<DeptBean>) {
        when (type) {
            2 -> {
                val startPosition = chatList.size
                chatList.addAll(lists)
                notifyItemRangeInserted(startPosition, lists.size)
            }
            3 -> {
                val startPosition = giftList.size
                giftList.addAll(lists)
                notifyItemRangeInserted(startPosition, lists.size)
            }
            4 -> {
                val startPosition = freezeList.size
                freezeList.addAll(lists)
                notifyItemRangeInserted(startPosition, lists.size)
            }
        }
    }

    /**
     * Appends to notFrozenList only in type 6, reporting the range that starts at the old size.
     */
    fun addDayData(lists: List<NotFrozenBean>) {
        if (type == 6) {
            val startPosition = notFrozenList.size
            notFrozenList.addAll(lists)
            notifyItemRangeInserted(startPosition, lists.size)
        }
    }

    /**
     * Appends to historyList only in type 5, using the same old-size start as the other add
     * methods.
     */
    fun addHistoryData(lists: List<ChargeBean>) {
        if (type == 5) {
            val startPosition = historyList.size
            historyList.addAll(lists)
            notifyItemRangeInserted(startPosition, lists.size)
        }
    }

    /**
     * Returns the size of the list that the current type selects. A type outside 1 to 6 counts
     * bonusList.
     */
    override fun getItemCount(): Int {
        return when (type) {
            1 -> bonusList.size
            2 -> chatList.size
            3 -> giftList.size
            4 -> freezeList.size
            5 -> historyList.size
            6 -> notFrozenList.size
            else -> bonusList.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (type) {
            1 -> {
                // 提成
                val bean = bonusList[position]
                holder.tv_info.text = bean.remark
                holder.tv_charge_time.text = sdf.format(bean.createdAt)
                // Formats the count to two decimals in the default locale, so 12.5 shows as
                // +12.50.
                holder.tv_diamond.text = "+" + (String.format("%.2f", bean.diamond_count))
            }
            // Types 2, 3 and 4 fill the same views with nickname, gift name, time and count. The
            // inner when only picks which list the position indexes.
            2, 3, 4 -> {
                // 聊天和礼物
                val bean  = when(type){
                    // 礼物消费
                    3 -> giftList[position]
                    2 -> chatList[position]
                    // 冻结明细
                    4 -> freezeList[position]
                    else ->  chatList[position]
                }
                if(type == 2) { val text = "${bean.giver_nickname}" }
                if(type == 3) { val text = "${bean.giver_nickname}" }
                if(type == 4) {
                    val title =
                        if (bean.gift_id.isNullOrBlank()) "${bean.giver_nickname}${bean.gift_name}"
                        else "${bean.giver_nickname}${bean.gift_name}"
                }
                holder.tv_gift_name.text = bean.giver_nickname
                holder.tv_info.text = bean.gift_name
                holder.tv_charge_time.text = sdf.format(bean.createdAt)
                // Appends the 钻石 suffix to the raw count, so 30 becomes 30钻石.
                holder.tv_diamond.text = bean.diamond_count.toString() + "钻石"
            }
            5 -> {
                // 提现记录
                val bean = historyList[position]
                // Switches the shared layout to the withdrawal form: the status label and amount
                // are shown, and the crystal icon and freeze row are hidden.
                holder.tv_diamond_bonus.visibility = View.VISIBLE
                holder.iv_shuijing.visibility = View.GONE
                holder.tv_state.visibility = View.VISIBLE
                holder.ll_freeze_withdrawal.visibility = View.GONE
                // Restores the colour captured when the holder was created, because a recycled
                // holder may still carry green or red from an earlier row.
                holder.tv_diamond.setTextColor(holder.defaultDiamondColors)
                // Only "done" and "fail" set the amount colour, and "cancel" hides the status
                // label. A row with another status shows the layout's default amount colour.
                when(bean.status) {
                    "pending" -> holder.tv_diamond_bonus.text = "待审核"
                    "paying" -> holder.tv_diamond_bonus.text = "支付中"
                    "done" -> {
                        holder.tv_diamond_bonus.text = "已完成"
                        holder.tv_diamond.setTextColor(ContextCompat.getColor(context, R.color.charge_detail_item_green))
                    }
                    "fail" -> {
                        holder.tv_diamond_bonus.text = "失败"
                        holder.tv_diamond.setTextColor(ContextCompat.getColor(context, R.color.charge_detail_item_red))
                    }
                    "cancel" -> {
                        holder.tv_diamond_bonus.text = "取消"
                        holder.tv_diamond_bonus.visibility = View.GONE
                    }
                    "payBankcardProcessing" -> holder.tv_diamond_bonus.text = "提现中"

                    else -> {
                        // Unrecognised statuses are only logged, and no label text is set for
                        // them.
                        logger.info(bean.status)
                    }
                }

                holder.tv_charge_time.text = sdf.format(bean.createdAt)
                // In this type the count goes into tv_state and the status text into
                // tv_diamond_bonus, unlike the other types, which put the amount in tv_diamond.
                holder.tv_state.text = "${bean.diamond_count}钻石"

            }
            6 -> {
                // Type 6 takes its time as a ready-made string and adds the sign to the amount
                // itself.
                val bean = notFrozenList[position]
                holder.tv_info.text = bean.title
                holder.tv_charge_time.text = bean.time
                holder.tv_gift_name.text = bean.nickname
                // The sign is read from the first character of the amount's string form. -20 gives
                // "-" and shows as -20钻石 in red, while 20 or 0 gets a leading plus, as in +20钻石,
                // in online_leave_color.
                val firstChar = bean.amount.toString().substring(0,1)
                if(firstChar == "-") {
                    holder.tv_diamond.text = bean.amount.toString() + "钻石"
                    holder.tv_diamond.setTextColor(ContextCompat.getColor(context, R.color.red))
                }else {
                    holder.tv_diamond.text = "+"+bean.amount+ "钻石"
                    holder.tv_diamond.setTextColor(ContextCompat.getColor(context, R.color.online_leave_color))
                }

            }
        }

    }

    /**
     * Every type inflates item_bonus_list with the parent for layout params but without attaching
     * it, as RecyclerView requires. viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mView = LayoutInflater.from(context).inflate(R.layout.item_bonus_list, parent, false)
        return ViewHolder(mView)
    }

    /**
     * Looks up every view once per holder so later binds reuse the references.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_info: TextView = view.findViewById(R.id.tv_info)
        val tv_state: TextView = view.findViewById(R.id.tv_state)
        val tv_charge_time: TextView = view.findViewById(R.id.tv_charge_time)
        val tv_diamond: TextView = view.findViewById(R.id.tv_diamond)
        /**
         * Read right after inflation, before any bind changes it, so it keeps the layout's own
         * colour list for type 5 to restore.
         */
        val defaultDiamondColors = tv_diamond.textColors
        val tv_diamond_bonus: TextView = view.findViewById(R.id.tv_diamond_bonus)
        val iv_shuijing: ImageView = view.findViewById(R.id.iv_shuijing)
        val tv_gift_name: TextView = view.findViewById(R.id.tv_gift_name)
        val ll_freeze_withdrawal: LinearLayout = view.findViewById(R.id.ll_freeze_withdrawal)
    }
}
