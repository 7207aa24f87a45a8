/*
 * Callers must call track and unTrack themselves; an activity tracked twice stays listed until
 * unTrack runs twice.
 */
package app.base.manager

import android.app.Activity

/**
 * The activities that are created and not yet destroyed, oldest first.
 */
object ActivityTracker {
    val activities = mutableListOf<Activity>()

    fun track(activity: Activity) {
        activities.add(activity)
    }

    fun unTrack(activity: Activity) {
        activities.remove(activity)
    }
}
