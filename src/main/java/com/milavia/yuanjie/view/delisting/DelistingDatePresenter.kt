/*
 * Posts likes on stories and loads pages of stories from the web API, reporting each result to the
 * attached fragment. Each method builds a Retrofit call carrying loginService's token and enqueues
 * it. For story lists, the callbacks parse the body with fastjson and rewrite picture and avatar
 * paths through ossService.signImageUrl before passing the list on. Success means code 0 for a
 * like, or a non-null data list for stories; every other outcome calls the same view method with
 * null, false and a message. The injected lateinit fields must be set before any method runs.
 */
package com.milavia.yuanjie.view.delisting

import com.alibaba.fastjson.JSON
import com.milavia.yuanjie.presenter.PlazaPresenter
import com.milavia.yuanjie.view.delisting.bean.StoryBean
import com.milavia.yuanjie.view.delisting.bean.StoryUpBean
import com.google.gson.Gson
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.apache.log4j.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DelistingDatePresenter : BasePresenter<IDelistingDateFragment>(), IDelistingDatePresenter {
    companion object {
        private val logger = Logger.getLogger(PlazaPresenter::class.java)
    }

    /**
     * Set by injection; reading any of these four fields before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var ossService: IOssService

    /**
     * Page requested by refreshMoment; nothing in this class changes it, so a refresh asks for
     * page 1.
     */
    private var page = 1
    /**
     * Page size for both refresh and load-more, also used to turn matchId into a page number.
     */
    private val limit = 20

    /**
     * Sends user_id and story_id as a JSON body; position is only passed back so the view can
     * update the matching row.
     */
    override fun SpotFabulous(story_id: String, position: Int) {
        val map = HashMap<String, Any>()
        map["user_id"] = loginService.userId
        map["story_id"] = story_id
        val json: String = Gson().toJson(map)
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)
        this.webApi.getStoryUp(loginService.token, body).enqueue(object : Callback<ResponseBody> {
            // The view gets a null bean and false; a throwable without a message yields the string
            // "null".
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {
                //刷新界面
                val fragment = view.get()
                fragment?.onSpotFabulous(null, position, false, t.message.toString())
            }

            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>) {
                try {
                    // Only an IOException from reading the body is caught, and in that case the
                    // view receives no callback.
                    val bean = JSON.parseObject(response.body()!!.string(), StoryUpBean::class.java)
                    val maps = bean.data
                    // Code 0 is success; any other code sends the server's message instead of the
                    // bean.
                    if (bean.code == 0) {
                        //刷新界面
                        val fragment = view.get()
                        fragment?.onSpotFabulous(bean, position, true, "")
                    } else {
                        val fragment = view.get()
                        fragment?.onSpotFabulous(null, position, false, bean.message.toString())
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * matchId becomes the next page: matchId / limit, minus 1 when it divides exactly, then plus
     * 2. With limit 20, matchId 20 gives 1, then 0, then page 2; matchId 25 gives 1, then page 3;
     * matchId 0 gives -1, then page 1.
     */
    override fun loadMoreMoment(matchId: Int) {
        var offset = matchId / this.limit
        if ((matchId % limit) == 0) {
            offset -= 1
        } else {
            offset -= 0
        }

        offset += 2

        webApi.getStory(loginService.token, offset, limit, loginService.userId).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {
                val fragment = view.get()
                fragment?.onLoadMoreComplete(null, false, t.toString())
            }

            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>) {
                try {
                    val responseBody = response.body()
                    // Retrofit leaves the body null for non-success statuses, so the HTTP status
                    // message is reported and nothing is parsed.
                    if (responseBody == null) {
                        val fragment = view.get()
                        fragment?.onLoadMoreComplete(null, false, response.message())
                        return
                    }
                    val bean = JSON.parseObject(responseBody.string(), StoryBean::class.java)
                    val users = bean.data?.list
                    // A missing data or list is reported as a failure carrying the server's
                    // message.
                    if (users != null) {
                        for (ase in users) {
                            val picture = ase.story_picture
                            if (!picture.isNullOrBlank()) {
                                // story_picture arrives as a bracketed, quoted list. Stripping [,
                                // ] and quotes, then splitting on commas, leaves bare paths:
                                // ["a.jpg","b.jpg"] becomes a.jpg and b.jpg. Each path is signed,
                                // and the results are rejoined with commas.
                                val photoString = picture
                                    .replace("[", "")
                                    .replace("\"", "")
                                    .replace("]", "")
                                    .split(",")
                                val strings = mutableListOf<String>()
                                photoString.forEach {
                                    val userPhoto = ossService.signImageUrl(it)
                                    strings.add(userPhoto)
                                }

                                ase.story_picture = strings.joinToString(",")

                            }

                            // Any non-blank video path is cleared, so these items reach the view
                            // without a video.
                            if (!ase.story_video.isNullOrBlank()) {
                                ase.story_video = ""
                            }

                            // Each avatar is signed only when its matching name is non-blank; a
                            // null avatar is signed as an empty string.
                            if (!ase.user_name.isNullOrBlank())
                                ase.head_sculpture = ossService.signImageUrl(ase.head_sculpture ?: "")

                            if (!ase.user_name1.isNullOrBlank()) {
                                ase.head_sculpture1 = ossService.signImageUrl(ase.head_sculpture1 ?: "")
                            }
                        }

                        // The same list objects, changed in place, are handed to the view.
                        val fragment = view.get()
                        fragment?.onLoadMoreComplete(users, true, "")
                    } else {
                        //没有加载数据
                        val fragment = view.get()
                        fragment?.onLoadMoreComplete(null, false, bean.message.toString())
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * Same request and processing as loadMoreMoment, but for the page field and reporting through
     * onRefreshComplete.
     */
    override fun refreshMoment() {
        webApi.getStory(loginService.token, this.page, limit, loginService.userId).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {
                val fragment = view.get()
                fragment?.onRefreshComplete(null, false, t.toString())
            }

            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>) {
                try {
                    val responseBody = response.body()
                    if (responseBody == null) {
                        val fragment = view.get()
                        fragment?.onRefreshComplete(null, false, response.message())
                        return
                    }
                    val bean = JSON.parseObject(responseBody.string(), StoryBean::class.java)
                    val users = bean.data?.list
                    if (users != null) {
                        for (ase in users) {
                            val picture = ase.story_picture
                            if (!picture.isNullOrBlank()) {
                                val photoString = picture
                                    .replace("[", "")
                                    .replace("\"", "")
                                    .replace("]", "")
                                    .split(",")
                                val strings = mutableListOf<String>()
                                photoString.forEach {
                                    val userPhoto = ossService.signImageUrl(it)
                                    strings.add(userPhoto)
                                }

                                ase.story_picture = strings.joinToString(",")

                            }

                            if (!ase.story_video.isNullOrBlank()) {
                                ase.story_video = ""
                            }

                            if (!ase.user_name.isNullOrBlank())
                                ase.head_sculpture = ossService.signImageUrl(ase.head_sculpture
                                        ?: "")

                            if (!ase.user_name1.isNullOrBlank()) {
                                ase.head_sculpture1 = ossService.signImageUrl(ase.head_sculpture1
                                        ?: "")
                            }
                        }

                        val fragment = view.get()
                        fragment?.onRefreshComplete(users, true, "")

                    } else {
                        val fragment = view.get()
                        fragment?.onRefreshComplete(null, false, bean.message.toString())
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        })
    }
}
