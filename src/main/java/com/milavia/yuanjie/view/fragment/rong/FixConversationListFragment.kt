/*
 * Shows the RongCloud IM kit conversation list through its own view model and pushes each loaded
 * list into the adapter. When the logged-in user is a real female user, it also posts the
 * conversations' target ids to the web API. It then writes each returned online status into that
 * conversation's draft field and shows the list again. Each list request starts a short interval
 * timer that closes a pull-to-refresh spinner left open. A "refresh_list" event bus observer,
 * added in onViewCreated and removed in onDestroyView, reloads the list on demand.
 */
package com.milavia.yuanjie.view.fragment.rong

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.CommonObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.OnlineStatusBean
import com.beltavik.interfaces.service.ILoginService
import io.rong.common.RLog
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.model.NoticeContent
import io.rong.imkit.widget.refresh.api.RefreshLayout
import io.rong.imkit.widget.refresh.constant.RefreshState
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import eventbus.EventBus
import schedulers.IoSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.androidannotations.annotations.EFragment
import mainthread.MainSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

@EFragment
class FixConversationListFragment : ConversationListFragment() {

    companion object {
        /**
         * Number of one-second ticks the timer in startRefreshTimeCount emits before it forces the
         * refresh spinner closed.
         */
        private const val MAX_REFRESH_TIME = 5L
    }

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    /**
     * Timer subscription from startRefreshTimeCount, replaced on every restart and disposed in
     * onDestroyView.
     */
    private var disposable: Disposable? = null

    /**
     * The online status request still in flight, kept so that a newer list can cancel it.
     */
    private var onlineStatusDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills webApi and loginService, which are lateinit and are read once list data starts
        // arriving.
        ComponentUtils.inject(this, context)
    }

    /**
     * Reloads the list and restarts the timer only when true is posted; false is ignored.
     */
    private val callDurationObserver =
        Observer<Boolean> {
            if (it) {
                mConversationListViewModel.getConversationList(false, false, 0)
                startRefreshTimeCount()
            }
        }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer was added with observeForever, so it is not tied to any lifecycle and has
        // to be removed here by hand.
        EventBus.get("refresh_list", Boolean::class.java).removeObserver(callDurationObserver)
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    override fun subscribeUi() {
        // Replaces the base view model with the subclass, so every observer below binds to this
        // instance.
        mConversationListViewModel =
            ViewModelProvider(this).get(FixConversationListViewModel::class.java)
        mConversationListViewModel.getConversationList(false, false, 0)
        startRefreshTimeCount()
        mConversationListViewModel.conversationListLiveData.observe(viewLifecycleOwner) {
            RLog.d("TAG", "conversation list onChanged.")
            // Updates are applied only while the list is idle; during a scroll the update is
            // dropped and delayRefresh is set instead.
            if (mNewState == RecyclerView.SCROLL_STATE_IDLE) {
                mAdapter.setDataCollection(it)
                // The plain list is shown first and shown again once the statuses arrive.
                if (loginService.isRealFemalePeople) {
                    getOnlineStatus(it)
                }
            } else {
                delayRefresh = true
            }
        }

        mConversationListViewModel.noticeContentLiveData.observe(viewLifecycleOwner) {
            // While the notice bar is hidden, the delayed task reads the latest value when it
            // runs, so a notice posted during the delay replaces this one.
            if (mNoticeContainerView.visibility == View.GONE) {
                mHandler.postDelayed(
                    { updateNoticeContent(mConversationListViewModel.noticeContentLiveData.value as NoticeContent?) },
                    NOTICE_SHOW_DELAY_MILLIS
                )
            } else {
                updateNoticeContent(it)
            }
        }

        mConversationListViewModel.refreshEventLiveData.observe(viewLifecycleOwner) {
            val state = it.state
            if (state == RefreshState.LoadFinish) {
                mRefreshLayout.finishLoadMore()
            } else if (state == RefreshState.RefreshFinish) {
                mRefreshLayout.finishRefresh()
            }
        }
    }

    private fun getOnlineStatus(uiConversations: List<BaseUiConversation>?) {
        // Cancels the earlier request so its response cannot replace the adapter data with an
        // older list.
        if (onlineStatusDisposable != null && !onlineStatusDisposable!!.isDisposed) {
            onlineStatusDisposable!!.dispose()
        }

        if (uiConversations == null || uiConversations.isEmpty()) {
            mAdapter.setDataCollection(uiConversations)
            return
        }

        val ids = ArrayList<String>()
        for (i in uiConversations) {
            val targetId = i.mCore.targetId
            ids.add(targetId)
        }

        val map = HashMap<String, Any>()
        // The body is {"ids": [...]}, with one target id per conversation in list order and
        // duplicates kept.
        map["ids"] = ids
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            GsonUtils.toJson(map)
        )

        webApi.onlineStatus(loginService.token, requestBody)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<List<OnlineStatusBean>>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    onlineStatusDisposable = d
                }

                override fun onNext(t: ResponseBean<List<OnlineStatusBean>>) {
                    // For each conversation the first status with a matching id wins.
                    // Conversations with no match keep their previous draft, and a status of 1 is
                    // stored as "1".
                    for (i in uiConversations) {
                        for (j in t.data) {
                            if (j.id == i.mCore.targetId) {
                                i.mCore.draft = j.online_status.toString()
                                break
                            }
                        }
                    }
                    // On error nothing here runs, so the adapter keeps the list that subscribeUi
                    // set.
                    mAdapter.setDataCollection(uiConversations)
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.get("refresh_list", Boolean::class.java).observeForever(callDurationObserver)
    }

    //刷新
    private fun startRefreshTimeCount() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }

        //在小于5秒内，没有获取到会话列表的数据，则停止刷新
        Observable.intervalRange(1, MAX_REFRESH_TIME, 0, 1, TimeUnit.SECONDS)
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : CommonObserver<Long>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onSuccess(l: Long) {
                    // Only the last tick (l = 5) acts, and it closes the spinner only if a refresh
                    // is still running.
                    if (MAX_REFRESH_TIME - l == 0L) {
                        if (mRefreshLayout.isRefreshing) {
                            mRefreshLayout.finishRefresh()
                        }
                    }
                }
            })
    }

    override fun onConversationListLoadMore() {
        // Unlike refresh, this does not start the timer.
        mConversationListViewModel?.getConversationList(true, true, 0)
    }

    override fun onConversationListRefresh(refreshLayout: RefreshLayout) {
        if (mConversationListViewModel != null) {
            // Each pull restarts the timer, which disposes the previous countdown first.
            mConversationListViewModel.getConversationList(false, true, 0)
            startRefreshTimeCount()
        }
    }
}
