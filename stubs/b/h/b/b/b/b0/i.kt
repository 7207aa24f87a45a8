// Stand-in for Google Mobile Ads' native ad (an ad service is not rebuilt), under the obfuscated
// names that NativeTemplateAd calls: b() destroys it, i.a_2.e(ad) hears that one has loaded.
package b.h.b.b.b.b0

import b.h.b.b.b.c_2

class i(val headline: String, private val adListener: c_2?) {
    interface a_2 {
        fun e(unifiedNativeAd: i)
    }

    fun b() {}

    /**
     * What a tap on the shown ad does: the loader's listener hears the click.
     */
    fun click() {
        adListener?.onAdClicked()
    }
}
