/*
 * Robolectric tests of the ad flow, read from the debug log: handler callbacks and analytics
 * events, the click limit, how show() always ends in done, and the foreground interval. events()
 * turns the FirebaseAnalytics log lines into event names, so each test clears the log before the
 * step it checks.
 */
package com.draranix.video

import ads.helper.AdDisplayManager
import ads.helper.AdLoadHelperHost
import ads.nativebanner.FacebookNativeBannerAd
import ads.nativetemplate.NativeTemplateAd
import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.ads.AdsManager
import app.ads.lifecycle.ActivityTracker
import app.ads.session.AdListener
import app.ads2.AdConfig
import app.ads2.AdLoadInfo
import app.ads2.AdProviders
import app.ads2.AdSlot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Each logged message starts with the event name; whatever follows the first space is dropped.
     */
    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.substringBefore(" ") }

    /**
     * Puts one slot P10 on the given network, with the given click limit and a 30 s interval; a
     * null network gives a config with no slots.
     */
    private fun useSlot(network: String?, unitId: String, clickLimit: Int = 0) =
        AdProviders.setup(activity, AdConfig(clickLimit, 30, network?.let { mapOf("P10" to AdSlot(it, unitId)) }))

    private fun showEndsInDone(): Boolean {
        var done = false
        // The same name for all three networks lets the slot's own network choose the handler.
        // done is read as soon as show returns, so the whole flow must finish within the call.
        AdLoadHelperHost().show(activity, "P10", "P10", "P10", false, 1) { done = true }
        return done
    }

    @Test
    fun handlersRenderIntoTheContainerReportEachEventAndClicksReachTheLimit() {
        AdDisplayManager.setClickLimit(activity, true, 2)
        // Each pair is a handler factory and the event prefix it logs.
        val handlers = listOf(FacebookNativeBannerAd::create to "ad_facebook_native_banner", NativeTemplateAd::create to "ad_google_native")
        for ((create, event) in handlers) {
            ShadowLog.clear()
            val container = FrameLayout(activity)
            val heard = mutableListOf<String>()
            val handler = create(activity, AdLoadInfo("unit", true, 0, container), object : AdListener {
                override fun onAdLoaded() { heard += "loaded" }
                override fun onAdShow() { heard += "show" }
                override fun onAdClicked() { heard += "clicked" }
                override fun onAdDestroyed() { heard += "destroyed" }
            })
            handler.loadAd()
            val title = textViews(container).first { it.text.endsWith("of unit") }
            title.performClick()
            handler.destroy()
            assertEquals(listOf("loaded", "show", "clicked", "destroyed"), heard)
            assertEquals(listOf("is_ad_can_show", "${event}_loaded", "${event}_show", "${event}_click"), events())
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").all { "placement_id=unit" in it.msg })
        }

        // Two handlers with one click each bring the count to the limit of 2, so show is expected
        // to stop at the can-show check and still run done.
        useSlot(AdProviders.FACEBOOK, "unit", 2)
        ShadowLog.clear()
        assertTrue(showEndsInDone())
        assertEquals(listOf("is_ad_can_show"), events())
    }

    @Test
    fun splashShowEndsInDoneWhetherShownFailedOrNotConfigured() {
        AdDisplayManager.setClickLimit(activity, false, 0)
        // Each row gives a network, a unit id and the last event expected. An empty unit id should
        // fail, and TT or no slot creates no handler, so no event is logged.
        for ((network, unitId, event) in listOf(
            Triple(AdProviders.FACEBOOK, "unit", "ad_facebook_native_banner_show"),
            Triple(AdProviders.FACEBOOK, "", "ad_facebook_native_banner_failed"),
            Triple(AdProviders.GOOGLE, "unit", "ad_google_native_show"),
            Triple(AdProviders.GOOGLE, "", "ad_google_native_failed"),
            Triple(AdProviders.TT, "unit", null),
            Triple(null, "", null))) {
            useSlot(network, unitId)
            ShadowLog.clear()
            assertTrue(showEndsInDone())
            assertEquals(event, events().lastOrNull())
        }
    }

    @Test
    fun initLoadsIntoTheCurrentActivityOnForegroundOnceTheIntervalHasPassed() {
        useSlot(AdProviders.FACEBOOK, "unit", 3)
        ActivityTracker.setShowInterval(30)
        AdsManager.init(RuntimeEnvironment.getApplication())
        ShadowLog.clear()
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(controller.get(), ActivityTracker.currentActivity())
        fun returnToForeground() {
            controller.pause()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            controller.resume()
        }
        // The two returns, about a second apart, fall inside the 30 s interval, so only one show
        // is expected.
        returnToForeground()
        returnToForeground()
        assertEquals(1, events().count { it == "ad_facebook_native_banner_show" })
        // idleFor moves Robolectric's clock forward, so the next foreground comes more than 30 s
        // after the last show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        returnToForeground()
        assertEquals(2, events().count { it == "ad_facebook_native_banner_show" })
    }
}
