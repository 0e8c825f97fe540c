package app.audio.repository

import com.ks.frame.net.bean.KsResponse
import com.ks.belvabex.audio.model.bean.AudioDetail
import com.ks.belvabex.audio.model.bean.MediaArticle
import com.ks.belvabex.audio.model.bean.MediaListResult
import com.ks.belvabex.audio.model.bean.MediaPathInfo
import com.ks.belvabex.audio.model.bean.MediaProductInfo
import com.ks.belvabex.audio.model.bean.RecommendResult
import u10.a_2
import u10.f_2
import u10.k_2
import u10.o_2
import u10.t_2
import zy.f0_2

/**
 * Every call suspends and returns a KsResponse wrapper. The payload type is nullable for the play
 * list, recommendations, article and album info, so callers must handle an empty result. Only
 * getAudioInfo, getArticle and getAuthentication take a non-null id. getAuthentication sends its
 * mediaId argument under the query name "storyId", so the Kotlin and wire names differ.
 */
interface MediaService {
    /**
     * 获取播放列表
     */
    @f_2("/ledu/story/play/playList")
    @k_2("Content-Type:application/json; charset=UTF-8")
    suspend fun getPlayList(
        @t_2("mediaId") mediaId: String?,
        @t_2("albumId") albumId: String?
    ): KsResponse<MediaListResult?>

    /**
     * 更新播放状态
     */
    @o_2("/ledu/v2/ubd/play/status")
    @k_2("Content-Type:application/json; charset=UTF-8")
    suspend fun updatePlayStatus(@a_2 requestBody: f0_2?): KsResponse<out Any>

    /**
     * 获取音频信息
     */
    @f_2("/ledu/v2/content/media/audio/info")
    @k_2("Content-Type:application/json; charset=UTF-8")
    suspend fun getAudioInfo(
        @t_2("mediaId") mediaId: String,
        @t_2("albumId") albumId: String?
    ): KsResponse<AudioDetail>


    /**
     * 获取同专辑推荐
     */
    @f_2("/ledu/v2/content/media/audio/playRecommend")
    @k_2("Content-Type:application/json; charset=UTF-8")
    suspend fun getPlayRecommend(
        @t_2("mediaId") mediaId: String?,
        @t_2("albumId") albumId: String?
    ): KsResponse<RecommendResult?>

    /**
     *获取文章信息
     */
    @f_2("/ledu/v2/content/media/article")
    @k_2("Content-Type:application/json; charset=UTF-8")
    suspend fun getArticle(@t_2("articleId") articleId: String): KsResponse<MediaArticle?>

    /**
     * 获取专辑信息
     */
    @f_2("/ledu/album/product/info")
    @k_2("Content-Type:application/json; charset=UTF-8")
    suspend fun getProductInfo(@t_2("albumId") albumId: String?): KsResponse<MediaProductInfo?>

    /**
     * 获取故事机故事
     */
    @f_2("/ledu/story/play/authentication")
    @k_2("Content-Type:application/json; charset=UTF-8")
    suspend fun getAuthentication(@t_2("storyId") mediaId: String): KsResponse<MediaPathInfo>
}
