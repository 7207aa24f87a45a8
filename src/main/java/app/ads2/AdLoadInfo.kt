/*
 * Immutable value handed to each ad handler; the private fields are read only through the four
 * accessor methods, and container may be null.
 */
package app.ads2

import android.view.ViewGroup

/**
 * What one ad load needs: the network's unit id, whether to show as soon as it loads, the show
 * style, and the container it is shown in.
 */
class AdLoadInfo(
    private val placementId: String,
    private val autoShow: Boolean,
    private val showStyle: Int,
    private val container: ViewGroup?
) {
    fun placementId() = placementId

    fun isAutoShow() = autoShow

    fun showStyle() = showStyle

    fun container() = container
}
