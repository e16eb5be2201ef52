/*
 * Handles a client-profile response like AddInteractObserver, but it also carries values over from
 * an existing Interact. On success it saves the row for the user/target pair and then posts a
 * refresh signal, so the signal follows the write. A failed response neither saves nor posts.
 */
package com.milavia.yuanjie.service

import com.beltavik.base.rest.BaseObserver
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.db.Interact
import com.beltavik.interfaces.beans.laixin.ClientBean

import eventbus.EventBus

import io.reactivex.disposables.Disposable

/**
 * 添加交互
 */
internal class AddInteractRefreshObserver(
    private val service: ConversationDbService, private val targetId: String,
    private val content: String, private val type: String, private val time: Long,
    private val status: Int, private val intimacy: Float, private val interact: Interact
) : BaseObserver<ResponseBean<ClientBean>> {

    override fun onSubscribe(b: Disposable) {
        super.onSubscribe(b)
    }

    override fun onComplete() {
        super.onComplete()
    }

    override fun onNext(response: ResponseBean<ClientBean>) {
        super.onNext(response)
        if (response.isSuccess) {
            val bean = response.data
            val avatar = service.ossService.signImageUrl(bean.avatar ?: "")
            // Writes 1 where AddInteractObserver writes 0. An intimacy of exactly 0.0f falls back
            // to the stored one: with interact.intimacy 3.5f, passing 0.0f stores 3.5f and passing
            // 2.0f stores 2.0f. Online status is always copied from interact.
            Interact(
                service.loginService.userId,
                targetId,
                avatar,
                bean.nickname,
                content,
                type,
                time,
                status,
                1,
                if (intimacy == 0.0f) interact.intimacy else intimacy,
                interact.onlineStatus
            )
                .saveOrUpdate("userId = ? and targetId = ?", service.loginService.userId, targetId)
            // Posted after saveOrUpdate returns, so listeners on this channel see the new row.
            EventBus.channel("key_is_refresh_interact").post(true)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

}
