/*
 * Opens an app's detail page in the Google Play Store app through a market URI. It returns quietly
 * when the package name is null or empty, and also when the launch fails.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

object MarketLauncher {

    /**
     * Google Play packageName
     */
    const val GOOGLE_PACKAGE = "com.android.vending"
    /**
     * Google Play URL
     */
    const val GOOGLE_DETAIL_URL = "https://play.google.com/store/apps/details?id="

    fun launchMarket(context: Context, packageName: String?) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return
            }

            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage(GOOGLE_PACKAGE)
            // NEW_TASK lets a context that is not an activity start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
