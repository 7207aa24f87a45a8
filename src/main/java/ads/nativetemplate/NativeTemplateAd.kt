/*
 * Loads one Google native ad through AdLoader, keeps it in nativeAd, and renders it into a
 * TemplateView with a white background. loadAd first asks the listener's canShow and stops if that
 * returns false. On success it stores the ad, calls listener.onAdLoaded and, when adLoadInfo asks
 * for auto show, calls showAd at once. Load failures and SDK clicks go to the listener, and the
 * on* overrides log each event, sending Firebase Analytics events for click, show, load, error and
 * canShow. showAd does nothing until a load has stored nativeAd.
 */
package ads.nativetemplate

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ads.session.AdListener
import app.ads2.AdLoadInfo
import app.ads.core.base.BaseAdHandler
import ads.helper.AdDisplayManager
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener as GoogleAdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.zzhstudio.adcore.R

class NativeTemplateAd(
        context: Context, adLoadInfo: AdLoadInfo, listener: AdListener) : BaseAdHandler(context, adLoadInfo, listener) {

    /**
     * SHOW_STYLE_0 is the only style ID that showAd renders.
     */
    companion object Factory {
        const val SHOW_STYLE_0 = 0

        fun create(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener) = NativeTemplateAd(context, adLoadInfo, listener)
    }

    /**
     * Set only by the load callback in loadAd, so it stays null until an ad arrives, and showAd
     * and destroy depend on that.
     */
    private var nativeAd: UnifiedNativeAd? = null

    private fun renderTemplate(unifiedNativeAd: UnifiedNativeAd, parent: ViewGroup?) {
        val styles: NativeTemplateStyle = NativeTemplateStyle.Builder().withMainBackgroundColor(ColorDrawable(Color.parseColor("#ffffffff"))).build()
        // With attachToRoot true, inflate returns parent itself when parent is non-null, so
        // findViewById searches all of parent; with a null parent it returns the bare inflated
        // layout, which is not added to any view here.
        val template = LayoutInflater.from(context).inflate(R.layout.adcore_google_native_layout_1, parent, true).findViewById<TemplateView>(R.id.native_banner_ad_container)
        template.setStyles(styles)
        template.setNativeAd(unifiedNativeAd)
    }

    override fun onAdClicked() {
        logCallback()
        logAdEvent(nativeAd, adLoadInfo)
        // Clicks are also reported to AdDisplayManager, which the other callbacks do not do.
        FirebaseAnalytics.getInstance(context).logEvent("ad_google_native_click", Bundle().apply { addAdParams(this) })
        AdDisplayManager.instance.onAdClicked()
    }

    override fun onAdShow() {
        logCallback()
        logAdEvent(nativeAd, adLoadInfo)
        FirebaseAnalytics.getInstance(context).logEvent("ad_google_native_show", Bundle().apply { addAdParams(this) })
    }

    override fun onAdClose() {
        logCallback()
        logAdEvent(nativeAd, adLoadInfo)
    }

    override fun onAdDestroyed() {
        logCallback()
        logAdEvent(nativeAd, adLoadInfo)
    }

    /**
     * Always returns true after logging.
     */
    override fun canShow(): Boolean {
        logCallback()
        logAdEvent(nativeAd, adLoadInfo)
        FirebaseAnalytics.getInstance(context).logEvent("is_ad_can_show", Bundle().apply { addAdParams(this) })
        return true
    }


    override fun onAdLoaded() {
        logCallback()
        logAdEvent(nativeAd, adLoadInfo)
        FirebaseAnalytics.getInstance(context).logEvent("ad_google_native_loaded", Bundle().apply { addAdParams(this) })
    }

    override fun onAdError(errorCode: Int?, errorMessage: String?) {
        logCallback()
        logAdEvent(nativeAd, adLoadInfo)
        FirebaseAnalytics.getInstance(context).logEvent("ad_google_native_failed", Bundle().apply {
            addAdParams(this)
            // Concatenating with an empty string turns a null code or message into the text
            // "null", so both keys are always present.
            putString("error_code", "" + errorCode)
            putString("error_msg", "" + errorMessage)
        })
    }

    override fun destroy() {
        // With no loaded ad the safe call skips the destroy, but the listener is still told.
        nativeAd?.destroy()
        listener?.onAdDestroyed()
    }

    override fun showAd(parent: ViewGroup?) {
        if (nativeAd == null) {
            return
        }
        val styleID = adLoadInfo.showStyle()
        // Any other style ID skips rendering, yet onAdShow is still called.
        if (styleID == SHOW_STYLE_0)
            renderTemplate(nativeAd!!, parent)
        listener?.onAdShow()
    }


    override fun loadAd() {
        // A null listener skips this check, so the load goes ahead.
        listener?.let { if (!it.canShow()) { logCallback(); return } }
        val adLoader = AdLoader.Builder(context, adLoadInfo.placementId())
                .forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                        nativeAd = unifiedNativeAd
                        listener?.onAdLoaded()
                        if (adLoadInfo.isAutoShow()) {
                            // Auto show renders into the container supplied by adLoadInfo.
                            showAd(adLoadInfo.container())
                        }
                    }
                })
                .withAdListener(object : GoogleAdListener() {
                    override fun onAdFailedToLoad(loadError: LoadAdError?) {
                        super.onAdFailedToLoad(loadError)
                        // Both values are null when loadError is null.
                        listener?.onAdError(loadError?.code, loadError?.message)
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        listener?.onAdClicked()
                    }
                })
                .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

}
