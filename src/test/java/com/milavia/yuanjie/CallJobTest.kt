package com.milavia.yuanjie

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.rong.callkit.SingleCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 40 / issue 8: a video call from a profile reaches the call screen, and hanging up ends it. */
class CallJobTest : AppTest() {

    private fun started(from: Activity, cls: Class<*>): Intent? {
        var next: Intent? = null
        idleUntil { next = shadowOf(from).nextStartedActivity ?: next; next?.component?.className == cls.name }
        return next?.takeIf { it.component?.className == cls.name }
    }

    @Test
    fun aVideoCallFromAProfileOpensTheCallScreenAndHangsUp() {
        signIn("13800000009")
        val main = launch()
        (main.application as AppContext).routerService.routeToPath(main, "ui/personal/detail", mapOf("targetId" to "100004"))
        val next = shadowOf(main).nextStartedActivity
        val profile = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        assertTrue(idleUntil { profile.findViewById<TextView>(R.id.tv_nickname)?.text?.isNotEmpty() == true })

        profile.findViewById<View>(R.id.tv_call).performClick()
        val callIntent = started(profile, SingleCallActivity::class.java)
        assertEquals("100004", callIntent!!.getStringExtra("targetId"))
        val call = Robolectric.buildActivity(SingleCallActivity::class.java, callIntent).setup().get()
        idleUntil(2_000) { false }

        call.window.decorView.withText("挂断")!!.performClick()
        assertTrue(idleUntil { call.isFinishing || shownDialog() != null })
    }
}
