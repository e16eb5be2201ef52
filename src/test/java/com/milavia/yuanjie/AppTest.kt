package com.milavia.yuanjie

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import com.beltavik.interfaces.Enums
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import java.time.Duration

/**
 * Runs the app as the manifest joins it (AppContext_, its Dagger graph, WebApi) against the
 * backend stand-in, started in-process on a free port that Enums.ServerAddress points at.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            if (!::server.isInitialized) {
                server = BackendServer.start(0)
            }
            Enums.ServerAddress.BASE_URL = server.baseUrl()
        }
    }

    /**
     * Lets the main looper run, its clock moving with real time so delayed work comes due, with
     * background requests in between, until [done] holds.
     */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The newest dialog on screen (XPopup shows its popups in one). */
    fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun <T : View> Dialog.view(id: Int): T = findViewById(id)

    fun Activity.nextStarted(): String? = shadowOf(this).nextStartedActivity?.component?.className
}
