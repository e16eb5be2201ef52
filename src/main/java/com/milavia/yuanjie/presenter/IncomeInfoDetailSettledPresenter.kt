/*
 * Loads the paged lists of a settled-income screen from WebApi and hands each page to the attached
 * view. Every list has a first-load method that always asks for page 1 with page size 20, and a
 * load-more method that asks for that list's stored page plus 1. Both kinds store the page number
 * the server returns, so a list's first load should come before its load-more calls. Requests run
 * on the io scheduler and results arrive on the Android main thread, where DeptBean lists have
 * their giver_avatar URLs signed through IOssService before the view sees them. Most failures show
 * as toasts, built from the exception or from the response message, and loginService supplies the
 * token for every call.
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
import com.beltavik.interfaces.presenter.IIncomeInfoDetailSettledPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IIncomeInfoDetailSettledActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.apache.log4j.Logger

/**
 * @description: 结算收益页面
 */
class IncomeInfoDetailSettledPresenter : BasePresenter<IIncomeInfoDetailSettledActivity>(),
    IIncomeInfoDetailSettledPresenter {

    companion object {
        private val logger = Logger.getLogger(IncomeInfoDetailSettledPresenter::class.java)
    }

    /**
     * Must be injected before any request method runs, because each call reads the token from it;
     * a lateinit read before injection throws UninitializedPropertyAccessException. The withdraw
     * history calls also read userId from it.
     */
    @Inject
    lateinit var loginService: ILoginService

    /**
     * Used only to rewrite giver_avatar on the DeptBean lists (chat, freeze and gift) before they
     * reach the view.
     */
    @Inject
    lateinit var ossService: IOssService

    /**
     * Every request goes through this API. Each method subscribes anew, so two calls to the same
     * method run two independent requests whose responses may arrive in either order, and the last
     * one to land sets the page counter.
     */
    @Inject
    lateinit var webApi: WebApi

    /**
     * Page of the bonus list: each successful bonus response overwrites it with the page the
     * server returned, and requestMoreBonus asks for curPage + 1. Every other list keeps its own
     * page counter below, so loading more of one list continues from that list's own page.
     */
    private var curPage = 1

    /**
     * Page of the chat list, set by each successful chat response and read by requestMoreChat.
     */
    private var chatPage = 1

    /**
     * Page of the one-day not-frozen list. It holds only a number, not the day, so it tracks
     * whichever day's response arrived last.
     */
    private var dayNotFreezePage = 1

    /**
     * Page of the freeze list, whose pages reach the view under the "freeze" tag.
     */
    private var freezePage = 1

    /**
     * Page of the gift list, whose pages reach the view under the "done" tag.
     */
    private var giftPage = 1

    /**
     * Page of the withdraw history list.
     */
    private var historyPage = 1

    /**
     * Page of the all-days not-frozen totals, kept apart from dayNotFreezePage.
     */
    private var notFreezePage = 1

    /**
     * Starts the bonus list at page 1, size 20. Results go to onBonusResponse, while later pages
     * go to onMoreBonusResponse.
     */
    override fun requestBonus() {
        webApi.requestBonus(loginService.token, 1, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<BonusResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                // Errors from the request arrive here instead of onNext. The toast text comes from
                // showCustomMsg on the throwable, and curPage is left as it was.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.showCustomMsg)
                }

                // The Disposable is only passed on to BaseObserver, and this class keeps no
                // reference to it.
                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<BonusResponse>) {
                    super.onNext(response)
                    // Only a successful response touches curPage or the view. A failed page leaves
                    // curPage as it was, so requestMoreBonus then asks for the same page again.
                    if (response.isSuccess) {
                        val list = response.data.list
                        // Example: after requestBonus stores page 1, requestMoreBonus asks for
                        // page 2. Whatever page number the server puts in the reply is what the
                        // next request builds on.
                        curPage = response.data.page
                        // If view.get() is null the list is dropped, but curPage has already been
                        // updated, so a later requestMoreBonus still moves past this page.
                        view.get()?.onBonusResponse(list)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    /**
     * First page of the chat list. Its avatars are signed before the list goes to onChatResponse.
     */
    override fun requestChat() {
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

                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val list = response.data.list
                        chatPage = response.data.page
                        // Runs on the main thread, since onNext is delivered after
                        // observeOn(mainThread), and each bean is changed in place before the view
                        // receives the list. A null giver_avatar is passed as an empty string, so
                        // after the loop the field holds whatever signImageUrl returns for that.
                        for (bean in list) {
                            bean.giver_avatar =
                                ossService.signImageUrl(bean.giver_avatar ?: "")
                        }
                        view.get()?.onChatResponse(list)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    override fun requestDayNotFreeze(day: String) {
        // The day string is passed to the web API unchanged, with no check here.
        // requestMoreDayNotFreeze must be given the same day, or it pages into a different day's
        // list while still counting from dayNotFreezePage.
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

                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<BaseResponse<NotFrozenBean>>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val list = response.data.list
                        dayNotFreezePage = response.data.page
                        // NotFrozenBean items get no avatar signing, unlike the DeptBean lists.
                        view.get()?.onDayNotFreezeResponse(list)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    /**
     * The freeze and gift lists share the onGiftResponse callback. The first argument, "freeze"
     * here and "done" in requestGift, tells the view which list the page is for.
     */
    override fun requestFreeze() {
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

                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val list = response.data.list
                        freezePage = response.data.page
                        for (bean in list) {
                            bean.giver_avatar =
                                ossService.signImageUrl(bean.giver_avatar ?: "")
                        }
                        view.get()?.onGiftResponse("freeze", list)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    /**
     * First page of the gift list, tagged "done". giftPage is separate from freezePage, so loading
     * one list never shifts the other's paging.
     */
    override fun requestGift() {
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

                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val list = response.data.list
                        giftPage = response.data.page
                        for (bean in list) {
                            bean.giver_avatar =
                                ossService.signImageUrl(bean.giver_avatar ?: "")
                        }
                        view.get()?.onGiftResponse("done", list)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    /**
     * Asks for page 1, size 20, of the current user's charge records filtered to the "withdraw"
     * type, passing loginService.userId along with the token.
     */
    override fun requestHistory() {
        webApi.requestChargeList(loginService.token, 1, 20, loginService.userId, "withdraw")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ChargeResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                // Unlike the other lists, an error here shows no toast: only BaseObserver's own
                // onError runs, the view gets no callback and historyPage stays put.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<ChargeResponse>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        // The page and list are read straight from ChargeResponse, where the Dept
                        // lists read them from a BaseResponse wrapper.
                        val data = response.data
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
        // The next page is curPage + 1, the bonus list's own counter. Two quick taps send the same
        // page twice, because curPage only changes when a response arrives.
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

                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<BonusResponse>) {
                    super.onNext(response)
                    // Example: with curPage at 2 this call sent page 3, and a successful reply
                    // carrying page 3 stores 3. An empty list is not treated specially, so it
                    // still moves the counter and the next call asks for page 4.
                    if (response.isSuccess) {
                        val list = response.data.list
                        curPage = response.data.page
                        view.get()?.onMoreBonusResponse(list)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    override fun requestMoreChat() {
        // Continues from chatPage, the chat list's own counter.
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

                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val list = response.data.list
                        chatPage = response.data.page
                        // Same signing as in requestChat, but the result goes to
                        // onMoreChatResponse instead of onChatResponse.
                        for (bean in list) {
                            bean.giver_avatar =
                                ossService.signImageUrl(bean.giver_avatar ?: "")
                        }
                        view.get()?.onMoreChatResponse(list)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    /**
     * Example: if requestDayNotFreeze stored page 1, this call sends page 2 together with whatever
     * day it is given now.
     */
    override fun requestMoreDayNotFreeze(day: String) {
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

                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<BaseResponse<NotFrozenBean>>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val list = response.data.list
                        dayNotFreezePage = response.data.page
                        // The page is passed to onMoreDayNotFreezeResponse unchanged, with no
                        // signing, as in the first-load call.
                        view.get()?.onMoreDayNotFreezeResponse(list)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    override fun requestMoreFreeze() {
        // Paging uses freezePage. The result goes to onMoreGiftResponse with the "freeze"
        // tag so the view adds it to the right list.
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

                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val list = response.data.list
                        freezePage = response.data.page
                        // The avatar loop runs before the view call, so every bean the view gets
                        // under the "freeze" tag already holds a signed URL.
                        for (bean in list) {
                            bean.giver_avatar =
                                ossService.signImageUrl(bean.giver_avatar ?: "")
                        }
                        view.get()?.onMoreGiftResponse("freeze", list)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    override fun requestMoreGift() {
        // The "done" counterpart of requestMoreFreeze, with its own page counter.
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

                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        // giftPage is overwritten only here and in requestGift, so paging the
                        // freeze list never moves it.
                        val list = response.data.list
                        giftPage = response.data.page
                        for (bean in list) {
                            bean.giver_avatar =
                                ossService.signImageUrl(bean.giver_avatar ?: "")
                        }
                        view.get()?.onMoreGiftResponse("done", list)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    override fun requestMoreHistory() {
        // The same filter as requestHistory, continuing from historyPage.
        webApi.requestChargeList(loginService.token, historyPage + 1, 20, loginService.userId, "withdraw")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ChargeResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                // As in requestHistory, an error here produces no toast and leaves historyPage
                // unchanged.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<ChargeResponse>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val data = response.data
                        // historyPage takes the server's page on success. A failure response
                        // leaves it alone, so the next call asks for the same page again.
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
        // Totals across all days, unlike requestMoreDayNotFreeze, which is limited to one day.
        // Each keeps its own page counter.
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

                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<BaseResponse<TotalNotFrozenBean>>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val list = response.data.list
                        // The totals list goes to the view untouched, and TotalNotFrozenBean items
                        // get no avatar signing.
                        notFreezePage = response.data.page
                        view.get()?.onMoreNotFreezeResponse(list)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    override fun requestNotFreeze() {
        // First page of the all-days not-frozen totals. Storing the returned page resets
        // notFreezePage.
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

                override fun onSubscribe(b: Disposable) {
                    super.onSubscribe(b)
                }

                override fun onNext(response: ResponseBean<BaseResponse<TotalNotFrozenBean>>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val list = response.data.list
                        // If the server answers page 1, a following requestMoreNotFreeze asks for
                        // page 2 even if earlier loads had reached page 5. When this call and
                        // requestMoreNotFreeze are both in flight, whichever reply lands last sets
                        // notFreezePage.
                        notFreezePage = response.data.page
                        view.get()?.onNotFreezeResponse(list)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }
}
