/*
 * Shows SystemMessage items in a RecyclerView, one row per message with its content and creation
 * time. onCreateViewHolder inflates the row layout, and ViewHolder looks up the two text views
 * once. onBindViewHolder then fills those views from the message at the given position. The list
 * is read as given and is never changed here.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavik.interfaces.beans.laixin.SystemMessage
import io.rong.callkit.R
import org.apache.log4j.Logger
import java.text.SimpleDateFormat

//消息列表
class ListMessageAdapter(
    private val context: Context,
    private val messageList: List<SystemMessage>
) : RecyclerView.Adapter<ListMessageAdapter.ViewHolder>() {

    companion object {
        private val logger = Logger.getLogger(ListMessageAdapter::class.java)
    }

    /**
     * One formatter is created on the first bind and reused for every row. It renders times as
     * year-month-day hour:minute:second, for example 2000-01-02 03:04:05.
     */
    private val sdf by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }
    var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return messageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = messageList[position]
        holder.tv_message.text = bean.content
        holder.tv_time.text = sdf.format(bean.createdAt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_system_message_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * Finds the views when the row is created, so binding a recycled row does no further lookups.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_message: TextView = view.findViewById(R.id.tv_message)
        val tv_time: TextView = view.findViewById(R.id.tv_time)
    }

    // 自定义接口，用于回调按钮点击事件

    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
    }
}
