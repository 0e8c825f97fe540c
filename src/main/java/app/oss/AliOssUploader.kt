package app.oss

import kotlin.coroutines.cancellation.CancellationException

/**
 * 上传封装
 *
 */
class AliOssUploader {

    sealed class UploadResult<out T> {
        /**
         * url may be null.
         */
        class Success<T>(val url: String?) : UploadResult<T>()
        class Failure(val exception: Exception) : UploadResult<Nothing>()
    }

    /**
     * 协程版上传接口
     *
     * @param filePath 本地文件路径
     * @param onProgress 进度回调 (done, total)
     */
    suspend fun upload(
        filePath: String,
        onProgress: ((Long, Long) -> Unit)? = null
    ): UploadResult<String> {
        // CancellationException is rethrown so a cancelled upload propagates instead of
        // returning Failure.
        return try {
            // 这里调用你项目中已有的 AliPutObject
            val url = AliPutObject(filePath).putObject(onProgress)
            UploadResult.Success(url)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            UploadResult.Failure(e)
        }
    }
}
