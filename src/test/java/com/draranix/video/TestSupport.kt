package com.draranix.video

import android.os.Looper
import android.os.SystemClock
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until condition holds; answers from the server arrive on other threads.
 */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * True when the main looper's next task is due more than a second from now, such as a retry.
 */
fun delayedTaskPending() =
    shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis() > 1000
