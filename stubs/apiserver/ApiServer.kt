// Stand-in for the API server behind ApiClient.BASE_URL (not to be had): serves a small data set
// on 127.0.0.1 in the API's shape, { code, msg, data }, with data sent as the Base64 of its JSON,
// the encoding that ResponseDecoder reads. Point the app at it with the api.base.url property.
package apiserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

class ApiServer {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val categories = listOf("Music", "News", "Sports")
    private val videos = categories.flatMapIndexed { index, category ->
        (1..8).map { mapOf("videoId" to "${category.lowercase()}-$it", "title" to "$category video $it", "categoryId" to index + 1) }
    }

    /**
     * Each request's path and parameters, in the order they came.
     */
    val requests = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()

    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { handle(it) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/videoseries/")
        val params = parse(exchange.requestURI.rawQuery) + parse(String(exchange.requestBody.readBytes()))
        requests += path to params
        val video = videos.find { it["videoId"] == params["videoId"] }
        val data: Any? = when (path) {
            "app/configdata" -> mapOf("adConfig" to mapOf("adClickLimit" to 3, "kaipinAdShowInterval" to 30,
                "slots" to mapOf("P10" to mapOf("network" to "facebook", "unitId" to "P10_native_banner"),
                    "P20" to mapOf("network" to "google", "unitId" to "P20_native"))))
            "youtube/movie/category/list" -> categories.mapIndexed { index, name -> mapOf("id" to index + 1, "name" to name) }
            "youtube/movie/query" -> {
                val found = videos.filter { v ->
                    params["keywords"]?.let { v["title"].toString().contains(it, true) } != false &&
                        params["categoryId"]?.let { v["categoryId"].toString() == it } != false
                }
                val size = params["pageSize"]?.toInt() ?: 10
                val from = ((params["pageNum"]?.toInt() ?: 1) - 1) * size
                mapOf("list" to found.drop(from).take(size), "total" to found.size)
            }
            "youtube/movie/episode/list" -> video?.let { v -> (1..3).map { mapOf("episode" to it, "title" to "${v["title"]} episode $it") } }
            "youtube/movie/related/list" -> video?.let { v -> videos.filter { it["categoryId"] == v["categoryId"] && it != v } }
            "video/hot/keywords" -> categories
            else -> null
        }
        val answer = if (data == null) mapOf("code" to 0, "msg" to "not found")
        else mapOf("code" to 1, "msg" to "ok", "data" to Base64.getEncoder().encodeToString(Gson().toJson(data).toByteArray()))
        val body = Gson().toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun parse(text: String?): Map<String, String> = text.orEmpty().split("&").filter { "=" in it }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
}
