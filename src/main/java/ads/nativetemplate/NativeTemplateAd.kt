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
import b.h.b.a.a.b_2
import b.h.b.b.b.b0.i
import b.h.b.b.b.c_2
import b.h.b.b.b.d_2
import b.h.b.b.b.e_2
import b.h.b.b.b.l
import com.google.android.ads.nativetemplates.TemplateView
import com.google.firebase.analytics.FirebaseAnalytics
import com.zzhstudio.adcore.R

class NativeTemplateAd(
        context: Context, adLoadInfo: AdLoadInfo, listener: AdListener) : BaseAdHandler(context, adLoadInfo, listener) {

    companion object Factory {
        const val SHOW_STYLE_0 = 0

        fun create(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener) = NativeTemplateAd(context, adLoadInfo, listener)
    }

    private var nativeAd: i? = null

    private fun renderTemplate(unifiedNativeAd: i, parent: ViewGroup?) {
        val styles: b_2 = b_2.a_2().f(ColorDrawable(Color.parseColor("#ffffffff"))).a()
        // With attachToRoot true the layout is added to parent; a null parent leaves it detached.
        val template = LayoutInflater.from(context).inflate(R.layout.adcore_google_native_layout_1, parent, true).findViewById<TemplateView>(R.id.native_banner_ad_container)
        template.setStyles(styles)
        template.setNativeAd(unifiedNativeAd)
    }

    override fun onAdClicked2() {
        logCallback()
        logAdEvent(nativeAd, adLoadInfo)
        FirebaseAnalytics.getInstance(context).b("ad_google_native_click", Bundle().apply { addAdInfo(this) })
        AdDisplayManager.instance.onAdClicked()
    }

    override fun onAdShow() {
        logCallback()
        logAdEvent(nativeAd, adLoadInfo)
        FirebaseAnalytics.getInstance(context).b("ad_google_native_show", Bundle().apply { addAdInfo(this) })
    }

    override fun onAdClose() {
        logCallback()
        logAdEvent(nativeAd, adLoadInfo)
    }

    override fun onAdAttached() {
        logCallback()
        logAdEvent(nativeAd, adLoadInfo)
    }

    override fun canShow(): Boolean {
        logCallback()
        logAdEvent(nativeAd, adLoadInfo)
        FirebaseAnalytics.getInstance(context).b("is_ad_can_show", Bundle().apply { addAdInfo(this) })
        // Always allows display; each query is still logged.
        return true
    }


    override fun onAdLoaded2() {
        logCallback()
        logAdEvent(nativeAd, adLoadInfo)
        FirebaseAnalytics.getInstance(context).b("ad_google_native_loaded", Bundle().apply { addAdInfo(this) })
    }

    override fun onAdError(errorCode: Int?, errorMessage: String?) {
        logCallback()
        val msg: String = "onAdLoadError = " + errorCode + "__" + errorMessage
        logAdEvent(nativeAd, adLoadInfo)
        FirebaseAnalytics.getInstance(context).b("ad_google_native_failed", Bundle().apply {
            addAdInfo(this)
            // String concatenation turns a null code or message into the text "null".
            putString("error_code", "" + errorCode)
            putString("error_msg", "" + errorMessage)
        })
    }

    override fun destroy() {
        nativeAd?.b()
        // The listener is told even when no ad was ever loaded.
        listener?.onAdAttached()
    }

    override fun showAd(parent: ViewGroup?) {
        // Nothing is shown, and onAdShow is not fired, until a load has stored an ad.
        if (nativeAd == null) {
            return
        }
        val styleID = adLoadInfo.showStyle()
        // Only style 0 renders a template; any other style skips rendering, yet onAdShow still
        // reaches the listener.
        if (styleID == SHOW_STYLE_0)
            renderTemplate(nativeAd!!, parent)
        listener?.onAdShow()
    }


    override fun loadAd() {
        // A listener that refuses display cancels the whole load, and no request is sent; with no
        // listener the load always goes ahead.
        listener?.let { if (!it.canShow()) {run {logCallback();return}} }
        val builder = d_2.a_2(context, adLoadInfo.placementId())
                .f(object : i.a_2 {
                    override fun e(unifiedNativeAd: i) {
                        // The ad is stored before the listener hears of it, so an auto-show here
                        // or a showAd call from onAdLoaded finds it set.
                        nativeAd = unifiedNativeAd;listener?.onAdLoaded2();if (adLoadInfo.isAutoShow()) {
                            showAd(adLoadInfo.container());
                        }
                    }
                })
                .g(object : c_2() {
                    override fun H(loadError: l?) {
                        super.H(loadError);listener?.onAdError(loadError?.b(), loadError?.d())
                    }

                    override fun onAdClicked() {
                        super.onAdClicked();listener?.onAdClicked2()
                    }
                })
                .a()
        builder.c(e_2.a_2().f())
    }

}
