/*
 * Presenter for a recommendation list that loads pages of strangers from WebApi, passes every
 * media URL of each entry through IOssService.signImageUrl, and hands the entries to the attached
 * IRecommendFragment. onCreate must run first, because initObservers there subscribes to two
 * LiveEventBus keys: one reloads the first page and the other resets the greeting state. curPage
 * is shared by the first-page load and onLoadMore, which asks for the page after it. strangerHi
 * posts a greeting request and passes the server's result code and message to the view.
 */
package com.milavia.yuanjie.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.StrangerHiBean
import com.beltavik.interfaces.beans.laixin.SuggestListInfoBean
import com.beltavik.interfaces.beans.laixin.User
import com.beltavik.interfaces.presenter.IRecommendPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.ISuggestService
import com.beltavik.interfaces.service.MessageResourceType
import com.beltavik.interfaces.view.IRecommendFragment
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.disposables.Disposable

class RecommendPresenter : BasePresenter<IRecommendFragment>(), IRecommendPresenter {

    @Inject
    lateinit
    var webApi: WebApi

    @Inject
    lateinit
    var imService: IImService

    companion object {
        private val logger = Logger.getLogger(RecommendPresenter::class.java)
        /**
         * Number of entries requested per page by both loadSuggestList and onLoadMore.
         */
        private const val pageSize = 20
    }

    @Inject
    lateinit var ossService: IOssService
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var suggestService: ISuggestService


    /**
     * Last page number reported by the server. It changes only on a successful response, so after
     * a failed onLoadMore a retry asks for the same page again.
     */
    private var curPage: Int = 1


    private fun initObservers() {
        // The cast requires the attached view to be a LifecycleOwner, and both observers below are
        // bound to its lifecycle.
        val owner = view.get() as LifecycleOwner

        // Any value posted under this key reloads the first page without the loading indicator;
        // the Boolean payload itself is not read.
        LiveEventBus
            .get("key_refresh_recommend", Boolean::class.java)
            .observe(owner) {
                loadSuggestList(true,false)
            }
        // Any post under this key calls onStrangerHi on the view with result 0 and an empty
        // message, without any network request.
        LiveEventBus
            .get("refresh_button", Boolean::class.java)
            .observe(owner) {
                view.get()?.onStrangerHi(0,"")
            }
    }


    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        this.initObservers()
    }

    override fun getClient(): User {
        return loginService.getClient()
    }

    override fun loadSuggestList(refresh: Boolean, isShowLoading: Boolean) {
        // Always asks for page 1 with pageSize entries, so curPage is reset from that response and
        // the next onLoadMore asks for page 2.
        val api = webApi.requestStrangers(
            loginService.getToken(), loginService.getUserId(),1, pageSize, false,isShowLoading)

        // The request runs on the io scheduler and results are delivered on the Android main
        // thread, so the view callbacks run on the UI thread.
        api
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<SuggestListInfoBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A transport or parse failure gives the view a false flag, a fixed failure
                    // message and a null list.
                    view.get()?.onSuggestListChanged(false, "获取数据失败", null)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<SuggestListInfoBean>) {
                    if (response.isSuccess()) {
                        val data = response.data
                        // The page comes from the server's response rather than a local counter,
                        // so curPage matches what the server says it sent.
                        curPage = data.page
                        val list = data.list

                        for (item in list){
                            // Each of the four media fields is passed through signImageUrl, and a
                            // null field is signed as an empty string.
                            item.avatar=ossService.signImageUrl(item.avatar ?: "")
                            item.voice=ossService.signImageUrl(item.voice ?: "")
                            item.shortVideoCover=ossService.signImageUrl(item.shortVideoCover ?: "")
                            item.shortVideo=ossService.signImageUrl(item.shortVideo ?: "")
                            // Album URLs are replaced in place by index, so the list handed to the
                            // view holds the signed URLs; a null albums list is skipped.
                            item.albums?.forEachIndexed { index, url ->
                                item.albums?.set(index,ossService.signImageUrl(url))
                            }
                        }

                        view.get()?.onSuggestListChanged(true, "", list)
                    } else {
                        // A server-side failure passes the server's own message to the view
                        // instead of the fixed text.
                        view.get()?.onSuggestListChanged(false, response.message, null)
                    }
                }
            })
    }

    /**
     * Does nothing, and no banner request is made.
     */
    override fun loadBanner() {}

    override fun onLoadMore( isShowLoading: Boolean) {
        // Asks for the page after curPage. For example, if the last response reported page 2, this
        // requests page 3, and those entries are signed as in loadSuggestList before going to
        // onMoreSuggest.
        val api = webApi.requestStrangers(
            loginService.getToken(), loginService.getUserId(), curPage+1 ,pageSize, false,isShowLoading)
        api
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<SuggestListInfoBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onMoreSuggest(false, "获取数据失败", null)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<SuggestListInfoBean>) {
                    if (response.isSuccess()) {
                        val data = response.data
                        curPage = data.page
                        val list = data.list
                        for (item in list){
                            item.avatar=ossService.signImageUrl(item.avatar ?: "")
                            item.voice=ossService.signImageUrl(item.voice ?: "")
                            item.shortVideoCover=ossService.signImageUrl(item.shortVideoCover ?: "")
                            item.shortVideo=ossService.signImageUrl(item.shortVideo ?: "")
                            item.albums?.forEachIndexed { index, url ->
                                item.albums?.set(index,ossService.signImageUrl(url))
                            }
                        }
                        view.get()?.onMoreSuggest(true, "", list)
                    } else {
                        view.get()?.onMoreSuggest(false, response.message, null)
                    }
                }
            })
    }

    /**
     * Both smsContact overloads forward straight to imService and differ only in whether the type
     * is a MessageResourceType or an Int.
     */
    override fun smsContact(context: Context,targetId: String, type: MessageResourceType) {
        imService.startConversation(context, targetId, type)
    }

    override fun smsContact(context: Context,targetId: String, type: Int) {
        imService.startConversation(context,targetId,type)
    }

    override fun strangerHi(targetId: String) {
        // The request body is a JSON object with a single targetUid field.
        val params = mapOf("targetUid" to targetId)
        // The token is asserted non-null, so a missing token throws before any request is made.
        webApi
            .strangerHi(loginService.getToken()!!,RequestBody.create(MediaType.parse("application/json; charset=utf-8"),JsonUtils.paramsMap2Json(params)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<StrangerHiBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    // Errors go only to BaseObserver's handling, and the view is not notified.
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<StrangerHiBean>) {
                    if (response.isSuccess()) {
                        // The view receives the server's result code and message even on a
                        // successful call; only a non-success response shows a toast. A success
                        // with no data is ignored.
                        val data = response.data ?: return
                        view.get()?.onStrangerHi(data.result,data.msg)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

}
