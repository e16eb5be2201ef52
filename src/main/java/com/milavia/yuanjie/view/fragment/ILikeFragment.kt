package com.milavia.yuanjie.view.fragment

import org.androidannotations.annotations.EFragment

/**
 * The list of the users I like (type "like").
 */
@EFragment
open class ILikeFragment : LikeListFragment() {

    /**
     * Getters returning constants; each read gives the same value for this list.
     */
    override val listType: String get() = "like"

    override val isActive: Boolean get() = true

    override val hint: String get() = "我喜欢的人，会出现在此列表"

    override val emptyText: String get() = "你还没有喜欢的人，快去看看吧~"
}
