/*
 * Creates the API service against a fixed base URL, handing the client factory common parameters
 * (system type, version, app code, device country, current language) and an interceptor. The
 * interceptor parses each response as a Resource, turns a string data field back into a JSON value
 * through the decoder, then re-serialises, logs and returns the rebuilt body.
 */
package app.ads.net

import app.core.net.http.HttpClientFactory
import app.logging.core.Logger

import app.util.LocaleManager
import app.util.ResponseDecoder

import com.google.gson.Gson
import com.draranix.video.net.Resource

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

import java.util.Locale

object ApiClient {
    const val BASE_URL = "https://api.media-service.example/"

    fun apiService(): ApiService =
        HttpClientFactory.create(
            BASE_URL,
            hashMapOf(
                "sysType" to "1",
                "version" to "2.0.5",
                "appCode" to "3003",
                "areaCode" to Locale.getDefault().country,
                "language" to "${LocaleManager.getInstance().currentLanguage()}"
            ),
            ApiService::class.java,
            // Decodes string payloads in the "data" field before they reach the caller
            object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val response = chain.proceed(request)
                    val body = response.body
                    // A body can be read only once, so its text is kept here and every return path
                    // builds a new body from it; a missing body becomes an empty string.
                    val src = body?.string() ?: ""
                    try {
                        val resource = Gson().fromJson<Resource<Any>>(
                            src,
                            Resource::class.java
                        )
                        if (resource?.data != null) {
                            val data = resource.data
                            // Non-string data skips decoding but is still re-serialised, and Gson
                            // parsing into Any turns numbers into doubles, so 5 comes back as 5.0.
                            if (data is String) {
                                val decoded = ResponseDecoder.decode(data)
                                resource.data = Gson().fromJson(decoded, Any::class.java)
                            }
                            val json = Gson().toJson(resource)
                            val newBody = ResponseBody.create(body?.contentType(), json)
                            Logger.json(json)
                            return response.newBuilder().body(newBody).build()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Null data or any parse error ends here, returning the original text
                    // unchanged.
                    val newBody = ResponseBody.create(body?.contentType(), src)
                    return response.newBuilder().body(newBody).build()
                }
            }
        )
}
