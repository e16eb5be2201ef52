/*
 * Counts an audio clip down on PersonalDetailActivity. It hands its subscription to the activity
 * so the activity can cancel it, shows the seconds left and stops playback on the final value.
 */
package com.milavia.yuanjie.view.activity

import com.blankj.utilcode.util.LogUtils
import com.beltavik.base.rest.CommonObserver
import io.reactivex.disposables.Disposable

class CountingObserver(private val audioDuration: Long, private val activity: PersonalDetailActivity) : CommonObserver<Long>() {
    override fun onComplete() {
        super.onComplete()
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        activity.audioCountDispose = d
    }

    /**
     * Stops only on an exact match; otherwise shows audioDuration minus time, for example 10 and 3
     * give "7".
     */
    override fun onSuccess(time: Long) {
        if (time == audioDuration) {
            activity.stopPlay()
        } else {
            LogUtils.dTag("startCounting", time.toString())
            activity.tv_duration.text = (audioDuration - time).toString()

        }
    }


}
