/*
 * Supplies items for a login-screen image list that reports Int.MAX_VALUE items, so the list
 * scrolls almost without end. onCreateViewHolder inflates the item layout, and MyViewHolder caches
 * its ImageView. onBindViewHolder maps each position back into mList by taking the remainder.
 */
package com.milavia.yuanjie.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.R
import com.beltavik.interfaces.beans.laixin.LoginImageItem

class LoginImgAdapter() :
    RecyclerView.Adapter<LoginImgAdapter.MyViewHolder>() {
    var mList: List<LoginImageItem> = ArrayList()
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        try {
            // The remainder wraps positions around the list; for example, position 7 with 3 items
            // picks index 1. An empty list makes the remainder throw ArithmeticException, and the
            // catch then has no item to pick.
            val itemImages = mList[position % mList.size]
        } catch (e: java.lang.Exception) {
            if (mList.isNotEmpty()) {
                val itemImages = mList[0]
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // 登录页图片条目布局
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(2131558700, parent, false)
        )
    }

    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivBg: ImageView

        init {
            this.ivBg = itemView.findViewById(R.id.img_login_content)
        }
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }
}
