/*
 * Fetches banner ads, a paged list of suggested strangers, a random match and single client
 * profiles from the web API, and hands results to the UI over EventBus channels rather than as
 * return values. Each request starts on the IO scheduler and delivers its callbacks on the main
 * thread. There, image or avatar URLs are passed through the OSS service's signImageUrl before a
 * bean is cached or posted. Banners and strangers are kept in in-memory lists that later calls
 * reuse, and fetched single profiles are kept in clientCache; a logout event empties all three.
 * getStranger fills page one of strangerList, and loadMoreStranger and updateLike then extend or
 * patch it.
 */
package com.milavia.yuanjie.service

import android.content.Context

import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.AdvertListInfoBean
import com.beltavik.interfaces.beans.laixin.AdvertisementBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.SuggestListInfoBean
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.ISuggestService

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import eventbus.EventBus

import schedulers.IoSchedulers
import mainthread.MainSchedulers

import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger

import io.reactivex.disposables.Disposable

/**
 * Singleton scope means one instance, and so one set of caches, is shared by every caller of this
 * service.
 */
@EBean(scope = EBean.Scope.Singleton)
open class SuggestServiceImpl(val context: Context) : ISuggestService {

  init {
    ComponentUtils.inject(this, context)
    EventBus.typedChannel("key_login_out", Boolean::class.java).observe {
      bannerList.clear()
      strangerList.clear()
      clientCache.clear()
    }
  }

  /**
   * With refresh false and banners already cached, this posts a copy of the cache and makes no
   * request; posting a copy keeps subscribers from mutating bannerList itself.
   */
  override fun getBanner(refresh: Boolean, type: Int) {
    if (!refresh && !bannerList.isEmpty()) {
      EventBus
        .channel<MutableList<AdvertisementBean>?>("key_banner_list_response")
        .post(bannerList.toMutableList())
      return
    }
    //这里加个乐观锁，防止重复请求
    if (isBannerRequesting.getAndSet(true)) return
    // The getAndSet check above returns the previous flag, so a call made while a banner fetch is
    // in flight returns at once; the flag is cleared again only in onError and onComplete. Page 1
    // with size 999 asks for the whole list in one response.
    webApi.requestAdvertisements(loginService.token, 1, 999, type)
      .subscribeOn(IoSchedulers.io())
      .observeOn(MainSchedulers.mainThread())
      .subscribe(object : BaseObserver<ResponseBean<AdvertListInfoBean>> {
        override fun onNext(listInfoBeanResponseBean: ResponseBean<AdvertListInfoBean>) {
          // On an unsuccessful response nothing is posted, so listeners keep whatever list they
          // last received.
          if (listInfoBeanResponseBean.isSuccess) {
            logger.info(listInfoBeanResponseBean)
            val listInfoBean = listInfoBeanResponseBean.data
            for (advertisementBean in listInfoBean.list) {
              var string = advertisementBean.image
              // A null image becomes an empty string so signImageUrl is always given a String.
              if (null == string) string = ""
              advertisementBean.image = ossService.signImageUrl(string)
            }
            // The cache is replaced rather than merged, so a refresh drops banners the server no
            // longer returns.
            bannerList.clear()
            bannerList.addAll(listInfoBean.list)
            EventBus
              .channel<MutableList<AdvertisementBean>?>("key_banner_list_response")
              .post(bannerList.toMutableList())
          }
        }

        override fun onSubscribe(d: Disposable) {}
        override fun onError(e: Throwable) {
          isBannerRequesting.set(false)
          super.onError(e)
        }

        override fun onComplete() {
          isBannerRequesting.set(false)
        }
      })
  }

  override fun getStranger(refresh: Boolean) {
    //非强制刷新且已有缓存时直接返回缓存
    if (!refresh && !strangerList.isEmpty()) {
      EventBus
        .channel<MutableList<ClientBean>?>("key_suggest_list_response")
        .post(strangerList.toMutableList())
      return
    }
    // Always asks for page 1 with pageSize items; loadMoreStranger later derives its page number
    // from how many items this leaves in strangerList. Callbacks still run on the main thread even
    // though observeOn comes before subscribeOn, because subscribeOn only chooses the thread the
    // request starts on.
    webApi.requestStrangers(loginService.token, loginService.userId, 1, Companion.pageSize, false, false)
      .observeOn(MainSchedulers.mainThread())
      .subscribeOn(IoSchedulers.io())
      .subscribe(object : BaseObserver<ResponseBean<SuggestListInfoBean>> {
        override fun onNext(listInfoBeanResponseBean: ResponseBean<SuggestListInfoBean>) {
          if (listInfoBeanResponseBean.isSuccess) {
            val data = listInfoBeanResponseBean.data.list
            for (i in data.indices) {
              val it = data[i]
              val image = it.avatar ?: ""
              it.avatar = ossService.signImageUrl(image)
            }
            strangerList.clear()
            strangerList.addAll(data)
            EventBus.channel<MutableList<ClientBean>?>("key_suggest_list_response").post(strangerList.toMutableList())
          } else {
            // The same channel carries either a list or false, so subscribers have to check the
            // type of what was posted.
            EventBus.channel<Boolean>("key_suggest_list_response").post(false)
          }
        }

        override fun onSubscribe(d: Disposable) {}
        override fun onError(e: Throwable) {
          super.onError(e)
          EventBus.channel<Boolean>("key_suggest_list_response").post(false)
        }

        override fun onComplete() {
          isStrangerRequesting.set(false)
        }
      })
  }

  /**
   * Answers synchronously only from clientCache, then from strangerList, pushing a hit to
   * imService first. Otherwise it starts a fetch and returns null, and the fetched bean arrives
   * later on a channel whose key is the userId itself.
   */
  override fun getTargetClient(userId: String): ClientBean? {

    val bean0 = clientCache.find { it.id.equals(userId) }
    if (bean0 !=null){
      imService.updateUserInfo(bean0)
      return bean0
    }

    val bean1 = strangerList.find { it.id.equals(userId) }
    if (bean1 != null) {
      imService.updateUserInfo(bean1)
      return bean1
    }
    webApi.requestClientInfo(loginService.token, userId).run {
      subscribeOn(IoSchedulers.io())
        .observeOn(MainSchedulers.mainThread())
        .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {

          override fun onComplete() {
            super.onComplete()
          }

          override fun onError(e: Throwable) {
            super.onError(e)
          }

          override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
          }

          override fun onNext(clientBeanResponseBean: ResponseBean<ClientBean>) {
            super.onNext(clientBeanResponseBean)

            if (clientBeanResponseBean.isSuccess) {
              clientBeanResponseBean.data
                  .apply {
                    avatar = ossService.signImageUrl(avatar ?: "")
                    // Caching the bean lets the next call for this userId return it from the first
                    // lookup without a request.
                    clientCache.add(this)
                    EventBus.channel<ClientBean>(userId).post(this)
                    imService.updateUserInfo(this)
                  }
            }
          }

        })
    }

    return null
  }

  override fun loadMoreStranger() {
    // The page number comes from the cached count. With 40 items, 40/20 = 2 with no remainder, so
    // page 3 is requested; with 45 items, the quotient is 2 with remainder 5, so page 4.
    val size = strangerList.size / Companion.pageSize
    val page: Int =
      if (strangerList.size % Companion.pageSize == 0) size + 1 else size + 2
    webApi.requestStrangers(loginService.token, loginService.userId, page, Companion.pageSize, false, false)
      .observeOn(MainSchedulers.mainThread())
      .subscribeOn(IoSchedulers.io())
      .subscribe(object : BaseObserver<ResponseBean<SuggestListInfoBean>> {
        override fun onNext(listInfoBeanResponseBean: ResponseBean<SuggestListInfoBean>) {
          if (listInfoBeanResponseBean.isSuccess) {
            val data = listInfoBeanResponseBean.data.list
            for (it in data) {
              it.avatar = ossService.signImageUrl(it.avatar?:"")
            }
            // Appends to the cache rather than replacing it, and posts only the new page so the UI
            // can add it to what it already shows.
            strangerList.addAll(data)
            EventBus.channel<List<ClientBean>>("key_suggest_more_response").post(data)
          } else {
            EventBus.channel<Boolean>("key_suggest_more_response").post(false)
          }
        }

        override fun onSubscribe(d: Disposable) {}
        override fun onError(e: Throwable) {
          super.onError(e)
          EventBus.channel<Boolean>("key_suggest_more_response").post(false)
        }

        override fun onComplete() {
          isStrangerRequesting.set(false)
        }
      })
  }

  override fun requestRandomMatch() {
    // Asks for page 1 with 15 items and the third flag set to true, but only the first returned
    // client is used. An empty list or a failed response posts nothing.
    webApi.requestStrangers(loginService.token, loginService.userId, 1, 15, true, false)
      .observeOn(MainSchedulers.mainThread())
      .subscribeOn(IoSchedulers.io())
      .subscribe(object : BaseObserver<ResponseBean<SuggestListInfoBean>> {
        override fun onNext(listInfoBeanResponseBean: ResponseBean<SuggestListInfoBean>) {
          if (listInfoBeanResponseBean.isSuccess) {
            val data = listInfoBeanResponseBean.data
            if (data.list.isEmpty()) return
            val clientBean = data.list[0]
            var string = clientBean.avatar
            if (null == string) string = ""
            clientBean.avatar = ossService.signImageUrl(string)
            EventBus
              .channel<ClientBean>("key_random_stranger")
              .post(clientBean)
          }
        }

        override fun onSubscribe(d: Disposable) {}
        override fun onError(e: Throwable) {
          super.onError(e)
        }

        override fun onComplete() {
          isBannerRequesting.set(false)
        }
      })
  }
  override fun updateLike(userId: String) {
    // An empty id returns without making a request.
    if (userId.isEmpty()) return
    webApi.requestClientInfo(loginService.token, userId)
      .subscribeOn(IoSchedulers.io())
      .observeOn(MainSchedulers.mainThread())
      .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
        override fun onComplete() {
          super.onComplete()
        }

        override fun onError(e: Throwable) {
          super.onError(e)
          logger.info(e.toString())
        }

        override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
        }

        override fun onNext(clientBeanResponseBean: ResponseBean<ClientBean>) {
          super.onNext(clientBeanResponseBean)
          if (clientBeanResponseBean.isSuccess) {
            clientBeanResponseBean.data.let {
              it.avatar = ossService.signImageUrl(it.avatar?:"")
              // The fresh bean replaces the stranger in place and is posted on key_notify_item
              // only when that id is already in strangerList; otherwise the result is neither
              // cached nor posted.
              val indexOfFirst = strangerList.indexOfFirst { item -> item.id.equals(userId) }
              if (indexOfFirst!=-1){
                strangerList.set(indexOfFirst,it)
                EventBus.channel<ClientBean>("key_notify_item").post(it)
              }
            }
          }else{
            logger.info(clientBeanResponseBean.message)
          }
        }

      })
  }

  @Inject
  lateinit var webApi: WebApi

  @Inject
  lateinit var ossService: IOssService

  @Inject
  lateinit var imService: IImService

  @Inject
  lateinit var loginService: ILoginService

  /**
   * getBanner's guard against overlapping banner fetches.
   */
  private val isBannerRequesting: AtomicBoolean by lazy { AtomicBoolean(false) }

  private val isStrangerRequesting: AtomicBoolean by lazy { AtomicBoolean(false) }

  /**
   * Caches read by getBanner, by getStranger, loadMoreStranger and updateLike, and by
   * getTargetClient; lazy delegates create each list on first use.
   */
  private val bannerList: MutableList<AdvertisementBean> by lazy { ArrayList<AdvertisementBean>() }

  private val strangerList: MutableList<ClientBean> by lazy { ArrayList<ClientBean>() }

  private val clientCache: MutableList<ClientBean> by lazy { ArrayList<ClientBean>() }

  companion object {

    private val logger = Logger.getLogger(SuggestServiceImpl::class.java)

    /**
     * Size of the first stranger page, and the divisor in loadMoreStranger's page arithmetic.
     */
    private const val pageSize = 20
  }
}
