/*
 * Sets up process-wide state before any activity runs: first the toast context, then LitePal's
 * database.
 */
package com.draranix.video

import android.app.Application
import app.base.ToastHolder
import org.litepal.LitePal

class VideoApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ToastHolder.manager.context = this
        LitePal.initialize(this)
    }
}
