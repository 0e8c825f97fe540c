/*
 * Exposes the three cloud editing endpoints of CloudProcessService as suspend functions that
 * return a nullable KsResult. Each request runs inside safeApiCall, and its KsResponse is passed
 * through executeResponse from RepositoryBase. Callers must invoke these functions from a
 * coroutine.
 */
package videoprocess.repository

import app.token.RepositoryBase
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.course.videoprocess.bean.GetUploadAuthor
import com.ks.belvabex.course.videoprocess.bean.ProcessVideoParam
import com.ks.belvabex.course.videoprocess.bean.UploadVideoResult
import com.ks.belvabex.course.videoprocess.bean.VideoProcessResult
import com.ks.belvabex.course.videoprocess.bean.VideoUrlResult
import retrofit2.http.Body
import retrofit2.http.Query

class CloudProcessRepository : RepositoryBase() {

    // 每次访问都重新获取服务实例
    private val cloudService: CloudProcessService
        get() = getService(CloudProcessService::class.java)

    /**
     * 获取视频上传的信息
     */
    suspend fun getVideoUploadUrl(getUploadAuthor: GetUploadAuthor?): KsResult<UploadVideoResult>? {
        // A null getUploadAuthor is passed straight through as the request body.
        return safeApiCall {
            val videoUrl = cloudService.createUploadVideo(getUploadAuthor)
            executeResponse(videoUrl)
        }
    }

    /**
     * 获取云剪辑回来的视频信息
     */
    suspend fun getVideoProcessUrl(@Query("videoId") videoId: String): KsResult<VideoUrlResult>? {
        return safeApiCall {
            val videoUrl = cloudService.getProduceVideo(videoId)
            executeResponse(videoUrl)
        }
    }

    /**
     * 云剪辑流程
     */
    suspend fun processVideo(@Body processVideoParam: ProcessVideoParam): KsResult<VideoProcessResult>? {
        return safeApiCall {
            // The parameter is sent unchanged as the JSON body of the media track request.
            executeResponse(cloudService.mediaTrackProcess(processVideoParam))
        }
    }
}
