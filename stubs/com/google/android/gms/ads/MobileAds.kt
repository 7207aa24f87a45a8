// Stand-in for Google Mobile Ads (an ad service is not rebuilt): the ad listener, the ad loader
// with its builder, the ad request and the load error that NativeTemplateAd calls. A load answers
// at once: an ad whose headline is made from the unit id, or, for an empty id, a no-fill error.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * The SDK's AdListener also has onAdLoaded, onAdOpened, onAdClosed and onAdImpression; this stub
 * has none of them.
 */
abstract class AdListener {
    open fun onAdFailedToLoad(loadError: LoadAdError?) {}

    open fun onAdClicked() {}
}

class LoadAdError(val code: Int, val message: String)

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdLoader(
    private val adUnitId: String,
    private val nativeListener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener?,
    private val adListener: AdListener?
) {
    class Builder(context: Context, private val adUnitId: String) {
        private var nativeListener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forUnifiedNativeAd(listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) =
            apply { nativeListener = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(adUnitId, nativeListener, adListener)
    }

    fun loadAd(request: AdRequest) {
        if (adUnitId.isEmpty()) {
            adListener?.onAdFailedToLoad(LoadAdError(3, "No fill"))
        } else {
            nativeListener?.onUnifiedNativeAdLoaded(UnifiedNativeAd("Ad of $adUnitId", adListener))
        }
    }
}
