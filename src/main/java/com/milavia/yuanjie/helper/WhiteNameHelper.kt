/*
 * Answers whether a string belongs to a fixed set of allowed ids.
 */
package com.milavia.yuanjie.helper

class WhiteNameHelper {

    companion object {

        private val whiteNameSet = setOf(
            "100102",
            "100104",
        )

        @JvmStatic
        fun check(target: String?): Boolean {
            // Null and empty strings return false without consulting the set.
            if (target.isNullOrEmpty()) {
                return false
            }

            return whiteNameSet.contains(target)
        }

    }

}
