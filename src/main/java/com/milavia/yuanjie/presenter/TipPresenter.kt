/*
 * Fetches settings for a tip popup and reports them through the popup's onSettingsResponse. The
 * request runs on the IO scheduler and its result is delivered on the main scheduler. A separate
 * helper shows a toast directly.
 */
package com.milavia.yuanjie.presenter

import com.blankj.utilcode.util.ToastUtils
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.ITipPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ITipPopup
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import mainthread.MainSchedulers
import org.apache.log4j.Logger
import schedulers.IoSchedulers

class TipPresenter : BasePresenter<ITipPopup>(), ITipPresenter {
  companion object {
    private val logger = Logger.getLogger(TipPresenter::class.java)
  }

  @Inject
  lateinit var loginService: ILoginService

  @Inject
  lateinit var webApi: WebApi

  override fun getSettings() {
    webApi.getSettings(loginService.token)
      .subscribeOn(IoSchedulers.io())
      .observeOn(MainSchedulers.main())
      .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
        override fun onComplete() {
          super.onComplete()
        }

        // Unlike the success and failure branches of onNext, a transport error sends nothing to
        // the popup.
        override fun onError(e: Throwable) {
          super.onError(e)
        }

        override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
        }

        override fun onNext(t: ResponseBean<SettingsResponse>) {
          super.onNext(t)
          if (t.isSuccess) {
            // A successful response with null data also sends nothing, so the popup only hears
            // back on success with data or on a server-side failure.
            t.data?.run {
              view.get()?.onSettingsResponse(true, this, "")
            }
          } else {
            view.get()?.onSettingsResponse(false, null, t.message)
          }
        }
      })
  }

  /**
   * Shows the message through ToastUtils directly, without going through the popup view.
   */
  fun toast(message: String) {
    ToastUtils.make().show(message)
  }
}
