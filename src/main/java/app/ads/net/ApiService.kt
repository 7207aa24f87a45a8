/*
 * Declares the Retrofit endpoints relative to the client's base URL; each returns a Call of
 * Resource wrapping a typed payload, read from the body after the client's interceptor has decoded
 * its data field.
 */
package app.ads.net

import com.draranix.video.bean.AppConfigInfo
import com.draranix.video.bean.ChannelListInfo
import com.draranix.video.bean.PlotListInfo
import com.draranix.video.bean.VideoQueryInfo
import com.draranix.video.net.Resource

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Form POSTs always send pageNum and pageSize, while Retrofit leaves out a field whose value is
 * null, so a null categoryId, keywords or videoId is not sent at all.
 */
interface ApiService {

    /**
     * 视频源列表
     */
    @GET("videoseries/youtube/movie/category/list")
    fun getChannelList(): Call<Resource<List<ChannelListInfo>>>

    /**
     * 视频列表
     */
    @FormUrlEncoded
    @POST("videoseries/youtube/movie/query")
    fun getVideoQuery(
        @Field("categoryId") categoryId: Long?,
        @Field("keywords") keywords: String?,
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int
    ): Call<Resource<VideoQueryInfo>>

    /**
     * 视频详情(集数列表)
     */
    @FormUrlEncoded
    @POST("videoseries/youtube/movie/episode/list")
    fun getVideoDetail(
        @Field("videoId") videoId: String?,
    ): Call<Resource<List<PlotListInfo>>>

    /**
     * 视频相关列表
     */
    @FormUrlEncoded
    @POST("videoseries/youtube/movie/related/list")
    fun getRelatedList(
        @Field("videoId") videoId: String?,
    ): Call<Resource<List<VideoQueryInfo.VideoList>>>


    /**
     * 热搜关键字
     */
    @GET("videoseries/video/hot/keywords")
    fun getKeywords(): Call<Resource<List<String>>>


    /**
     * App配置信息
     */
    @POST("videoseries/app/configdata")
    fun getAppConfig(): Call<Resource<AppConfigInfo>>

}
