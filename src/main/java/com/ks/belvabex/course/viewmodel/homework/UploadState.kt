/*
 * Closed set of states for one homework upload item: singletons for Idle, Loading, Cancelled and
 * Finished, and data classes carrying progress, an error message, or a quit flag with a refresh
 * key.
 */
package com.ks.belvabex.course.viewmodel.homework

/**
 * 作业项状态
 */
sealed class UploadState {

    object Idle : UploadState()

    data class QuitUpload(val show: Boolean, val refreshKey: String) : UploadState()

    object Loading : UploadState()

    data class Uploading(val currentProgress: Long, val totalProgress: Long,val showIndexStr:String) :
        UploadState()

    object Cancelled : UploadState()

    data class UploadFailed(val msg: String?) : UploadState()

    object Finished : UploadState()
}
