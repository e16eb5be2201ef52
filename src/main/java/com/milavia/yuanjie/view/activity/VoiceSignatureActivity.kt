/*
 * Runs a screen where the user holds a button to record a short voice clip, plays it back, and
 * submits it. Pressing the record button starts the recorder and a once-per-second timer task on
 * the handler. The task shows the elapsed seconds and an animation frame, and stops the recording
 * itself once MAX_TIME is reached. Releasing the button inside its area either discards the clip
 * through stopRecord or keeps it through stopAndSend, depending on its length. A kept clip lives
 * in cacheUri until onApply hands its file path and duration to the presenter, and
 * onVoiceSignatureResponse then resets the screen.
 */
package com.milavia.yuanjie.view.activity

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.presenter.IVoiceSignaturePresenter
import com.beltavik.interfaces.view.IVoiceSignatureActivity

import permission.PermissionUtils

import io.rong.callkit.R

import java.io.File
import java.net.URI
import java.text.SimpleDateFormat

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

import popup.PopupHelper

import audio.AudioPlayer
import audio.PlayerListener
import audio.VoiceRecorder

@EActivity(resName = "activity_voice_signature")
open class VoiceSignatureActivity : CommonActivity(), IVoiceSignatureActivity {


  @ViewById(resName = "iv_record")
  lateinit var iv_record: ImageView
  @ViewById(resName = "iv_try")
  lateinit var iv_try: ImageView
  @ViewById(resName = "rl_cancel_record")
  lateinit var rl_cancel_record: RelativeLayout
  @ViewById(resName = "rl_chat_record")
  lateinit var rl_chat_record: RelativeLayout

  @ViewById(resName = "tv_signature")
  lateinit var tv_signature: TextView
  @ViewById(resName = "tv_tishi")
  lateinit var tv_tishi: TextView

  @ViewById(resName = "tv_restart")
  lateinit var tv_restart: TextView


  @ViewById(resName = "tv_apply")
  lateinit var tv_apply: TextView

  @ViewById(resName = "ll_refresh")
  lateinit var ll_refresh: LinearLayout
  @ViewById(resName = "text_chat_record_tip")
  lateinit var text_chat_record_tip: TextView

  /**
   * Index into chatRecordPicRes, worked out from the elapsed seconds in displayRecodeAnimation.
   */
  private var chatRecordPicResIndex: Int = 0
  /**
   * Handle to the repeating pulse on iv_try; it is stopped when recording starts and when playback
   * completes or stops.
   */
  private var rope: YoYo.YoYoString? = null

  private var isRecording: Boolean = false
  private var isPlaying: Boolean = false
  /**
   * Start time in milliseconds; both the touch listener and timeTask measure elapsed whole seconds
   * from it.
   */
  private var startVoiceT: Long = 0
  private var endVoiceT: Long = 0

  /**
   * Set to 0 when recording starts and to the elapsed seconds on release; timeTask declares its
   * own local value, so during a drag this field stays 0.
   */
  private var time = 0

  /**
   * Last elapsed seconds written by timeTask; onApply sends it along with the file path.
   */
  private var duration = 0

  /**
   * Non-null only after stopAndSend keeps a recording; onStartRecord clears it, and onTry and
   * onApply refuse to act while it is null.
   */
  private var cacheUri: Uri? = null

  /**
   * Picks the frame as seconds mod 10, which gives 0 to 9, while the array has only nine entries,
   * so the clamp turns 9 into 8. For example, 23 s gives frame 3 and 19 s gives 9, clamped to 8.
   * Frames only change while the recording panel shows and the cancel panel is hidden.
   */
  private fun displayRecodeAnimation(fTime: Double) {
    chatRecordPicResIndex = (fTime.toInt() % 10)

    if (rl_chat_record.visibility == View.VISIBLE && rl_cancel_record.visibility == View.GONE) {
      if (chatRecordPicResIndex < 0) {
        chatRecordPicResIndex = 0
      } else if (chatRecordPicResIndex >= chatRecordPicRes.size) {
        chatRecordPicResIndex = chatRecordPicRes.size - 1
      }
      val drawable = ContextCompat.getDrawable(this, chatRecordPicRes[chatRecordPicResIndex])
      rl_chat_record.background = drawable
    }

  }

  @AfterViews
  fun initView() {
    createCenterTitle("语音签名")
    // Shows a random phrase from signature as reading material for the recording.
    tv_signature.text = signature[signature.indices.random()]
    iv_record.setOnTouchListener(TouchListener())
    voiceSignaturePresenter.getSignature()

  }


  @Click(resName = ["ll_refresh"])
  fun onRefresh() {
    // Each draw is independent, so the same phrase can come up again.
    tv_signature.text = signature[signature.indices.random()]
  }


  /**
   * Only runs on API 23 and above; it requests only the permissions not yet granted, using request
   * code 0.
   */
  private fun checkPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO
      )
      val mPermissionList = mutableListOf<String>()
      val mRequestCode = 0;

      // 逐个判断你要的权限是否已经通过
      for (permission in permissions) {

        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
          // 从未申请过此权限（或者被用户拒绝并禁止了提示）
          mPermissionList.add(permission)
        }
      }

      // 申请权限
      if (mPermissionList.isNotEmpty()) {  // 有权限没有通过，需要申请
        PermissionUtils.requestPermissions(
          this, mPermissionList.toTypedArray(), mRequestCode
        )

      }


    }
  }

  override fun onRequestPermissionsResult(
    rqCode: Int, permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(rqCode, permissions, grantResults)
    // Request code 0 matches the one used in checkPermission; the check runs again so that a
    // denied permission is asked for once more, unless the user chose not to be asked again.
    when (rqCode) {
      0 -> {
        // 申请列表操作
        if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
          checkPermission()
        }
      }
    }

  }

  /**
   * Implements press-and-hold recording. The accepted area spans from 100 px above the view's
   * window top downward, and horizontally from the view's window x to that x plus v.right.
   */
  inner class TouchListener : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

      val location = IntArray(2)
      v!!.getLocationInWindow(location)
      val v_y = location[1]
      val v_x = location[0]
      val v_width = v.right
      if (event != null && event.action == MotionEvent.ACTION_DOWN) {

        onStartRecord()
      } else if (event != null && event.action == MotionEvent.ACTION_UP) {
        // A release after recording already ended, for example after timeTask stopped it at
        // MAX_TIME, is ignored.
        if (!isRecording) {
          return false
        }
        isRecording = false
        // Elapsed seconds are truncated. A release at 4.9 s gives 4 and is rejected as too short,
        // 5 s is kept, and anything above 30 is rejected.
        if (event.rawY > v_y - 100 && event.rawX > v_x && event.rawX < v_x + v_width) {
          endVoiceT = System.currentTimeMillis()
          time = ((endVoiceT - startVoiceT) / 1000).toInt()

          if (time <= 4) {
            showToast("时间过短，请重新录制")
            stopRecord()
          } else if (time > 30) {
            showToast("时间过长，不能超过一分钟")
            stopRecord()
          } else {
            stopAndSend()
          }

        } else {
          stopRecord()

        }

      } else if (event != null && event.action == MotionEvent.ACTION_MOVE) {
        if (!isRecording) {
          return false
        }
        // Dragging out of the area swaps in the cancel panel, and releasing there discards the
        // clip; while that panel shows, displayRecodeAnimation leaves the frame unchanged.
        if ((event.rawY > v_y - 100) && (event.rawX > v_x) && (event.rawX < v_x + v_width)) {
          if (time < 30) {
            rl_chat_record.visibility = View.VISIBLE
            rl_cancel_record.visibility = View.GONE
          }

        } else {
          if (time < 30) {
            rl_chat_record.visibility = View.GONE
            rl_cancel_record.visibility = View.VISIBLE
          }


        }
      } else if (event!!.action == MotionEvent.ACTION_CANCEL) {
        // A cancelled gesture discards the recording.
        stopRecord() // 中断
      }
      // Consuming the event keeps the MOVE and UP events for this gesture coming to this listener.
      return true
    }
  }

  /**
   * Stops any playback and pulse first so that playing audio doesn't overlap a new recording.
   * Posting timeTask right away shows 0 s at once instead of after a one-second delay.
   */
  private fun onStartRecord() {
    AudioPlayer.getInstance()
      .stop()

    if (rope != null) {
      rope!!.stop(true)
    }

    text_chat_record_tip.text = resources.getString(R.string.inputtoolbar_edit_voice_cancel_slide)

    rl_chat_record.visibility = View.VISIBLE
    startVoiceT = System.currentTimeMillis()
    time = 0
    isRecording = true
    cacheUri = null
    VoiceRecorder.getInstance(this)
      .start()
    handler.post(timeTask)
  }


  @Click(resName = ["iv_try"])
  fun onTry() {
    // Playback needs a kept recording.
    if (cacheUri == null) {
      showToast("请录制声音")
      return
    }

    // Tapping again during playback stops it; the listener callbacks then reset isPlaying and stop
    // the pulse.
    if (isPlaying) {
      AudioPlayer.getInstance()
        .stop()
    } else {
      AudioPlayer.getInstance()
        .play(this, cacheUri, object : PlayerListener {
          override fun onStart(uri: Uri?) {
            isPlaying = true
            rope = YoYo.with(Techniques.Pulse)
              .repeat(-1)
              .playOn(iv_try)
          }

          override fun onComplete(uri: Uri?) {
            isPlaying = false
            if (rope != null) {
              rope!!.stop(true)
            }
          }

          override fun onStop(uri: Uri?) {
            isPlaying = false
            if (rope != null) {
              rope!!.stop(true)
            }
          }
        })
    }
  }


  @Click(resName = ["iv_record"])
  fun onRecord() {

  }

  /**
   * Keeps the recorded file instead of deleting it and switches the screen to review mode, with
   * apply, try and restart shown and the record button hidden. It doesn't upload anything.
   */
  private fun stopAndSend() {
    rl_chat_record.visibility = View.GONE
    rl_cancel_record.visibility = View.GONE
    isRecording = false

    handler.removeCallbacks(timeTask)

    cacheUri = VoiceRecorder
      .getInstance(this)
      .stop()
    tv_apply.visibility = View.VISIBLE
    iv_record.visibility = View.INVISIBLE
    iv_try.visibility = View.VISIBLE
    tv_restart.visibility = View.VISIBLE

    tv_apply.setBackgroundResource(R.drawable.bg_red_info_round_big_t)

  }

  @Click(resName = ["tv_apply"])
  fun onApply() {
    // Both checks are needed because stopRecord hides tv_restart but leaves cacheUri set.
    if (cacheUri == null || tv_restart.visibility != View.VISIBLE) {
      return
    }
    voiceSignaturePresenter.addVoiceSignature(
     if( cacheUri != null)  File(URI(cacheUri.toString())).path else "", duration
    )
    showToast("上传中...")
  }

  /**
   * Returns the screen to its starting state and deletes whatever file the recorder returns on
   * stop.
   */
  private fun stopRecord() {
    tv_tishi.text = "点击按钮开始朗读或自由发挥"
    rl_chat_record.visibility = View.GONE
    rl_cancel_record.visibility = View.GONE
    iv_record.visibility = View.VISIBLE
    iv_try.visibility = View.INVISIBLE
    tv_restart.visibility = View.INVISIBLE
    isRecording = false

    handler.removeCallbacks(timeTask)

    val uri = VoiceRecorder
      .getInstance(this)
      .stop()
    val file = File(URI(uri.toString()))

    if (file.exists()) {
      file.delete()
    }
    tv_apply.setBackgroundResource(R.drawable.bg_red_info_round_big)
  }

  @Click(resName = ["tv_restart"])
  fun onVoiceRestart() {
    stopRecord()
  }


  /**
   * The recorder's maximum duration and cache directory are set here, before any touch can start a
   * recording; the directory is created if it is missing.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    voiceSignaturePresenter.onCreate(this)
    VoiceRecorder
      .getInstance(this)
      .setMaxDuration(MAX_TIME)
    val recordPath = configService.getCacheAudio()
    val createDir = File(recordPath)
    if (!createDir.exists()) {
      createDir.mkdirs()
    }
    VoiceRecorder.getInstance(this)
      .setCacheDir(createDir.path)
    checkPermission()

  }

  override fun onDestroy() {
    super.onDestroy()
    voiceSignaturePresenter.onDestroy(this)
    // Removing pending ticks keeps timeTask from touching views after the activity is destroyed.
    handler.removeCallbacksAndMessages(null)
    VoiceRecorder.getInstance(this)
      .stop()
  }

  override fun onPause() {
    super.onPause()

  }


  override fun onSignatureResponse(signature: String) {
  }

  /**
   * After a successful upload the screen is reset, and confirming the dialog closes the activity.
   */
  override fun onVoiceSignatureResponse() {
    stopRecord()
    PopupHelper.PopupBuilder(this).confirmDialog(
      "语音签名已提交",
      "缘结致力于打造真实真诚的交友氛围，你的语音签名审核后会展示给其他用户。届时请留意小秘书消息",
      "", "我知道了", { finish() }, {}, true
    )
      .show()
  }

  companion object {

    private val logger = Logger.getLogger(VoiceSignatureActivity::class.java)

    /**
     * Limit in seconds, shared by the recorder setting and timeTask's stop check.
     */
    const val MAX_TIME = 30//录音最长时间
  }

  @Inject
  lateinit var voiceSignaturePresenter: IVoiceSignaturePresenter

  @Inject
  lateinit var configService: IConfigService

  /**
   * Nine frames, so valid indices run from 0 to 8.
   */
  private val chatRecordPicRes = intArrayOf(
    R.drawable.chat_record1, R.drawable.chat_record2, R.drawable.chat_record3,
    R.drawable.chat_record4, R.drawable.chat_record5, R.drawable.chat_record6,
    R.drawable.chat_record7, R.drawable.chat_record8, R.drawable.chat_record9
  )

  /**
   * Created on first use, bound to the looper of that thread, which is the main thread in every
   * shown caller.
   */
  private val handler: Handler by lazy { Handler(Looper.myLooper()!!) }
  private val timeTask = object : Runnable {
    override fun run() {
      // Each tick recomputes seconds from startVoiceT instead of incrementing a counter, so late
      // ticks don't add up to a wrong display.
      val time =
        ((System.currentTimeMillis() - startVoiceT) / 1000).toInt()
      displayRecodeAnimation(time.toDouble())
      tv_tishi.text = "${time}秒"
      duration = time
      // Reaching exactly MAX_TIME ends recording through stopAndSend, and the tick is not
      // reposted.
      if (time == MAX_TIME) {
        showToast("录制完成")
        rl_chat_record.visibility = View.GONE
        rl_cancel_record.visibility = View.GONE
        val format = SimpleDateFormat("hh:MM:ss")
        handler.removeCallbacks(this)
        stopAndSend()
      }
      if (time < MAX_TIME) {
        handler.postDelayed(this, 1000)
      }
    }
  }

  /**
   * Phrases offered for the user to read aloud; initView and onRefresh pick one at random.
   */
  val signature = arrayOf(
    "你问我爱你值不值得，其实你应该知道，爱就是不问值不值得。",
    "美丽的泡沫 虽然一刹花火\n" +
      "你所有承诺 虽然都太脆弱\n" +
      "爱本是泡沫 如果能够看破\n" +
      "有什么难过",
    "别因为喜欢某个谁而拒绝了全世界，别因为迷茫彷徨就有理由退缩。\n" +
      "治愈孤独靠不了痛哭流涕，你要首先学会爱自己，才能更辽阔。",
    "有些人，才遇见一下子，就好像认识了很久似的，什么事都想和他说。",
    "我遇见那么多人，可为什么偏偏是你，看起来最应该是过客的你，却在我心里占据这么重要的位子。",

    "螃蟹在剥我的壳，笔记本在写我。\n" +
      "漫天的我落在枫叶上雪花上。\n" +
      "而你在想我。",
    "你说未来什么时候来？\n" +
      "如果此时此刻，你喜欢的人也刚好喜欢你，\n" +
      "那么现在就是未来。"
  )
}
