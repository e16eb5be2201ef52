package com.milavia.yuanjie.view.fragment

import org.androidannotations.annotations.EFragment

/**
 * The list of the users who looked at my profile (type "look").
 */
@EFragment
open class LookedMeFragment : LikeListFragment() {

    override val listType: String get() = "look"

    /**
     * false, as in LikeMeFragment: the visitor is read from user_id.
     */
    override val isActive: Boolean get() = false

    override val hint: String get() = "看过我的人，会出现在此列表"

    override val emptyText: String get() = "暂无看过你的人~"
}
