// Stand-in for the Google native-templates style, under the obfuscated names that NativeTemplateAd
// calls: b_2.a_2() is its builder, f(background) sets the background, a() builds.
package b.h.b.a.a

import android.graphics.drawable.ColorDrawable

class b_2(val background: ColorDrawable?) {
    class a_2 {
        private var background: ColorDrawable? = null

        fun f(background: ColorDrawable) = apply { this.background = background }

        fun a() = b_2(background)
    }
}
