// Stand-in for Firebase Analytics (not served): logs each event with its parameters to the log,
// tag FirebaseAnalytics. b is logEvent under the obfuscated name that NativeTemplateAd calls.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "$name $params")
    }

    fun b(name: String, params: Bundle?) = logEvent(name, params)

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
