/*
 * Talks to the server for a feed of marriage-seeking posts and hands the results to an
 * ISquareFragment view. The general feed and the user's own posts each have a refresh method and a
 * load-more method. One method submits an application to a post. Own-post requests use Retrofit
 * callbacks, while general-feed requests use an Rx chain that runs on the IO scheduler and
 * delivers on the main thread. Every list response goes through the same steps: it is parsed with
 * fastjson into ZhengHunBean, each image, userArt and avarts URL is passed through
 * ossService.signImageUrl, and the list is then given to the matching view callback.
 */
package com.milavia.yuanjie.presenter.zhenghun

import com.alibaba.fastjson.JSON
import com.milavia.yuanjie.presenter.PlazaPresenter
import com.google.gson.Gson
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.laixin.zhenghun.SeekingInfoBean
import com.beltavik.interfaces.beans.laixin.zhenghun.ZhengHunBean
import com.beltavik.interfaces.presenter.zhenghun.ISquarePresenter
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.zhenghun.ISquareFragment
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import io.reactivex.disposables.Disposable
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.apache.log4j.Logger
import retrofit2.Call
import retrofit2.Callback

class SquarePresenter : BasePresenter<ISquareFragment>(), ISquarePresenter {

    companion object {
        private val logger = Logger.getLogger(PlazaPresenter::class.java)
    }

    /**
     * The injected services are lateinit, so injection must happen before any presenter method is
     * called; otherwise reading them throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var    webApi: WebApi

    @Inject
    lateinit var     loginService: ILoginService

    @Inject
    lateinit var  imService: IImService

    @Inject
    lateinit var  ossService: IOssService

    @Inject
    lateinit var checkService: ICheckService


    /**
     * Page requested by MyMarriagerefreshMoment; nothing in this class changes it, so a refresh
     * always asks for page 1.
     */
    private var mMypage=1
    private val mMylimit=20

    /**
     * Page requested by refreshMoment; like mMypage it stays 1, so the general refresh always
     * fetches the first page.
     */
    private var page = 1
    private val limit = 20

    /**
     * Submits an application for one post and reports the result through
     * onMarriageSeekingInfo(success, message).
     */
    override fun MarriageSeekingInfo(marriage_user_id: String, marriage_seeking_id: String) {
        val map = HashMap<String, String>()
        map["marriage_user_id"] = marriage_user_id
        map["marriage_seeking_id"] =  marriage_seeking_id
        // The two ids are sent as a JSON object body, not as query or form parameters.
        val greetHello = Gson().toJson(map)
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), greetHello)
        val call2Cs: Call<ResponseBody> = webApi.getcreateMarriageSeekingInfo(loginService.token2, body)
        call2Cs.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>?, response: retrofit2.Response<ResponseBody>) {
                try {
                    val bean = JSON.parseObject(response.body()?.string(), SeekingInfoBean::class.java)
                    // Success requires code 0; an empty body yields a null bean and falls into the
                    // failure branch.
                    if (bean?.code ==0) {
                        view.get()?.onMarriageSeekingInfo(true,"应征成功")
                        // The view is told first, then an IM message goes to the post's owner; it
                        // is only sent on success.
                        imService.sendMessage(marriage_user_id,"我应征了您哦～")
                    } else {
                        view.get()?.onMarriageSeekingInfo(false, "应征失败请重试")
                    }
                } catch (e: IOException) {
                    // If reading the body throws IOException, only a stack trace is printed and
                    // the view receives no callback.
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {
                // The failure text is the throwable's toString().
                view.get()?.onMarriageSeekingInfo(false, ""+t)
            }
        })
    }

    /**
     * Loads the next page of the user's own posts, using count, the number of items already shown,
     * to pick the page.
     */
    override fun MyMarriageloadMoreMoment( count: Int) {

        var limit = mMylimit
        var remainder = (count% limit)
        // Worked cases with limit 20: count 0 gives page 0+1=1, count 40 gives 2+1=3, count 45
        // gives 2+2=4.
        var page = (count / limit)+ when(remainder){0->1 else->2}


        webApi.getMyMarriageSeekingList(loginService.token2,page,mMylimit).enqueue(object :Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>?, response: retrofit2.Response<ResponseBody>) {

                try {
                    val bean = JSON.parseObject(response.body()?.string(),ZhengHunBean::class.java)

                    var list =bean?.data?.list
                    // A missing list ends the call as a failure, with the server message or, if
                    // the bean is null, the HTTP status message; return leaves onResponse.
                    list?: let {
                    view.get()?.onMyMarriageLoadMoreComplete(null,false,""+(bean?.message ?: response.message()))
                        return
                    }
                    list?.forEach {

                              // images holds comma-separated URLs; each piece is signed separately
                              // and the pieces are rejoined in the same order.
                              var images = it!!.images
                              if( !images.isNullOrBlank()){
                                      var array =    images!!.split(",")
                                      var  nlist = ArrayList<String>()
                                  array!!.forEach {o-> nlist.add(ossService.signImageUrl(o)) }

                                  it.images = nlist.joinToString(",")
                               }

                            // userArt gets the same split, sign and rejoin treatment; null or
                            // blank values are left unchanged.
                            var  userArt = it.userArt
                            if( !userArt.isNullOrBlank()){
                                var array =    it.userArt!!.split(",")
                                var  nlist = ArrayList<String>()
                                array.forEach {o-> nlist.add(ossService.signImageUrl(o)) }
                                it.userArt = nlist.joinToString(",")

                            }
                            // Each avarts entry is converted to its string form, signed, and the
                            // field is replaced with a new list.
                            it.avarts?.let { avarts ->
                                if( avarts.size>=0) {
                                    var array= arrayListOf<String>()
                                    avarts.forEach {o-> array.add(ossService.signImageUrl("$o")) }
                                    it.avarts = array
                                }
                            }

                          }

                    // The beans were changed in place, so the view receives the same list objects
                    // with signed URLs.
                    view.get()?.onMyMarriageLoadMoreComplete(list,true,"")

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {

                // Transport failures reach the view with a null list and the throwable's text.
                view.get()?.onMyMarriageLoadMoreComplete(null,false,""+t)
            }
        })
    }

    /**
     * Reloads the first page of the user's own posts; the parsing and signing match
     * MyMarriageloadMoreMoment, but results go to onMyMarriageRefreshComplete.
     */
    override fun MyMarriagerefreshMoment() {

        webApi.getMyMarriageSeekingList(loginService.token2,mMypage,mMylimit).enqueue(object :Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>?, response: retrofit2.Response<ResponseBody>) {
                try {
                    val bean = JSON.parseObject(response.body()?.string(),
                            ZhengHunBean::class.java)

                    var list =bean?.data?.list
                    list?: let {
                        // The failure message falls back to the HTTP status text when the server
                        // sent no message.
                        view.get()?.onMyMarriageRefreshComplete(null,false,""+(bean?.message ?: response.message()))
                        return
                    }
                    list?.forEach {

                        var  images = it!!.images
                        if( !images.isNullOrBlank()){
                            var array =    images!!.split(",")
                            var  nlist = ArrayList<String>()
                            array!!.forEach {o-> nlist.add(ossService.signImageUrl(o)) }
                            it.images = nlist.joinToString(",")
                        }

                        var  userArt = it.userArt
                        if( !userArt.isNullOrBlank()){
                            var array =    it.userArt!!.split(",")
                            var  nlist = ArrayList<String>()
                            array.forEach {o-> nlist.add(ossService.signImageUrl(o)) }
                            it.userArt = nlist.joinToString(",")

                        }
                        it.avarts?.let { avarts ->
                            if( avarts.size>=0) {
                                var array= arrayListOf<String>()
                                avarts.forEach {o-> array.add(ossService.signImageUrl("$o")) }
                                it.avarts = array
                            }
                        }
                    }
                    // A successful refresh reports an empty message string.
                    view.get()?.onMyMarriageRefreshComplete(list,true,"")
                } catch (e: IOException) {
                    // As with load-more, an IOException while reading the body leaves the view
                    // without a callback.
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {
                view.get()?.onMyMarriageRefreshComplete(null,false,""+t)
            }
        })
    }

    /**
     * Load-more for the general feed: it uses the same page formula as MyMarriageloadMoreMoment,
     * but fetches through an Rx observable.
     */
    override fun loadMoreMoment(count: Int) {


        // These locals shadow the fields, so the page field is never updated here.
        var limit = limit
        var remainder = (count% limit)
        var page = (count / limit)+ when(remainder){0->1 else->2}


        // The request runs on the IO scheduler, and all observer callbacks, including body parsing
        // and view updates, run on the main thread.
        webApi.getSeekingList(loginService.token2,page,limit)
                .subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBody> {
                    override fun onComplete() {
                        super.onComplete()

                    }

                    // Errors reach the view with the throwable's showCustomMsg text.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.onLoadMoreComplete(null,false,e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    // Unlike the Retrofit variants, the body here is not null-checked before
                    // string(), and no IOException catch surrounds it.
                    override fun onNext(body: ResponseBody) {
                        super.onNext(body)
                        val bean = JSON.parseObject(body.string(),
                                ZhengHunBean::class.java)
                        var list =bean.data?.list
                        list?: let {
                            // The failure message is only the bean's message, with no HTTP status
                            // fallback.
                            view.get()?.onLoadMoreComplete(null,false,""+bean.message)
                            return
                        }

                        list?.forEach {

                            var images = it!!.images
                            if( !images.isNullOrBlank()){
                                var array =    images!!.split(",")
                                var  nlist = ArrayList<String>()
                                array!!.forEach {o-> nlist.add(ossService.signImageUrl(o)) }

                                it.images = nlist.joinToString(",")
                            }

                            var  userArt = it.userArt
                            if( !userArt.isNullOrBlank()){
                                var array =    it.userArt!!.split(",")
                                var  nlist = ArrayList<String>()
                                array.forEach {o-> nlist.add(ossService.signImageUrl(o)) }
                                it.userArt = nlist.joinToString(",")

                            }
                            it.avarts?.let { avarts ->
                                if( avarts.size>=0) {
                                    var array= arrayListOf<String>()
                                    avarts.forEach {o-> array.add(ossService.signImageUrl("$o")) }
                                    it.avarts = array
                                }
                            }
                        }

                        // Each post's images, userArt and avarts have been signed in place before
                        // the list is delivered.
                        view.get()?.onLoadMoreComplete(list,true,"")


                    }
                })


    }

    /**
     * Fetches the current page of the general feed and reports it through onRefreshComplete.
     */
    override fun refreshMoment() {

        webApi.getSeekingList(loginService.token2,page,limit)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBody>{
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed refresh passes a null list and the error's showCustomMsg text.
                        view.get()?.onRefreshComplete(null,false,e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    // The parameter is the response body itself; string() reads it fully here.
                    override fun onNext(response: ResponseBody) {
                        super.onNext(response)

                        val bean = JSON.parseObject(response.string(),
                                ZhengHunBean::class.java)
                        var list =bean.data?.list
                        list?: let {
                            // When the list is absent, the view receives only the server message
                            // and no list.
                            view.get()?.onRefreshComplete(null,false,""+bean.message)
                            return
                        }

                        list?.forEach {

                            var images = it!!.images
                            if( !images.isNullOrBlank()){
                                var array =    images!!.split(",")
                                var  nlist = ArrayList<String>()
                                array!!.forEach {o-> nlist.add(ossService.signImageUrl(o)) }

                                it.images = nlist.joinToString(",")
                            }

                            var  userArt = it.userArt
                            if( !userArt.isNullOrBlank()){
                                var array =    it.userArt!!.split(",")
                                var  nlist = ArrayList<String>()
                                array.forEach {o-> nlist.add(ossService.signImageUrl(o)) }
                                it.userArt = nlist.joinToString(",")

                            }
                            it.avarts?.let { avarts ->
                                if( avarts.size>=0) {
                                    var array= arrayListOf<String>()
                                    avarts.forEach {o-> array.add(ossService.signImageUrl("$o")) }
                                    it.avarts = array
                                }
                            }
                        }

                         // On success the view receives the list, true and an empty message.
                         view.get()?.onRefreshComplete(list,true,"")

                    }
                })

    }

}
