/*
 * Returns a new empty ArrayList of strings on every invocation.
 */
package com.milavia.yuanjie.view.activity

internal object PersonalDetailFriendCircleInitializer : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        return arrayListOf<String>()
    }

}
