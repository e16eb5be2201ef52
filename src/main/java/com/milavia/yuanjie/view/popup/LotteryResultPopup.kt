/*
 * Shows a centered popup with a title, a grid of result images and a button that closes it. More
 * than one image gives a three-column grid and adapter mode 0; one image or none gives a single
 * column and mode 1. Taps on items do nothing.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.milavia.yuanjie.adapter.ImageGridAdapter
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.beltavik.interfaces.beans.laixin.ImageBean

import io.rong.imkit.R

class LotteryResultPopup(
    context: Context,
    val title: String,
    val lists: List<ImageBean>
) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return com.milavia.yuanjie.R.layout.popup_lottery_result
    }

    /**
     * Keeps the popup narrower than the screen.
     */
    override fun getMaxWidth(): Int {
        // Popup width is held to 80% of the value XPopupUtils.getScreenWidth returns for this context.
        return (XPopupUtils.getScreenWidth(context) * 0.8f).toInt()
    }

    private lateinit var rv: RecyclerView
    private lateinit var tv_title: TextView
    private lateinit var tv_btn: TextView
    /**
     * The adapter is created lazily on first access in initView. Its mode argument follows the
     * same size rule as the span count chosen there.
     */
    private val adapter: ImageGridAdapter by lazy {
        ImageGridAdapter(context, if (lists.size > 1) 0 else 1, lists).apply {
            itemClickListener = object : ImageGridAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, image: ImageBean) {
                    // Result items are display-only
                }
            }

        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        tv_title = findViewById(R.id.tv_title)
        tv_title.text = title
        rv = findViewById(R.id.rv)
        tv_btn = findViewById(R.id.tv_btn)
        // The button only dismisses; no result is reported back.
        tv_btn.setOnClickListener {
            dismiss()
        }
        // With four images, the grid shows three columns, filling one full row and one row with a
        // single item. With one image, it shows a single column. An empty list also takes the else
        // branch.
        when (lists.size > 1) {
            true -> {
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter
            }
            else -> {
                rv.layoutManager = GridLayoutManager(context, 1)
                rv.adapter = adapter
            }
        }


    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
