/*
 * Uploads local audio files to a cloud video service, asks the cloud to lay them onto an existing
 * cloud video at given offsets, then polls until the processed video's URL is ready. start records
 * the start time and arms a 30-second timer; when it fires, it stops any upload in progress,
 * cancels the task and reports failure. execute then runs the upload, process and poll stages in
 * order, reporting progress, errors and completion to the listener on the main dispatcher. Every
 * exit path from execute cancels the timer first. The uploadClient field is shared between the
 * upload loop and the timer callback so a timeout can stop the current upload.
 */
package cloud.dalravik

import android.text.TextUtils
import com.alibaba.sdk.android.vod.upload.VODUploadCallback
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo
import com.alibaba.sdk.android.vod.upload.model.VodInfo
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult
import com.ks.frame.base.BaseApplication
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.utils.timer.TimerVMImpl
import com.ks.belvabex.course.videoprocess.bean.GetUploadAuthor
import com.ks.belvabex.course.videoprocess.bean.MediaTrack
import com.ks.belvabex.course.videoprocess.bean.ProcessVideoParam
import com.ks.belvabex.course.videoprocess.bean.RecordAudioInfo
import com.ks.belvabex.course.videoprocess.bean.VideoTrack
import com.ks.belvabex.course.videoprocess.bean.VideoUploadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import media.task.AbsMediaTask
import media.callback.TaskCallback
import videoprocess.repository.CloudProcessRepository
import java.io.File
import kotlin.coroutines.resume

/**
 * inMp3Paths and startTimes are parallel lists matched by index, with start times in milliseconds;
 * uploads are prepared only when outAudioPaths is null or empty.
 */
class CloudReplaceAudioTask(
    taskId: String,
    val cloudVideoId: String,
    val inMp3Paths: List<String>,
    val startTimes: List<Long>,
    val outAudioPaths: List<Long>? = arrayListOf(),
    var retryCount: Int? = 0,
    listener: TaskCallback? = null
) : AbsMediaTask(taskId, listener) {
    private val cloudApi by lazy { CloudProcessRepository() }
    /**
     * Progress reported once uploads finish; the processing request adds 10 more, so polling
     * starts from 20.
     */
    val baseProgress = 10
    private val timer by lazy { TimerVMImpl() }
    /**
     * Set in start and read by hasTimeOut, so execute's timeout checks measure from the moment the
     * task was started.
     */
    private var startTime = 0L
    /**
     * Thirty seconds in milliseconds, shared by the timer in start and by hasTimeOut.
     */
    private val taskTimeOut = 30 * 1000
    private var finished = false
    /**
     * Holds the client of the upload in progress so the timeout callback can stop it; it is null
     * between uploads.
     */
    private var uploadClient: VODUploadClientImpl? = null
    override suspend fun process(): Boolean {
        return false
    }

    override suspend fun execute() {
        // Each file needs its own offset, so a count mismatch ends the task before anything is
        // uploaded.
        if (inMp3Paths.size != startTimes.size) {
            timer.cancelAll()
            withContext(Dispatchers.Main) {
                listener?.onError(taskId, "mp3 个数 与 开始时间 个数不匹配")
                listener?.onFinish(taskId, true, null)
            }
            return
        }

        //  上传 后缀声音
        val uploadInfos = ArrayList<VideoUploadInfo>()
        // Maps each upload name to its local path so server responses, which are keyed by file
        // name, can be traced back to a file.
        val fileKvAuth by lazy { LinkedHashMap<String, String>() }
        var fileSize = 0L
        if (outAudioPaths.isNullOrEmpty()) {
            inMp3Paths.forEach { fileName ->
                val file = File(fileName)
                fileSize = file.length()
                // Drops everything up to and including the first slash, so "rec/a.mp3" becomes
                // "a.mp3", while "/sdcard/a.mp3" becomes "sdcard/a.mp3" because the slash is at
                // index 0.
                val fileAudioName = fileName.substring(fileName.indexOf("/") + 1)
                uploadInfos.add(VideoUploadInfo(fileAudioName, fileAudioName))
                fileKvAuth[fileAudioName] = fileName
            }
        }
        withContext(Dispatchers.Main) {
            listener?.onProgress(taskId, 0)
        }
        // Requests upload credentials and addresses for every prepared name; the response lists
        // one entry per file to upload.
        val authorResult = cloudApi.getVideoUploadUrl(GetUploadAuthor(uploadInfos))
        if (authorResult !is KsResult.Success) {
            timer.cancelAll()
            withContext(Dispatchers.Main) {
                listener?.onError(taskId, CloudProcessErrorCodeEnum.ERROR_UPLOAD_AUDIO_AF.desc)
                listener?.onFinish(taskId, true, null)
            }
            return
        }
        // Maps each upload name to the cloud video id that the processing request refers to.
        val audioFileKvId = LinkedHashMap<String, String>()
        val trackData = authorResult.data
        val fileUploadInfo = trackData?.uploadVideoContents
        if (fileUploadInfo == null) {
            timer.cancelAll()
            withContext(Dispatchers.Main) {
                listener?.onError(taskId, CloudProcessErrorCodeEnum.ERROR_UPLOAD_VIDEO_NOUPLOADCONTENT.desc)
                listener?.onFinish(taskId, true, null)
            }
            return
        }

        //  全部上传
        fileUploadInfo.forEachIndexed { index, file ->
            val uploadResult = suspendCancellableCoroutine<VodUploadResult?> { continuation ->
                val client = VODUploadClientImpl(BaseApplication.context)
                // The local path is found by the name the server returned, so the server must echo
                // the same file name that was sent.
                val filePath = fileKvAuth[file.fileName]
                val length = File(fileKvAuth[file.fileName]).length()
                client.addFile(filePath, VodInfo().apply {
                    title = "标题$index"
                    desc = "描述.$index"
                    // Falls back to a fixed category id when the server gives none.
                    cateId = file.categoryId ?: 19
                    tags = listOf("Record")
                })
                // Published before start so the timeout callback in start can stop this upload.
                uploadClient = client
                client.init(object : VODUploadCallback() {
                    override fun onUploadStarted(info: UploadFileInfo?) {
                        // Credentials are applied only once the upload starts, using the address
                        // and auth from the server response for this file.
                        client.setUploadAuthAndAddress(info, file.uploadAuth, file.uploadAddress)
                    }

                    override fun onUploadSucceed(info: UploadFileInfo?, result: VodUploadResult?) {
                        // The isActive check keeps a late callback from resuming a coroutine that
                        // was cancelled or already resumed.
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }

                    override fun onUploadFailed(info: UploadFileInfo?, code: String?, message: String?) {
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }
                })
                client.start()
            }
            uploadClient = null
            if (uploadResult == null) {
                timer.cancelAll()
                withContext(Dispatchers.Main) {
                    listener?.onError(
                        taskId,
                        CloudProcessErrorCodeEnum.ERROR_UPLOAD_VIDEO_AUDIOFAIL.desc
                    )
                    listener?.onFinish(taskId, true, null)
                }
                return
            } else {
                // Prefers the id from the credentials response, then the upload result's id, then
                // an empty string.
                audioFileKvId[file.fileName ?: ""] = file.videoId ?: uploadResult.videoId ?: ""
            }
        }

        //  执行替换
        val videoTrack = VideoTrack(cloudVideoId)
        val audioList = ArrayList<RecordAudioInfo>()
        // Rebuilds each key with the same first-slash rule used when uploading, so lookups match;
        // a name with no id yields an empty id, and an offset of 2500 ms becomes 2.5 seconds.
        inMp3Paths.forEachIndexed { index, path ->
            val id = path.substring(path.indexOf("/") + 1)
            val fileId = audioFileKvId[id] ?: ""
            val startSeconds = ((startTimes[index].toFloat()) / 1000)
            audioList.add(RecordAudioInfo(fileId, startSeconds))
        }
        withContext(Dispatchers.Main) {
            listener?.onProgress(taskId, baseProgress)
        }
        val audioTrack = MediaTrack(audioList, videoTrack)
        // Sends one audio track that pairs all the uploaded clips with the target cloud video.
        val processResult = cloudApi.processVideo(ProcessVideoParam(listOf(audioTrack)))
        // The processing call can be slow, so the overall deadline is checked again before polling
        // starts.
        if (hasTimeOut()) {
            timer.cancelAll()
            withContext(Dispatchers.Main) {
                listener?.onError(taskId, CloudProcessErrorCodeEnum.ERROR_PROCESS_AUDIO_TIMEOUT.desc)
                listener?.onFinish(taskId, true, null)
            }
            return
        }
        var progress = baseProgress + 10
        withContext(Dispatchers.Main) {
            listener?.onProgress(taskId, progress)
        }
        if (processResult is KsResult.Success) {
            val processData = processResult.data
            // A missing id list ends the task with a processing failure, while an empty list is
            // reported separately below.
            val processIds = processData?.videoIds ?: run {
                timer.cancelAll()
                withContext(Dispatchers.Main) {
                    listener?.onError(taskId, CloudProcessErrorCodeEnum.ERROR_PROCESS_AUDIO_FAIL.desc)
                    listener?.onFinish(taskId, true, null)
                }
                return
            }
            if (processIds.isEmpty()) {
                timer.cancelAll()
                withContext(Dispatchers.Main) {
                    listener?.onError(taskId, CloudProcessErrorCodeEnum.ERROR_UPLOAD_AUDIO_NOPROCESSID.desc)
                    listener?.onFinish(taskId, true, null)
                }
                return
            }
            var success = false
            var videoUrl = ""
            // Only the first returned id is polled.
            val videoId = processIds[0]
            var getUrlTime = 0
            // 轮询处理后的视频地址，直到拿到地址、整体超时或请求次数超限
            while (!success) {
                if (hasTimeOut()) {
                    timer.cancelAll()
                    withContext(Dispatchers.Main) {
                        listener?.onError(taskId, CloudProcessErrorCodeEnum.ERROR_PROCESS_AUDIO_TIMEOUT.desc)
                        listener?.onFinish(taskId, true, null)
                    }
                    return
                }
                // Waits 1.5 seconds before each poll, so the deadline check above runs between
                // requests.
                delay(1500)
                getUrlTime++
                val videoUrlResult = cloudApi.getVideoProcessUrl(videoId)
                // Progress eases toward 99 without reaching 100. From 20, steps of 5 reach 80;
                // steps of 3 give 83, 86, 89 and 92; steps of 2 give 94 and 96; steps of 1 give
                // 97, 98 and 99, where it then stays.
                progress = when {
                    progress >= 99 -> 99
                    progress >= 95 -> progress + 1
                    progress >= 90 -> progress + 2
                    progress >= 80 -> progress + 3
                    else -> progress + 5
                }
                withContext(Dispatchers.Main) {
                    listener?.onProgress(taskId, progress)
                }
                if (videoUrlResult is KsResult.Success) {
                    val urlData = videoUrlResult.data
                    urlData?.videoUrl?.let {
                        if (!TextUtils.isEmpty(it)) {
                            videoUrl = it
                            success = true
                        }
                    }
                }
                // Caps polling at 31 requests, which take at least 46.5 seconds of delay alone, so
                // the 30-second deadline normally ends the loop first.
                if (getUrlTime > 30 && !success) {
                    timer.cancelAll()
                    withContext(Dispatchers.Main) {
                        listener?.onError(taskId, CloudProcessErrorCodeEnum.ERROR_GET_VIDEO_URL_TIMEOUT.desc)
                        listener?.onFinish(taskId, true, null)
                    }
                    return
                }
            }

            // The processed video's URL is passed as the finish result.
            if (success) {
                timer.cancelAll()
                withContext(Dispatchers.Main) {
                    listener?.onFinish(taskId, true, videoUrl)
                }
            } else {
                timer.cancelAll()
                withContext(Dispatchers.Main) {
                    listener?.onError(taskId, CloudProcessErrorCodeEnum.ERROR_GET_VIDEO_URL_TIMEOUT.desc)
                    listener?.onFinish(taskId, true, null)
                }
            }
        } else {
            timer.cancelAll()
            withContext(Dispatchers.Main) {
                listener?.onError(taskId, CloudProcessErrorCodeEnum.ERROR_PROCESS_AUDIO_FAIL.desc)
                listener?.onFinish(taskId, true, null)
            }
        }
    }

    override fun start() {
        startTime = System.currentTimeMillis()
        // When the timer expires it stops the current upload, cancels the task and reports finish
        // with false, unlike execute's exit paths, which pass true.
        timer.startTimer("merge", taskTimeOut.toLong(), { tag ->
            uploadClient?.stop()
            uploadClient = null
            cancel()
            listener?.onError(taskId, "合并视频失败")
            listener?.onFinish(taskId, false, null)
        }, 0L, 1000L, intervalAction = { tag, interval ->

        })
        // Runs after startTime is set and the timer is armed, so both deadlines count from the
        // same moment.
        super.start()
    }

    private fun hasTimeOut(): Boolean {
        val nowTime = System.currentTimeMillis()
        // Adds one second of margin, so a timeout is reported once 29 seconds have passed: with
        // startTime 0 and now 29001, 30001 is greater than 30000.
        return nowTime + 1000 - startTime > taskTimeOut
    }

}
