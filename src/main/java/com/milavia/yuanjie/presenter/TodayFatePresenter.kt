/*
 * Backs a today-fate popup by loading a short list of suggested strangers with signed avatar URLs
 * and by sending a greeting to a chosen set of them. Both requests use the token and user id from
 * the login service. Both run on the IO scheduler and report to the popup on the main scheduler. A
 * successful greeting also passes each contacted user to the IM service. Errors and server
 * failures end in a popup toast.
 */
package com.milavia.yuanjie.presenter

import android.content.Context
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.SuggestListInfoBean
import com.beltavik.interfaces.presenter.ITodayFatePresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.ISuggestService
import com.beltavik.interfaces.view.ITodayFatePopup
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import mainthread.MainSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import schedulers.IoSchedulers

class TodayFatePresenter : BasePresenter<ITodayFatePopup>(), ITodayFatePresenter {
  companion object {
    private val logger = Logger.getLogger(TodayFatePresenter::class.java)
  }

  @Inject
  lateinit var imService: IImService

  @Inject
  lateinit var loginService: ILoginService

  @Inject
  lateinit var ossService: IOssService

  @Inject
  lateinit var suggestService: ISuggestService

  @Inject
  lateinit var webApi: WebApi

  override fun contact(
    context: Context,
    content: String,
    list: MutableList<ClientBean>) {
    // JSON array text of the user ids, e.g. ["1","2"]
    val userIds = list.joinToString("\",\"", "[\"", "\"]") {
      it.id
    }
    val map = mapOf("userIds" to userIds)
    // The id text is wrapped in a map, turned into JSON by JsonUtils and sent as a UTF-8 JSON
    // request body along with the token and user id.
    webApi.contact(loginService.token, loginService.userId,
      RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(map)))
      .subscribeOn(IoSchedulers.io())
      .observeOn(MainSchedulers.main())
      .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
        override fun onComplete() {
          super.onComplete()
        }

        override fun onError(e: Throwable) {
          super.onError(e)
          view.get()?.toast(e.showCustomMsg)
        }

        override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
        }

        override fun onNext(t: ResponseBean<Boolean>) {
          super.onNext(t)
          if (t.isSuccess) {
            // The closure holds the caller's own list, so any change made to it before the
            // response arrives changes which users are updated.
            for (user in list) {
              imService.updateUserInfo(user)
            }
            // The success toast is a fixed text, while the failure branches show the server
            // message or the error text.
            view.get()?.toast("已发送搭讪信息")
          } else {
            view.get()?.toast(t.message)
          }
        }
      })
  }

  override fun loadSuggestList() {
    webApi.requestStrangers(loginService.token, loginService.userId, 1, 6, true, false)
      .observeOn(MainSchedulers.main())
      .subscribeOn(IoSchedulers.io())
      .subscribe(object : BaseObserver<ResponseBean<SuggestListInfoBean>> {
        override fun onComplete() {
          super.onComplete()
        }

        override fun onError(e: Throwable) {
          super.onError(e)
          view.get()?.toast(e.showCustomMsg)
        }

        override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
        }

        override fun onNext(t: ResponseBean<SuggestListInfoBean>) {
          if (t.isSuccess) {
            // Each avatar is replaced in place by the OSS service's signed URL, and a null avatar
            // is passed in as an empty string. The same mutated list then goes to the popup.
            val list = t.data.list
            list.forEach {
              it.avatar = ossService.signImageUrl(it.avatar ?: "")
            }
            view.get()?.onSuggestListChanged(list)
          } else {
            view.get()?.toast(t.message)
          }
        }
      })
  }

  override fun onCreate(extra: Any?) {
    super.onCreate(extra)
    initObservers()
  }

  override fun onDestroy(extra: Any?) {
    super.onDestroy(extra)
    removeObservers()
  }

  private fun initObservers() {

  }

  private fun removeObservers() {

  }
}
