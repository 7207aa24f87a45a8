/*
 * Robolectric tests for three shared helpers, each driven on the test application and checked
 * through what Robolectric's shadows recorded. The checks cover the intent that the market
 * launcher starts, whether the toast extension cancels the toast it showed before, and when the
 * foreground and session trackers call their listeners as activities resume and pause. The
 * trackers' timing is read by stepping the main looper's clock with idleFor.
 */
package com.draranix.video

import android.app.Activity
import android.os.Looper
import app.ads.lifecycle.AppForegroundTracker
import app.ads.session.AppSessionTracker
import app.base.extensions.toast
import app.util.MarketLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun marketOpensThePlayStoreForAPackageAndNothingForNone() {
        // An empty package name must start no activity at all; a real one must start a market
        // details intent aimed at the Google package.
        MarketLauncher.launchMarket(app, "")
        assertNull(shadowOf(app).nextStartedActivity)
        MarketLauncher.launchMarket(app, "com.example.app")
        // nextStartedActivity removes the intent it returns, so this reads only the intent that
        // the second call started.
        val market = shadowOf(app).nextStartedActivity
        assertEquals("market://details?id=com.example.app", market.dataString)
        assertEquals(MarketLauncher.GOOGLE_PACKAGE, market.`package`)
    }

    @Test
    fun toastCancelsThePreviousOne() {
        app.toast("first")
        val first = ShadowToast.getLatestToast()
        app.toast("second")
        // The first toast's shadow is still held, so it can show whether the helper cancelled that
        // toast when the second one was shown.
        assertTrue(shadowOf(first).isCancelled)
        assertEquals("second", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun trackersHearForegroundOnFirstResumeAndBackground600msAfterTheLastPause() {
        val heard = mutableListOf<String>()
        AppForegroundTracker(app).addListener(object : AppForegroundTracker.ForegroundListener {
            override fun onForeground() { heard += "foreground" }
            override fun onBackground() { heard += "background" }
        })
        AppSessionTracker(app).addListener(object : AppSessionTracker.SessionListener {
            override fun onForeground() { heard += "session foreground" }
            override fun onBackground() { heard += "session background" }
        })
        val looper = shadowOf(Looper.getMainLooper())
        // The first activity resumes and then pauses. The 500 ms idle stays under the 600 ms
        // delay, so the second activity resumes before any background is sent.
        val first = Robolectric.buildActivity(Activity::class.java).setup().pause()
        looper.idleFor(Duration.ofMillis(500))
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        looper.idleFor(Duration.ofSeconds(1))
        // Two activities resumed but each listener heard only one foreground. The list also pins
        // the order: the foreground tracker's listener before the session tracker's.
        assertEquals(listOf("foreground", "session foreground"), heard)
        second.pause()
        // At 599 ms after the last pause nothing new has been heard. One more millisecond reaches
        // 600 and brings both backgrounds.
        looper.idleFor(Duration.ofMillis(599))
        assertEquals(2, heard.size)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(listOf("foreground", "session foreground", "background", "session background"), heard)
        first.destroy()
    }
}
