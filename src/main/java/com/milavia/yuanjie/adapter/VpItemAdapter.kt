package com.milavia.yuanjie.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.milavia.yuanjie.bean.VpItemBean

/**
 * Pages of views built by the screen (the steps of profile entry and real-person certification),
 * in order; each page's title is its item's title.
 */
class VpItemAdapter(private val items: Array<VpItemBean>) : PagerAdapter() {

    override fun getCount(): Int = items.size

    /**
     * instantiateItem returns the view itself, so identity is the match.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = items[position].view
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
