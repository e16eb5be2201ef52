/*
 * A bottom popup where the user holds a button to record a voice clip, can type text when type
 * allows it, plays the clip back, and posts the result as a GreetingBean on an event bus. Touch
 * events on iv_record drive the recording: press starts it, moving toggles between the recording
 * and cancel overlays by finger position, and release keeps or discards the clip. While recording,
 * timeTask ticks once a second to show elapsed seconds and an animation frame, and stops the
 * recording itself at MAX_TIME. cacheUri holds the kept clip and is shared by submit, preview and
 * button-highlight logic. onCreate must inject dependencies before initView and recorder setup use
 * them.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.laixin.GreetingBean
import com.beltavik.interfaces.presenter.IAudioPopupPresenter
import com.beltavik.interfaces.view.IAudioPopup

import io.rong.callkit.R

import java.io.File
import java.net.URI
import java.text.SimpleDateFormat

import javax.inject.Inject

import eventbus.EventBus

import org.apache.log4j.Logger

import audio.AudioPlayer
import audio.PlayerListener
import audio.VoiceRecorder

/**
 * type 1 hides the text field and posts to "key_audio_update". Any other value posts to
 * "key_greeting_update", and only type 0 may submit text without a clip.
 */
class AudioPopup(context: Context, val type: Int) : BottomPopupView(context), IAudioPopup {
    companion object {
        /**
         * Used for the tick's automatic stop, the recorder's maximum duration set in onCreate, and
         * the range check on release.
         */
        const val MAX_TIME = 30 // 最长录制时间，单位秒

        private val logger = Logger.getLogger(AudioPopup::class.java)
    }

    @Inject
    lateinit var audioPopupPresenter: IAudioPopupPresenter

    @Inject
    lateinit var configService: IConfigService

    private var isRecording: Boolean = false // 是否 在录音
    /**
     * Set in onStartRecord. Both the tick and the release handler measure elapsed time from it.
     */
    private var startVoiceT: Long = 0 // 录音开始时间
    private var endVoiceT: Long = 0 // 录音结束时间
    /**
     * Reset to 0 in onStartRecord and assigned only on ACTION_UP, so it is still 0 during
     * ACTION_MOVE and the MAX_TIME checks there pass.
     */
    private var time: Int = 0  // 录音时长
    /**
     * Null means no kept clip. It is set only by stopAndSend and cleared when recording starts or
     * is discarded.
     */
    private var cacheUri: Uri? = null
    /**
     * Written by the player callbacks; iv_try reads it to choose between stop and play.
     */
    var isPlaying = false
    /**
     * Last whole-second value written by timeTask; it becomes the clip length in the posted
     * GreetingBean.
     */
    private var duration = 0

    /**
     * Handle to the endless pulse on iv_try, so playback end, stop or a new recording can halt it.
     */
    var rope: YoYo.YoYoString? = null

    private var chatRecordPicResIndex: Int = 0
    private val chatRecordPicRes = intArrayOf(
        R.drawable.chat_record1, R.drawable.chat_record2, R.drawable.chat_record3,
        R.drawable.chat_record4, R.drawable.chat_record5, R.drawable.chat_record6, R.drawable.chat_record7,
        R.drawable.chat_record8, R.drawable.chat_record9
    )

    private lateinit var et_content: EditText
    private lateinit var rl_chat_record: RelativeLayout
    lateinit var iv_try: ImageView
    private lateinit var rl_cancel_record: RelativeLayout
    private lateinit var text_chat_record_tip: TextView
    private lateinit var iv_record: ImageView
    private lateinit var ll_try: LinearLayout
    private lateinit var rl_bg: RelativeLayout
    private lateinit var tv_apply: TextView
    private lateinit var tv_audio_restart: TextView
    private lateinit var iv_close: ImageView
    private lateinit var tv_play_time: TextView

    override fun getImplLayoutId() = 2131558660


    /**
     * Posted at once by onStartRecord, so the first tick shows 0. Example: 12.4 s elapsed gives
     * second 12 and frame index 2. It reschedules itself only while below MAX_TIME; at exactly
     * MAX_TIME it keeps the clip through stopAndSend.
     */
    private val timeTask: Runnable = object : Runnable {
        override fun run() {
            val start = System.currentTimeMillis()
            val second = ((start - startVoiceT) / 1000).toInt()
            displayRecodeAnimation((second).toDouble())
            tv_play_time.text = "${second}秒"
            duration = second
            if (second == MAX_TIME) { // 录音达到最长时间30秒
                toast("录制完成")
                rl_chat_record.visibility = View.GONE
                rl_cancel_record.visibility = View.GONE
                val sdf = SimpleDateFormat("hh:MM:ss")
                handler.removeCallbacks(this)
                stopAndSend()
            }
            if (second < MAX_TIME) {
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * 刷新录音动画.
     */
    private fun displayRecodeAnimation(height: Double) {
        // Seconds modulo 10 give 0 to 9, but only 9 frames exist, so 9 is clamped to 8. Example:
        // second 19 gives 9, which shows the last frame. A negative index would need the clock to
        // move backwards.
        chatRecordPicResIndex = (height % 10).toInt()
        // The frame changes only while the recording overlay is shown and the cancel overlay is
        // hidden, that is, while the finger is inside the zone.
        if (rl_chat_record.visibility == View.VISIBLE) {
            if (rl_cancel_record.visibility == View.GONE) {
                if (chatRecordPicResIndex < 0) {
                    chatRecordPicResIndex = 0
                } else if (chatRecordPicResIndex >= chatRecordPicRes.size) {
                    chatRecordPicResIndex = chatRecordPicRes.size - 1
                }
                val drawable = ContextCompat.getDrawable(context, chatRecordPicRes[chatRecordPicResIndex])
                rl_chat_record.background = drawable
            }
        }
    }


    private fun initView() {
        rl_bg = findViewById(R.id.rl_bg)
        rl_chat_record = findViewById(R.id.rl_chat_record)
        rl_cancel_record = findViewById(R.id.rl_cancel_record)
        iv_record = findViewById(R.id.iv_record)
        text_chat_record_tip = findViewById(R.id.text_chat_record_tip)
        ll_try = findViewById(R.id.ll_try)
        iv_try = findViewById(R.id.iv_try)

        tv_apply = findViewById(R.id.tv_apply)
        tv_play_time = findViewById(R.id.tv_play_time)
        et_content = findViewById(R.id.et_content)
        iv_close = findViewById(R.id.iv_close)
        tv_audio_restart = findViewById(R.id.tv_audio_restart)

        if (type == 1) { // 仅音频
            et_content.visibility = View.GONE
        }

        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only non-empty text triggers a highlight. Clearing the field does not reset the
            // button background.
            override fun afterTextChanged(s: Editable?) {
                if (s?.toString()!!.isNotEmpty()) {
                    isHighlight()
                }
            }

        })


        iv_record.setOnTouchListener(TouchListener())


        tv_apply.setOnClickListener {
            // With a clip, any type submits. Without one, only type 0 with non-blank text passes.
            // Example: type 1 with no clip shows the empty-content toast.
            if (cacheUri == null) {
                if (et_content.text.toString().trim().isEmpty() || type != 0) {
                    toast("内容不能为空")
                    return@setOnClickListener
                }
            }

            val description = et_content.text.toString().trim()
            // File(URI) accepts only an absolute "file" URI and throws IllegalArgumentException
            // otherwise. Without a clip, the path is an empty string.
            val path = if (cacheUri != null) {
                val url = URI(cacheUri.toString())
                File(url).path
            } else ""

            // Among the constructor arguments, only description, path and duration vary.
            val entity = GreetingBean("", "", description, "", path, false, duration, 0)

            if (type == 1) {
                EventBus.get("key_audio_update").post(entity)
            } else {
                EventBus.get("key_greeting_update").post(entity)
            }

            toast("上传中...")

            // The popup only posts the event. The upload happens in whatever handles the event, so
            // dismissing right away does not wait for it.
            dismiss()
        }

        iv_try.setOnClickListener {
            if (cacheUri == null) {
                toast("请录制声音")
                return@setOnClickListener
            }

            if (isPlaying) { // 播放中 停止
                AudioPlayer.getInstance().stop()
            } else {
                AudioPlayer.getInstance().play(
                    context,
                    cacheUri,
                    object : PlayerListener {
                        override fun onComplete(path: Uri?) {
                            isPlaying = false

                            rope?.stop(true)
                        }

                        override fun onStart(path: Uri?) {
                            isPlaying = true

                            // repeat(-1) pulses without end until one of the callbacks stops it.
                            rope = YoYo.with(Techniques.Pulse)
                                .repeat(-1)
                                .playOn(iv_try)
                        }

                        override fun onStop(path: Uri?) {
                            isPlaying = false

                            rope?.stop(true)
                        }

                    }
                )
            }
        }

        iv_close.setOnClickListener {
            dismiss()
        }

        // Throws away the kept clip and its file, returning to the idle state.
        tv_audio_restart.setOnClickListener {  // 重新录制
            stopRecord()
        }
    }


    // 判断能否已经设置
    private fun isHighlight() {
        // Switches the submit button to the highlighted background when submit would succeed: a
        // clip exists, or type 0 has text. Only stopRecord restores the plain background.
        if (cacheUri == null) {
            if (et_content.text.toString().isNotEmpty() && type == 0) {
                tv_apply.setBackgroundResource(R.drawable.bg_red_info_round_big_t)
            }
        } else {
            tv_apply.setBackgroundResource(R.drawable.bg_red_info_round_big_t)
        }
    }


    /**
     * Playback and the pulse stop first so the preview does not overlap the new recording.
     * cacheUri is cleared so an earlier clip cannot be submitted while a new one is recorded.
     */
    private fun onStartRecord() {
        AudioPlayer.getInstance().stop()
        rope?.stop(true)
        text_chat_record_tip.text = resources.getString(R.string.inputtoolbar_edit_voice_cancel_slide)
        rl_chat_record.visibility = View.VISIBLE
        startVoiceT = System.currentTimeMillis()
        time = 0
        isRecording = true

        cacheUri = null

        VoiceRecorder.getInstance(context).startRecord()
        handler.post(timeTask)
    }

    /**
     * Keeps the clip: it stores the Uri returned by the recorder and shows the preview, restart
     * and submit controls in place of the record button. Nothing is sent until tv_apply is tapped.
     */
    private fun stopAndSend() {
        rl_chat_record.visibility = View.GONE
        rl_cancel_record.visibility = View.GONE
        isRecording = false
        handler.removeCallbacks(timeTask)

        cacheUri = VoiceRecorder.getInstance(context).stop()

        tv_apply.visibility = View.VISIBLE
        iv_record.visibility = View.GONE

        iv_try.visibility = View.VISIBLE

        tv_audio_restart.visibility = View.VISIBLE

        isHighlight()
    }

    /**
     * Discards the current recording: it stops the recorder, deletes the returned file if it
     * exists, clears cacheUri and resets the controls to the idle state. Used for restart, cancel,
     * and clips that are too short or too long.
     */
    private fun stopRecord() {
        tv_play_time.text = "录制一段语音或编辑一段文字,用于快速开启缘分"
        rl_chat_record.visibility = View.GONE
        rl_cancel_record.visibility = View.GONE
        iv_record.visibility = View.VISIBLE

        iv_try.visibility = View.GONE
        tv_audio_restart.visibility = View.GONE

        isRecording = false
        handler.removeCallbacks(timeTask)

        val uri = VoiceRecorder.getInstance(context).stop()

        val url = URI(uri.toString())
        val file = File(url)
        if (file.exists()) {
            file.delete()
        }
        cacheUri = null

        tv_apply.setBackgroundResource(R.drawable.bg_red_info_round_big)
    }


    /**
     * The zone counts as inside when the finger is less than 100 px above the button's top and
     * rawX lies between left and left + v.right. Example: top 1500, left 200, v.right 500: release
     * at y 1450, x 300 keeps the clip; at y 1390 it cancels.
     */
    inner class TouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val position = IntArray(2)
            v.getLocationInWindow(position)
            val top = position[1]
            val left = position[0]
            val right = v.right
            if (event.action == MotionEvent.ACTION_DOWN) {
                onStartRecord()
            } else if (event.action == MotionEvent.ACTION_UP) {
                // After timeTask has already stopped at MAX_TIME, isRecording is false, so the
                // later release is ignored and the kept clip is not discarded.
                if (!isRecording) return false
                isRecording = false
                if (event.rawY > top - 100 && event.rawX > left && event.rawX < left + right) {
                    endVoiceT = System.currentTimeMillis()
                    time = ((endVoiceT - startVoiceT) / 1000).toInt()
                    // Elapsed time is truncated to whole seconds: 0 or 1 is discarded, 2 to
                    // MAX_TIME is kept, and anything longer is discarded. Example: 1.9 s gives 1
                    // and is discarded, while 2.0 s is kept.
                    if (time <= 1) { // 时间过短
                        toast("时间过短，请重新录制")
                        stopRecord()
                    } else if (time in 1..MAX_TIME) {
                        stopAndSend()
                    } else {
                        toast("时间过长，不能超过一分钟")
                        stopRecord()
                    }
                } else { // 取消录制
                    stopRecord()
                }
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                if (!isRecording) return false
                if (event.rawY > top - 100 && event.rawX > left && event.rawX < left + right) { // 还在录音范围内
                    if (time < MAX_TIME) {
                        rl_chat_record.visibility = View.VISIBLE
                        rl_cancel_record.visibility = View.GONE
                    }
                } else { // 已滑出范围外，取消录制
                    if (time < MAX_TIME) {
                        rl_chat_record.visibility = View.GONE
                        rl_cancel_record.visibility = View.VISIBLE
                    }
                }
            } else if (event.action == MotionEvent.ACTION_CANCEL) {
                // The system took the gesture away, so the partial clip is discarded.
                stopRecord()
            }
            // Returning true keeps the move and up events of this gesture coming to this listener.
            return true
        }
    }


    override fun getMaxWidth(): Int {
        // Makes the popup as wide as the screen; multiplying by 1.0f changes nothing.
        return (XPopupUtils.getScreenWidth(context) * 1.0f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first, because the presenter and configService are lateinit fields used just
        // below.
        ComponentUtils.inject(this, context)

        audioPopupPresenter.onCreate(this)

        initView()

        VoiceRecorder.getInstance(context).setMaxDuration(
            MAX_TIME)

        // Creates the audio cache directory if needed and makes it the recorder's save location
        // before any recording starts.
        val file = File(configService.getCacheAudio())
        if (!file.exists()) {
            file.mkdirs()
        }
        VoiceRecorder.getInstance(context).setSavePath(file.path)
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // Stops the recording tick while the view is still attached, so it does not run on after
        // the popup is dismissed mid-recording.
        isRecording = false
        handler.removeCallbacks(timeTask)
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPopupPresenter.onDestroy(this)

        // Stops any recording still running when the popup is destroyed. The returned Uri is
        // ignored, so its file is not deleted here.
        VoiceRecorder.getInstance(context).stop()
    }

    override fun toast(message: String) {
        // Shows every message of this popup through ToastUtils.
        ToastUtils.make().show(message)
    }
}
