/*
 * Runs one call through a forward-only Stage machine: OUTGOING or INCOMING, then CONNECTED, then
 * ENDED. Three sources drive it: RongCallClient events arriving through callListener, presenter
 * and backend results arriving through the ISingleCallActivity methods, and the on-screen buttons.
 * Every ending path meets in hangUp, which either asks RongCallClient to hang up and lets
 * onCallDisconnected call onEnded, or calls onEnded itself. endReported keeps the backend to one
 * end report per call. onEnded reports, logs and posts the follow-up events, then schedules the
 * close through finishSoon. onCallDurationResponse can replace that close with the evaluation
 * popup. mHandler runs both the once-a-second timer and the delayed close, and the sticky hang-up
 * keys must be cleared before the presenter's onCreate.
 */
package io.rong.callkit

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.laixin.BlackScreenBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.HangoutCountDownBean
import com.beltavik.interfaces.beans.laixin.ShortVideoBean
import com.beltavik.interfaces.beans.laixin.VideoEvaluateBean
import com.beltavik.interfaces.beans.laixin.ViolationBean
import com.beltavik.interfaces.presenter.ISingleCallPresenter
import com.beltavik.interfaces.service.IConversationService
import com.beltavik.interfaces.service.IDataReportService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ISingleCallActivity
import com.bumptech.glide.Glide
import com.milavia.yuanjie.listener.RongCallListenerImpl
import com.milavia.yuanjie.view.popup.EvaluatePopup
import com.milavia.yuanjie.view.popup.IsEvaluatePopup
import callback.BoolCallback
import popup.PopupHelper
import eventbus.EventBus
import io.rong.calllib.RongCallClient
import io.rong.calllib.RongCallCommon
import io.rong.calllib.RongCallSession
import javax.inject.Inject
import org.apache.log4j.Logger
import org.json.JSONObject

/**
 * The app's one-to-one call screen, opened by RongCallKit (by class name) for an outgoing call and
 * by the call client for an incoming one. The intent carries RongCallKit's extras: "callAction"
 * (ACTION_OUTGOING_CALL / ACTION_INCOMING_CALL), "targetId", "mediaType" ("VIDEO" / "AUDIO"),
 * "callId" and "callSession".
 *
 * It shows the peer (fetched through the presenter), the call state and the timer, a hang-up
 * button (reject and accept while ringing in), and mute / speaker / like while connected. The call's
 * states come from RongCallClient through its IRongCallListener.
 *
 * The backend side of the call goes with them: the caller places the call
 * (presenter.startVideo/startAudio, which checks the balance and hangs up through
 * "hang_up_phone_notify" when refused); the callee opens the billed room on connecting
 * (conversationService.createRoom); the side that hangs up a connected call reports it
 * (presenter.activeDisconnectVideo/Audio, faceless report included), the other side and unanswered
 * calls report the end with its reason (conversationService.disconnectVideo/Audio). After the call
 * the call log is reported (dataReportService.callLog), a busy callee shows the busy popup
 * ("busy_line"), an unanswered incoming call leaves a missed-call message, and a connected call asks
 * for its billed duration (presenter.getCallDuration) and then for an evaluation (IsEvaluatePopup,
 * recorded through WebApi.evaluation, then "key_show_is_evaluate_popup", "_nv" for a woman, whose
 * status check shows the result) before the screen closes.
 *
 * A man hanging up a connected video call is asked to confirm ("key_male_hang_up_tip_popup"), a
 * woman is warned about the income cut ("key_female_hang_up_tip_popup"); their answers come back as
 * onMaleHangUp / onFemaleHangUp.
 */
class SingleCallActivity : CommonActivity(), ISingleCallActivity {

    /**
     * Used from onCreate onwards; onDestroy only calls into the presenter once presenterCreated is
     * set.
     */
    @Inject
    lateinit var singleCallPresenter: ISingleCallPresenter

    @Inject
    lateinit var conversationService: IConversationService

    @Inject
    lateinit var dataReportService: IDataReportService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var webApi: WebApi

    /**
     * The stage only moves forward. ENDED is terminal, and most handlers return early on it, so
     * late events cannot reopen a call.
     */
    private enum class Stage { OUTGOING, INCOMING, CONNECTED, ENDED }

    /**
     * Replaced in onCreate from isOutgoing, once the intent has been read.
     */
    private var stage = Stage.OUTGOING
    /**
     * Both stay empty if neither the intent nor a session supplies them, and onCreate then closes
     * the screen.
     */
    private var callId = ""
    private var targetId = ""
    private var isVideo = true
    private var isOutgoing = true
    /**
     * Read from the session's JSON extra; it is only passed on to createRoom when the callee opens
     * the room.
     */
    private var isRandomChat = false
    private var session: RongCallSession? = null
    /**
     * Null until onClientResponse. Like does nothing while it is null, and the evaluation popup
     * falls back to empty avatar and name.
     */
    private var client: ClientBean? = null

    /** When the call connected (SystemClock.elapsedRealtime), 0 before. */
    private var connectedAt = 0L
    /**
     * Cleared by stopTiming; tick checks it and stops reposting itself.
     */
    private var timing = false
    /**
     * Stays true after ENDED, so onEnded can tell a finished conversation from a call that was
     * never answered.
     */
    private var wasConnected = false

    /** The backend has been told the call ended (by this side or by a refusal). */
    private var endReported = false
    /**
     * Set once a close is scheduled, so later non-zero delays do not queue extra closes;
     * onCallDurationResponse clears it to reschedule.
     */
    private var finishing = false
    /**
     * Stays false when onCreate returns early on a missing call, so onDestroy does not destroy a
     * presenter that was never created.
     */
    private var presenterCreated = false

    private lateinit var background: ImageView
    private lateinit var blackOverlay: TextView
    private lateinit var avatarView: ImageView
    private lateinit var nameView: TextView
    private lateinit var stateView: TextView
    private lateinit var timerView: TextView
    private lateinit var tipsView: TextView
    private lateinit var toolsRow: LinearLayout
    private lateinit var muteButton: TextView
    private lateinit var speakerButton: TextView
    private lateinit var likeButton: TextView
    private lateinit var hangUpButton: TextView
    private lateinit var acceptButton: TextView

    /**
     * Each run recomputes the time from connectedAt, so missed or late ticks do not drift the
     * display. For example, connectedAt 10 000 and now 135 500 give 125 s, shown as 02:05.
     */
    private val tick = object : Runnable {
        override fun run() {
            // Returning without posting ends the loop; startTiming restarts it.
            if (!timing || connectedAt == 0L) return
            val seconds = (SystemClock.elapsedRealtime() - connectedAt) / 1000L
            timerView.text = formatDuration(seconds)
            // Reposts itself on the same handler every second while timing is on.
            mHandler.postDelayed(this, 1000L)
        }
    }

    /**
     * Events whose session carries another call's id are dropped. The status text only changes
     * while the call is still OUTGOING, so a late ringing or accept notice cannot overwrite the
     * connected or ended text.
     */
    private val callListener = object : RongCallListenerImpl() {
        override fun onCallOutgoing(callSession: RongCallSession?, localVideo: android.view.SurfaceView?) {
            // Adopts the SDK's session for this call, which may carry fields the intent's copy
            // lacked.
            if (callSession != null && isThisCall(callSession)) session = callSession
            if (stage == Stage.OUTGOING) stateView.text = "正在等待对方接受邀请..."
        }

        override fun onCallIncoming(callSession: RongCallSession?, localVideo: android.view.SurfaceView?) {
            if (callSession != null && isThisCall(callSession)) session = callSession
        }

        override fun onRemoteUserRinging(userId: String?) {
            if (stage == Stage.OUTGOING) stateView.text = "对方已响铃，等待接听..."
        }

        override fun onRemoteUserAccept(userId: String?, mediaType: RongCallCommon.CallMediaType?) {
            if (stage == Stage.OUTGOING) stateView.text = "连接中..."
        }

        override fun onCallConnected(callSession: RongCallSession?, localVideo: android.view.SurfaceView?) {
            // A null session is let through and treated as this call.
            if (callSession != null && !isThisCall(callSession)) return
            onConnected(callSession)
        }

        override fun onCallDisconnected(
            callSession: RongCallSession?,
            reason: RongCallCommon.CallDisconnectedReason?
        ) {
            if (callSession != null && !isThisCall(callSession)) return
            // A missing reason is handled as an ordinary hang-up by the other side's SDK event.
            onEnded(reason ?: RongCallCommon.CallDisconnectedReason.HANGUP)
        }

        override fun onRemoteCameraDisabled(userId: String?, disabled: Boolean) {
            // The overlay text applies only to video; on audio calls this event is ignored.
            if (isVideo) showBlack(disabled, "对方已关闭摄像头")
        }

        override fun onError(errorCode: RongCallCommon.CallErrorCode?) {
            logger.error("call error $errorCode")
            // Only an already-running call gets a toast; every other error is just logged.
            if (errorCode == RongCallCommon.CallErrorCode.ONE_CALL_EXISTED) showToast("当前正在通话中")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on and, from API 27, shows the call over the lock screen and wakes the
        // display, for incoming calls on a locked phone.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }

        readIntent()
        // Closes before any view is built, which is why updateButtons checks that the views are
        // initialized.
        if (callId.isEmpty() || targetId.isEmpty()) {
            logger.error("call screen opened without a call (callId=$callId, targetId=$targetId)")
            finish()
            return
        }
        setContentView(buildViews())
        // Back does not leave the screen directly. It goes through the same path as the hang-up
        // button, including the confirmation popups and the immediate close once the call has
        // ended.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onHangUpClicked()
            }
        })

        // The bus is sticky: a hang-up posted for an earlier call would end this one as soon as the
        // presenter observes. Those keys are reset before it does (the presenter ignores false).
        for (key in STICKY_HANG_UP_KEYS) EventBus.get<Boolean>(key).post(false)
        // Must follow the reset loop above; otherwise a stale true would reach the presenter's
        // observers and end this call at once.
        singleCallPresenter.onCreate(this)
        presenterCreated = true

        // The initial stage depends only on the intent's direction; CONNECTED is reached only
        // through onConnected.
        stage = if (isOutgoing) Stage.OUTGOING else Stage.INCOMING
        stateView.text = if (isOutgoing) "正在呼叫..." else if (isVideo) "邀请你视频通话" else "邀请你语音通话"
        updateButtons()

        // The answer arrives in onClientResponse, which fills in the name, avatar and like state.
        singleCallPresenter.getClient(targetId)
        val sex = loginService.getSex()
        if (isOutgoing) {
            // Placing the call with the backend: it checks the callee and the balance, and refuses
            // through "hang_up_phone_notify".
            if (isVideo) singleCallPresenter.startVideo(targetId, callId, "")
            else singleCallPresenter.startAudio(targetId, callId, "")
            // Only a caller with sex 1 gets the consumption check and, for video, the free-video
            // check, whose answer comes back as onFreeVideoTips.
            if (sex == 1) {
                singleCallPresenter.checkConsumption(targetId, if (isVideo) "video" else "voice")
                if (isVideo) singleCallPresenter.freeVideo(targetId)
            }
            // The cover arrives in onShortVideoResponse and becomes the dimmed background while
            // ringing.
            if (isVideo) singleCallPresenter.getShortVideo(targetId)
        }

        // Replaces any listener registered before; onDestroy removes it only if it is still this
        // one.
        RongCallClient.getInstance().setVoIPCallListener(callListener)
        // A call that connected before the screen was up (the callee answered at once).
        val now = RongCallClient.getInstance().callSession
        // Without this check, a call that was already CONNECTED when the listener was set would
        // never get onCallConnected here and would stay on the ringing screen.
        if (now != null && isThisCall(now) && RongCallClient.getInstance().callState == RongCallClient.CallState.CONNECTED) {
            onConnected(now)
        }
    }

    /**
     * Fills callId, targetId, direction, media type and the random-chat flag. Each value comes
     * from the intent first, then from the passed session, then from RongCallClient's current
     * session.
     */
    private fun readIntent() {
        val i = intent
        // From API 33 the typed getParcelableExtra is used; older versions use the deprecated
        // untyped one.
        session = if (Build.VERSION.SDK_INT >= 33) {
            i.getParcelableExtra(RongCallKit.EXTRA_CALL_SESSION, RongCallSession::class.java)
        } else {
            @Suppress("DEPRECATION")
            i.getParcelableExtra(RongCallKit.EXTRA_CALL_SESSION)
        }
        val current = RongCallClient.getInstance().callSession
        // Falls back to the current session only when neither the extra nor the passed session has
        // an id; empty means there is no call.
        callId = i.getStringExtra(RongCallKit.EXTRA_CALL_ID) ?: session?.callId ?: current?.callId ?: ""
        // The client's live session is used only when its id matches, so another call's session is
        // never adopted.
        if (session == null && current != null && current.callId == callId) session = current
        // Any action other than the incoming one, including a missing action, counts as outgoing.
        isOutgoing = i.getStringExtra(RongCallKit.EXTRA_CALL_ACTION) != RongCallAction.ACTION_INCOMING_CALL.getName()
        targetId = i.getStringExtra(RongCallKit.EXTRA_TARGET_ID)
            ?: (if (isOutgoing) session?.targetId else session?.callerUserId) ?: ""
        val media = i.getStringExtra(RongCallKit.EXTRA_MEDIA_TYPE)
        // The explicit media extra wins over the session's media type. With neither, only the
        // single-audio intent action makes the call audio.
        isVideo = when {
            media != null -> media == RongCallCommon.CallMediaType.VIDEO.name
            session != null -> session!!.mediaType == RongCallCommon.CallMediaType.VIDEO
            else -> i.action != RongCallKit.ACTION_SINGLE_AUDIO
        }
        // A null extra is parsed as "{}", and malformed JSON yields false instead of throwing.
        isRandomChat = runCatching { JSONObject(session?.extra ?: "{}").optBoolean("randomChat") }.getOrDefault(false)
    }

    /**
     * A session with no callId is accepted as this call.
     */
    private fun isThisCall(s: RongCallSession): Boolean = s.callId == null || s.callId == callId

    // ------------------------------------------------------------------ call states

    private fun onConnected(s: RongCallSession?) {
        // A second connected event, for example from the SDK and the check in onCreate both
        // firing, is ignored, as is one after the end.
        if (stage == Stage.CONNECTED || stage == Stage.ENDED) return
        if (s != null) session = s
        stage = Stage.CONNECTED
        wasConnected = true
        stateView.text = if (isVideo) "视频通话中" else "语音通话中"
        // Only the callee opens the billed room, and a callee with sex 1 also starts its
        // consumption check here, since billing begins at this point.
        if (!isOutgoing) {
            // The callee opens the billed room; billing runs from here.
            conversationService.createRoom(targetId, callId, if (isVideo) "video" else "voice", isRandomChat)
            if (loginService.getSex() == 1) singleCallPresenter.checkConsumption(targetId, if (isVideo) "video" else "voice")
        }
        // Starts the timer, which takes its start time from this moment unless an earlier
        // connection already set it.
        startTiming()
        updateButtons()
    }

    private fun onEnded(reason: RongCallCommon.CallDisconnectedReason) {
        // Runs once per call: the SDK's disconnect and a direct call from hangUp can both arrive.
        if (stage == Stage.ENDED) return
        val connected = wasConnected
        // Captured before the stage changes: an incoming call that never connected is what leaves
        // a missed-call message below.
        val incomingUnanswered = !isOutgoing && !connected
        stage = Stage.ENDED
        stopTiming()
        updateButtons()
        stateView.text = describe(reason)

        // Skipped when hangUp has already reported this side's end or a backend refusal marked it;
        // otherwise the backend gets the SDK's reason name.
        if (!endReported) {
            // The side that did not hang up (or an unanswered call) reports the end and its reason.
            endReported = true
            if (isVideo) conversationService.disconnectVideo(callId, reason.name)
            else conversationService.disconnectAudio(callId, reason.name)
        }
        // Connected calls measure up to now. For example, connected 185 000 ms before gives 185 s
        // in the log line; unconnected calls log 0s.
        val seconds = if (connected && connectedAt > 0) (SystemClock.elapsedRealtime() - connectedAt) / 1000L else 0L
        // A failing log call is only logged, so the busy popup, the missed-call message and the
        // close still follow.
        runCatching {
            dataReportService.callLog(
                callId,
                "end ${reason.name} ${if (isVideo) "VIDEO" else "AUDIO"} ${if (isOutgoing) "MO" else "MT"} ${seconds}s"
            )
        }.onFailure { logger.error("call log not reported", it) }

        // Busy posts the peer's id for the busy popup. A cancelled or unanswered call leaves a
        // missed-call record only for the callee.
        when (reason) {
            RongCallCommon.CallDisconnectedReason.REMOTE_BUSY_LINE ->
                EventBus.get<String>("busy_line").post(targetId)

            RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL,
            RongCallCommon.CallDisconnectedReason.NO_RESPONSE ->
                if (incomingUnanswered) {
                    imService.insertVideoNotAnswered(targetId, if (isVideo) 1 else 0)
                }

            else -> {
            }
        }
        // Posted for every ending, connected or not.
        EventBus.get<Boolean>("refresh_list").post(true)

        // The 4000 ms close is a fallback. onCallDurationResponse either cancels it to show the
        // evaluation popup or schedules a shorter one.
        if (connected) {
            // The billed duration decides whether the call is evaluated; the screen closes after.
            singleCallPresenter.getCallDuration(callId)
            finishSoon(4000L)
        } else {
            finishSoon(1200L)
        }
    }

    /**
     * Maps the SDK reason to the status text. NO_RESPONSE reads differently for caller and callee,
     * and any reason not listed gets the generic ended text.
     */
    private fun describe(reason: RongCallCommon.CallDisconnectedReason): String = when (reason) {
        RongCallCommon.CallDisconnectedReason.CANCEL -> "已取消"
        RongCallCommon.CallDisconnectedReason.REJECT -> "已拒绝"
        RongCallCommon.CallDisconnectedReason.HANGUP -> "通话已结束"
        RongCallCommon.CallDisconnectedReason.NO_RESPONSE -> if (isOutgoing) "对方无应答" else "未接听"
        RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL -> "对方已取消"
        RongCallCommon.CallDisconnectedReason.REMOTE_REJECT -> "对方已拒绝"
        RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP -> "对方已挂断"
        RongCallCommon.CallDisconnectedReason.REMOTE_BUSY_LINE -> "对方忙线中"
        RongCallCommon.CallDisconnectedReason.REMOTE_NO_RESPONSE -> "对方无应答"
        RongCallCommon.CallDisconnectedReason.NETWORK_ERROR,
        RongCallCommon.CallDisconnectedReason.REMOTE_NETWORK_ERROR -> "网络异常，通话已结束"
        else -> "通话已结束"
    }

    /**
     * Ends the call from this side. report: tell the backend this side ended it (a connected call
     * as an initiative end, with the faceless report when asked; a ringing one as cancelled or
     * rejected). When the backend ended it already (a refusal, a failed check) nothing is reported.
     * A notice that comes after the end leaves the close that onEnded set up, after the duration
     * and the evaluation.
     */
    private fun hangUp(report: Boolean, faceless: Boolean = false) {
        // Once the call has ended, hangUp does nothing; a close is already scheduled by onEnded.
        if (stage == Stage.ENDED) {
            return
        }
        // Marking the end as reported without sending stops onEnded from reporting an end the
        // backend already knows.
        if (!report) {
            endReported = true
        } else if (!endReported) {
            endReported = true
            // A connected call is ended through the presenter's active disconnect. A ringing one
            // is sent as REJECT by the callee or CANCEL by the caller.
            if (stage == Stage.CONNECTED) {
                if (isVideo) singleCallPresenter.activeDisconnectVideo(callId, faceless)
                else singleCallPresenter.activeDisconnectAudio(callId, faceless)
            } else {
                val endType = if (stage == Stage.INCOMING) "REJECT" else "CANCEL"
                if (isVideo) conversationService.disconnectVideo(callId, endType)
                else conversationService.disconnectAudio(callId, endType)
            }
        }
        val callClient = RongCallClient.getInstance()
        val current = callClient.callSession
        // When the SDK still holds this call, its disconnect event runs onEnded. Otherwise there
        // is no event to wait for, so onEnded runs here with a reason picked from the stage.
        if (current != null && current.callId == callId) {
            // onCallDisconnected follows and runs the rest.
            callClient.hangUpCall(callId)
        } else {
            onEnded(
                if (stage == Stage.CONNECTED) RongCallCommon.CallDisconnectedReason.HANGUP
                else RongCallCommon.CallDisconnectedReason.CANCEL
            )
        }
    }

    /**
     * Routes the hang-up button and back press: close at once after the end, confirm first on a
     * connected video call, otherwise hang up and report.
     */
    private fun onHangUpClicked() {
        if (stage == Stage.ENDED) {
            // A zero delay always schedules the close, even after onEnded set finishing, so the
            // user can leave without waiting.
            finishSoon(0L)
            return
        }
        // Only sex 1 and 2 get a confirmation popup; any other value falls through to an immediate
        // hang-up.
        if (stage == Stage.CONNECTED && isVideo) {
            // A connected video call is confirmed first; the answer comes back as
            // onMaleHangUp / onFemaleHangUp.
            when (loginService.getSex()) {
                1 -> {
                    EventBus.get<Boolean>("key_male_hang_up_tip_popup").post(true)
                    return
                }

                2 -> {
                    EventBus.get<Boolean>("key_female_hang_up_tip_popup").post(true)
                    return
                }
            }
        }
        hangUp(true)
    }

    private fun onAcceptClicked() {
        if (stage != Stage.INCOMING) return
        stateView.text = "连接中..."
        // Disabled so a second tap cannot accept twice; the stage changes only when
        // onCallConnected arrives.
        acceptButton.isEnabled = false
        RongCallClient.getInstance().acceptCall(callId)
    }

    /**
     * Checks isFinishing so that several queued closes finish the activity only once.
     */
    private val close = Runnable { if (!isFinishing) finish() }

    private fun finishSoon(delay: Long) {
        // A close already pending keeps its time for later non-zero delays. A zero delay always
        // posts another one.
        if (finishing && delay > 0) return
        finishing = true
        mHandler.postDelayed(close, delay)
    }

    private fun startTiming() {
        if (timing) return
        // connectedAt is kept across stop and restart, so timing resumed after
        // onStartTiming(false) keeps counting from the first connection.
        if (connectedAt == 0L) connectedAt = SystemClock.elapsedRealtime()
        timing = true
        timerView.visibility = View.VISIBLE
        // Removes any queued tick first, so repeated starts never run two loops.
        mHandler.removeCallbacks(tick)
        mHandler.post(tick)
    }

    private fun stopTiming() {
        timing = false
        mHandler.removeCallbacks(tick)
    }

    /**
     * Sets the overlay text even when hiding it, so the next show may reuse the old text.
     */
    private fun showBlack(black: Boolean, text: String) {
        blackOverlay.text = text
        blackOverlay.visibility = if (black) View.VISIBLE else View.GONE
    }

    // ------------------------------------------------------------------ ISingleCallActivity

    override fun onAcceptCall(callId: String) {
        // The backend took the call (posted for every call it takes, so only this call's id counts).
        if (callId == this.callId) logger.info("backend accepted call $callId")
    }

    /**
     * hangUp(false) marks the end as reported so nothing is sent back, then ends the call in the
     * SDK.
     */
    override fun onHangUp() {
        // The backend ended or refused the call (a failed check, no balance, the other side).
        hangUp(false)
    }

    /**
     * The one path that asks the presenter for the faceless report when a connected call is ended.
     */
    override fun onHangUpReport() {
        hangUp(true, faceless = true)
    }

    /**
     * Only logged; the call's end was already handled when it was sent.
     */
    override fun onCallInitiative() {
        logger.info("backend recorded the hang-up of $callId")
    }

    /**
     * The confirmed answer from either popup ends the call as this side's active hang-up.
     */
    override fun onFemaleHangUp() {
        hangUp(true)
    }

    override fun onMaleHangUp() {
        hangUp(true)
    }

    /**
     * Ends the call without any report from this side.
     */
    override fun onForceHangUp() {
        // A violation ended the call; the backend already knows.
        hangUp(false)
    }

    /**
     * Shows the backend's text if it has one; otherwise a fallback built from the remaining
     * seconds. Ignored unless the call is connected.
     */
    override fun onCountDown(bean: HangoutCountDownBean) {
        if (stage != Stage.CONNECTED) return
        tipsView.visibility = View.VISIBLE
        tipsView.text = if (bean.text.isNotBlank()) bean.text else "余额仅够通话${bean.duration}秒，请及时充值"
    }

    /**
     * The backend can pause and resume the timer; before the call connects these requests are
     * ignored.
     */
    override fun onStartTiming(startTiming: Boolean) {
        if (stage != Stage.CONNECTED) return
        if (startTiming) startTiming() else stopTiming()
    }

    /**
     * Hiding only clears the tip while it still shows the free-video text, so a countdown or cost
     * tip written after it stays visible.
     */
    override fun onFreeVideoTips(show: Boolean) {
        if (!isVideo || stage == Stage.ENDED) return
        if (show) {
            tipsView.visibility = View.VISIBLE
            tipsView.text = "使用视频卡，本次视频通话免费"
        } else if (tipsView.text == "使用视频卡，本次视频通话免费") {
            tipsView.visibility = View.GONE
        }
    }

    /**
     * Acts only after the end. A submitted call shows its billed duration and the evaluation
     * popup, and cancels the pending close until the popup is answered. Otherwise the close is
     * moved to 1200 ms.
     */
    override fun onCallDurationResponse(isSubmit: Boolean, duration: Long) {
        if (stage != Stage.ENDED) return
        if (isSubmit) {
            timerView.visibility = View.VISIBLE
            timerView.text = "通话时长 " + formatDuration(duration)
            val bean = VideoEvaluateBean(targetId, callId)
            // Sex 2 posts to the "_nv" key; everyone else posts to the plain key.
            val key = if (loginService.getSex() == 2) "key_show_is_evaluate_popup_nv" else "key_show_is_evaluate_popup"
            PopupHelper.PopupBuilder(this).asCustom(IsEvaluatePopup(this, "通话评价", client?.avatar ?: "",
                client?.nickname ?: "", duration.toInt(), targetId, BoolCallback { answer ->
                    EvaluatePopup.submit(webApi, loginService.getToken(), bean, answer) {
                        EventBus.get<VideoEvaluateBean>(key).post(bean)
                    }
                    // Cleared so that finishSoon schedules a new close after the popup, since the
                    // earlier ones were removed.
                    finishing = false
                    finishSoon(1200L)
                })).show()
            // Removes every pending close, including the 4000 ms one from onEnded, so the screen
            // stays open while the popup is shown.
            mHandler.removeCallbacks(close)
            return
        }
        // The earlier 4000 ms close is still pending, so whichever close runs first ends the
        // screen.
        finishing = false
        finishSoon(1200L)
    }

    /**
     * Ignored after the end or without a cover; alpha 0.6 dims the image behind the text.
     */
    override fun onShortVideoResponse(shortVideo: ShortVideoBean.ShortVideo) {
        if (stage == Stage.ENDED || shortVideo.cover.isNullOrBlank()) return
        Glide.with(this).load(shortVideo.cover).into(background)
        background.alpha = 0.6f
    }

    override fun onBlackScreen(bean: BlackScreenBean) {
        // An empty room id is accepted as this call; other rooms and calls that are not connected
        // are ignored.
        if (bean.rcRoomId.isNotEmpty() && bean.rcRoomId != callId) return
        if (stage != Stage.CONNECTED) return
        // status 1 shows the overlay and other values hide it; type 1 picks the away text, other
        // types the picture-off text.
        showBlack(bean.status == 1, if (bean.type == 1) "对方暂时离开" else "对方已关闭画面")
    }

    override fun onLikeResponse(liked: Boolean) {
        // Stored on the client so a later refresh of the label starts from the same value.
        client?.is_my_like = liked
        likeButton.text = if (liked) "已喜欢" else "喜欢"
    }

    override fun onClientResponse(clientBean: ClientBean) {
        // A bean for another user is dropped; one without an id is accepted.
        if (clientBean.id != null && clientBean.id != targetId) return
        client = clientBean
        nameView.text = clientBean.nickname ?: ""
        if (!clientBean.avatar.isNullOrBlank()) {
            Glide.with(this).load(clientBean.avatar).circleCrop().into(avatarView)
            // The avatar becomes the background only if nothing is loaded yet, such as a
            // short-video cover, and at a lower alpha than a cover.
            if (background.drawable == null) {
                Glide.with(this).load(clientBean.avatar).into(background)
                background.alpha = 0.3f
            }
        }
        likeButton.text = if (clientBean.is_my_like) "已喜欢" else "喜欢"
        // Passes the fetched profile to the IM service as well.
        imService.updateUserInfo(clientBean)
    }

    /**
     * Ignores other rooms and ended calls. A message shows the warning popup; a bean with no
     * message but needEndCall 1 ends the call at once without a report.
     */
    override fun onFemaleViolationNotify(bean: ViolationBean) {
        if (bean.rcRoomId.isNotEmpty() && bean.rcRoomId != callId) return
        if (stage == Stage.ENDED) return
        // The warning popup counts down and, when needEndCall is 1, ends the call through
        // "forcu_hang_up_phone_notify" (onForceHangUp).
        if (bean.message.isNotEmpty()) {
            EventBus.get<ViolationBean>("key_video_check_tip_popup").post(bean)
        } else if (bean.needEndCall == 1) {
            hangUp(false)
        }
    }

    override fun onFemaleCost(bean: FemaleCostBean?) {
        if (bean == null || stage == Stage.ENDED) return
        // The per-minute price depends on the media type; zero or below shows nothing.
        val price = if (isVideo) bean.minVideoCost else bean.minVoiceCost
        if (price <= 0) return
        tipsView.visibility = View.VISIBLE
        tipsView.text = "${if (isVideo) "视频" else "语音"}通话 ${price}钻石/分钟，余额${bean.remainDiamonds}钻石"
    }

    // ------------------------------------------------------------------ lifecycle

    override fun onDestroy() {
        // Stops the timer first so no tick runs against a destroyed screen.
        stopTiming()
        val callClient = RongCallClient.getInstance()
        // Only removes the listener if it is still this screen's, so one registered later by
        // another call screen is left alone.
        if (callClient.voIPCallListener === callListener) callClient.setVoIPCallListener(null)
        // Leaving before the end, for example when the system destroys the screen, also hangs the
        // call up in the SDK if it is still this call.
        if (stage != Stage.ENDED && callId.isNotEmpty()) {
            // The screen is gone for good: the call goes with it.
            val current = callClient.callSession
            if (current != null && current.callId == callId) callClient.hangUpCall(callId)
        }
        if (presenterCreated) singleCallPresenter.onDestroy(this)
        super.onDestroy()
    }

    // ------------------------------------------------------------------ views

    private fun buildViews(): View {
        // Builds the screen in code. The add order sets the stacking: background, then the black
        // overlay, then the info column and the button column drawn on top.
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.parseColor("#1B1B24"))

        background = ImageView(this)
        background.scaleType = ImageView.ScaleType.CENTER_CROP
        root.addView(background, FrameLayout.LayoutParams(MATCH, MATCH))

        blackOverlay = TextView(this)
        blackOverlay.setBackgroundColor(Color.BLACK)
        blackOverlay.setTextColor(Color.parseColor("#AAAAAA"))
        blackOverlay.gravity = Gravity.CENTER
        blackOverlay.visibility = View.GONE
        root.addView(blackOverlay, FrameLayout.LayoutParams(MATCH, MATCH))

        val top = LinearLayout(this)
        top.orientation = LinearLayout.VERTICAL
        top.gravity = Gravity.CENTER_HORIZONTAL
        val topLp = FrameLayout.LayoutParams(MATCH, WRAP, Gravity.TOP)
        topLp.topMargin = dp(96)
        root.addView(top, topLp)

        avatarView = ImageView(this)
        avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
        val avatarBg = GradientDrawable()
        avatarBg.shape = GradientDrawable.OVAL
        avatarBg.setColor(Color.parseColor("#44FFFFFF"))
        avatarView.background = avatarBg
        top.addView(avatarView, LinearLayout.LayoutParams(dp(96), dp(96)))

        nameView = text(22f, Color.WHITE)
        top.addView(nameView, marginTop(dp(16)))
        stateView = text(15f, Color.parseColor("#DDDDDD"))
        top.addView(stateView, marginTop(dp(10)))
        timerView = text(15f, Color.WHITE)
        timerView.visibility = View.GONE
        top.addView(timerView, marginTop(dp(8)))
        tipsView = text(13f, Color.parseColor("#FFD479"))
        tipsView.visibility = View.GONE
        tipsView.setPadding(dp(24), 0, dp(24), 0)
        top.addView(tipsView, marginTop(dp(12)))

        val bottom = LinearLayout(this)
        bottom.orientation = LinearLayout.VERTICAL
        bottom.gravity = Gravity.CENTER_HORIZONTAL
        val bottomLp = FrameLayout.LayoutParams(MATCH, WRAP, Gravity.BOTTOM)
        bottomLp.bottomMargin = dp(56)
        root.addView(bottom, bottomLp)

        toolsRow = LinearLayout(this)
        toolsRow.orientation = LinearLayout.HORIZONTAL
        toolsRow.gravity = Gravity.CENTER
        muteButton = roundButton("静音", Color.parseColor("#55FFFFFF"), 60)
        muteButton.setOnClickListener {
            // The flag read here is whether the microphone is on; the toggle flips it and the
            // label then offers the opposite action.
            val c = RongCallClient.getInstance()
            val mute = c.isLocalAudioEnabled
            c.setEnableLocalAudio(!mute)
            muteButton.text = if (mute) "取消静音" else "静音"
        }
        speakerButton = roundButton("免提", Color.parseColor("#55FFFFFF"), 60)
        speakerButton.setOnClickListener {
            val c = RongCallClient.getInstance()
            val on = !c.isSpeakerphoneEnabled
            c.setEnableSpeakerphone(on)
            speakerButton.text = if (on) "关闭免提" else "免提"
        }
        likeButton = roundButton("喜欢", Color.parseColor("#55FF5E7E"), 60)
        // Does nothing until onClientResponse has set the client; the result arrives in
        // onLikeResponse.
        likeButton.setOnClickListener { client?.let { singleCallPresenter.like(it) } }
        for (b in listOf(muteButton, speakerButton, likeButton)) {
            val lp = LinearLayout.LayoutParams(dp(60), dp(60))
            lp.leftMargin = dp(14)
            lp.rightMargin = dp(14)
            toolsRow.addView(b, lp)
        }
        bottom.addView(toolsRow, LinearLayout.LayoutParams(MATCH, WRAP))

        val mainRow = LinearLayout(this)
        mainRow.orientation = LinearLayout.HORIZONTAL
        mainRow.gravity = Gravity.CENTER
        hangUpButton = roundButton("挂断", Color.parseColor("#F5475B"), 72)
        hangUpButton.setOnClickListener { onHangUpClicked() }
        acceptButton = roundButton("接听", Color.parseColor("#3CC46B"), 72)
        acceptButton.setOnClickListener { onAcceptClicked() }
        for (b in listOf(hangUpButton, acceptButton)) {
            val lp = LinearLayout.LayoutParams(dp(72), dp(72))
            lp.leftMargin = dp(36)
            lp.rightMargin = dp(36)
            mainRow.addView(b, lp)
        }
        // The row is stretched to full width so its buttons can be centred by gravity.
        bottom.addView(mainRow, marginTop(dp(28)).also { it.width = MATCH })
        return root
    }

    private fun updateButtons() {
        // Guards the calls made before buildViews, or on a screen that closed before its views
        // were built.
        if (!::hangUpButton.isInitialized) return
        acceptButton.visibility = if (stage == Stage.INCOMING) View.VISIBLE else View.GONE
        hangUpButton.text = when (stage) {
            Stage.INCOMING -> "拒绝"
            Stage.ENDED -> "关闭"
            else -> "挂断"
        }
        // INVISIBLE instead of GONE keeps the row's space, so the main buttons do not shift when
        // the call connects.
        toolsRow.visibility = if (stage == Stage.CONNECTED) View.VISIBLE else View.INVISIBLE
        // The speaker toggle is shown only on audio calls.
        speakerButton.visibility = if (isVideo) View.GONE else View.VISIBLE
    }

    private fun text(sp: Float, color: Int): TextView {
        val t = TextView(this)
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
        t.setTextColor(color)
        t.gravity = Gravity.CENTER
        return t
    }

    private fun roundButton(label: String, color: Int, sizeDp: Int): TextView {
        // Buttons of 72 dp or more get the larger text size.
        val b = text(if (sizeDp >= 72) 15f else 12f, Color.WHITE)
        b.text = label
        val bg = GradientDrawable()
        bg.shape = GradientDrawable.OVAL
        bg.setColor(color)
        b.background = bg
        b.minWidth = dp(sizeDp)
        b.minHeight = dp(sizeDp)
        return b
    }

    private fun marginTop(px: Int): LinearLayout.LayoutParams {
        val lp = LinearLayout.LayoutParams(WRAP, WRAP)
        lp.topMargin = px
        return lp
    }

    /**
     * Rounds to the nearest pixel, for example 96 dp at density 2.75 is 264.5, which becomes 264.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        private val logger = Logger.getLogger(SingleCallActivity::class.java)
        private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT

        /** Boolean hang-up keys the presenter observes; reset when a call screen opens. */
        private val STICKY_HANG_UP_KEYS = listOf(
            "hang_up_phone_notify", "forcu_hang_up_phone_notify", "hang_up_report_notify",
            "female_hang_up_notify", "male_hang_up_notify"
        )

        // Negative input shows as zero. Under an hour the format is mm:ss, so 125 gives 02:05;
        // from an hour on it is h:mm:ss, so 3725 gives 1:02:05.
        private fun formatDuration(seconds: Long): String {
            val s = if (seconds < 0) 0 else seconds
            return if (s >= 3600) String.format("%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
            else String.format("%02d:%02d", s / 60, s % 60)
        }
    }
}
