/*
 * Initialises the ad providers at application start, applies the provider config's click limit and
 * sets the debug flag; once the activity tracker fires its callback, a fresh helper loads the
 * first placement into the current activity.
 */
package app.ads

import android.app.Application

import app.ads2.AdProviders
import ads.helper.AdDisplayManager
import ads.helper.AdLoadHelperHost
import app.ads.lifecycle.ActivityTracker

object AdsManager {
    val debug = false

//    广告debug
    private val customDebug = true

    /**
     * Constants with the same index hold the same string in every network, so GOOGLE_1, FACEBOOK_1
     * and TT_1 all name P10.
     */
    const val GOOGLE_1 = "P10"
    const val GOOGLE_2 = "P20"
    const val GOOGLE_3 = "P30"
    const val GOOGLE_4 = "P40"
    const val GOOGLE_5 = "P50"
    const val GOOGLE_6 = "P60"
    const val GOOGLE_7 = "P70"

    const val TT_1 = "P10"
    const val TT_2 = "P20"
    const val TT_3 = "P30"
    const val TT_4 = "P40"
    const val TT_5 = "P50"
    const val TT_6 = "P60"

    /**
     * facebook
     */
    const val FACEBOOK_1 = "P10"
    const val FACEBOOK_2 = "P20"
    const val FACEBOOK_3 = "P30"
    const val FACEBOOK_4 = "P40"
    const val FACEBOOK_5 = "P50"
    const val FACEBOOK_6 = "P60"





    fun init(application: Application) {
        AdProviders.init(application)
        val config = AdProviders.getConfig(application)
        config?.let {
            // The limit is switched on only when adClickLimit is positive; a null config skips
            // this call entirely.
            AdDisplayManager.setClickLimit(application, config.adClickLimit > 0, config.adClickLimit)
        }

        AdProviders.setDebug(debug)

        // Once an activity is available, load the first ad into it
        ActivityTracker.register(application) {
            val helper = AdLoadHelperHost()
            val activity = ActivityTracker.currentActivity()
            // Without a current activity, no ad is loaded.
            activity?.let {
                helper.load(activity, GOOGLE_1, FACEBOOK_1, TT_1, true, 1) {
                    helper.loadAd()
                }

            }
        }
    }


}
