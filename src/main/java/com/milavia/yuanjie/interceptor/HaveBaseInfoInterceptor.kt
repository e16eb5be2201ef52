/*
 * Route interceptor that guards navigation to "/ui/laixin/main". A user who is not logged in, or
 * who has no client record, is sent to "/ui/login/code". A user missing a nickname, a sex (0
 * counts as unset) or an avatar is sent to "/ui/info/entry", and flag is set. Every other path
 * passes through unchanged, and a null path becomes an empty string.
 */
package com.milavia.yuanjie.interceptor

import android.content.Context
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.router.IInterceptor
import com.beltavik.interfaces.service.ILoginService
import javax.inject.Inject

open class HaveBaseInfoInterceptor(val context: Context) : IInterceptor {

    @Inject
    lateinit var loginServiceImpl: ILoginService

    var flag = false

    init {
        // Injection runs in the constructor, so loginServiceImpl is filled before invoke can use
        // it.
        ComponentUtils.inject(this, context)
    }

    override fun invoke(path: String?, data: Any?, params: Map<String, Any>?): String {
        if (path == "/ui/laixin/main") {
            if (!loginServiceImpl.isLoggedIn) {
                return "/ui/login/code"
            }
            loginServiceImpl.client?.run {
                if (nickname.isNullOrBlank() || sex == 0) {
                    flag = true
                    return "/ui/info/entry"
                } else if (avatar.isNullOrBlank()) {
                    flag = true
                    return "/ui/info/entry"
                }
            } ?: run {
                return "/ui/login/code"
            }
        }
        return path ?: ""
    }

}
