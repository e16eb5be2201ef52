/*
 * Loads task-center data for a view that implements ITaskCenterActivity and sends the results back
 * through the view's callbacks. Each request takes the session token from the injected login
 * service. Each request runs on the IO scheduler and is observed on the main scheduler, so view
 * callbacks happen on the main thread. Task list type 1 feeds both the novice countdown and the
 * novice tasks, type 2 feeds the filtered daily tasks, and settings come from their own endpoint.
 * Every view call goes through view.get()?, so a result that arrives when the view is null is
 * dropped.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.TaskCenterBean
import com.beltavik.interfaces.beans.laixin.TaskResponse
import com.beltavik.interfaces.presenter.ITaskCenterPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.ITaskCenterActivity
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import mainthread.MainSchedulers
import org.apache.log4j.Logger
import schedulers.IoSchedulers

class TaskCenterPresenter : BasePresenter<ITaskCenterActivity>(), ITaskCenterPresenter {
  companion object {
    private val logger = Logger.getLogger(TaskCenterPresenter::class.java)
  }

  @Inject
  lateinit var loginService: ILoginService

  @Inject
  lateinit var ossService: IOssService

  @Inject
  lateinit var webApi: WebApi

  /**
   * Runs from onCreate. The cast has no null or type check, so it throws if the view is absent or
   * does not implement LifecycleOwner.
   */
  private fun initObservers() {
    val owner = view.get() as LifecycleOwner
  }

  /**
   * Requests task list type 1 only to read its remaining-time stamp. getTaskList makes its own
   * separate type-1 request, so the two calls never share a response.
   */
  override fun getCountDown() {
    webApi.taskList(loginService.token, 1)
      .subscribeOn(IoSchedulers.io())
      .observeOn(MainSchedulers.main())
      .subscribe(object : BaseObserver<ResponseBean<TaskResponse>> {
        override fun onComplete() {
          super.onComplete()
        }

        override fun onError(e: Throwable) {
          super.onError(e)
          view.get()?.showToast(e.message)
        }

        override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
        }

        override fun onNext(t: ResponseBean<TaskResponse>) {
          super.onNext(t)
          if (t.isSuccess) {
            view.get()?.onNoviceTaskTime(t.data.remainTimeStamp)
          } else {
            view.get()?.showToast(t.message)
          }
        }
      })
  }

  override fun getSettings() {
    webApi.getSettings(loginService.token)
      .subscribeOn(IoSchedulers.io())
      .observeOn(MainSchedulers.main())
      .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
        override fun onComplete() {
          super.onComplete()
        }

        override fun onError(e: Throwable) {
          super.onError(e)
          // On a transport error the view gets the failure flag, null data and the text from
          // showCustomMsg instead of a toast.
          view.get()?.onSettingsResponse(false, null, e.showCustomMsg)
        }

        override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
        }

        override fun onNext(t: ResponseBean<SettingsResponse>) {
          super.onNext(t)
          if (t.isSuccess) {
            // A successful response whose data is null reaches no view callback at all.
            t.data?.run {
              view.get()?.onSettingsResponse(true, this, "")
            }
          } else {
            view.get()?.onSettingsResponse(false, null, t.message)
          }
        }
      })
  }

  override fun getTaskList() {
    webApi.taskList(loginService.token, 1)
      .subscribeOn(IoSchedulers.io())
      .observeOn(MainSchedulers.main())
      .subscribe(object : BaseObserver<ResponseBean<TaskResponse>> {
        override fun onComplete() {
          super.onComplete()
        }

        override fun onError(e: Throwable) {
          super.onError(e)
          view.get()?.showToast(e.message)
        }

        override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
        }

        override fun onNext(t: ResponseBean<TaskResponse>) {
          super.onNext(t)
          if (t.isSuccess) {
            view.get()?.onNoviceTask(t.data.tasks)
          } else {
            view.get()?.showToast(t.message)
          }
        }
      })
    // Fires independently of the type-1 request above, so onNoviceTask and onDailyTask can arrive
    // in either order.
    webApi.taskList(loginService.token, 2)
      .subscribeOn(IoSchedulers.io())
      .observeOn(MainSchedulers.main())
      .subscribe(object : BaseObserver<ResponseBean<TaskResponse>> {
        override fun onComplete() {
          super.onComplete()
        }

        override fun onError(e: Throwable) {
          super.onError(e)
          view.get()?.showToast(e.message)
        }

        override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
        }

        override fun onNext(t: ResponseBean<TaskResponse>) {
          super.onNext(t)
          if (t.isSuccess) {
            val list = ArrayList<TaskCenterBean>()
            t.data.tasks.forEach {
              // A task is skipped when it is both completed and hidden, and a video task is also
              // skipped once it is completed. For example, a completed, visible video task is
              // dropped, while a completed, visible task of any other type is kept.
              if (!it.isCompleted || !it.isHidden) {
                if (it.type != "video") {
                  list.add(it)
                } else if (!it.isCompleted) {
                  list.add(it)
                }
              }
            }
            view.get()?.onDailyTask(list)
          } else {
            view.get()?.showToast(t.message)
          }
        }
      })
  }

  override fun onCreate(extra: Any?) {
    super.onCreate(extra)
    initObservers()
  }
}
