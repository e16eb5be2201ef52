/*
 * Supplies the four list settings that LikeListFragment reads, so its shared page asks the
 * presenter for the likeMe list.
 */
package com.milavia.yuanjie.view.fragment

import com.beltavik.interfaces.service.IImService
import javax.inject.Inject
import org.androidannotations.annotations.EFragment

/**
 * The list of the users who like me (type "likeMe").
 */
@EFragment
open class LikeMeFragment : LikeListFragment() {

    @Inject
    lateinit var imService: IImService

    override val listType: String get() = "likeMe"

    /**
     * False makes otherId read each row's user_id, which is the user who liked me.
     */
    override val isActive: Boolean get() = false

    override val hint: String get() = "喜欢我的人，会出现在此列表"

    override val emptyText: String get() = "暂无喜欢你的人~"
}
