/*
 * Picks a configured network for the slot, builds that network's handler around one shared
 * listener, and loads into the activity's content view. load() first drops any earlier handler
 * through release(). show() then arms done and showOnLoad, so the listener can place the ad and
 * call finish(). finish() clears done before calling it, so done runs at most once per show, on
 * whichever of shown, error or refusal comes first.
 */
package ads.helper

import ads.nativebanner.FacebookNativeBannerAd
import ads.nativetemplate.NativeTemplateAd
import android.app.Activity
import android.view.ViewGroup
import app.ads.core.base.BaseAdHandler
import app.ads.session.AdListener
import app.ads2.AdLoadInfo
import app.ads2.AdProviders

/**
 * Loads the ad of a slot with the handler of the network that the config names for it, into the
 * activity's content view.
 */
class AdLoadHelperHost {
    private var handler: BaseAdHandler? = null
    private var done: (() -> Unit)? = null
    private var showOnLoad = false

    private val listener = object : AdListener {
        // A refusal counts as an end of the show: finish() runs done right here.
        override fun canShow() = AdDisplayManager.instance.canShow().also { if (!it) finish() }

        override fun onAdLoaded() {
            val info = handler?.adLoadInfo
            // Only an ad loaded for show() and not set to show itself is placed into the container
            // here; the false test fails on a null info, so info is non-null inside the branch.
            if (showOnLoad && info?.isAutoShow() == false) {
                handler?.showAd(info.container())
            }
        }

        override fun onAdShow() = finish()

        override fun onAdError(errorCode: Int?, errorMessage: String?) = finish()
    }

    /**
     * Creates the handler for the slot (none when no network is configured for it), then runs
     * done; loadAd() starts the load.
     */
    fun load(
        activity: Activity, googleSlot: String, facebookSlot: String, ttSlot: String,
        autoShow: Boolean, showStyle: Int, done: () -> Unit
    ) {
        release()
        // Example: slots {P10: facebook} with P10 for all three names; the GOOGLE pair fails the
        // network test and the FACEBOOK pair matches. With no current config, every pair gives
        // null and unitId becomes empty.
        val slot = listOf(AdProviders.GOOGLE to googleSlot, AdProviders.FACEBOOK to facebookSlot, AdProviders.TT to ttSlot)
            .firstNotNullOfOrNull { (network, name) ->
                AdProviders.currentConfig()?.slots?.get(name)?.takeIf { it.network == network }
            }
        val info = AdLoadInfo(slot?.unitId.orEmpty(), autoShow, showStyle,
            activity.findViewById<ViewGroup>(android.R.id.content))
        // A TT slot, or no slot at all, gets no handler, and show() then ends at once.
        handler = when (slot?.network) {
            AdProviders.GOOGLE -> NativeTemplateAd.create(activity, info, listener)
            AdProviders.FACEBOOK -> FacebookNativeBannerAd.create(activity, info, listener)
            else -> null
        }
        done()
    }

    fun loadAd() {
        handler?.loadAd()
    }

    /**
     * Loads the slot's ad and shows it once loaded. done runs once, when the ad is shown, fails,
     * is refused by the click limit, or when no network is configured for the slot.
     */
    fun show(
        activity: Activity, googleSlot: String, facebookSlot: String, ttSlot: String,
        autoShow: Boolean, showStyle: Int, done: () -> Unit
    ) {
        load(activity, googleSlot, facebookSlot, ttSlot, autoShow, showStyle) {}
        // Set after load(), because its release() would otherwise clear done and showOnLoad again.
        this.done = done
        showOnLoad = true
        if (handler == null) finish() else loadAd()
    }

    fun release() {
        handler?.destroy()
        handler = null
        done = null
        showOnLoad = false
    }

    private fun finish() {
        val callback = done
        done = null
        callback?.invoke()
    }
}
