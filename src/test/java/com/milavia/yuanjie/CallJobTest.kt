package com.milavia.yuanjie

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.rong.callkit.SingleCallActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import io.rong.calllib.RongCallClient
import util.ClickThrottle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A video call from a profile reaches the call screen, and hanging up ends it; then it is rated. */
class CallJobTest : AppTest() {

    private fun started(from: Activity, cls: Class<*>): Intent? {
        var next: Intent? = null
        idleUntil { next = shadowOf(from).nextStartedActivity ?: next; next?.component?.className == cls.name }
        return next?.takeIf { it.component?.className == cls.name }
    }

    /** Leo (a man) opens 暖阳's profile and taps its video call; the call screen he reaches. */
    private fun callFromProfile(): ActivityController<SingleCallActivity> {
        signIn("13800000009")
        val main = launch()
        (main.application as AppContext).routerService.routeToPath(main, "ui/personal/detail", mapOf("targetId" to "100004"))
        val next = shadowOf(main).nextStartedActivity
        val profile = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        assertTrue(idleUntil { profile.findViewById<TextView>(R.id.tv_nickname)?.text?.isNotEmpty() == true })

        profile.findViewById<View>(R.id.tv_call).performClick()
        val callIntent = started(profile, SingleCallActivity::class.java)
        assertEquals("100004", callIntent!!.getStringExtra("targetId"))
        return Robolectric.buildActivity(SingleCallActivity::class.java, callIntent).setup()
    }

    @Test
    fun aVideoCallFromAProfileOpensTheCallScreenAndHangsUp() {
        val call = callFromProfile().get()
        idleUntil(2_000) { false }

        call.window.decorView.withText("挂断")!!.performClick()
        assertTrue(idleUntil { call.isFinishing })
    }

    /** When a call ends, its rating is asked for, recorded by the backend and confirmed. */
    @Test
    fun anEndedCallIsRatedAndTheRatingIsConfirmed() {
        server.addDiamonds("100009", 300.0)
        var placed = false
        LiveEventBus.get<Any>("accept_call_notify").observeForever { placed = true }
        val screen = callFromProfile()
        assertTrue(idleUntil { placed })
        val room = RongCallClient.getInstance().callSession.callId
        // She answers and opens the billed room; a while later he hangs up and confirms.
        RongCallClient.getInstance().simulateRemoteAccept()
        api("13800000004", "POST", "/api/v1/user/contact/message/chatroom/call/100009", "{\"rcRoomId\":\"$room\",\"type\":\"VIDEO\"}")
        idleUntil(2_000) { false }
        ClickThrottle.reset()
        screen.get().window.decorView.withText("挂断")!!.performClick()
        assertTrue(idleUntil { dialogWith("相遇不易，确定要结束当前视频聊天吗？") != null })
        ClickThrottle.reset()
        dialogWith("相遇不易，确定要结束当前视频聊天吗？")!!.window!!.decorView.withText("确定")!!.performClick()
        // a hang-up notice from the backend after the end leaves the screen open for the rating
        assertTrue(idleUntil { screen.get().window.decorView.withText("关闭") != null })
        LiveEventBus.get<Any>("hang_up_phone_notify").post(true)

        fun rating() = dialogWith(R.id.linear_right_btn)
        assertTrue(idleUntil { rating() != null })
        assertFalse(screen.get().isFinishing)
        rating()!!.view<View>(R.id.linear_right_btn).performClick()
        rating()!!.view<View>(R.id.iv_image_gray).performClick()
        // The call screen closes, as a device destroys it, and the result shows on the profile.
        assertTrue(idleUntil { screen.get().isFinishing })
        screen.pause().stop().destroy()
        assertTrue(idleUntil { dialogWith("评价成功") != null })
        val status = call("GET", "/api/v1/user/contact/message/call/evaluation/status?targetUid=100004&rcRoom=$room", appToken())
        assertTrue(status["data"].asJsonObject["exist"].asBoolean)
    }
}
