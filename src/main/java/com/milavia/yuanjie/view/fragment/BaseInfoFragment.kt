/*
 * Turns a ProfileBean into the label/value rows of a three-column grid of basic profile facts.
 * onProfileResponse hands a non-null bean to addBasicInfo, which rebuilds the shared basicInfo
 * list and then notifies the adapter built over that same list. Which rows appear depends on the
 * sex code: code 2 takes age from the fragment's age field, and other codes take the bean's own
 * age and may add a location row. Height, weight, occupation and income show only when non-empty,
 * and the list is cut to nine entries.
 */
package com.milavia.yuanjie.view.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.BasicInfoAdapter
import com.beltavik.interfaces.beans.laixin.ProfileBean
import com.beltavik.interfaces.beans.laixin.SimpleBean
import com.beltavik.interfaces.view.IProfileView
import org.androidannotations.annotations.EFragment

/**
 * 个人主页（基本信息）
 */
@EFragment
class BaseInfoFragment : FilterFragment(), IProfileView {

    /**
     * The adapter is given this same list, so it is changed in place and never replaced;
     * notifyDataSetChanged then sees the new rows.
     */
    private val basicInfo = ArrayList<SimpleBean>()
    private lateinit var rv_basic_info: RecyclerView
    /**
     * Lazy, so the context is requested only when initView first attaches the adapter.
     */
    private val adapter by lazy { BasicInfoAdapter(requireContext(), basicInfo) }
    private var city = ""
    private var age = ""

    override fun getLayoutId(): Int = R.layout.fragment_base_info

    override fun initView(view: View?) {
        if (view == null) return
        rv_basic_info = view.findViewById(R.id.rv_basic_info)
        // With three columns, the nine-row cap fills at most three rows.
        rv_basic_info.layoutManager = GridLayoutManager(requireContext(), 3)
        rv_basic_info.adapter = adapter
    }

    private fun addBasicInfo(bean: ProfileBean) {
        // Cleared first so that a repeated profile response replaces the rows instead of appending
        // to them.
        basicInfo.clear()
        // Only code 2 shows female; any other value, including 0, shows male.
        val sex = if (bean.sex == 2) {
            "女"
        } else {
            "男"
        }
        basicInfo.add(SimpleBean("性别", sex))
        if (bean.sex == 2) {
            if (age.isNotEmpty()) {
                basicInfo.add(SimpleBean("年龄", "$age" + "岁"))
            }
            // A negative marital_status hides the row; 0 maps to single, 2 to divorced, and any
            // other non-negative value to single parent.
            if (bean.marital_status >= 0) {
                val status = when (bean.marital_status) {
                    0 -> "单身"
                    2 -> "离异"
                    else -> "单亲"
                }
                basicInfo.add(SimpleBean("情感状态", status))
            }
        } else {
            if (bean.marital_status >= 0) {
                val status = when (bean.marital_status) {
                    0 -> "单身"
                    2 -> "离异"
                    else -> "单亲"
                }
                basicInfo.add(SimpleBean("情感状态", status))
            }
            // The location row needs both a non-empty city and sex code exactly 1, so other non-2
            // codes never get it.
            if (city.isNotEmpty() && bean.sex == 1) {
                basicInfo.add(SimpleBean("所在地", city))
            }
            if (bean.age.isNullOrEmpty()) {
            } else {
                basicInfo.add(SimpleBean("年龄", "${bean.age}岁"))
            }
        }
        if (bean.height.isNullOrEmpty()) {
        } else {
            basicInfo.add(SimpleBean("身高", "${bean.height}"))
        }
        if (bean.weight.isNullOrEmpty()) {
        } else {
            basicInfo.add(SimpleBean("体重", "${bean.weight}"))
        }
        if (bean.occupation.isNullOrEmpty()) {

        } else {
            basicInfo.add(SimpleBean("职业", "${bean.occupation}"))
        }
        if (bean.income.isNullOrEmpty()) {

        } else {
            basicInfo.add(SimpleBean("年收入", bean.income ?: ""))
        }
        if (!bean.has_house) {
            val isPurchased = if (bean.has_house) {
                "有房"
            } else {
                "暂未购房"
            }
            basicInfo.add(SimpleBean("是否购房", isPurchased))
        }
        if (!bean.has_car) {
            val isPurchased = if (bean.has_car) {
                "有车"
            } else {
                "暂未购车"
            }
            basicInfo.add(SimpleBean("是否购车", isPurchased))
        }
        // 最多保留前 9 项
        for (index in 0 until basicInfo.size) {
            // Each pass past index 8 removes the element at 9; with 12 rows, indices 9, 10 and 11
            // each remove one, leaving 9.
            if (index > 8) {
                basicInfo.removeAt(9)
            }
        }

        adapter.notifyDataSetChanged()
    }

    override fun onProfileResponse(bean: ProfileBean?) {
        bean?.let { addBasicInfo(it) }
    }
}
