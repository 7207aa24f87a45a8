package app.ads.session

/**
 * Callbacks of one ad. Every method has a default, so a listener overrides only what it needs.
 */
interface AdListener {
    fun canShow(): Boolean = true

    fun onAdLoaded2() {}

    fun onAdError(errorCode: Int?, errorMessage: String?) {}

    fun onAdClicked2() {}

    fun onAdShow() {}

    /**
     * Told when the ad is destroyed.
     */
    fun onAdAttached() {}

    fun onAdClose() {}
}
