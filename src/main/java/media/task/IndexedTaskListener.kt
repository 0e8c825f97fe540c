package media.task

import media.callback.TaskCallback

/**
 * 分段任务的回调：除 TaskCallback 外，按段（index 从 1 开始）报告进度
 */
interface IndexedTaskListener : TaskCallback {
    fun onIndexProgress(taskId: String, index: Int, progress: Int)
}
