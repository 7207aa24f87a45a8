/*
 * Wraps an AppForegroundTracker. register installs one foreground listener that gates onShow by
 * elapsed time, and currentActivity reads through to the tracker, giving null before register.
 */
package app.ads.lifecycle

import android.app.Activity
import android.app.Application
import android.os.SystemClock

/**
 * Runs the ad callback when the app comes to the foreground: the first time, then only once the
 * show interval has passed since the last run.
 */
object ActivityTracker {
    private var foregroundTracker: AppForegroundTracker? = null
    private var showIntervalSeconds = 0L

    fun setShowInterval(seconds: Long) {
        showIntervalSeconds = seconds
    }

    fun currentActivity(): Activity? = foregroundTracker?.currentActivity

    fun register(application: Application, onShow: () -> Unit) {
        // lastShown lives in this call, so a new register starts counting afresh with a new
        // tracker.
        var lastShown: Long? = null
        foregroundTracker = AppForegroundTracker(application).apply {
            addListener(object : AppForegroundTracker.ForegroundListener {
                override fun onForeground() {
                    val now = SystemClock.elapsedRealtime()
                    // With an interval of 30 s: shown at 5000 ms, skipped at 20000 (15000 <
                    // 30000), shown at 36000. Only a run moves lastShown, and an interval of 0
                    // shows on every foreground.
                    if (lastShown.let { it == null || now - it >= showIntervalSeconds * 1000 }) {
                        lastShown = now
                        onShow()
                    }
                }

                override fun onBackground() {
                }
            })
        }
    }
}
