/*
 * Wraps the API calls as LiveData. Each method starts its Retrofit call at once and returns a new
 * LiveData that receives one Resource. Nothing is cached, so calling a method again sends another
 * request.
 */
package app.ads.net

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draranix.video.net.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each call asks the API once; its answer arrives on the main thread. A failed request answers
 * with its HTTP status, or -1 when no answer came, as the code.
 */
class NetViewModel : ViewModel() {

    fun appConfig() = request(ApiClient.apiService().getAppConfig())

    fun search(categoryId: Long?, keywords: String?, pageNum: Int, pageSize: Int) =
        request(ApiClient.apiService().getVideoQuery(categoryId, keywords, pageNum, pageSize))

    fun videoDetail(videoId: String?) = request(ApiClient.apiService().getVideoDetail(videoId))

    private fun <T> request(call: Call<Resource<T>>): LiveData<Resource<T>> {
        val result = MutableLiveData<Resource<T>>()
        call.enqueue(object : Callback<Resource<T>> {
            override fun onResponse(call: Call<Resource<T>>, response: Response<Resource<T>>) {
                // A non-2xx answer has no body, so its HTTP code and message become the Resource:
                // a 404 gives code 404 and null data. A 2xx body passes as it is, whatever its own
                // code.
                result.postValue(response.body() ?: Resource(response.code(), response.message(), null))
            }

            override fun onFailure(call: Call<Resource<T>>, t: Throwable) {
                result.postValue(Resource(-1, t.message, null))
            }
        })
        return result
    }
}
