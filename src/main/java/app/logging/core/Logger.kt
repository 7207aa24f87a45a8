/*
 * Writes the JSON text unchanged to the debug log under the tag Logger.
 */
package app.logging.core

import android.util.Log

object Logger {
    private const val TAG = "Logger"

    fun json(json: String) {
        Log.d(TAG, json)
    }
}
