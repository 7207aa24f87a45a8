// Stand-in for Google's native-ad TemplateView (not served): shows the ad's headline on the style's
// background; a tap on the headline is the ad's click.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import b.h.b.a.a.b_2
import b.h.b.b.b.b0.i

class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val headlineView = TextView(context).also { addView(it) }

    fun setStyles(styles: b_2) {
        background = styles.background
    }

    fun setNativeAd(ad: i) {
        headlineView.text = ad.headline
        headlineView.setOnClickListener { ad.click() }
    }
}
