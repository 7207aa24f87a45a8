/*
 * Holds the current AdConfig in memory and a Gson copy in shared preferences. setup writes both,
 * while getConfig and init fall back to the stored copy and adopt it.
 */
package app.ads2

import android.content.Context
import com.google.gson.Gson

/**
 * Keeps the ad config of the current run, and a copy in preferences for the next start.
 */
object AdProviders {
    const val GOOGLE = "google"
    const val FACEBOOK = "facebook"
    const val TT = "tt"

    private const val PREFS = "ad_providers"
    private const val KEY_CONFIG = "config"

    private var config: AdConfig? = null

    var debug = false
        private set

    /**
     * Takes up the cached config, if any, when none was set in this run.
     */
    fun init(context: Context) {
        getConfig(context)
    }

    /**
     * currentConfig, unlike this, never reads preferences, so it stays null until setup or a read
     * of the cache.
     */
    fun getConfig(context: Context) = config ?: cachedConfig(context)

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun currentConfig() = config

    fun setup(context: Context, config: AdConfig) {
        this.config = config
        // apply writes the preferences in the background; the in-memory config is current at once.
        prefs(context).edit().putString(KEY_CONFIG, Gson().toJson(config)).apply()
    }

    /**
     * The config kept by an earlier setup, which also becomes the current one; null when none was
     * kept.
     */
    fun cachedConfig(context: Context): AdConfig? =
        prefs(context).getString(KEY_CONFIG, null)?.let { Gson().fromJson(it, AdConfig::class.java) }
            ?.also { config = it }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
