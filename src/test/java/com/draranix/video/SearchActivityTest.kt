/*
 * Robolectric tests of the search and video detail screens against the ApiServer that ServerTest
 * starts. The first test opens search with a keyword and loads every page. It then resubmits
 * searches, checks the history rows that LitePal stores, the empty-input toast, and the failed
 * state after the base URL is pointed at a path with no data. It ends with a result click and
 * cancel. The second test starts the detail screen through its own start helper and waits for the
 * episode list.
 */
package com.draranix.video

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.net.http.HttpClientFactory
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.draranix.video.bean.VideoQueryInfo
import com.draranix.video.db.SearchHisDB
import com.draranix.video.ui.activity.SearchActivity
import com.draranix.video.ui.activity.VideoDetailActivity
import com.draranix.video.ui.adapter.PlateListRvAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : ServerTest() {

    @Test
    fun searchesPagesKeepsHistoryAndOpensAResult() {
        val search = Robolectric.buildActivity(SearchActivity::class.java, Intent().putExtra("keyword", "video"))
            .setup().visible().get()
        val list = search.findViewById<RecyclerView>(R.id.mRecyclerView)
        val adapter = list.adapter as PlateListRvAdapter
        val input = search.findViewById<EditText>(R.id.et_search)
        fun submit(text: String) {
            input.setText(text)
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }

        // Scrolling to the last item on each pass triggers the next page load until the adapter
        // reports End. All 24 titles contain "video" regardless of case (8 in each of 3
        // categories), and they arrive over three requests, pageNum 1 to 3.
        waitUntil {
            list.scrollToPosition(adapter.itemCount - 1)
            adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
        }
        assertEquals(24, adapter.data.size)
        assertEquals(listOf("1", "2", "3"), server.requests.map { it.second["pageNum"] })
        assertEquals(PlateListRvAdapter.TYPE_VIDEO, adapter.getItemViewType(0))

        submit("Music")
        // Only 8 titles contain Music, so a size of 8 means the Music results have replaced the 24
        // earlier ones.
        waitUntil { adapter.data.size == 8 }
        submit("Music")
        // The repeated Music search is the fifth request: three pages for video, then one for each
        // Music search. History must still hold one Music row, and the opening keyword must have
        // its own row.
        waitUntil { server.requests.size == 5 }
        val history = LitePal.where("searchText = ?", "Music").find(SearchHisDB::class.java)
        assertEquals(1, history.size)
        assertEquals(1, LitePal.where("searchText = ?", "video").find(SearchHisDB::class.java).size)

        // Input made only of spaces counts as empty and shows the empty-search toast.
        submit("  ")
        assertEquals(search.getString(R.string.search_empty_toast), ShadowToast.getTextOfLatestToast())

        // The server answers an unknown path with code 0 and no data. So the search for news must
        // leave the load-more state at Fail.
        System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, server.url + "missing/")
        submit("news")
        waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }

        // The failed search leaves the Music results in place, which is why the first item is
        // still music-1.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(search).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, detail.component?.className)
        assertEquals("music-1", detail.getStringExtra("videoId"))

        search.findViewById<TextView>(R.id.tv_cancel).performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun detailShowsTheTitleAndTheEpisodes() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start only starts an intent from the host, and Robolectric launches nothing. The test
        // therefore builds the detail activity from the intent that the host started.
        VideoDetailActivity.start(host, VideoQueryInfo.VideoList("news-2", "News video 2"))
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        val episodes = detail.findViewById<ListView>(R.id.lv_episodes)
        // The server gives every video three episodes titled after it, and the answer arrives off
        // the main thread, so the test polls until the list has an adapter.
        waitUntil { episodes.adapter != null }
        assertEquals("News video 2", detail.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(listOf("News video 2 episode 1", "News video 2 episode 2", "News video 2 episode 3"),
            (0 until episodes.adapter.count).map { episodes.adapter.getItem(it) })
    }
}
