// Stand-in for Google's native-ad TemplateView (not served): shows the ad's headline on the style's
// background; a tap on the headline is the ad's click.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAd

class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val headlineView = TextView(context).also { addView(it) }

    fun setStyles(styles: NativeTemplateStyle) {
        background = styles.mainBackgroundColor
    }

    fun setNativeAd(ad: UnifiedNativeAd) {
        headlineView.text = ad.headline
        headlineView.setOnClickListener { ad.click() }
    }
}
