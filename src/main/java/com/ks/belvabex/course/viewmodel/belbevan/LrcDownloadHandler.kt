/*
 * Declares a lyric download component. Observers collect DownloadState events from observeEvents,
 * while isCompleted and isDownloading report the current state directly. startDownload begins a
 * download, switchLanguage changes language, and clearLrcState resets state.
 */
package com.ks.belvabex.course.viewmodel.belbevan

import kotlinx.coroutines.flow.Flow
import com.ks.belvabex.base.ktx.FlowEvent

interface LrcDownloadHandler {
    /**
     * 下载事件流
     */
    fun observeEvents(): Flow<FlowEvent<DownloadState>>

    /**
     * 当前是否下载成功
     */
    val isCompleted: Boolean

    /**
     * 当前是否处于下载中
     */
    fun isDownloading(): Boolean

    fun checkLrcText(text: String): Boolean

    fun formatLrcText(text: String): String

    /**
     * 切换语言
     */
    fun switchLanguage(isEna: Boolean): Boolean

    /**
     * 清除下载状态
     */
    fun clearLrcState()

    fun startDownload()

    /**
     * 歌词下载事件回调定义
     */
    sealed class DownloadState {
        object Idle : DownloadState()
        object Success : DownloadState()
        // Only Downloading carries data, an integer progress; the other states are single objects.
        data class Downloading(val progress: Int) : DownloadState()
        object Failed : DownloadState()
        object Cancelled : DownloadState()
    }
}
