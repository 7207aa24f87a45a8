/*
 * Each screen's activity class is loaded by name from the component of the intent that the
 * previous screen started. The screen is then built through its full setup and its visible texts
 * are printed. The chain stops at the first screen that starts nothing within waitUntil's ten
 * seconds. main runs this class through JUnitCore, so it can be run as a program as well as a
 * test.
 */
package com.draranix.video

import android.app.Activity
import android.content.Intent
import apiserver.ApiServer
import app.core.net.http.HttpClientFactory
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

/**
 * Starts the app as its launcher does, under Robolectric, against the API server's stand-in, and
 * prints each screen that opens with the text it shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val server = ApiServer()
        // This is set before any screen is built, so every request the app makes goes to this
        // server.
        System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, server.url)
        val app = RuntimeEnvironment.getApplication()
        var next = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (next != null) {
            val activity = open(next)
            next = null
            // waitUntil throws after ten seconds. runCatching swallows that and leaves next null,
            // which ends the loop.
            runCatching { waitUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null } }
        }
        server.stop()
    }

    private fun open(intent: Intent): Activity {
        // The intent carries only the class name, so the class is loaded by name. asSubclass
        // throws ClassCastException if the class is not an Activity.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        println("== ${type.simpleName}")
        textViews(activity.window.decorView).forEach { println("   ${it.text}") }
        return activity
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Each failure's stack trace is printed. The process exits with 1 if any test failed
            // and 0 otherwise.
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
