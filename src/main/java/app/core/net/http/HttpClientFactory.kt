/*
 * Builds a Retrofit service with Gson conversion over a new OkHttpClient on each call; a system
 * property may replace the base address.
 */
package app.core.net.http

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpClientFactory {
    /**
     * A system property that, when set, takes the place of the given base address.
     */
    const val BASE_URL_PROPERTY = "api.base.url"

    /**
     * A Retrofit service whose requests all carry params as query parameters and pass through
     * interceptor.
     */
    fun <T> create(baseUrl: String, params: Map<String, String>, service: Class<T>, interceptor: Interceptor): T {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val url = chain.request().url.newBuilder()
                // addQueryParameter appends, so a name already in the request URL is sent twice.
                // This interceptor runs before the given one, which sees the added parameters.
                params.forEach { (name, value) -> url.addQueryParameter(name, value) }
                chain.proceed(chain.request().newBuilder().url(url.build()).build())
            }
            .addInterceptor(interceptor)
            .build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
