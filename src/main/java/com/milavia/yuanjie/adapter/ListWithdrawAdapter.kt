/*
 * Shows withdrawal records, one row per ChargeBean with its status label, crystal count and
 * creation time. onBindViewHolder maps the status string to a Chinese label and styles the amount
 * view to match. onCreateViewHolder inflates the row, and ViewHolder caches its three text views.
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
import org.apache.log4j.Logger
import java.text.SimpleDateFormat

//提现记录页面
class ListWithdrawAdapter(
    private val context: Context?,
    private val chargeList: List<ChargeBean>
) : RecyclerView.Adapter<ListWithdrawAdapter.ViewHolder>() {

    companion object {
        private val logger = Logger.getLogger(ListWithdrawAdapter::class.java)
    }

    private val sdf by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }
    var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return chargeList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = chargeList[position]
        // 默认文字颜色
        holder.tv_diamond.setTextColor(ContextCompat.getColor(context!!, 2131100003))
        holder.tv_diamond.visibility = View.VISIBLE
        var typeStr = ""
        // Statuses map as follows: pending is awaiting review, payBankcardProcessing is
        // withdrawing, and paying is paying. Done is completed and shown in green, fail is failed
        // and shown in red, and cancel is cancelled with the amount hidden.
        when (bean.status) {
            "pending" -> typeStr = "待审核"
            "payBankcardProcessing" -> typeStr = "提现中"
            "paying" -> typeStr = "支付中"
            "done" -> {
                typeStr = "已完成"
                holder.tv_diamond.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.charge_detail_item_green
                    )
                )
            }

            "fail" -> {
                typeStr = "失败"
                holder.tv_diamond.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.charge_detail_item_red
                    )
                )
            }

            "cancel" -> {
                typeStr = "取消"
                holder.tv_diamond.visibility = View.GONE
            }

            else -> {
                // Any other status, including null, leaves the label empty and is only logged.
                logger.info(bean.status)
            }
        }
        // The count is written even for cancelled rows, where the view stays hidden.
        holder.tv_diamond.text = bean.crystal_count.toString()
        holder.tv_status.text = typeStr
        holder.tv_charge_time.text = sdf.format(bean.createdAt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_withdraw_list, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_status: TextView = view.findViewById(R.id.tv_status)
        val tv_charge_time: TextView = view.findViewById(R.id.tv_charge_time)
        val tv_diamond: TextView = view.findViewById(R.id.tv_diamond)
    }

    // 自定义接口，用于回调按钮点击事件

    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
    }
}
