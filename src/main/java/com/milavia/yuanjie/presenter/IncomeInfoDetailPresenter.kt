/*
 * Fetches seven paged income lists for the logged-in user: bonus, chat, per-day not-freeze,
 * freeze, gift, withdraw history and total not-freeze. Each request goes through WebApi with the
 * login token, runs on the io scheduler and is observed on the Android main thread. A success
 * overwrites that list's private page counter with the page the server reports, then hands the
 * rows to the view. The "More" calls read that counter when they are made, so each list's
 * first-page call should succeed before its "More" call. The injected services are lateinit and
 * must be set before any request runs.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.BaseResponse
import com.beltavik.interfaces.beans.laixin.BonusResponse
import com.beltavik.interfaces.beans.laixin.ChargeResponse
import com.beltavik.interfaces.beans.laixin.DeptBean
import com.beltavik.interfaces.beans.laixin.NotFrozenBean
import com.beltavik.interfaces.beans.laixin.TotalNotFrozenBean
import com.beltavik.interfaces.presenter.IIncomeInfoDetailPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IIncomeInfoDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.apache.log4j.Logger
import javax.inject.Inject

/**
 * Presenter for the income detail screen. Every list has a first-page call that always asks for
 * page 1 with 20 rows and a "More" call that asks for the next page of that list, and each success
 * result goes to its own view callback.
 */
class IncomeInfoDetailPresenter : BasePresenter<IIncomeInfoDetailActivity>(), IIncomeInfoDetailPresenter {


    companion object {
        private val logger = Logger.getLogger(IncomeInfoDetailPresenter::class.java)
    }

    /**
     * Supplies the token sent with every request, and the user id for the withdraw history.
     * Because the field is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginService: ILoginService

    /**
     * Used only by the chat, freeze and gift lists. Their DeptBean items have giver_avatar
     * rewritten through signImageUrl before the view receives them.
     */
    @Inject
    lateinit var ossService: IOssService

    /**
     * Source of every Observable subscribed here. Each call passes the token, a page number and a
     * page size of 20. The per-day list also passes a day, and the history list passes a user id
     * and a type.
     */
    @Inject
    lateinit var webApi: WebApi

    /**
     * Page of the bonus list: each successful bonus response writes the page number the server
     * sent back, and requestMoreBonus asks for curPage + 1. Every other list keeps its own page
     * counter below. None is reset on failure, so a failed "More" call leaves it unchanged and the
     * next attempt retries the same page.
     */
    private var curPage = 1

    /**
     * Page of the chat list. Both requestChat and requestMoreChat overwrite it on success, and
     * requestMoreChat asks for chatPage + 1.
     */
    private var chatPage = 1

    /**
     * Page of the per-day list. It is not kept per day: it holds the page from the last successful
     * response for whichever day was asked. Example: day A reaches page 3, then
     * requestDayNotFreeze(B) succeeds with page 1, so the next requestMoreDayNotFreeze(B) asks for
     * page 2. Calling More for B without first loading B would ask for page 4.
     */
    private var dayNotFreezePage = 1

    /**
     * Page of the freeze list. Its rows reach the view through the gift callbacks with the tag
     * "freeze".
     */
    private var freezePage = 1

    /**
     * Page of the gift list. Its rows reach the view through the same gift callbacks as the freeze
     * list, tagged "done", but this counter is separate from freezePage.
     */
    private var giftPage = 1

    /**
     * Page of the withdraw history list, which is requested with the user id and the type
     * "withdraw".
     */
    private var historyPage = 1

    /**
     * Page of the total not-freeze list. It is separate from dayNotFreezePage, so the total list
     * and the per-day list page independently.
     */
    private var notFreezePage = 1

    /**
     * 奖励明细请求
     */
    override fun requestBonus() {
//        线程调度
        webApi.requestBonus(loginService.token, 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中观察将其接收，
                .subscribe(object : BaseObserver<ResponseBean<BonusResponse>> {

//                    请求结束
                    override fun onComplete() {
                        // This override only calls super, as do the onComplete and onSubscribe
                        // overrides in every observer below. The base observer's handling is
                        // therefore unchanged.
                        super.onComplete()
                    }

//                    请求失败
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The toast text comes from the showCustomMsg extension on the throwable.
                        // Nothing is retried, and curPage keeps its previous value.
                        view.get()?.showToast(e.showCustomMsg)
                    }

//                    订阅
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }


//                    请求完成,接收进行展示,将请求完成的数据response作为参数传给onNext以此回调
                    override fun onNext(response: ResponseBean<BonusResponse>) {
                        super.onNext(response)
                        // A response that arrives but reports failure is not an Rx error. It comes
                        // through onNext, and only its message is shown, so neither curPage nor
                        // the view's list changes.
                        if (response.isSuccess) {
                            val list = response.data.list
                            // Takes the page the server reports instead of assuming 1. If the
                            // server answers page 1, a following requestMoreBonus asks for page 2.
                            curPage = response.data.page
                            // The counter is written before the view is reached. It therefore
                            // changes even when view.get() returns null and the callback is
                            // skipped.
                            view.get()?.onBonusResponse(list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })

    }

    override fun requestChat() {
        // First chat page. On success it stores chatPage, signs each avatar, then calls
        // onChatResponse.
        webApi.requestChatDept(loginService.token, 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<BaseResponse<DeptBean>>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.showToast(e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val list = response.data.list
                            chatPage = response.data.page
                            // Rewrites giver_avatar on each item of the list itself, so the view
                            // receives the signed values. A null avatar is passed as an empty
                            // string, which gives signImageUrl a non-null argument.
                            for (item in list) {
                                item.giver_avatar = ossService.signImageUrl(item.giver_avatar ?: "")
                            }
                            view.get()?.onChatResponse(list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })
    }


    override fun requestDayNotFreeze(day: String) {
        // The day string is passed unchanged as the API's day filter, and page 1 with 20 rows is
        // fetched for that day.
        webApi.requestNotFreezeDept(loginService.token, 1, 20, day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<BaseResponse<NotFrozenBean>>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.showToast(e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<BaseResponse<NotFrozenBean>>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val list = response.data.list
                            // Remembers the page for the day just requested.
                            // requestMoreDayNotFreeze continues from this page whatever day it is
                            // given.
                            dayNotFreezePage = response.data.page
                            view.get()?.onDayNotFreezeResponse(list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })

    }

    override fun requestFreeze() {
        // First freeze page. It follows the chat path, including avatar signing, but its rows go
        // to the gift callback.
        webApi.requestFreezeDept(loginService.token, 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<BaseResponse<DeptBean>>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.showToast(e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val list = response.data.list
                            freezePage = response.data.page
                            for (item in list) {
                                item.giver_avatar = ossService.signImageUrl(item.giver_avatar ?: "")
                            }
                            // Within onGiftResponse, the tag "freeze" is the only thing that
                            // separates these rows from the gift list's "done" rows.
                            view.get()?.onGiftResponse("freeze", list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })

    }

    override fun requestGift() {
        // First gift page. It follows the same path as requestFreeze, with its own counter and the
        // tag "done".
        webApi.requestGiftDept(loginService.token, 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<BaseResponse<DeptBean>>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.showToast(e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val list = response.data.list
                            giftPage = response.data.page
                            for (item in list) {
                                item.giver_avatar = ossService.signImageUrl(item.giver_avatar ?: "")
                            }
                            // Uses the same callback as the freeze list. The "done" tag marks the
                            // rows as gift rows.
                            view.get()?.onGiftResponse("done", list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })
    }

    override fun requestHistory() {
        // Asks for the logged-in user's withdraw records. loginService.userId and the type
        // "withdraw" are sent along with the token, page 1 and page size 20.
        webApi.requestChargeList(loginService.token, 1, 20, loginService.userId, "withdraw")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<ChargeResponse>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        // This handler only calls super, and so does the one in
                        // requestMoreHistory. A thrown error shows no toast for the history list,
                        // while a non-success response still toasts its message in onNext.
                        super.onError(e)

                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<ChargeResponse>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val data = response.data
                            // historyPage is stored from the response before the list is read.
                            // requestMoreHistory continues from this value.
                            historyPage = data.page
                            val list = data.list
                            view.get()?.onHistoryResponse(list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })
    }

    override fun requestMoreBonus() {
        // Reads curPage when the call is made. Two "More" calls sent before the first answer both
        // ask for the same page, because curPage changes only in onNext. Example: with curPage 2,
        // both calls request page 3.
        webApi.requestBonus(loginService.token, curPage + 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<BonusResponse>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {

                        super.onError(e)
                        view.get()?.showToast(e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<BonusResponse>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val list = response.data.list
                            // Overwritten with the server's page rather than incremented locally.
                            // If the server returns page 3 here, the next "More" call asks for
                            // page 4.
                            curPage = response.data.page
                            // First-page rows and next-page rows arrive through different view
                            // callbacks, onBonusResponse and onMoreBonusResponse.
                            view.get()?.onMoreBonusResponse(list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })

    }

    override fun requestMoreChat() {
        // Next chat page, based on the page stored by the last successful chat response.
        webApi.requestChatDept(loginService.token, chatPage + 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<BaseResponse<DeptBean>>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {

                        super.onError(e)
                        view.get()?.showToast(e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val list = response.data.list
                            // A failed request leaves chatPage unchanged, so the next call asks
                            // for the same page again.
                            chatPage = response.data.page
                            for (item in list) {
                                // Signs the avatars of these rows in the same way as the first
                                // chat page before they are handed on.
                                item.giver_avatar = ossService.signImageUrl(item.giver_avatar ?: "")
                            }
                            view.get()?.onMoreChatResponse(list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })

    }

    override fun requestMoreDayNotFreeze(day: String) {
        // Page size 20 matches the first-page call. Changing it on only one side would skip or
        // repeat rows, because dayNotFreezePage counts pages and not rows.
        webApi.requestNotFreezeDept(loginService.token, dayNotFreezePage + 1, 20, day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<BaseResponse<NotFrozenBean>>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.showToast(e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<BaseResponse<NotFrozenBean>>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val list = response.data.list
                            dayNotFreezePage = response.data.page
                            view.get()?.onMoreDayNotFreezeResponse(list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })

    }

    override fun requestMoreFreeze() {
        // Next freeze page, based on freezePage. It does not depend on giftPage, even though both
        // lists share the gift callbacks.
        webApi.requestFreezeDept(loginService.token, freezePage + 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<BaseResponse<DeptBean>>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {

                        super.onError(e)
                        view.get()?.showToast(e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val list = response.data.list
                            freezePage = response.data.page
                            for (item in list) {
                                item.giver_avatar = ossService.signImageUrl(item.giver_avatar ?: "")
                            }
                            // Mirrors the first-page routing: next-page freeze rows go to
                            // onMoreGiftResponse with the tag "freeze".
                            view.get()?.onMoreGiftResponse("freeze", list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })

    }

    override fun requestMoreGift() {
        // Next gift page, based on giftPage, with the same avatar signing as the first gift page.
        webApi.requestGiftDept(loginService.token, giftPage + 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<BaseResponse<DeptBean>>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {

                        super.onError(e)
                        view.get()?.showToast(e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val list = response.data.list
                            giftPage = response.data.page
                            for (item in list) {
                                item.giver_avatar = ossService.signImageUrl(item.giver_avatar ?: "")
                            }
                            // Tagged "done", so these rows are told apart from the freeze rows in
                            // the shared callback.
                            view.get()?.onMoreGiftResponse("done", list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })
    }

    override fun requestMoreHistory() {
        // Uses the same user id and "withdraw" type as requestHistory, so the next page continues
        // the same record list.
        webApi.requestChargeList(loginService.token, historyPage + 1, 20, loginService.userId, "withdraw")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<ChargeResponse>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        // As in requestHistory, errors reach only the base observer. historyPage
                        // is kept, so calling again asks for the same page.
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<ChargeResponse>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val data = response.data
                            historyPage = data.page
                            val list = data.list
                            view.get()?.onMoreHistoryResponse(list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })

    }

    override fun requestMoreNotFreeze() {
        // Next page of the total not-freeze list. It uses notFreezePage, not dayNotFreezePage, and
        // takes no day argument.
        webApi.requestTotalNotFreezeDept(loginService.token, notFreezePage + 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<BaseResponse<TotalNotFrozenBean>>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.showToast(e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<BaseResponse<TotalNotFrozenBean>>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val list = response.data.list
                            // Stored from the server's reply, like the other counters, so
                            // requestMoreNotFreeze continues from here.
                            notFreezePage = response.data.page
                            view.get()?.onMoreNotFreezeResponse(list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })
    }

    override fun requestNotFreeze() {
        // First total not-freeze page. Unlike the per-day request it sends no day, and its
        // TotalNotFrozenBean rows get no avatar signing.
        webApi.requestTotalNotFreezeDept(loginService.token, 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<BaseResponse<TotalNotFrozenBean>>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.showToast(e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<BaseResponse<TotalNotFrozenBean>>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val list = response.data.list
                            // Resets the counter to whatever page the server reports for the first
                            // request, normally 1, before any "More" call.
                            notFreezePage = response.data.page
                            // The first page goes to onNotFreezeResponse, while next pages go to
                            // onMoreNotFreezeResponse.
                            view.get()?.onNotFreezeResponse(list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }

                })
    }

}
