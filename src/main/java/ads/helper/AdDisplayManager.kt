/*
 * Keeps one process-wide click count and limit in a single instance: setClickLimit resets the
 * count, onAdClicked raises it, and canShow compares the two.
 */
package ads.helper

import android.content.Context

/**
 * Counts ad clicks in this run; with the limit on, no ad may show once the limit is reached.
 */
class AdDisplayManager private constructor() {
    private var limitEnabled = false
    private var clickLimit = 0
    private var clicks = 0

    fun onAdClicked() {
        clicks++
    }

    /**
     * With the limit on and clickLimit 2, two clicks make 2 < 2 fail, so every later check
     * refuses; with the limit on and a limit of 0, every check refuses from the start.
     */
    fun canShow() = !limitEnabled || clicks < clickLimit

    companion object {
        val instance = AdDisplayManager()

        /**
         * Starts a new count under this limit.
         */
        fun setClickLimit(context: Context, enabled: Boolean, limit: Int) {
            instance.limitEnabled = enabled
            instance.clickLimit = limit
            instance.clicks = 0
        }
    }
}
