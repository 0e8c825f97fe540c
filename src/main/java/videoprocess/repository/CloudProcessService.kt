package videoprocess.repository

import com.ks.frame.net.bean.KsResponse
import com.ks.belvabex.course.videoprocess.bean.GetUploadAuthor
import com.ks.belvabex.course.videoprocess.bean.ProcessVideoParam
import com.ks.belvabex.course.videoprocess.bean.UploadVideoResult
import com.ks.belvabex.course.videoprocess.bean.VideoProcessResult
import com.ks.belvabex.course.videoprocess.bean.VideoUrlResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 视频上传\云剪辑\获取云剪辑回来的信息
 */

interface CloudProcessService {



    /**
     * 上传普通视频到云剪辑
     * @param requestBody
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/hub/mts/create-upload-video")
    suspend fun createUploadVideo(
        @Body requestBody: GetUploadAuthor?
    ): KsResponse<UploadVideoResult>



    /**
     * 开始结合云剪辑获取剪辑后的信息
     * @param requestBody
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/hub/mts/media-track-process")
    suspend fun mediaTrackProcess(
        @Body requestBody: ProcessVideoParam
    ): KsResponse<VideoProcessResult>


    /**
     * 获取云剪辑返回的结果
     * @param videoId
     */
    @GET("/hub/mts/get-produce-video")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getProduceVideo(
        @Query("videoId") videoId: String
    ): KsResponse<VideoUrlResult>
}
