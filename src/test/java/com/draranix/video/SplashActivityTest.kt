/*
 * Robolectric tests of the splash screen against ApiServer. On the first launch the screen fetches
 * the app config once and then opens the main screen. A second launch opens main without asking
 * the server again. When the config request fails, the screen retries, and the second test counts
 * those requests and the four-second gaps between them.
 */
package com.draranix.video

import android.os.Looper
import app.ads2.AdProviders
import app.core.net.http.HttpClientFactory
import com.draranix.video.ui.activity.MainActivity
import com.draranix.video.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : ServerTest() {
    @Test
    fun fetchesTheConfigThenOpensMainAndStartsFromTheCacheNextTime() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertEquals(listOf("app/configdata"), server.requests.map { it.first })
        // 30 is the interval set in the server's config answer, so this shows the answer was
        // decoded into the current ad config.
        assertEquals(30L, AdProviders.currentConfig()?.kaipinAdShowInterval)

        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // There is no wait here: the second splash must start main during setup, with the request
        // count still at one.
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component?.className)
        assertEquals(1, server.requests.size)
    }

    @Test
    fun retriesAFailedAnswerEveryFourSecondsTenTimesThenOpensMain() {
        System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, server.url + "missing/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Back is pressed while the screen is retrying, yet the test still expects every retry and
        // then main. Back must not cut the splash short.
        splash.onBackPressed()
        // Each pass waits for request number asked and for a retry scheduled more than a second
        // ahead, then moves the clock 4 s so the retry fires. One request plus ten retries gives
        // the 11 counted below.
        for (asked in 1..10) {
            waitUntil { server.requests.size == asked && delayedTaskPending() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        }
        waitUntil { splash.isFinishing }
        // Five more seconds pass, and no twelfth request may follow after main opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(11, server.requests.size)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
