/*
 * Routes a tap on any album item to the album screen for the PersonalDetailActivity's profile.
 */
package com.milavia.yuanjie.view.activity

import com.milavia.yuanjie.adapter.AlbumAdapter
import com.beltavik.interfaces.beans.laixin.CoverBean

/**
 * 内容摘要：相册点击事件监听类
 * 功能描述：点击相册条目跳转相册界面
 */
class AlbumItemClickListener(private val activity: PersonalDetailActivity) : AlbumAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, cover: CoverBean) {
        // Position and cover go unused; only targetId and userType travel.
        activity.routerService.routeToPath(activity, "ui/album", mapOf(
                Pair("targetId", activity.targetId),
                Pair("userType", activity.userType)))
    }
}
