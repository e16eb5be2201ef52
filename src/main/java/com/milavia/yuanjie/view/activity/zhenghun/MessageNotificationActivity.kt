/*
 * Shows a paged list of message notifications loaded from the server, with pull-to-refresh and
 * load-more driven by a SmartRefreshLayout. initView wires the refresh listeners, which set or
 * bump the shared page counter and then call getMarriageSeekingInfo. That call's observer signs
 * each item's image URL, then either builds a fresh adapter for page 1 or appends to the existing
 * one. Tapping a row calls getupdateIsSee, which posts the row's two ids, opens a conversation
 * with that user and marks the row as seen. The page counter is rolled back when a load-more
 * request fails or returns nothing, so the next attempt asks for the same page again.
 */
package com.milavia.yuanjie.view.activity.zhenghun

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.view.activity.zhenghun.adapter.MessageNotificationAdapter
import com.google.gson.Gson
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.zhenghun.SeekingInfosBean
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.HashMap

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

@EActivity(resName = "activity_messagenotification")
open class MessageNotificationActivity : PortalActivity() {

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "srl_moment")
    lateinit var srl_moment: SmartRefreshLayout

    @ViewById(resName = "recycle_message")
    lateinit var recycle_message: RecyclerView

    @ViewById(resName = "ll_nothing")
    lateinit var ll_nothing: LinearLayout

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @Inject
    lateinit var routerService: IRouterService
    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var webApi: WebApi
    @Inject
    lateinit var ossService: IOssService
    @Inject
    lateinit var imService: IImService

    /**
     * Created anew on each page-1 load and appended to on later pages; the click handlers read
     * rows from its data by position.
     */
    var messagenotificationadapter: MessageNotificationAdapter? = null
    private val stringsList by lazy { mutableListOf<String>() }
    /**
     * Shared between the refresh listeners and the request observer: refresh sets it to 1,
     * load-more increments it before the request, and error or empty responses decrement it again
     * when it is above 1.
     */
    var page = 1
    private val limit = 20

    /**
     * i selects the mode, with 0 meaning refresh and anything else load-more; it decides which
     * finish call the layout gets and whether the page is rolled back on error. The request itself
     * sends the page field, not a parameter.
     */
    private fun getMarriageSeekingInfo(context: Context, i: Int, limit: Int) {
        webApi.getMarriageSeekingInfo(loginService.token2, page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBody> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Example: on page 3 a failed load-more stops the load animation and
                        // returns page to 2, so pulling up again retries page 3.
                        if (i == 0) {  //刷新
                            srl_moment.finishRefresh()
                        } else {    //上拉加载
                            srl_moment.finishLoadMore()
                            if (page > 1) {
                                page--
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                    }

                    override fun onNext(t: ResponseBody) {
                        super.onNext(t)
                        // The spinner is stopped before parsing, so it ends even when the body
                        // holds no data.
                        if (i == 0) {  //刷新
                            srl_moment.finishRefresh()

                        } else {    //上拉加载
                            srl_moment.finishLoadMore()

                        }
                        // The body is read as a string once and parsed with fastjson; code 0 is
                        // the success case.
                        val bean: SeekingInfosBean = JSON.parseObject(t.string(), SeekingInfosBean::class.java)
                        if (bean.code == 0) {
                            bean.data?.let {
                                if (it.size > 0) {
                                    for (bean in bean.data!!) {
                                        // Each row's image URL is replaced by a signed URL from
                                        // the OSS service before display; a null URL is passed as
                                        // an empty string.
                                        bean.userArt = ossService.signImageUrl(bean.userArt ?: "")
                                    }
                                    //列表控件赋值
                                    if (page == 1) {
                                        // On page 1 the list is rebuilt from scratch with a new
                                        // adapter and a vertical layout manager, which drops rows
                                        // from any earlier load, and the empty view is hidden.
                                        messagenotificationadapter = MessageNotificationAdapter(null)
                                        val wareHouseManager = LinearLayoutManager(context)
                                        wareHouseManager.orientation = LinearLayoutManager.VERTICAL
                                        recycle_message.layoutManager = wareHouseManager
                                        recycle_message.adapter = messagenotificationadapter
                                        messagenotificationadapter?.setNewData(bean.data)

                                        recycle_message.visibility = View.VISIBLE
                                        ll_nothing.visibility = View.GONE
                                    } else {
                                        if (messagenotificationadapter != null) {
                                            // Later pages are appended to the existing adapter's
                                            // data.
                                            messagenotificationadapter!!.addData(bean.data!!)
                                            messagenotificationadapter!!.notifyDataSetChanged()
                                        }
                                    }
                                    // The listener is set again after every successful page; the
                                    // position it receives indexes the adapter's whole data,
                                    // across all loaded pages.
                                    messagenotificationadapter!!.setOnItemClickListener { _, _, i ->

                                        val marriage_user_id = (messagenotificationadapter!!.data[i] as SeekingInfosBean.DataBean).marriage_user_id
                                        val marriage_seeking_id = (messagenotificationadapter!!.data[i] as SeekingInfosBean.DataBean).marriage_seeking_id
                                        getupdateIsSee(i, marriage_user_id!!, marriage_seeking_id!!)

                                    }
                                    // Returning here skips the empty-result handling below, which
                                    // runs only when data is null or empty.
                                    return
                                }
                            }
                            // Example: if page 4 comes back empty, page goes back to 3 and a toast
                            // says there is no more data; on page 1 the list is hidden and the
                            // empty view shown instead.
                            if (page > 1) {
                                page--
                                ToastUtils.make().show("没有更多数据了")
                            } else {
                                recycle_message.visibility = View.GONE
                                ll_nothing.visibility = View.VISIBLE
                            }
                        } else {
                            // A non-zero code is handled the same way as an empty result.
                            if (page > 1) {
                                page--
                                ToastUtils.make().show("没有更多数据了")
                            } else {
                                recycle_message.visibility = View.GONE
                                ll_nothing.visibility = View.VISIBLE
                            }
                        }
                    }
                })

    }

    /**
     * Sends the two ids as a JSON body built with Gson; position is the adapter row that was
     * tapped, used to update that row afterwards.
     */
    fun getupdateIsSee(position: Int, marriage_user_id: String, marriage_seeking_id: String) {
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap.put("marriage_user_id", marriage_user_id)
        paramsMap.put("marriage_seeking_id", marriage_seeking_id)


        val strEntity = Gson().toJson(paramsMap)
        val body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), strEntity)
        webApi.getupdateIsSee(loginService.token2, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBody> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)

                    }

                    override fun onNext(t: ResponseBody) {
                        super.onNext(t)
                        // The response body is consumed but its content is not checked, so any
                        // response that reaches onNext opens the chat.
                        t.string()
                        // After the conversation is started with the user, the row at position
                        // gets isSee = 1 and only that item is redrawn.
                        imService.startConversation(this@MessageNotificationActivity, marriage_user_id)
                        (messagenotificationadapter!!.data[position] as SeekingInfosBean.DataBean).isSee = 1
                        messagenotificationadapter!!.notifyItemChanged(position)


                    }
                })

    }


    /**
     * Runs once the annotated views have been bound, so the lateinit view fields are usable here.
     */
    @AfterViews
    fun initView() {
        ll_back.setOnClickListener {
            finish()
        }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "留言通知"
        // autoRefresh puts the layout into its refreshing state; the refresh listener below is
        // what resets page to 1 and issues the mode-0 request.
        srl_moment.autoRefresh()
        srl_moment.setOnRefreshListener {
            page = 1
            getMarriageSeekingInfo(srl_moment.context, 0, limit)
        }
        srl_moment.setOnLoadMoreListener {

            // The page is advanced before the request and rolled back by the observer if the
            // request fails or returns nothing.
            page++
            getMarriageSeekingInfo(srl_moment.context, 1, limit)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * These PortalActivity hooks are left empty, so this screen adds no portal menu, title or
     * unread-count handling of its own.
     */
    override fun createPortalMenu() {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {
    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {
    }

    override fun showTitle(name: String) {
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, unreadCount: Int) {
    }

    companion object {
        private val logger = Logger.getLogger(MessageNotificationActivity::class.java)
    }
}
