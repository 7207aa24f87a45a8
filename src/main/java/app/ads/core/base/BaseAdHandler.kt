/*
 * Base for one network's ad: subclasses implement loading, showing into a root view and
 * destroying. Callbacks sent to the listener field reach the handler's own overrides before the
 * caller's listener. adLoadInfo supplies the unit id and style used in log lines and event
 * parameters, and logging happens only while AdProviders.debug is on.
 */
package app.ads.core.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import app.ads.session.AdListener
import app.ads2.AdLoadInfo
import app.ads2.AdProviders

/**
 * One network's ad. The handler's own hooks (the AdListener methods it overrides) hear each
 * callback first, then the caller's listener does.
 */
abstract class BaseAdHandler(val context: Context, val adLoadInfo: AdLoadInfo, callerListener: AdListener?) :
    AdListener {

    val listener: AdListener? = object : AdListener {
        // Both sides must allow a show. With a null caller listener the test is null != false,
        // which is true, so only the handler decides.
        override fun canShow() = this@BaseAdHandler.canShow() && callerListener?.canShow() != false

        override fun onAdLoaded() {
            // Handler hook first, caller second; every callback below keeps the same order.
            this@BaseAdHandler.onAdLoaded()
            callerListener?.onAdLoaded()
        }

        override fun onAdError(errorCode: Int?, errorMessage: String?) {
            this@BaseAdHandler.onAdError(errorCode, errorMessage)
            callerListener?.onAdError(errorCode, errorMessage)
        }

        override fun onAdClicked() {
            this@BaseAdHandler.onAdClicked()
            callerListener?.onAdClicked()
        }

        override fun onAdShow() {
            this@BaseAdHandler.onAdShow()
            callerListener?.onAdShow()
        }

        override fun onAdDestroyed() {
            this@BaseAdHandler.onAdDestroyed()
            callerListener?.onAdDestroyed()
        }

        override fun onAdClose() {
            this@BaseAdHandler.onAdClose()
            callerListener?.onAdClose()
        }
    }

    abstract fun loadAd()

    abstract fun showAd(root: ViewGroup?)

    abstract fun destroy()

    /**
     * Logs, in debug only, the name of the hook that calls it.
     */
    fun logCallback() = log(Throwable().stackTrace[1].methodName)

    fun logAdEvent(ad: Any?, info: AdLoadInfo) = log("ad=$ad placement=${info.placementId()} style=${info.showStyle()}")

    /**
     * The parameters that each analytics event of this ad carries.
     */
    fun addAdParams(bundle: Bundle) {
        bundle.putString("ad_handler", javaClass.simpleName)
        bundle.putString("placement_id", adLoadInfo.placementId())
        bundle.putInt("show_style", adLoadInfo.showStyle())
    }

    private fun log(message: String) {
        if (AdProviders.debug) {
            Log.d(javaClass.simpleName, message)
        }
    }
}
