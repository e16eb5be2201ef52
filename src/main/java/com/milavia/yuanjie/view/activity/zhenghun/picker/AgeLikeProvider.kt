/*
 * Builds a two-column picker whose columns both list the strings "155" through "200" (46 entries),
 * with a hidden third column holding one empty string; every index lookup returns 0, so selection
 * starts at "155".
 */
package com.milavia.yuanjie.view.activity.zhenghun.picker

import linkage.LinkageDataProvider
import java.util.Arrays

class AgeLikeProvider : LinkageDataProvider {
    override fun provideFirstData(): List<*> {
        val dayList: MutableList<String> = ArrayList()
        for (i in 155..200) {
            dayList.add(i.toString())
        }
        return dayList
    }

    /**
     * Ignores firstIndex, so the second column shows the same 46 values whatever the first column
     * holds.
     */
    override fun linkageSecondData(firstIndex: Int): List<*> {
        val dayList: MutableList<String> = ArrayList()
        for (i in 155..200) {
            dayList.add(i.toString())
        }
        return dayList
    }

    override fun linkageThirdData(firstIndex: Int, secondIndex: Int): List<*> {
        return Arrays.asList("")
    }

    /**
     * Returns 0 for any data, so a preset value is never located and the first entry is selected.
     */
    override fun findFirstIndex(data: Any?): Int {
        return 0
    }

    override fun findSecondIndex(firstIndex: Int, data: Any?): Int {
        return 0
    }

    override fun findThirdIndex(firstIndex: Int, secondIndex: Int, data: Any?): Int {
        return 0
    }

    override fun firstLevelVisible(): Boolean {
        return true
    }

    override fun thirdLevelVisible(): Boolean {
        return false
    }
}
