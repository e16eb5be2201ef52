/*
 * Presents an income screen by sending one request per public method to webApi with the token from
 * loginService, running it on the RxJava io scheduler and handling the reply on the Android main
 * thread. A reply goes to the view from view.get(), or is dropped if that is null. Failed replies
 * reach the view as a toast or a false flag, and transport errors go to BaseObserver first. The
 * bonus, chat, freeze and gift lists load twenty rows per page, and each first-page call should
 * come before its "more" call, which asks for the page after the one the server last reported.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.BaseResponse
import com.beltavik.interfaces.beans.laixin.BonusResponse
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean
import com.beltavik.interfaces.beans.laixin.DeptBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.Withdraw
import com.beltavik.interfaces.beans.laixin.WithdrawCardBean
import com.beltavik.interfaces.presenter.IIncomeInfoPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IIncomeInfoActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import javax.inject.Inject

/**
 * Holds no view state of its own beyond the four page cursors; every screen update goes through
 * the view callbacks named in IIncomeInfoActivity.
 */
class IncomeInfoPresenter : BasePresenter<IIncomeInfoActivity>(), IIncomeInfoPresenter {
    companion object {
        private val logger = Logger.getLogger(IncomeInfoPresenter::class.java)
    }

    /**
     * The three injected members are lateinit, so calling any request method before injection has
     * run throws UninitializedPropertyAccessException rather than sending a request.
     */
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Page cursor of the bonus list. The chat, freeze and gift lists each keep their own cursor
     * below, so a "more" request always continues from its own list's last page.
     */
    private var curPage: Int = 1
    /**
     * Written by both requestChat and requestMoreChat from the page number in the reply, so it
     * reflects what the server reported, not what was asked for.
     */
    private var chatPage: Int = 1
    private var freezePage: Int = 1
    private var giftPage: Int = 1

    /**
     * Builds a JSON request body whose fields depend on the pay type, for example type 0 with
     * amount 10.5 gives a map of only amount 10.5 and payType "bankcard", while type 1 adds the
     * alipay account, phone, name and card number.
     */
    private fun payType(type: Int, amount: Float, alipayAccount: String, phone: String, name: String, cardNo: String) : RequestBody{

        // Only 0 means bank card; every other value, including negative ones, is treated as
        // alipay.
        var payTypeName = if(type == 0) "bankcard" else "alipay"

        // The bank card branch sends no account details, so the alipayAccount, phone, name and
        // cardNo arguments are ignored in that case.
        if(type == 0){
            val map = mapOf(
                "amount" to amount,
                "payType" to payTypeName
            )

            return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(map)
            )

        }else{
            // The card number is sent only in this alipay branch, next to the alipay account
            // fields.
            val map = mapOf(
                "amount" to amount,
                "payType" to payTypeName,
                "alipayAccount" to alipayAccount,
                "phone" to phone,
                "name" to name,
                "cardNo" to cardNo
            )
            return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(map)
            )
        }

    }

    override fun getCardInformation() {
        // Fetches the card details shown before a withdrawal; the fetch needs only the token and
        // no user id.
        webApi.getBeforeWithdraw(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<WithdrawCardBean>>{
                override fun onComplete() {
                    super.onComplete()
                }

                // A transport error is handled only by BaseObserver, so the view gets no callback
                // and keeps whatever it showed before.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                override fun onNext(response: ResponseBean<WithdrawCardBean>) {
                    super.onNext(response)
                    // On success the data is passed on without a null check, so the view must
                    // accept whatever the server put in data.
                    if(response.isSuccess()){
                        view.get()?.onCardInformation(response.data)
                    }else{
                        view.get()?.showToast(response.message)

                    }
                }

            })
    }

    override fun getCertifyStatus() {
        // Fetches the verification status; like the card fetch, its failures reach the view only
        // as a toast with the server message.
        webApi.getVerifyStatus(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<CertifyStatusBean>>{
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                override fun onNext(response: ResponseBean<CertifyStatusBean>) {
                    super.onNext(response)
                    if(response.isSuccess()){
                        view.get()?.onStatusChanged(response.data)

                    }else{
                        view.get()?.showToast(response.message)

                    }
                }

            })
    }
    /**
     * Calls the same getSettings endpoint as getUserSettings, but reports to onSettingsResponse,
     * so the screen can tell the two requests apart by callback.
     */
    override fun getSettings() {
        webApi.getSettings(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>>{
                override fun onComplete() {
                    super.onComplete()
                }

                // The error text comes from the showCustomMsg extension on the throwable, and is
                // passed as the third argument with a false flag and null data.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onSettingsResponse(false, null, e.showCustomMsg)

                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                override fun onNext(response: ResponseBean<SettingsResponse>) {
                    super.onNext(response)
                    if(response.isSuccess()){
                        // A successful reply with null data returns silently, so in that case the
                        // view gets neither a success nor a failure callback.
                        val data = response.data ?: return

                        view.get()?.onSettingsResponse(true, data, "")

                    }else{
                        view.get()?.onSettingsResponse(false, null, response.message)

                    }
                }

            })
    }
    /**
     * Same request and null handling as getSettings; only the view callback differs.
     */
    override fun getUserSettings() {
        webApi.getSettings(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>>{
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onUserSettingsResponse(false, null, e.showCustomMsg)

                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                // Success reports an empty string as the message, and failure reports null data
                // with the server message.
                override fun onNext(response: ResponseBean<SettingsResponse>) {
                    super.onNext(response)
                    if(response.isSuccess()){
                        val data = response.data ?: return

                        view.get()?.onUserSettingsResponse(true, data, "")

                    }else{
                        view.get()?.onUserSettingsResponse(false, null, response.message)

                    }
                }

            })
    }

    //奖励金列表
    override fun requestBonus() {
        // Always asks for page 1 with 20 rows, so calling it again restarts the bonus list however
        // far it was paged.
        webApi.requestBonus(loginService.getToken(),1,20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<BonusResponse>>{
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.showCustomMsg)

                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                override fun onNext(response: ResponseBean<BonusResponse>) {
                    super.onNext(response)
                    if(response.isSuccess()){
                        val list = response.data.list
                        // Stores the page the server reports, so the next requestMoreBonus asks
                        // for that page plus one, for example a reply with page 1 makes the next
                        // "more" call ask for page 2.
                        curPage = response.data.page

                        view.get()?.onBonusResponse(list)

                    }else{
                        view.get()?.showToast(response.message)

                    }
                }

            })
    }
    //聊天
    override fun requestChat() {
        // The first chat page always restarts at 1, whatever chatPage held before.
        webApi.requestChatDept(loginService.getToken(),1,20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<BaseResponse<DeptBean>>>{
                override fun onComplete() {
                    super.onComplete()
                }

                // The same error handling is used by all eight list calls: BaseObserver runs
                // first, and then the message is shown as a toast.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.showCustomMsg)

                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                    super.onNext(response)
                    if(response.isSuccess()){
                        val list = response.data.list
                        // Set from the reply even though page 1 was requested, so a server that
                        // reports another page number moves the chat cursor to that number.
                        chatPage = response.data.page

                        // Replaces each row's giver_avatar in place with the signed URL, passing
                        // an empty string when the avatar is null, so the view only ever receives
                        // the signed value.
                        list.forEach { bean ->
                            bean.giver_avatar = ossService.signImageUrl(bean.giver_avatar ?: "")
                        }

                        view.get()?.onChatResponse(list)
                    }else{
                        view.get()?.showToast(response.message)

                    }
                }

            })
    }

    //礼物-货币冻结
    override fun requestFreeze() {
        // Frozen gift list, first page of 20, with its own freezePage cursor.
        webApi.requestFreezeDept(loginService.getToken(),1,20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<BaseResponse<DeptBean>>>{
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.showCustomMsg)

                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                    super.onNext(response)
                    if(response.isSuccess()){
                        val list = response.data.list
                        freezePage = response.data.page

                        list.forEach { bean ->
                            bean.giver_avatar = ossService.signImageUrl(bean.giver_avatar ?: "")
                        }

                        // The freeze and settled lists share onGiftResponse, and the view tells
                        // them apart only by the tag "freeze" or "done".
                        view.get()?.onGiftResponse("freeze", list)
                    }else{
                        view.get()?.showToast(response.message)

                    }
                }

            })
    }
    //礼物-货币结算
    override fun requestGift() {
        // Settled gift list, first page of 20, using the giftPage cursor.
        webApi.requestGiftDept(loginService.getToken(),1,20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<BaseResponse<DeptBean>>>{
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.showCustomMsg)

                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                    super.onNext(response)
                    if(response.isSuccess()){
                        val list = response.data.list
                        giftPage = response.data.page

                        list.forEach { bean ->
                            bean.giver_avatar = ossService.signImageUrl(bean.giver_avatar ?: "")
                        }

                        // Tagged "done" to separate these rows from the "freeze" rows that arrive
                        // through the same callback.
                        view.get()?.onGiftResponse("done", list)
                    }else{
                        view.get()?.showToast(response.message)

                    }
                }

            })
    }
    //更多奖励金列表
    override fun requestMoreBonus() {
        // Asks for curPage plus one, for example curPage 3 fetches page 4. If this call fails,
        // curPage stays as it was, so calling it again retries the same page.
        webApi.requestBonus(loginService.getToken(),curPage+1,20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<BonusResponse>>{
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.showCustomMsg)

                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                override fun onNext(response: ResponseBean<BonusResponse>) {
                    super.onNext(response)
                    if(response.isSuccess()){
                        val list = response.data.list
                        // Advances the cursor only on success, to the page the server reports, so
                        // the next call continues after this page.
                        curPage = response.data.page

                        // Delivered to onMoreBonusResponse and not to onBonusResponse, so the view
                        // can append these rows instead of replacing the list.
                        view.get()?.onMoreBonusResponse(list)

                    }else{
                        view.get()?.showToast(response.message)

                    }
                }

            })
    }
    //更多聊天
    override fun requestMoreChat() {
        // Uses the chat list's own page cursor, so other lists loaded in between do not affect
        // which page is fetched.
        webApi.requestChatDept(loginService.getToken(),chatPage+1,20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<BaseResponse<DeptBean>>>{
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.showCustomMsg)

                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                    super.onNext(response)
                    if(response.isSuccess()){
                        val list = response.data.list
                        // Updated before the avatars are signed and before the view is called, so
                        // a "more" call made from inside the view callback already sees the new
                        // page.
                        chatPage = response.data.page
                        // Same avatar signing as the first chat page, so rows from every page
                        // carry signed avatar URLs.
                        list.forEach { bean ->
                            bean.giver_avatar = ossService.signImageUrl(bean.giver_avatar ?: "")
                        }

                        view.get()?.onMoreChatResponse(list)

                    }else{
                        view.get()?.showToast(response.message)

                    }
                }

            })
    }
    //更多礼物-货币冻结
    override fun requestMoreFreeze() {
        // The page number comes from the freeze list's own cursor, independent of the order in
        // which the lists were loaded.
        webApi.requestFreezeDept(loginService.getToken(),freezePage+1,20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<BaseResponse<DeptBean>>>{
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.showCustomMsg)

                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                    super.onNext(response)
                    if(response.isSuccess()){
                        val list = response.data.list
                        // Only a successful reply moves freezePage; an error or failed reply keeps
                        // it, so the same page is requested next time.
                        freezePage = response.data.page
                        list.forEach { bean ->
                            bean.giver_avatar = ossService.signImageUrl(bean.giver_avatar ?: "")
                        }

                        // Appended rows use onMoreGiftResponse with the same "freeze" tag as the
                        // first page.
                        view.get()?.onMoreGiftResponse("freeze", list)

                    }else{
                        view.get()?.showToast(response.message)

                    }
                }

            })
    }
    //更多礼物-货币结算
    override fun requestMoreGift() {
        // Same paging rule as the other "more" requests: own page + 1, with 20 rows per page.
        webApi.requestGiftDept(loginService.getToken(),giftPage+1,20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<BaseResponse<DeptBean>>>{
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.showCustomMsg)

                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                override fun onNext(response: ResponseBean<BaseResponse<DeptBean>>) {
                    super.onNext(response)
                    if(response.isSuccess()){
                        val list = response.data.list
                        // Cursor for settled gifts, moved to the reported page only on success.
                        giftPage = response.data.page
                        list.forEach { bean ->
                            bean.giver_avatar = ossService.signImageUrl(bean.giver_avatar ?: "")
                        }

                        // Uses the "done" tag to match requestGift, so the view appends these rows
                        // to the settled list.
                        view.get()?.onMoreGiftResponse("done", list)

                    }else{
                        view.get()?.showToast(response.message)

                    }
                }

            })
    }
    //设置
    override fun requestSetting() {

        // Calls requestSettings, a different endpoint from getSettings, but reports through the
        // same onSettingsResponse callback, so the view cannot tell which request answered.
        webApi.requestSettings(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>>{
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onSettingsResponse(false, null, e.showCustomMsg)

                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                override fun onNext(response: ResponseBean<SettingsResponse>) {
                    super.onNext(response)
                    if(response.isSuccess()){
                        // Unlike getSettings, a null data is not filtered out here, so the view
                        // may get a success flag together with null data.
                        val data = response.data

                        view.get()?.onSettingsResponse(true, data, "")

                    }else{
                        view.get()?.onSettingsResponse(false, null, response.message)

                    }
                }

            })


    }


    //申请提现
    override fun requestWithdraw() {
        // Sends the user id from loginService along with the token.
        webApi.requestWithdraw(loginService.getToken(), loginService.getUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Withdraw>>{
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onResponseWithdraw(false, null, e.showCustomMsg)

                }

                override fun onSubscribe(b1: Disposable) {
                    super.onSubscribe(b1)
                }

                override fun onNext(response: ResponseBean<Withdraw>) {
                    super.onNext(response)
                    if(response.isSuccess()){
                        // On success the server message is passed with the data, not an empty
                        // string, so the view can show the server's text for the withdrawal.
                        view.get()?.onResponseWithdraw(true, response.data,response.message)

                    }else{
                        // A failed reply and a transport error both report false with null data,
                        // and differ only in where the message text comes from.
                        view.get()?.onResponseWithdraw(false, null, response.message)

                    }
                }

            })

    }
}
