/*
 * Declares the audio and story HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each suspend method makes one request when called from a coroutine. Each
 * method returns the decoded data wrapped in KsResponse. Callers pass ids as query parameters,
 * except updatePlayStatus, which sends a request body the caller builds.
 */
package app.audio.repository

import com.ks.frame.net.bean.KsResponse
import com.ks.belvabex.audio.model.bean.AudioDetail
import com.ks.belvabex.audio.model.bean.MediaArticle
import com.ks.belvabex.audio.model.bean.MediaListResult
import com.ks.belvabex.audio.model.bean.MediaPathInfo
import com.ks.belvabex.audio.model.bean.MediaProductInfo
import com.ks.belvabex.audio.model.bean.RecommendResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import okhttp3.RequestBody

/**
 * Retrofit leaves a query parameter out of the URL when its nullable String argument is null, so a
 * null id simply drops that parameter. getAudioInfo's mediaId, getArticle and getAuthentication
 * require non-null ids. Every method sends the same JSON Content-Type header, even GET calls that
 * have no body. getAuthentication puts its mediaId argument into the storyId query parameter.
 */
interface MediaService {
    /**
     * 获取播放列表
     */
    @GET("/ledu/story/play/playList")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getPlayList(
        @Query("mediaId") mediaId: String?,
        @Query("albumId") albumId: String?
    ): KsResponse<MediaListResult?>

    /**
     * 更新播放状态
     */
    @POST("/ledu/v2/ubd/play/status")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun updatePlayStatus(@Body requestBody: RequestBody?): KsResponse<out Any>

    /**
     * 获取音频信息
     */
    @GET("/ledu/v2/content/media/audio/info")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getAudioInfo(
        @Query("mediaId") mediaId: String,
        @Query("albumId") albumId: String?
    ): KsResponse<AudioDetail>


    /**
     * 获取同专辑推荐
     */
    @GET("/ledu/v2/content/media/audio/playRecommend")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getPlayRecommend(
        @Query("mediaId") mediaId: String?,
        @Query("albumId") albumId: String?
    ): KsResponse<RecommendResult?>

    /**
     *获取文章信息
     */
    @GET("/ledu/v2/content/media/article")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getArticle(@Query("articleId") articleId: String): KsResponse<MediaArticle?>

    /**
     * 获取专辑信息
     */
    @GET("/ledu/album/product/info")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getProductInfo(@Query("albumId") albumId: String?): KsResponse<MediaProductInfo?>

    /**
     * 获取故事机故事
     */
    @GET("/ledu/story/play/authentication")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getAuthentication(@Query("storyId") mediaId: String): KsResponse<MediaPathInfo>
}
