// Stand-in for Facebook Audience Network (not served, and an ad service is not rebuilt): the
// members this app calls. A load answers at once: an ad whose text is made from the placement id,
// or, for an empty id, a no-fill error. A click on a registered view reaches the listener.
package com.facebook.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

interface Ad {
    fun destroy()
}

class AdError(val errorCode: Int, val errorMessage: String)

interface NativeAdListener {
    fun onAdClicked(ad: Ad?)

    fun onMediaDownloaded(ad: Ad?)

    fun onError(ad: Ad?, error: AdError?)

    fun onAdLoaded(ad: Ad?)

    fun onLoggingImpression(ad: Ad?)
}

class NativeAdLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

class MediaView(context: Context, attrs: AttributeSet?) : View(context, attrs)

class AdOptionsView(context: Context, ad: NativeBannerAd, layout: NativeAdLayout?) : View(context)

class NativeBannerAd(context: Context, private val placementId: String) : Ad {
    private var listener: NativeAdListener? = null

    var isAdLoaded = false
        private set
    var isAdInvalidated = false
        private set

    val adCallToAction get() = "Install"
    val advertiserName get() = "Advertiser of $placementId"
    val adSocialContext get() = "Ad for $placementId"
    val sponsoredTranslation get() = "Sponsored"

    fun hasCallToAction() = true

    inner class LoadConfig {
        fun withAdListener(listener: NativeAdListener) = apply { this@NativeBannerAd.listener = listener }

        fun build() = this
    }

    fun buildLoadAdConfig() = LoadConfig()

    fun loadAd(config: LoadConfig?) {
        if (placementId.isEmpty()) {
            listener?.onError(this, AdError(1001, "No fill"))
        } else {
            isAdLoaded = true
            listener?.onAdLoaded(this)
        }
    }

    fun registerViewForInteraction(view: View, icon: MediaView, clickableViews: List<View>) {
        // Only the clickable views get a listener here; view and icon are ignored. The SDK also
        // tracks impressions on the registered view, but onLoggingImpression is never called.
        clickableViews.forEach { it.setOnClickListener { listener?.onAdClicked(this) } }
    }

    /**
     * Empty here, while the SDK's unregisterView detaches the registered view.
     */
    fun unregisterView() {}

    override fun destroy() {
        isAdInvalidated = true
    }
}
