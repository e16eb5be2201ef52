/*
 * Three launcher tests that build WelcomeActivity_ with Robolectric and poll with idleUntil,
 * because the consent popup and the next screen both appear asynchronously.
 */
package com.milavia.yuanjie

import android.widget.TextView
import com.milavia.yuanjie.view.activity.LoginSwipeActivity_
import com.milavia.yuanjie.view.activity.MainActivity_
import com.milavia.yuanjie.view.activity.WelcomeActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The launcher asks for privacy consent on a first run, then routes; a stored login is restored. */
class StartJobTest : AppTest() {

    @Test
    fun decliningConsentFinishesTheLauncher() {
        val welcome = Robolectric.buildActivity(WelcomeActivity_::class.java).setup().get()
        assertTrue(idleUntil { shownDialog() != null })
        shownDialog()!!.view<TextView>(R.id.tv_disagree).performClick()
        // Asserted with no idling after the click, so the launcher must start finishing inside the
        // click handler itself.
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun agreeingWithNobodyLoggedInGoesToTheLoginScreen() {
        val welcome = Robolectric.buildActivity(WelcomeActivity_::class.java).setup().get()
        assertTrue(idleUntil { shownDialog() != null })
        shownDialog()!!.view<TextView>(R.id.tv_confirm).performClick()
        var next: String? = null
        // Keeps the first class name reported, so a later poll cannot replace it.
        assertTrue(idleUntil { next = next ?: welcome.nextStarted(); next != null })
        assertEquals(LoginSwipeActivity_::class.java.name, next)
    }

    @Test
    fun aStoredLoginGoesStraightToTheMainScreen() {
        // The session is stored before the launcher is created, so the launcher routes on it from
        // the start.
        signIn("13800000007")
        assertEquals(MainActivity_::class.java.name, launch().javaClass.name)
    }
}
