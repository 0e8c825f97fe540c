/*
 * Represents a download as one of three states: progress percentage, finished file path, or
 * failure text.
 */
package app.progress

sealed class DownloadState{
    data class Progress(
        val percentage: Int
    ):DownloadState()

    data class Success(
        val downloadedFilePath:String
    ):DownloadState()

    data class Failure(
        val failure:String
    ):DownloadState()
}
