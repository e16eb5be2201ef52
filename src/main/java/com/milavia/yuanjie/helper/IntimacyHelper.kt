/*
 * Holds an in-memory score for each target string; add overwrites any earlier value, and unknown
 * targets read as 0.
 */
package com.milavia.yuanjie.helper

import java.util.LinkedHashMap

object IntimacyHelper {

    private val map: MutableMap<String, Float> = LinkedHashMap()

    fun add(target: String, intimacy: Float) {
        map[target] = intimacy
    }

    fun getIntimacy(target: String): Float {
        return map[target] ?: 0f
    }

}
