/*
 * Checks ApiClient against a test server. The first test calls all six endpoints and compares the
 * parsed payloads and the common query parameters on every request. The second points the client
 * at a MockWebServer and sends answers whose data is a list or is absent.
 */
package com.draranix.video

import app.ads.net.ApiClient
import app.core.net.http.HttpClientFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ApiClientTest : ServerTest() {

    @Test
    fun allSixCallsAnswerDecodedAndCarryTheCommonParameters() {
        val api = ApiClient.apiService()
        assertEquals(3, api.getAppConfig().execute().body()!!.data!!.adConfig!!.adClickLimit)
        assertEquals(listOf("Music", "News", "Sports"), api.getChannelList().execute().body()!!.data!!.map { it.name })
        assertEquals(listOf("news-3", "news-4"),
            api.getVideoQuery(2, "video", 2, 2).execute().body()!!.data!!.list!!.map { it.videoId })
        assertEquals("News video 1 episode 3", api.getVideoDetail("news-1").execute().body()!!.data!![2].title)
        assertEquals(7, api.getRelatedList("news-1").execute().body()!!.data!!.size)
        assertEquals(listOf("Music", "News", "Sports"), api.getKeywords().execute().body()!!.data)
        val common = mapOf("sysType" to "1", "version" to "2.0.5", "appCode" to "3003",
            "areaCode" to Locale.getDefault().country, "language" to Locale.getDefault().language)
        // Six calls make six recorded requests, each carrying all five common parameters, with the
        // device locale's country and language.
        assertEquals(6, server.requests.size)
        assertTrue(server.requests.all { it.second.entries.containsAll(common.entries) })
    }

    @Test
    fun interceptorLeavesDataThatIsNoStringOrMissingAsItCame() {
        MockWebServer().use { web ->
            web.enqueue(MockResponse().setBody("""{"code":1,"msg":"ok","data":["plain"]}"""))
            web.enqueue(MockResponse().setBody("""{"code":0,"msg":"busy"}"""))
            // The property makes HttpClientFactory use the mock server's address for services
            // created after this.
            System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, web.url("/").toString())
            assertEquals(listOf("plain"), ApiClient.apiService().getKeywords().execute().body()!!.data)
            val busy = ApiClient.apiService().getKeywords().execute().body()!!
            // A missing data field still leaves code and msg parsed.
            assertEquals(0 to "busy", busy.code to busy.msg)
        }
    }
}
