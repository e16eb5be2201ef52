package com.milavia.yuanjie.view.freegold.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.rong.callkit.R

/**
 * 常用语
 */
class CommonPhrasesAdapter(list: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.include_phrases_item_layout, list?.toMutableList()) {

    override fun convert(helper: BaseViewHolder, s: String) {

        val tvTitle = helper.getView<TextView>(R.id.tv_content)
        // BRVAH 3 declares the item non-null, so a null item throws before this line.
        tvTitle.text = s.toString()
    }

}
