/*
 * Robolectric test of the main screen's navigation. Clicking the search entry must start the
 * search activity, and switching tabs must change what MainActivity.currentTab reports (1 for the
 * mine tab, 0 for home). Each policy row on the mine tab must start a view intent carrying its
 * page's address.
 */
package com.draranix.video

import android.content.Intent
import android.view.View
import app.util.PolicyNavigator
import com.draranix.video.ui.activity.MainActivity
import com.draranix.video.ui.activity.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun searchEntryOpensSearchAndEachMineRowOpensItsPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tv_search).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        main.findViewById<View>(R.id.tab_mine).performClick()
        assertEquals(1, MainActivity.currentTab())
        // Maps each row to the address its intent must carry. nextStartedActivity removes each
        // intent it returns, so every pass of the loop reads only the intent started by its own
        // click.
        val pages = mapOf(R.id.tv_app_policy to PolicyNavigator.APP_POLICY_URL,
            R.id.tv_google_policy to PolicyNavigator.GOOGLE_POLICY_URL,
            R.id.tv_youtube_policy to PolicyNavigator.YOUTUBE_POLICY_URL,
            R.id.tv_disclaimer to PolicyNavigator.DISCLAIMER_URL)
        for ((row, url) in pages) {
            main.findViewById<View>(row).performClick()
            val page = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to url, page.action to page.dataString)
        }

        main.findViewById<View>(R.id.tab_home).performClick()
        assertEquals(0, MainActivity.currentTab())
    }
}
