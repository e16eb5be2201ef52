/*
 * Supplies a list of keys; each call to invoke returns a new, empty list.
 */
package com.milavia.yuanjie.presenter

private object PersonalDetailOssKeysProvider : () -> List<String> {

    override fun invoke(): List<String> {
        val keys = ArrayList<String>()
        return keys
    }
}
