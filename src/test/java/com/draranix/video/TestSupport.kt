/*
 * Gives the Robolectric tests a server for each test and a way to wait while answers arrive on
 * other threads. ServerTest owns an ApiServer and, before every test, points the base URL system
 * property at it; tests that repoint the property rely on this reset. waitUntil advances the main
 * looper's clock as it polls, so delayed tasks such as retries fire during the wait. The other
 * helpers read how far off the next looper task is and collect the text that is showing.
 */
package com.draranix.video

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.SystemClock
import apiserver.ApiServer
import app.core.net.http.HttpClientFactory
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A test against the API server's stand-in, which the app is pointed at.
 */
abstract class ServerTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own server on its
     * own free port.
     */
    val server = ApiServer()

    @Before
    fun pointAtServer() {
        System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, server.url)
    }

    @After
    fun stopServer() = server.stop()
}

/**
 * Runs the main looper, its clock too, until condition holds; answers from the server arrive
 * on other threads.
 */
fun waitUntil(condition: () -> Boolean) {
    // The limit uses wall-clock time because idleFor moves the looper's clock. Each pass advances
    // the looper 10 ms and sleeps 10 ms, so the wait makes at most about a thousand passes.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

/**
 * True when the main looper's next task is due more than a second from now, such as a retry.
 */
fun delayedTaskPending() =
    shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis() > 1000

/**
 * The text views that show, in layout order.
 */
fun textViews(view: View): List<TextView> = when {
    // An invisible or gone view hides its whole subtree, so nothing beneath it is collected.
    view.visibility != View.VISIBLE -> emptyList()
    // Subclasses such as Button and EditText match here too.
    view is TextView -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
    else -> emptyList()
}
