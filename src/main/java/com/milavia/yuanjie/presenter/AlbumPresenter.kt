/*
 * Loads, uploads and deletes album photos for the album screen. getAlbum fetches the list, signs
 * each image url through the OSS service and hands the covers to the view. deleteAlbum and a
 * successful add both call getAlbum again with the stored targetId, so getAlbum must run first.
 * updateAlbum records every cover in needOss and every known key in ossKeys, and starts an async
 * upload for each cover that has only a local path. checkOssComplete then posts all keys in one
 * addAlbum request once both lists are the same size.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.AlbumBean
import com.beltavik.interfaces.beans.laixin.CoverBean
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.presenter.IAlbumPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IAlbumActivity
import util.FileExtensionUtil
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger

open class AlbumPresenter : BasePresenter<IAlbumActivity>(), IAlbumPresenter {

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    /**
     * Set by getAlbum and reused for the reload after an add or a delete; those reloads assert
     * that it is non-null.
     */
    internal var targetId: String? = null

    /**
     * Every cover of the current update, keyed or not; its size is the count that ossKeys must
     * reach.
     */
    private val needOss by lazy {
        ArrayList<CoverBean>()
    }

    //是否已上传成功的列表
    private val ossKeys by lazy {
        // Keys already present come first, then keys appended as uploads finish, so the order
        // follows completion, not the input list.
        ArrayList<String>()
    }

    /**
     * Guards the appends that upload callbacks make through onOssSuccess.
     */
    private val ossLock = ReentrantLock()

    private val condition = ossLock.newCondition()

    companion object {

        private val logger = Logger.getLogger(AlbumPresenter::class.java)

    }

    override fun onCreate(params: Any?) {
        super.onCreate(params)
        initObservers()
    }

    private fun initObservers() {
        val owner = view.get() as LifecycleOwner
    }

    override fun getAlbum(targetId: String) {
        this.targetId = targetId
        // Results are delivered on the main thread; a failed response shows the server message as
        // a toast, while transport errors go only to BaseObserver.
        webApi.getAlbum(loginService.token, targetId, 19, 2)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<AlbumBean>> {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)

                }

                override fun onNext(responseBean: ResponseBean<AlbumBean>) {
                    super.onNext(responseBean)
                    if (responseBean.isSuccess) {
                        val albumBean = responseBean.data
                        // A missing data object or list ends handling silently, so the view keeps
                        // its previous covers.
                        val list = albumBean?.list ?: return
                        val covers = ArrayList<CoverBean>()
                        list.forEach {
                            // Null entries are skipped; a null url is signed as an empty string,
                            // but the cover keeps the null url.
                            it?.run {
                                val path = url ?: ""
                                val signUrl = ossService.signImageUrl(path)
                                val cover = CoverBean(id, url, signUrl, null, status, false, false)
                                covers.add(cover)
                            }
                        }
                        view.get()?.onAlbumUpdate(covers)
                    } else {
                        view.get()?.showToast(responseBean.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }

            })
    }

    override fun updateAlbum(list: List<CoverBean>) {
        // An empty list returns at once, so no addAlbum request is sent.
        if (list.isEmpty() == true) {
            return
        }
        // Both lists are reset on each call, which discards the bookkeeping of any earlier update.
        needOss.clear()
        ossKeys.clear()
        // lastTime keeps object keys distinct within one call: if two local files are handled at
        // the same millisecond, say 1000, the second gets 1001.
        var lastTime = 0L
        list.forEach {
            val key = it.key
            // A cover that already has a key counts as uploaded straight away.
            if (key != null) {
                needOss.add(it)
                ossKeys.add(key)
            } else {
                // A cover without a key must carry a local path; a null one throws here.
                val path = it.localPath!!
                val suffix = FileExtensionUtil.getExtension(path)
                val time = maxOf(System.currentTimeMillis(), lastTime + 1)
                lastTime = time
                // Builds the key as userId, "/album/", time and the extension; for example, user 7
                // at time 1001 gives 7/album/1001 followed by the extension.
                val objectKey = loginService.userId + "/album/" + time + suffix

                needOss.add(it)
                ossService.asyncPutImage(loginService.userId, loginService.token, objectKey, path,
                    object : ICallback<Boolean> {
                        override fun onSuccess(successful: Boolean) {
                            // Each finished upload records its key and rechecks; the one that
                            // makes the counts match triggers addAlbum.
                            onOssSuccess(objectKey)
                            checkOssComplete()
                        }

                        override fun onError(e: Exception) {
                            // A failed upload never adds its key, so the counts stay unequal and
                            // this update sends no addAlbum.
                            view.get()?.onUploadError(e.toString())
                        }
                    })
            }
        }
        // Covers the case where every cover already had a key, e.g. 3 keyed covers give 3 == 3 and
        // post at once; while uploads are outstanding, the sizes differ and nothing is sent.
        checkOssComplete()
    }

    private fun onOssSuccess(objectKey: String) {
        ossLock.withLock {
            ossKeys.add(objectKey)
            condition.signalAll()
        }
    }

    private fun checkOssComplete() {
        // Compares sizes, not contents: each cover contributes one key, so equal sizes mean every
        // cover has one.
        if (needOss.size == ossKeys.size) {
            // Builds the body by hand as {"url":"k1,k2"}, with all keys joined by commas into a
            // single string value.
            val gson = StringBuilder()
            gson.append("{\"url\":\"")
                .append(ossKeys.joinToString(","))
                .append("\"}")
            webApi.addAlbum(
                loginService.token,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toString())
            )
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.main())
                .subscribe(object : BaseObserver<ResponseBean<Any>> {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(responseBean: ResponseBean<Any>) {
                        super.onNext(responseBean)
                        if (responseBean.isSuccess) {
                            // On success, reloads the album for targetId so the view shows the
                            // server's list.
                            getAlbum(targetId!!)
                        } else {
                            view.get()?.onUploadError(responseBean.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.onUploadError(e.getShowCustomMsg())
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                })
        }
    }

    override fun deleteAlbum(albumId: String) {
        // A server failure is shown as a toast; transport errors reach only BaseObserver.onError.
        webApi.deleteAlbum(loginService.token, albumId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBean: ResponseBean<Any>) {
                    super.onNext(responseBean)
                    if (responseBean.isSuccess) {
                        getAlbum(targetId!!)
                    } else {
                        view.get()?.showToast(responseBean.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

}
