/*
 * Opens the video player route for a tapped grid cover, passing the cover's fields and the owning
 * activity's targetId through its routerService.
 */
package com.milavia.yuanjie.view.activity

import com.milavia.yuanjie.adapter.VideoGridAdapter
import com.beltavik.interfaces.beans.laixin.CoverBean

/**
 * 内容摘要：短视频点击事件监听类
 * 功能描述：点击短视频的图片之后跳转播放短视频的界面
 */
class ShortVideoItemClickListener(private val activity: PersonalDetailActivity) : VideoGridAdapter.OnItemClickListener {
    override fun onItemClick(postion: Int, cover: CoverBean) {
        // A null, empty or whitespace-only path stops here without navigating; the position
        // argument is never read.
        if (cover.localPath.isNullOrBlank()) {
            return
        }
        activity.routerService.routeToPath(activity, "ui/video/play", mapOf(
                Pair("cover", cover.signUrl),
                Pair("url", cover.localPath),
                Pair("targetId", activity.targetId),
                Pair("videoId", cover.albumId),
                Pair("likeType", 1),
                Pair("hasLiked", cover.hasBeenLike)))
    }
}
