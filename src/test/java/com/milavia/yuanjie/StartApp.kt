/*
 * Runs the app from its launcher under Robolectric and prints the visible text of each screen and
 * any popup on top, rather than asserting anything. start() waits for the consent popup, taps one
 * answer, then waits until the launcher starts another screen or finishes, and prints the started
 * screen after letting it settle.
 */
package com.milavia.yuanjie

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.milavia.yuanjie.view.activity.WelcomeActivity_
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The README's start command: Robolectric hosts the app, the manifest's Application and its
 * launcher WelcomeActivity_, against the backend stand-in; it prints what each screen shows. The
 * one tap it makes is the user's answer to the consent popup (-Dstart.consent=agree|decline).
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val welcome = Robolectric.buildActivity(WelcomeActivity_::class.java).setup().get()
        idleUntil(5_000) { shownDialog() != null }
        print(welcome)
        val dialog = shownDialog() ?: return
        // Any value other than agree, a typo included, is taken as decline.
        val agree = System.getProperty("start.consent", "agree") == "agree"
        println(">>> the user taps " + if (agree) "同意 (agree)" else "不同意 (decline)")
        dialog.findViewById<View>(if (agree) R.id.tv_confirm else R.id.tv_disagree).performClick()
        var next: String? = null
        // The elvis keeps the first class name once seen, so a later poll cannot overwrite it; the
        // wait also ends if the launcher finishes instead.
        idleUntil { next = next ?: welcome.nextStarted(); next != null || welcome.isFinishing }
        if (next == null) {
            println("=== the launcher finished; the app closes")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next) as Class<Activity>).setup().get()
        // A predicate that never holds makes this wait out the whole 3 s, so the new screen's
        // asynchronous loads have time to fill its views.
        idleUntil(3_000) { false }
        print(screen)
    }

    private fun print(activity: Activity) {
        println("=== screen: " + activity.javaClass.simpleName)
        shownTexts(activity.window.decorView).forEach { println("  " + it) }
        shownDialog()?.window?.decorView?.let { popup ->
            println("=== popup on top:")
            shownTexts(popup).forEach { println("  " + it) }
        }
    }

    /**
     * Depth-first in child order: a hidden view drops its whole subtree, blank texts are skipped,
     * and leaves that are not TextViews contribute nothing.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
