/*
 * Presenter for a video-busy screen: after onCreate it reacts to a close_call event, and it sends
 * requests to hang up, fetch a short video, fetch a nickname and check the call charge. Every
 * request carries the login token, runs on the IO scheduler and is handled on the main thread by a
 * BaseObserver. Results reach the view through view.get()?., so a missing view simply drops them.
 * Except for getCharge, a null or empty id returns before any request is made.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.ShortVideoBean
import com.beltavik.interfaces.presenter.IVideoBusyPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IVideoBusyActivity

import eventbus.EventBus
import schedulers.IoSchedulers
import mainthread.MainSchedulers

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import org.apache.log4j.Logger

class VideoBusyPresenter: BasePresenter<IVideoBusyActivity>(), IVideoBusyPresenter {
    companion object {
        private val logger = Logger.getLogger(VideoBusyPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var webApi: WebApi
    @Inject
    lateinit var ossService: IOssService
    private fun initObservers() {
        // Throws if the view reference is empty or the view is not a LifecycleOwner, so this needs
        // an attached lifecycle-aware view.
        val lifeOwner = view.get() as LifecycleOwner

        // Any value posted under close_call triggers onCloseCall, because the Boolean payload is
        // ignored.
        EventBus.get("close_call", Boolean::class.java).observe(lifeOwner) {
            view.get()?.onCloseCall()
        }
    }


    override fun onCreate(arg: Any?) {
        super.onCreate(arg)
        initObservers()
    }

    override fun sendVirtualHangUp(accId: String?) {
        if (accId.isNullOrEmpty()) return
        val map = mapOf("targetId" to accId)
        // The body is the JSON form of the map, a single targetId field, sent as UTF-8
        // application/json.
        webApi.sendVirtualHangUp(loginService.token,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(map))).subscribeOn(IoSchedulers.io()).observeOn(
            MainSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<Boolean>> {
            override fun onNext(response: ResponseBean<Boolean>) {
                super.onNext(response)
                if (response.isSuccess) {
                    val data = response.data
                }
            }

        })
    }
    override fun getShortVideo(accId: String?) {
        // isNullOrBlank also rejects ids made only of whitespace, which the other methods'
        // isNullOrEmpty checks let through.
        if (accId.isNullOrBlank())return
        // Requests page 1 with a page size of 9, so at most nine videos are candidates for the
        // random pick.
        webApi.getShortVideoList(loginService.token, accId, "true", 1, 9).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread()).subscribe(object: BaseObserver<ResponseBean<ShortVideoBean>> {
             override fun onNext(t: ResponseBean<ShortVideoBean>) {
                   super.onNext(t)
                   if(t.isSuccess){
                  // A null payload, a null list or an empty list ends the handler without any
                  // message to the view.
                  val video= t.data?:return
                       val dataList =video.list?:return
                       if(dataList.isEmpty())return
                       // sign cover and video URLs, then show one picked at random
                       dataList.forEach {
                           // A missing cover or url is signed as an empty string, and the signed
                           // values overwrite the items in place before one is picked.
                           val coverUrl =ossService.signImageUrl(it.cover?:"")
                           val videoUrl =ossService.signImageUrl(it.url?:"")
                           it.cover = coverUrl
                           it.url = videoUrl
                       }
                       // random() throws on an empty range, which the isEmpty check above
                       // prevents; with 9 items the index falls in 0..8.
                       val random = dataList.indices.random()

                       view.get()?.onShortVideoResponse(dataList[random])
                   }else{
                      // On failure the server's message is shown as a toast.
                      view.get()?.showToast(t.message)
                   }
             }
         })
    }

    override fun getName(accId: String?) {
        if (accId.isNullOrEmpty())return
        webApi.requestClientInfo(loginService.token, accId).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
            override fun onNext(response: ResponseBean<ClientBean>) {
                super.onNext(response)
                if (response.isSuccess) {
                    val data = response.data
                    // On success only the client's nickname is forwarded; on failure the message
                    // is turned into a string for the toast.
                    view.get()?.onResponseName(response.data.nickname)
                }else{
                    view.get()?.showToast(response.message.toString())
                }
            }
        })
    }

    override fun getCharge(accId: String?) {
        // A null or blank id still sends the request; for example, null gives receiverId "" with
        // type videoCall.
        val map = mapOf("receiverId" to (if (accId.isNullOrBlank()) "" else accId), "type" to "videoCall")
        webApi.checkConsumption(loginService.token, RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(map)
        )).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread()).subscribe(object :BaseObserver<ResponseBean<FemaleCostBean>>{
            override fun onNext(response: ResponseBean<FemaleCostBean>) {
                super.onNext(response)
                if(response.isSuccess){
                    val costBean = response.data
                    (view.get() as IVideoBusyActivity?)?.onFemaleCost(costBean)
                }else{
                    view.get()?.showToast(response.message)
                }


            }
        })
    }


}
