/*
 * Shows a fixed list of ready-made views as pages. instantiateItem adds the page view to the
 * container and returns the view itself as the page key. That lets isViewFromObject match pages by
 * equality and destroyItem remove the view at the same position.
 */
package com.milavia.yuanjie.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * ViewPagerAdapter 通用适配器
 */
class ViewPagerAdapter(val context: Context, val mViewList: List<View>) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(mViewList!![position])
    }

    override fun getCount(): Int {
        return mViewList?.size ?: 0
    }

    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList!![position]
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

}
