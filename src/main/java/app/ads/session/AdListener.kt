/*
 * Holds no state. BaseAdHandler and AdLoadHelperHost implement it, and the default canShow of true
 * lets every show go ahead.
 */
package app.ads.session

/**
 * Callbacks of one ad. Every method has a default, so a listener overrides only what it needs.
 */
interface AdListener {
    fun canShow(): Boolean = true

    fun onAdLoaded() {}

    fun onAdError(errorCode: Int?, errorMessage: String?) {}

    fun onAdClicked() {}

    fun onAdShow() {}

    fun onAdDestroyed() {}

    fun onAdClose() {}
}
