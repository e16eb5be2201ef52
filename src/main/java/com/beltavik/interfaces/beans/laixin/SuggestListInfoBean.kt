/*
 * Holds one page of ClientBean entries together with its paging counts.
 */
package com.beltavik.interfaces.beans.laixin

data class SuggestListInfoBean (
        val list : List<ClientBean>,
        val page : Int,
        val limit : Int,
        val total : Int,
        val totalPage : Int)
