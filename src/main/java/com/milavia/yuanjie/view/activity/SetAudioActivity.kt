/*
 * Records a voice greeting while the user holds a button, lets them replay it, optionally attach
 * text, and submit it. A press on iv_record checks the RECORD_AUDIO permission and then starts
 * VoiceRecorder and timeTask, which ticks once per second on mHandler. Releasing inside the
 * accepted area keeps the file through stopAndSend, which puts its Uri in cacheUri; releasing
 * outside it, or after too short a take, discards the file through stopRecord. onCreate must set
 * the recorder's save directory and limit before any recording starts. On apply, type 1 posts the
 * bean on the EventBus key "key_audio_update"; any other type goes to the presenter, whose reply
 * comes back through onUpdateGreeting.
 */
package com.milavia.yuanjie.view.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.laixin.GreetingBean
import com.beltavik.interfaces.presenter.IGreetingPresenter
import com.beltavik.interfaces.view.IGreetingActivity

import io.rong.callkit.R

import permission.PermissionUtils

import java.io.File
import java.net.URI
import java.text.SimpleDateFormat

import javax.inject.Inject

import eventbus.EventBus

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.apache.log4j.Logger

import audio.AudioPlayer
import audio.PlayerListener
import audio.VoiceRecorder

@EActivity(resName = "fragment_popup_audio")
open class SetAudioActivity : CommonActivity(),IGreetingActivity{

    private lateinit var rl_bg: RelativeLayout
    private lateinit var rl_chat_record: RelativeLayout
    private lateinit var rl_cancel_record: RelativeLayout
    private lateinit var iv_record: ImageView
    private lateinit var text_chat_record_tip: TextView
    private lateinit var ll_try: LinearLayout
    lateinit var iv_try: ImageView
    private lateinit var tv_apply: TextView
    private lateinit var tv_play_time: TextView
    private lateinit var et_content: EditText
    /**
     * Read once from the intent extra "type", default 0; 1 hides the text field and requires a
     * recording before apply.
     */
    private val type by lazy {
        intent.getIntExtra("type",0)
    }

    @Inject
    lateinit var greetingPresenter: IGreetingPresenter

    @Inject
    lateinit var configService:IConfigService
    /**
     * Handle to the running pulse animation on iv_try, kept so it can be stopped when playback
     * ends or a new recording starts.
     */
    private var rope: YoYo.YoYoString? = null; //动画
    var isPlaying = false

    private lateinit var tv_audio_restart: TextView

    /**
     * For ACTION_DOWN the if-chain does not return, so control reaches the final return true; that
     * keeps the view receiving the later MOVE and UP events.
     */
    inner class TouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            val location = IntArray(2)
            v!!.getLocationInWindow(location)
            val yRec = location[1]
            val xRec = location[0]
            val xRight = v.right
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                checkPermission()

            } else return if (event.action == MotionEvent.ACTION_UP) {
                if (!isRecording) return false
                isRecording = false
                if (event.rawY > yRec - 100 && event.rawX > xRec && event.rawX < xRec + xRight) {
                    endVoiceT = System.currentTimeMillis()
                    // Whole seconds, truncated: a 1900 ms hold gives 1 and is rejected, and a 2500
                    // ms hold gives 2 and is kept.
                    time = ((endVoiceT - startVoiceT) / 1000).toInt()
                    if (time <= 1) {
                        toast("时间过短，请重新录制")
                        stopRecord()
                    } else if (time <= MAX_TIME) {
                        stopAndSend()
                    } else {
                        toast("时间过长，不能超过一分钟")
                        stopRecord()
                    }
                } else {
                    stopRecord()
                }
                true
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                if (!isRecording) return false
                // While dragging, this switches between the recording and cancel indicators so the
                // user can see whether a release will keep or discard the take.
                if (event.rawY > yRec - 100 && event.rawX > xRec && event.rawX < xRec + xRight) {
                    if (time < MAX_TIME) {
                        rl_chat_record.visibility = View.VISIBLE
                        rl_cancel_record.visibility = View.GONE
                    }
                } else {
                    if (time < MAX_TIME) {
                        rl_chat_record.visibility = View.GONE
                        rl_cancel_record.visibility = View.VISIBLE
                    }
                }
                true
            } else if (event!!.action == MotionEvent.ACTION_CANCEL) {
                stopRecord()
                true
            }else
                true
            return true
        }
    }

    /**
     * 检查录音权限
     */
    private fun checkPermission() {
        // Below API level M this method does nothing, so recording does not start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(
                Manifest.permission.RECORD_AUDIO
            )
            val mPermissionList = ArrayList<String>()
            for (i in permissions.indices) {
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i])
                }
            }
            // When a permission is missing, only a request is made; recording starts on a later
            // press once it has been granted.
            if (mPermissionList.isNotEmpty()) {
                PermissionUtils.requestPermissions(this, mPermissionList.toTypedArray(), 0)
            } else {
                onStartRecord()
            }
        }
    }

    /**
     * Elapsed seconds from the last timer tick; this is the value sent in the greeting bean.
     */
    private var duration = 0 //录音时间
    private fun displayRecodeAnimation(volume: Double) {
        // The argument is elapsed seconds, so the frame cycles by sec % 10 and is clamped to the
        // nine frames: sec 12 picks index 2, and sec 9 gives 9, clamped to 8.
        chatRecordPicResIndex = (volume % 10).toInt()
        // The background changes only while the recording indicator is showing, so the cancel
        // indicator is left as it is.
        if (rl_chat_record.visibility == View.VISIBLE && rl_cancel_record.visibility == View.GONE) {
            if (chatRecordPicResIndex < 0) {
                chatRecordPicResIndex = 0
            } else if (chatRecordPicResIndex >= chatRecordPicRes.size) {
                chatRecordPicResIndex = chatRecordPicRes.size - 1
            }
            val d1: Drawable? = ContextCompat.getDrawable(this, chatRecordPicRes[chatRecordPicResIndex])
            rl_chat_record.background = d1
        }
    }

    private var timeTask: Runnable = object : Runnable {
        override fun run() {
            val cur = System.currentTimeMillis()
            // Measured from startVoiceT on each tick instead of being counted, so a late tick
            // still shows the true elapsed time.
            val sec = ((cur - startVoiceT) / 1000).toInt()
            displayRecodeAnimation(sec * 1.0)
            tv_play_time.text = "${sec}秒"
            duration = sec
            // At exactly MAX_TIME the take is kept automatically; stopAndSend also clears
            // isRecording, so the following ACTION_UP returns false and is ignored.
            if (sec == MAX_TIME) {
                toast("录制完成")
                rl_chat_record.visibility = View.GONE
                rl_cancel_record.visibility = View.GONE
                SimpleDateFormat("hh:MM:ss")
                mHandler.removeCallbacks(this)
                stopAndSend()
            }
            // The timer reschedules itself only below the limit, so the ticks end after the
            // automatic stop.
            if (sec < MAX_TIME)
                mHandler.postDelayed(this, 1000)
        }
    }

    companion object {
        private val logger = Logger.getLogger(SetAudioActivity::class.java)
        /**
         * Limit in seconds, shared by the timer, the release check and
         * VoiceRecorder.setMaxDuration.
         */
        const val MAX_TIME = 30
    }

    private val chatRecordPicRes = intArrayOf(R.drawable.chat_record1, R.drawable.chat_record2, R.drawable.chat_record3, R.drawable.chat_record4, R.drawable.chat_record5, R.drawable.chat_record6, R.drawable.chat_record7, R.drawable.chat_record8, R.drawable.chat_record9)
    private var chatRecordPicResIndex = 0
    private var isRecording = false
    private var startVoiceT: Long = 0 //语音开始时间
    private var endVoiceT: Long = 0 //语音结束时间
    private var time = 0 //说话时长 s
    private lateinit var iv_close: ImageView
    /**
     * Uri of the kept recording; null means there is no take to play or submit.
     */
    private var cacheUri: Uri? = null

    private fun isHighlight(){
        // The apply button gets the highlighted background when a take exists, or when there is
        // text and type is 0.
        if(cacheUri!=null||(et_content.text.toString().length>0&&type==0)){
            tv_apply.setBackgroundResource(R.drawable.bg_red_info_round_big)
        }
    }
    private fun onStartRecord() {
        // Stops any preview playback and its pulse animation, so they do not overlap the new take.
        AudioPlayer.getInstance().stop()
        if (rope != null) {
            rope!!.stop(true)
        }
        text_chat_record_tip.text =
            resources.getString(R.string.inputtoolbar_edit_voice_cancel_slide)
        rl_chat_record.visibility = View.VISIBLE
        startVoiceT = System.currentTimeMillis()
        time = 0
        isRecording = true
        // Clearing the Uri drops any earlier take, so a new press replaces it.
        cacheUri = null
        VoiceRecorder.getInstance(this).start() //开始录制
        // Posted without delay, so the label shows 0 seconds at once.
        mHandler.post(timeTask)
    }

    private fun stopAndSend(){
        rl_chat_record.visibility = View.GONE
        rl_cancel_record.visibility = View.GONE
        isRecording = false
        mHandler.removeCallbacks(timeTask) //停止计时
        // The Uri returned by stop() is kept as the current take, which is why the preview and
        // restart controls become visible here.
        cacheUri = VoiceRecorder.getInstance(this).stop() //停止录制
        tv_apply.visibility = View.VISIBLE
        iv_record.visibility = View.GONE
        iv_try.visibility = View.VISIBLE
        tv_audio_restart.visibility = View.VISIBLE
        isHighlight()
    }

    private fun stopRecord() {
        tv_play_time.text = ""
        rl_chat_record.visibility = View.GONE
        rl_cancel_record.visibility = View.GONE
        iv_record.visibility = View.VISIBLE
        iv_try.visibility = View.INVISIBLE
        tv_audio_restart.visibility = View.GONE
        isRecording = false
        mHandler.removeCallbacks(timeTask) //停止计时
        // The take is discarded by converting the returned Uri to a file path and deleting the
        // file; the restart button also comes here.
        val uri = VoiceRecorder.getInstance(this).stop() //取消录制
        val audioFile = File(URI(uri.toString()))
        if (audioFile.exists()) {
            audioFile.delete()
        }
        tv_apply.setBackgroundResource(R.drawable.bg_red_info_round_big)
        cacheUri = null
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @AfterViews
    fun initView(){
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


        if(type==1){//音频编辑信息时不修改问候语
            et_content.visibility = View.GONE
        }


        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
                val content = input.toString()
                if(content.length>0){
                    isHighlight()
                }
            }

            override fun afterTextChanged(et: Editable?) {
            }
        })

        iv_record.setOnTouchListener(TouchListener())

        tv_apply.setOnClickListener {
            // Blocks submit when there is no take and either the text is blank or type is not 0,
            // so type 1 always needs audio.
            if(cacheUri==null&&(et_content.text.toString().trim().isEmpty()||type!=0)){
                toast("内容不能为空")
            }else{
                val content = et_content.text.toString().trim()
                // With no take, the path is an empty string.
                val path = cacheUri?.let { uri -> File(URI(uri.toString())).path }?:""
                val bean = GreetingBean("","",content,"",path,false,duration,0)
                if(type==1){
                    EventBus.get("key_audio_update").post(bean)
                }else{
                    // The reply arrives through onUpdateGreeting, which closes the screen.
                    greetingPresenter.addGreeting(bean)
                }
                toast("上传中...")
            }
        }

        iv_try.setOnClickListener {
            if (cacheUri == null) {
                toast("请录制声音")
                return@setOnClickListener
            }
            // isPlaying is updated only by the player callbacks below, so a second tap during
            // playback stops it.
            if (isPlaying) {
                AudioPlayer.getInstance().stop()
            } else {
                AudioPlayer.getInstance().play(
                    this,
                    cacheUri,
                    object : PlayerListener {
                        override fun onComplete(uri: Uri?) {
                            isPlaying = false
                            if (rope != null) {
                                rope!!.stop(true)
                            }
                        }

                        override fun onStart(uri: Uri?) {
                            isPlaying = true
                            // Repeats without end until onComplete or onStop stops it through
                            // rope.
                            rope = YoYo.with(Techniques.Pulse).repeat(YoYo.INFINITE)
                                .playOn(iv_try)
                        }

                        override fun onStop(uri: Uri?) {
                            isPlaying = false
                            if (rope != null) {
                                rope!!.stop(true)
                            }
                        }
                    }
                )
            }
        }

        iv_close.setOnClickListener {
            finish()
        }

        tv_audio_restart.setOnClickListener {
            stopRecord()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Connects this activity to the presenter, whose lifecycle is ended in onDestroy.
        greetingPresenter.onCreate(this)
        VoiceRecorder.getInstance(this).setMaxDuration(MAX_TIME)
        val audioFile = File(configService.getCacheAudio())
        // mkdirs creates any missing parent folders, so the recorder's save directory exists
        // before the first take.
        if (!audioFile.exists()) {
            audioFile.mkdirs()
        }
        VoiceRecorder.getInstance(this).setSaveDir(audioFile.path)
    }

    override fun onDestroy() {
        super.onDestroy()
        greetingPresenter.onDestroy(this)
        // Stops the recorder in case the screen is closed mid-recording.
        VoiceRecorder.getInstance(this).stop()
    }

    override fun onGreetingResponse(greetingBean: List<GreetingBean>) {
    }

    override fun onUpdateGreeting() {
        toast("上传成功")
        EventBus.get("key_greeting_update").post(true)
        // The 600 ms delay lets the success toast show before the activity finishes.
        mHandler.postDelayed(object :Runnable{
            override fun run() {
                finish()
            }
        },600)
    }

    fun toast(message:String){
        ToastUtils.make().show(message)
    }

}
