// Stand-in for Google Mobile Ads (an ad service is not rebuilt), under the obfuscated names that
// NativeTemplateAd calls: c_2 the ad listener (H = failed to load), d_2 the ad loader (d_2.a_2 its
// builder: f = for native ads, g = with listener, a = build; c = load), e_2 the ad request and l the
// load error (b = code, d = message). A load answers at once: an ad whose headline is made from
// the unit id, or, for an empty id, a no-fill error.
package b.h.b.b.b

import android.content.Context
import b.h.b.b.b.b0.i

abstract class c_2 {
    open fun H(loadError: l?) {}

    open fun onAdClicked() {}
}

class l(private val code: Int, private val message: String) {
    fun b() = code

    fun d() = message
}

class e_2 {
    class a_2 {
        fun f() = e_2()
    }
}

class d_2(private val adUnitId: String, private val nativeListener: i.a_2?, private val adListener: c_2?) {
    class a_2(context: Context, private val adUnitId: String) {
        private var nativeListener: i.a_2? = null
        private var adListener: c_2? = null

        fun f(listener: i.a_2) = apply { nativeListener = listener }

        fun g(listener: c_2) = apply { adListener = listener }

        fun a() = d_2(adUnitId, nativeListener, adListener)
    }

    fun c(request: e_2) {
        if (adUnitId.isEmpty()) {
            adListener?.H(l(3, "No fill"))
        } else {
            nativeListener?.e(i("Ad of $adUnitId", adListener))
        }
    }
}
