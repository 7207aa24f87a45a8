/*
 * Base64.DEFAULT accepts line breaks in data; invalid Base64 throws IllegalArgumentException.
 */
package app.util

import android.util.Base64

/**
 * The API sends a string data field as the Base64 of its JSON.
 */
object ResponseDecoder {
    fun decode(data: String) = String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8)
}
