/*
 * Loads a Facebook Audience Network native banner for the placement in adLoadInfo and can render
 * it into a view container. loadAd creates the NativeBannerAd and attaches an SDK listener that
 * forwards clicks, errors and loads to the injected listener. When auto-show is set, a successful
 * load calls showAd with the configured container. nativeBanner is the state that showAd, destroy
 * and every logging callback share. The overridden callbacks log through logCallback and
 * logAdEvent, and most of them also send a Firebase Analytics event carrying addAdParams.
 */
package ads.nativebanner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.session.AdListener
import app.ads2.AdLoadInfo
import app.ads.core.base.BaseAdHandler
import ads.helper.AdDisplayManager
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.zzhstudio.adcore.R
import java.util.ArrayList

class FacebookNativeBannerAd(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener)
    : BaseAdHandler(context, adLoadInfo, listener) {

    private var nativeBanner: NativeBannerAd? = null

    override fun loadAd() {
        // The load goes ahead when there is no listener or when its canShow does not return false.
        // A refusal only logs the callback.
        if (listener?.canShow() != false) {
            // Each load replaces nativeBanner, so showAd and destroy act on the most recent
            // request.
            nativeBanner = NativeBannerAd(context, adLoadInfo.placementId())
            nativeBanner?.loadAd(nativeBanner?.buildLoadAdConfig()?.withAdListener(object : NativeAdListener {
                override fun onAdClicked(ad: Ad?) {
                    listener?.onAdClicked()
                }

                override fun onMediaDownloaded(ad: Ad?) {
                }

                override fun onError(ad: Ad?, error: AdError?) {
                    listener?.onAdError(error?.errorCode, error?.errorMessage)
                }

                override fun onAdLoaded(ad: Ad?) {
                    listener?.onAdLoaded()
                    // Auto-show renders into the container from adLoadInfo, not into a
                    // caller-supplied root.
                    if (adLoadInfo.isAutoShow()) {
                        showAd(adLoadInfo.container())
                    }
                }

                override fun onLoggingImpression(ad: Ad?) {
                }
            })?.build())
        } else {
            logCallback()
        }
    }

    override fun showAd(root: ViewGroup?) {
        // An unloaded or missing ad returns without calling onAdShow.
        if (nativeBanner?.isAdLoaded != true) {
            return
        }
        // An invalidated ad, which the SDK no longer allows to be shown, is skipped in the same
        // way.
        if (nativeBanner?.isAdInvalidated != false) {
            return
        }
        // Only style 0 is rendered here. Any other style skips rendering but still reports
        // onAdShow to the listener.
        if (adLoadInfo.showStyle() == SHOW_STYLE_0) {
            renderAd(nativeBanner!!, root)
        }
        listener?.onAdShow()
    }

    override fun destroy() {
        nativeBanner?.destroy()
        listener?.onAdDestroyed()
    }

    private fun renderAd(nativeBannerAd: NativeBannerAd, parent: ViewGroup?) {
        // Clearing earlier bindings first lets a banner that was already shown be registered again
        // against the new view.
        nativeBannerAd.unregisterView()
        val inflater = LayoutInflater.from(context)
        // Add the Ad view into the ad container.
        val adView = inflater.inflate(R.layout.adcore_facebook_native_banner_layout, null, false)
        val nativeAdLayout = adView?.findViewById<NativeAdLayout>(R.id.native_banner_ad_container)
        parent?.addView(adView)
        val adChoicesContainer = adView.findViewById<RelativeLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(context, nativeBannerAd, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        // Removing the children first keeps repeated renders from stacking options views. Index 0
        // places the options view before any other child.
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdIcon: MediaView = adView.findViewById(R.id.native_icon_view)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdCallToAction.text = nativeBannerAd.adCallToAction
        // INVISIBLE keeps the button's space, so the layout does not shift when there is no call
        // to action.
        nativeAdCallToAction.visibility = if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = nativeBannerAd.advertiserName
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        sponsoredLabel.text = nativeBannerAd.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // The icon is drawn through the MediaView. Only the title and the call-to-action button
        // respond to clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews)
    }

    override fun onAdClose() {
        logCallback()
        logAdEvent(nativeBanner, adLoadInfo)
    }

    override fun onAdShow() {
        logCallback()
        logAdEvent(nativeBanner, adLoadInfo)
        FirebaseAnalytics.getInstance(context)
                .logEvent("ad_facebook_native_banner_show", Bundle().apply {
                    addAdParams(this)
                })
    }

    override fun onAdDestroyed() {
        logCallback()
        logAdEvent(nativeBanner, adLoadInfo)
    }

    override fun onAdError(errorCode: Int?, errorMessage: String?) {
        logCallback()
        logAdEvent(nativeBanner, adLoadInfo)
        FirebaseAnalytics.getInstance(context)
                .logEvent("ad_facebook_native_banner_failed", Bundle().apply {
                    addAdParams(this)
                    // The string templates turn a null code or message into the text "null" rather
                    // than leaving the entry out.
                    putString("error_code", "$errorCode")
                    putString("error_msg", "$errorMessage")
                })
    }

    /**
     * Logs a check event and then always allows display.
     */
    override fun canShow(): Boolean {
        logCallback()
        logAdEvent(nativeBanner, adLoadInfo)
        FirebaseAnalytics.getInstance(context)
                .logEvent("is_ad_can_show", Bundle().apply {
                    addAdParams(this)
                })
        return true
    }

    override fun onAdClicked() {
        logCallback()
        logAdEvent(nativeBanner, adLoadInfo)
        FirebaseAnalytics.getInstance(context)
                .logEvent("ad_facebook_native_banner_click", Bundle().apply {
                    addAdParams(this)
                })
        // Also reports the click to the shared AdDisplayManager instance.
        AdDisplayManager.instance.onAdClicked()
    }

    override fun onAdLoaded() {
        logCallback()
        logAdEvent(nativeBanner, adLoadInfo)
        FirebaseAnalytics.getInstance(context)
                .logEvent("ad_facebook_native_banner_loaded", Bundle().apply {
                    addAdParams(this)
                })
    }

    companion object {
        /**
         * showAd compares adLoadInfo.showStyle() against this value to decide whether to render
         * the layout.
         */
        const val SHOW_STYLE_0 = 0

        /**
         * Builds the handler exactly as the constructor does.
         */
        fun create(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener):
                FacebookNativeBannerAd {
            return FacebookNativeBannerAd(context, adLoadInfo, listener)
        }
    }
}
