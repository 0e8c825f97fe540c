/*
 * Downloads the media a QuestionInfo lists into a per-user cache directory and reports progress
 * and outcome through a StateFlow of FlowEvent values. startDownload picks the URLs whose files
 * are in neither the prefix directory nor the cache, launches one viewModelScope coroutine per
 * URL, and passes each DownloadState to handleDownloadEvent. Each file is written under a ".temp"
 * name and renamed on success, so a file counts as downloaded only once it is complete. All these
 * coroutines share progressMap, failedUrls and lastProgress, and failedUrls makes a later
 * startDownload retry only the URLs that failed.
 */
package com.ks.belvabex.course.viewmodel.belbevan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.ks.frame.base.BaseApplication
import com.ks.frame.download.DownloadLoaderByViewModel
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.model.bean.QuestionInfo
import app.course.config.CourseConstants
import app.progress.DownloadState
import fileutil.FileUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import path.PathUtils
import app.di.UserInfoHolderWrap
import app.util.isNetworkAvailable
import util.log
import java.io.File

class CourseBelbeVanDownloadVideoVMImpl(val questionInfo: QuestionInfo?) :
    ViewModel(),
    LrcDownloadHandler {
    /**
     * Holds only the coroutine launched last; the earlier per-URL jobs are not kept anywhere.
     */
    var job: Job? = null
    /**
     * URLs whose download reported Failure; while it is non-empty, startDownload retries these
     * instead of building the list again.
     */
    private val failedUrls = mutableSetOf<String?>()
    /**
     * Percentage for each URL of the batch; postProgress averages these values into one overall
     * figure.
     */
    private val progressMap = mutableMapOf<String, Int>()
    /**
     * Lazy so that cacheSubDir, declared below, is already assigned when the path is built; an
     * eager initializer here would read it before assignment.
     */
    private val localDir by lazy {
        CourseConstants.getSecondaryKey() + "/" +
            cacheSubDir
    }
    /**
     * Relative per-user part of the cache path, which formatLrcText returns for files found in the
     * cache.
     */
    private val cacheSubDir: String =
        UserInfoHolderWrap.instance.getUserId().toString() + "/belbevan/"
    private val prefixDir by lazy {
        questionInfo?.prefixLocalPath
    }

    override fun observeEvents(): StateFlow<FlowEvent<LrcDownloadHandler.DownloadState>> = eventFlow

    private val eventFlow: MutableStateFlow<FlowEvent<LrcDownloadHandler.DownloadState>> by lazy {
        MutableStateFlow(FlowEvent<LrcDownloadHandler.DownloadState>(LrcDownloadHandler.DownloadState.Success))
    }

    /**
     * True only when questionInfo exists and no file of the chosen set is missing; a null
     * questionInfo gives false.
     */
    override fun switchLanguage(onlyCoreSource: Boolean): Boolean {
        return if (getDownloadUrls(onlyCoreSource)?.isEmpty() == true) {
            true
        } else {
            false
        }
    }

    override fun startDownload() {
        // Reset so that the first average of 0 is greater and gets emitted.
        lastProgress = -1.0
        // Removes leftover partial files before any new ".temp" file is created.
        deleteTempFiles()
        val urls = if (failedUrls.isNotEmpty()) {
            failedUrls
        } else {
            getDownloadUrls(false)
        }
        // Without network nothing is launched, and the posted state reflects only failures already
        // recorded.
        if (BaseApplication.context.isNetworkAvailable()) {
            downloadMultiVideo(urls)
        } else {
            postDownloadState()
        }
    }


    private fun downloadMultiVideo(urls: MutableSet<String?>?) {
        urls?.forEach { downloadUrl ->
            if (downloadUrl != null) {
                // Registering 0 before the launch pulls the average down: one finished file at 100
                // plus a new one at 0 averages 50.
                progressMap[downloadUrl] = 0
                postProgress()
                job = viewModelScope.launch {
                    downloadVideoFor(downloadUrl).collect {
                        handleDownloadEvent(it, downloadUrl, urls)
                        // After a Failure this coroutine cancels itself, so no further events for
                        // that URL are handled.
                        if (it is DownloadState.Failure) cancel()
                    }
                }
            }
        }
    }

    override fun isDownloading(): Boolean {
        // Looks only at the core video set: true when questionInfo exists and every core video is
        // already present.
        return getDownloadUrls(true)?.isEmpty() == true
    }

    private fun postDownloadState() {
        if (hasPendingVideo()) {
            // A failed ".mp4" yields Failed; failures of any other file type yield Idle.
            eventFlow.value = FlowEvent(LrcDownloadHandler.DownloadState.Failed)
        } else {
            eventFlow.value =
                FlowEvent(LrcDownloadHandler.DownloadState.Idle)
        }
    }

    /**
     * Runs once the pending set is empty; any failures still recorded decide between the failure
     * path and Cancelled.
     */
    private fun postFinalState() {
        if (failedUrls.isNotEmpty()) {
            postDownloadState()
        } else {
            postCompleted()
        }
    }

    private fun postCompleted() {
        eventFlow.value =
            FlowEvent(LrcDownloadHandler.DownloadState.Cancelled)
    }

    private fun hasPendingVideo(): Boolean {
        return failedUrls.any { it?.endsWith(".mp4") == true }
    }

    /**
     * True when a file exists at the path PathUtils.resolve builds from prefixDir and the URL; a
     * null resolved path counts as absent.
     */
    private fun isLocalPrefixedFile(downloadUrl: String) =
        PathUtils.resolve(prefixDir, downloadUrl)?.let { FileUtils.isFileExists(it) } ?: false

    fun isFileDownloaded(downloadUrl: String): Boolean {
        return FileUtils.isFileExists("$localDir${getFileName(downloadUrl)}")
    }

    /**
     * Text after the last "/", so "a/b/c.mp4" gives "c.mp4"; a URL without "/" is returned whole,
     * because lastIndexOf gives -1.
     */
    private fun getFileName(downloadUrl: String) = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)

    private fun getTempFileName(downloadUrl: String) = "${getFileName(downloadUrl)}.temp"
    /**
     * partPattern 2 makes getDownloadUrls fetch the single original video instead of the
     * per-option videos.
     */
    override val isCompleted: Boolean
        get() = questionInfo?.partPattern == 2

    override fun checkLrcText(url: String) = getFileName(url).endsWith(".mp4")

    /**
     * Checks the prefix directory first, then the cache; cacheSubDir comes back without the
     * CourseConstants root, and "" means the file is in neither place.
     */
    override fun formatLrcText(downloadUrl: String): String {
        return when {
            isLocalPrefixedFile(downloadUrl) -> {
                questionInfo?.prefixLocalPath.toString()
            }

            isFileDownloaded(downloadUrl) -> {
                cacheSubDir
            }

            else -> ""
        }
    }


    override fun clearLrcState() {
    }

    private fun postProgress() {
        // Every caller puts the URL into progressMap first, so the average is never taken over an
        // empty map.
        val value = progressMap.values.average()
        val lastProgress: Double = lastProgress
        // Only a strictly larger average is emitted, so the shown percentage never falls; with
        // 75.0 last shown, entries of 100 and 0 give 50.0 and nothing is posted.
        if (value > lastProgress) {
            eventFlow.value = FlowEvent(
                LrcDownloadHandler.DownloadState.Downloading(
                    value.toInt()
                )
            )
            // The qualifier writes the property, which the local val above shadows.
            this@CourseBelbeVanDownloadVideoVMImpl.lastProgress = value

            /**
             * 通知 ui下载完成
             */
            if (value == 100.0) {
                // The average is exactly 100.0 only when every tracked entry is 100.
                eventFlow.value =
                    FlowEvent(
                        LrcDownloadHandler.DownloadState.Cancelled
                    )
            }
        }
    }

    /**
     * Last average emitted as Downloading.
     */
    private var lastProgress = -1.0

    // 收集尚未下载的资源地址，onlyCoreSource 为 true 时只包含视频资源
    fun getDownloadUrls(onlyCoreSource: Boolean): MutableSet<String?>? {
        // Returns null when questionInfo is null; the set also drops duplicate URLs before
        // filtering.
        return questionInfo?.run {
            val downloadUrlList = mutableSetOf<String?>().apply {
                // 先下载主体资源，原始视频与背景视频
                add(backgroundVideoUrl)
                if (isCompleted) {
                    add(originalVideoUrl)
                } else {
                    //未完成
                    list?.map { it.optionSegmentVideoUrl }?.let { addAll(it) }
                    list?.map { it.optionVideoUrl }?.let { addAll(it) }
                }
                // The lrc, role cartoon and button style URLs are added only for a full download.
                if (onlyCoreSource.not()) {
                    list?.map { it.lrcUrl }?.let { addAll(it) }
                    list?.map { it.roleCartoonUrl }?.let { addAll(it) }
                    buttonStyle?.let {
                        it.recordButtonStyleUrl?.let { url -> add(url) }
                        it.recordingButtonStyleUrl?.let { url -> add(url) }
                        it.originButtonStyleUrl?.let { url -> add(url) }
                        it.playButtonStyleUrl?.let { url -> add(url) }
                    }
                }

            }
            // Nulls and files already present are removed, so an empty result means nothing is
            // left to fetch.
            filterUndownloaded(downloadUrlList)
        }
    }

    private fun filterUndownloaded(urls: MutableSet<String?>): MutableSet<String?> =
        urls.filter {
            it?.let {
                !isLocalPrefixedFile(it) && !isFileDownloaded(it)
            } ?: false
        }.toMutableSet()

    private fun deleteTempFiles() {
        // Only URLs that are still missing are visited, so files already renamed into place are
        // left alone.
        getDownloadUrls(false)?.forEach {
            it?.let {
                File(localDir, getTempFileName(it)).run {
                    if (exists()) delete()
                }
            }
        }
    }


    private fun handleDownloadEvent(
        event: DownloadState,
        downloadUrl: String,
        getDownloadFileUrlList: MutableSet<String?>
    ) {
        when (event) {
            is DownloadState.Failure -> {
                failedUrls.add(downloadUrl)
                postDownloadState()

            }

            is DownloadState.Progress -> {
                progressMap[downloadUrl] = event.percentage
                postProgress()
            }

            is DownloadState.Success -> {

                // The pending set shrinks only on Success and a failed URL stays in it, so the
                // empty check below is reached only after every URL in the set has succeeded.
                getDownloadFileUrlList.remove(downloadUrl)
                "$downloadUrl 下载完了 ，还剩下 ${getDownloadFileUrlList.size}".log()
                progressMap[downloadUrl] = 100
                postProgress()
                val fileName = getFileName(downloadUrl)
                val tempFileName = getTempFileName(downloadUrl)
                // The rename gives the file its final name, which is the name isFileDownloaded
                // checks.
                if (File(localDir, tempFileName).renameTo(File(localDir, fileName))) {
                    "重命名成功，下载后的文件存在吗:${File(localDir, fileName).exists()}".log()
                }
                if (getDownloadFileUrlList.isEmpty()) {
                    postFinalState()
                }
            }
        }
    }

    private fun downloadVideoFor(downloadUrl: String): Flow<DownloadState> {
        "开始下载 $downloadUrl".log()
        return if (isLocalPrefixedFile(downloadUrl)) {
            flow<DownloadState> {
                DownloadState.Success(downloadUrl)
            }
        } else {
            val tempFileName = getTempFileName(downloadUrl)
            // The empty temp file exists before the loader writes to it.
            createLocalFile(tempFileName)
            // The loader's LiveData becomes a Flow; conflate keeps only the newest state when the
            // collector lags, so intermediate Progress values may be skipped.
            DownloadLoaderByViewModel.downloadFile(
                downloadUrl, localDir,
                tempFileName
            ).asFlow().conflate()
        }
    }

    private fun createLocalFile(fileName: String) {
        if (File(localDir).exists().not()) {
            File(localDir).mkdirs()
        }
        // mkdirs above creates any missing parents; createNewFile leaves an existing file as it
        // is.
        File(localDir, fileName).createNewFile()
    }
}
