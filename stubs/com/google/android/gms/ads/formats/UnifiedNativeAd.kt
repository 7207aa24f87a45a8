// Stand-in for Google Mobile Ads' native ad (an ad service is not rebuilt).
package com.google.android.gms.ads.formats

import com.google.android.gms.ads.AdListener

class UnifiedNativeAd(val headline: String, private val adListener: AdListener?) {
    interface OnUnifiedNativeAdLoadedListener {
        fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd)
    }

    /**
     * Empty here; the SDK's destroy releases the ad.
     */
    fun destroy() {}

    /**
     * What a tap on the shown ad does: the loader's listener hears the click.
     */
    fun click() {
        adListener?.onAdClicked()
    }
}
