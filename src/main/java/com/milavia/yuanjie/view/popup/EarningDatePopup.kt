package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.BoolCallback
import com.beltavik.interfaces.beans.laixin.EarningTypeBean
import com.lxj.xpopup.core.CenterPopupView
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.EarningDateAdapter

/**
 * The filter of the date range on the earnings page, opened below its tab bar: the choices in a grid, the
 * current one highlighted; a tap hands its value to [callback] and closes the popup.
 */
class EarningDatePopup(
    context: Context,
    private val list: List<EarningTypeBean.Data>,
    private val selected: String,
    private val callback: BoolCallback<String>
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_list

    override fun onCreate() {
        super.onCreate()
        // The list layout's title bar is hidden because this filter has no heading.
        findViewById<View>(R.id.rl_title).visibility = View.GONE
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        // Three choices per row.
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.adapter = EarningDateAdapter(context, list, selected).apply {
            itemClickListener = object : EarningDateAdapter.OnItemClickListener {
                override fun onItemClick(type: String) {
                    // The value is handed over while the popup is still shown. It is closed
                    // afterwards.
                    callback.onCallback(type)
                    dismiss()
                }
            }
        }
    }
}
