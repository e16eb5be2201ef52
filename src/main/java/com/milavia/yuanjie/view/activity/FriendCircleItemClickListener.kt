/*
 * Sends every friend-circle item tap to the target plaza route with the activity's targetId.
 */
package com.milavia.yuanjie.view.activity

import com.milavia.yuanjie.adapter.FriendCircleAdapter

/**
 * 内容摘要：朋友圈点击事件监听类
 * 功能描述：点击朋友圈的照片跳转该用户的广场界面
 */
class FriendCircleItemClickListener(private val activity: PersonalDetailActivity) : FriendCircleAdapter.OnItemClickListener {
    override fun onItemClick(positon: Int, img: String) {
        // Position and image are ignored; only targetId is passed.
        activity.routerService.routeToPath(activity, "ui/mine/target_plaza", mapOf(Pair("targetId", activity.targetId)))
    }
}
