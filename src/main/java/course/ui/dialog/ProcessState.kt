/*
 * Models the stages of a load, upload and merge process as one sealed type, so a when over it can
 * cover each case.
 */
package course.ui.dialog

sealed class ProcessState {
    object Idle : ProcessState()                 // 无操作
    object Ready : ProcessState()                // 准备就绪
    /**
     * Progress is held as current and total Long amounts. No ratio is computed here.
     */
    data class SourceLoading(val currentProgress: Long, val totalProgress: Long) : ProcessState() // 下载开始
    data class Uploading(val currentProgress: Long, val totalProgress: Long) : ProcessState()     // 上传中
    /**
     * time defaults to -1 when not given.
     */
    data class UploadSuccess(val time: Int = -1) : ProcessState()  // 上传成功
    data class MergeLoading(val currentProgress: Long, val totalProgress: Long) : ProcessState() // 合并中
    data class MergeTip(val index: Int) : ProcessState() // 合并中提示
    data class MergeFailed(val msg: String?) : ProcessState()
}
