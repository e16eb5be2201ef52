/*
 * Uploads the images chosen for a redeem and, once every upload has been confirmed, submits one
 * redeem request listing their storage keys. submitRedeem issues a key for each media item and
 * starts an asynchronous upload. Each upload success records its key under ossLock and compares
 * the count of confirmed keys with the count of issued keys. The callback that finds the counts
 * equal builds a JSON body from the consumption id, the remark and the comma-joined keys, posts
 * it, and reports the outcome to the view. An upload error is reported directly and leaves the
 * counts unequal, so no redeem request is sent for that batch.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.presenter.IExpendDetailPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IExpendDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import util.getExtension
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger

open class ExpendDetailPresenter : BasePresenter<IExpendDetailActivity>(), IExpendDetailPresenter {

    companion object {
        private val logger = Logger.getLogger(ExpendDetailPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    /**
     * keys holds every key issued for upload, and ossKeys holds those confirmed uploaded. Both
     * lists are cleared when a new redeem is submitted.
     */
    private val keys by lazy { mutableListOf<String>() }

    /**
     * Holds the last millisecond value used in a key. It is never reset, so keys also stay
     * distinct across separate submissions.
     */
    private var lastKeyMillis = 0L

    private val ossKeys by lazy { mutableListOf<String>() }

    /**
     * Guards keys and ossKeys between the upload callbacks and submitRedeem; condition is
     * signalled on each confirmed upload.
     */
    private val ossLock = ReentrantLock()
    private val condition = ossLock.newCondition()

    /**
     * Called while ossLock is held, so both sizes are read at one consistent moment.
     */
    private fun checkOssComplete(): Boolean {
        return keys.size == ossKeys.size
    }

    override fun onCreate(parameter: Any?) {
        super.onCreate(parameter)

        initObservers()
    }

    override fun submitRedeem(consumption_id: String, content: String, mediaList: MutableList<LocalMedia>) {
        // Resets both lists under the lock so the completeness count starts from zero for this
        // batch.
        ossLock.withLock {
            keys.clear()
            ossKeys.clear()
        }
        // With an empty mediaList, no upload starts and no callback runs, so no redeem request is
        // sent.
        for (item in mediaList) {
            val path = item.compressPath
            val extension = path.getExtension()
            // Key format is userId/redeem/<current millis><extension>. For example, user 42 with a
            // ".jpg" file at millis 1000 gives "42/redeem/1000.jpg". A later item never reuses an
            // earlier millis value, so keys stay distinct.
            val millis = maxOf(System.currentTimeMillis(), lastKeyMillis + 1)
            // Two items processed in the same millisecond 1000 get 1000 and then 1001, because the
            // second one takes lastKeyMillis + 1.
            lastKeyMillis = millis
            val key = loginService.userId.plus("/redeem").plus("/")
                .plus(millis).plus(extension)
            keys.add(key)
            ossService.asyncPutImage(
                loginService.userId,
                loginService.token,
                key,
                path,
                object : ICallback<Boolean> {
                    override fun onError(error: Exception) {
                        // Each failing item reports separately, so one batch can produce several
                        // false responses.
                        view.host?.onRedeemResponse(false, error.toString())
                    }

                    override fun onSuccess(res: Boolean) {
                        // Adding the key and comparing sizes in one locked block stops another
                        // callback from changing ossKeys between the two steps.
                        val complete = ossLock.withLock {
                            onOssSuccess(key)
                            checkOssComplete()
                        }

                        if (complete) {
                            // Keys are joined in the order they were issued, not the order their
                            // uploads finished, for example
                            // "42/redeem/1000.jpg,42/redeem/1001.png".
                            val contents = keys.joinToString(",")

                            val paramsMap = hashMapOf<String, String>().apply {
                                put("consumption_id", consumption_id)
                                put("remark", content)
                                put("contents", contents)
                            }
                            val gson = Gson()
                            val json = gson.toJson(paramsMap)
                            val requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=UTF-8"), json
                            )

                            webApi.redeem(
                                loginService.token,
                                requestBody
                            ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : BaseObserver<ResponseBean<Any?>> {
                                    override fun onComplete() {
                                        super.onComplete()
                                    }

                                    override fun onError(e: Throwable) {
                                        super.onError(e)

                                        view.host?.onRedeemResponse(false, e.toString())
                                    }

                                    override fun onSubscribe(d: Disposable) {
                                        super.onSubscribe(d)
                                    }

                                    override fun onNext(t: ResponseBean<Any?>) {
                                        super.onNext(t)
                                        if (t.isSuccess) {
                                            view.host?.onRedeemResponse(true, "提交成功")
                                        } else {
                                            view.host?.onRedeemResponse(false, t.message)
                                        }
                                    }

                                })
                        }
                    }

                })
        }
    }


    private fun initObservers() {
        // Only casts the host; the cast throws if the host is not a LifecycleOwner, which makes
        // onCreate fail for such hosts.
        val view = this.view.host as LifecycleOwner
    }

    private fun onOssSuccess(key: String) {
        // The lock is reentrant, so the thread that already holds ossLock in onSuccess can take it
        // again here.
        ossLock.lock()
        try {
            ossKeys.add(key)
            // Wakes any thread waiting on condition after each confirmed key.
            condition.signalAll()
        } finally {
            ossLock.unlock()
        }
    }

}
