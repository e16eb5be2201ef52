/*
 * Shows a list of charge records in a RecyclerView. Each row's status text, cost, coin change and
 * time are chosen first by the record's type (recharge, withdraw, reward, exchange) and then by
 * its status. Rows come from the caller's list, and addData can append more later. Statuses it
 * does not know are logged and shown blank.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.beltavik.interfaces.beans.laixin.ChargeBean

import io.rong.callkit.R

import java.text.SimpleDateFormat

import org.apache.log4j.Logger

class ListChargeAdapter(
    private val context: Context?,
    private val sex: Int,
    private val chargeList: MutableList<ChargeBean>
) :
    RecyclerView.Adapter<ListChargeAdapter.ViewHolder>() {
    /**
     * Built once on first bind and shared by every row. HH gives a 24-hour clock.
     */
    private val sdf by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    var itemClickListener: OnItemClickListener? = null

    /**
     * The start position is read before addAll, so the notified range begins at the first new row.
     * For example, with 10 rows and 5 new ones this calls notifyItemRangeInserted(10, 5).
     */
    fun addData(videoList: List<ChargeBean>) {
        val positionStart = chargeList.size
        chargeList.addAll(videoList)
        notifyItemRangeInserted(positionStart, videoList.size)
    }

    override fun getItemCount(): Int {
        return chargeList.size
    }

    override fun onBindViewHolder(holder: ListChargeAdapter.ViewHolder, position: Int) {
        val charge = chargeList[position]
        // Views are recycled, so visibility is reset here before the withdraw and reward branches
        // hide the cost, and a cancelled withdraw the coins, again.
        holder.tv_charge_cost.visibility = View.VISIBLE
        holder.tv_diamond.visibility = View.VISIBLE
        // A type none of the branches below matches leaves the status text blank.
        var status = ""
        when (charge.type) {

            "recharge" -> {
                // This needs a non-null context and throws otherwise. It sets the normal colour,
                // which only the fail status below replaces with red.
                holder.tv_status.setTextColor(ContextCompat.getColor(context!!, R.color.title_color))
                status = when (charge.status) {
                    "pending" -> {
                        "待支付"
                    }
                    "paying" -> {
                        "支付中"
                    }
                    "done" -> {
                        "充值成功"
                    }
                    "cancel" -> {
                        "取消"
                    }
                    "fail" -> {
                        holder.tv_status.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                        holder.tv_diamond.setTextColor(ContextCompat.getColor(context, R.color.red))
                        "充值失败"
                    }
                    "payBankcardProcessing" -> {
                        "提现中"
                    }
                    else -> {
                        // An unknown status is logged and shown as an empty label.
                        logger.info(charge.status)
                        ""
                    }
                }
                // The amount is divided by 100 for display in 元.
                holder.tv_charge_cost.text = "${charge.amount / 100}元"
                holder.tv_diamond.text = "+${charge.diamond_count}金币"
            }
            "withdraw" -> {
                // Withdraw rows share most status keys with recharge but use their own labels.
                // Only a cancelled withdraw hides the coin count.
                status = when (charge.status) {
                    "pending" -> {
                        "待审核"
                    }
                    "paying" -> {
                        "支付中"
                    }
                    "done" -> {
                        "已完成"
                    }
                    "cancel" -> {
                        holder.tv_diamond.visibility = View.GONE
                        "取消"
                    }
                    "fail" -> {
                        "失败"
                    }
                    "payBankcardProcessing" -> {
                        "提现中"
                    }
                    else -> {
                        logger.info(charge.status)
                        ""
                    }
                }
                // Withdraws show no cost column, only the crystals taken out as a negative coin
                // figure.
                holder.tv_charge_cost.visibility = View.GONE

                holder.tv_diamond.text = "-${charge.crystal_count}金币"
            }
            "reward" -> {
                status = "收到奖励"
                holder.tv_charge_cost.visibility = View.GONE
                // The sign is checked on the string form, so a negative value keeps its own minus
                // and only others get a "+". For example, -3.5 gives "-3.50金币" and 2.5 gives
                // "+2.50金币".
                if (charge.diamond_count.toString().startsWith("-")) {
                    holder.tv_diamond.text = "${
                                String.format(
                                    "%.2f",
                                    charge.diamond_count
                                )
                            }金币"

                } else {
                    holder.tv_diamond.text =
                        "+${String.format("%.2f", charge.diamond_count)}金币"
                }
                // When sex is 1 and the reward is one of the three card types, the coin text above
                // is replaced by a count of one card.
                if (sex == 1 && (charge.reference_type == "video_card" || charge.reference_type == "voice_card"||charge.reference_type == "message_card")) {

                    holder.tv_diamond.text = "+1张"

                }
            }

            "exchange" -> {
                // Exchange rows show the record's remark as their status. They keep the cost view
                // as it was left by the reset above.
                status = "${charge.remark}"

                if (charge.diamond_count.toString().startsWith("-")) {
                    holder.tv_diamond.text = "${
                                String.format(
                                    "%.2f",
                                    charge.diamond_count
                                )
                            }金币"
                } else {
                    holder.tv_diamond.text =
                        "+${String.format("%.2f", charge.diamond_count)}金币"
                }

            }
        }
        holder.tv_status.text = status
        // The creation time goes through the shared formatter, so createdAt must be a type that
        // SimpleDateFormat.format accepts.
        holder.tv_charge_time.text = sdf.format(charge.createdAt)

    }

    /**
     * The parent is passed only for layout params. With attachToRoot set to false, RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_charge_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up each row's views once when the row is inflated, so binds do not search the layout
     * again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_status = itemView.findViewById<TextView>(R.id.tv_status)
        val tv_charge_cost = itemView.findViewById<TextView>(R.id.tv_charge_cost)
        val tv_charge_time = itemView.findViewById<TextView>(R.id.tv_charge_time)
        val tv_diamond = itemView.findViewById<TextView>(R.id.tv_diamond)

    }

    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
    }

    companion object {
        /**
         * One logger is shared by all adapter instances.
         */
        private val logger = Logger.getLogger(ListChargeAdapter::class.java)
    }
}
