// Stand-in for the style of Google's native-ad templates (not served): only the main background.
package com.google.android.ads.nativetemplates

import android.graphics.drawable.ColorDrawable

class NativeTemplateStyle(val mainBackgroundColor: ColorDrawable?) {
    class Builder {
        private var mainBackgroundColor: ColorDrawable? = null

        fun withMainBackgroundColor(background: ColorDrawable) = apply { mainBackgroundColor = background }

        fun build() = NativeTemplateStyle(mainBackgroundColor)
    }
}
