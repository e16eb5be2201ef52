/*
 * Handles a client-profile response: on success it writes one Interact row linking the logged-in
 * user to the target, using the profile's signed avatar and nickname plus the content, type, time
 * and status given to the constructor. A failed response writes nothing.
 */
package com.milavia.yuanjie.service

import com.beltavik.base.rest.BaseObserver
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.db.Interact
import com.beltavik.interfaces.beans.laixin.ClientBean

import io.reactivex.disposables.Disposable

/**
 * 添加交互
 */
internal class AddInteractObserver(
    private val service: ConversationDbService, private val targetId: String,
    private val content: String, private val type: String, private val time: Long,
    private val status: Int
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
            // A null avatar is turned into an empty string, so signImageUrl is always called.
            val avatar = service.ossService.signImageUrl(bean.avatar ?: "")
            // The row is matched on userId and targetId, so it replaces any row for that pair. The
            // last three fields are always 0, 0.0f and 0.
            Interact(
                service.loginService.userId,
                targetId,
                avatar,
                bean.nickname,
                content,
                type,
                time,
                status,
                0,
                0.0f,
                0
            )
                .saveOrUpdate("userId = ? and targetId = ?", service.loginService.userId, targetId)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

}
