/*
 * Drives the invitation screen: a paged list of invited users, the invite link and a settings
 * record. Each is fetched with the login token on an IO thread and handed to the view on the main
 * thread. The list moves ten items at a time through curPage, which refreshClient resets to 1,
 * refreshClientMore advances and requestInviteList reuses. The first page goes to onInviteResponse
 * and later pages go to onMoreInviteResponse. Avatar URLs pass through the OSS service before the
 * view sees them.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.InviteResponse
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.IInvitePresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IInviteActivity
import javax.inject.Inject
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class InvitePresenter : BasePresenter<IInviteActivity>(), IInvitePresenter {
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    companion object {
        private val logger: Logger = Logger.getLogger(InvitePresenter::class.java)
    }

    /**
     * Page most recently asked for, starting at 1; shared by every list request and read again
     * when each response arrives.
     */
    private var curPage = 1
    private fun requestDataList(page: Int) {
        webApi.requestInviteList(loginService.getToken(), page, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<InviteResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                // Errors reach BaseObserver and roll back a failed load-more page; the view is not
                // notified, unlike getSettings.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The curPage == page guard leaves curPage alone if it has already moved. For
                    // example, a refresh sets it to 1 while page 3 is still loading, so the late
                    // error of page 3 does not lower it to 0.
                    if (page > 1 && curPage == page) curPage--
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<InviteResponse>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val inviteResponse = response.data
                        // Each avatar is overwritten in place with the result of signImageUrl, so
                        // the view receives the signed URLs.
                        inviteResponse.list.forEach {
                            it.avatar = ossService.signImageUrl(it.avatar)
                        }

                        // The branch uses curPage at arrival, not the page argument: 1 goes to
                        // onInviteResponse, any higher value to onMoreInviteResponse.
                        if(curPage == 1) {
                            view.get()?.onInviteResponse(inviteResponse)
                        } else{
                            view.get()?.onMoreInviteResponse(inviteResponse)
                        }
                    } else {
                        // Same rollback as onError, but the server's message is also shown. With
                        // curPage 3 and page 3 rejected, curPage returns to 2, so the next
                        // refreshClientMore asks for page 3 again.
                        if (page > 1 && curPage == page) curPage--
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    /**
     * Re-requests whatever page curPage holds without moving it; that is page 1 until a load-more
     * has been made.
     */
    override fun requestInviteList() {
        requestDataList(curPage)
    }

    override fun refreshClient() {
        // Resetting before the request makes its response take the onInviteResponse branch.
        curPage = 1
        requestDataList(1)
    }

    /**
     * curPage advances before the request and is rolled back on error or rejection, so a
     * failed load-more asks for that page again on the next call.
     */
    override fun refreshClientMore() {
        curPage++
        requestDataList(curPage)
    }

    override fun requestInviteUrl() {
        webApi.requestInviteUrl(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<String>> {
                override fun onComplete() {
                    super.onComplete()
                }

                // Failures of the link request reach only BaseObserver; the view gets no callback.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<String>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        view.get()?.onUrlResponse(response.data)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    override fun getSettings() {
        webApi.getSettings(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onSettingsResponse(false, null, e.getShowCustomMsg())
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<SettingsResponse>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        // A successful response with null data returns early, so the view gets no
                        // settings callback at all in that case.
                        val settingResponse = response.data ?: return
                        view.get()?.onSettingsResponse(true, settingResponse, "")

                    } else {
                        view.get()?.onSettingsResponse(false, null, response.message)
                    }
                }
            })
    }


}
