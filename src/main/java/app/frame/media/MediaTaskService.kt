package app.frame.media

import media.callback.TaskCallback

/**
 * 媒体任务服务
 */
interface MediaTaskService {
    /**
     * 转换文件
     *
     * @param taskId
     * @param outputPath
     */
    fun convertFile(taskId: String, sourcePath: String?, outputPath: String?, callback: TaskCallback?){}

    /**
     * 导出到文件
     *
     * @param taskId
     * @param desPath
     */
    fun exportToFile(taskId: String, sourcePath: String?, desPath: String, callback: TaskCallback){}

    /**
     * 转成mp3文件
     *
     * @param taskId
     */
    fun convertMp3(taskId: String, sourcePath: String?,outputPath: String?, m_srcMP3File: String, callback: TaskCallback){}

    /**
     * 暂停任务
     *
     * @param taskId
     */
    suspend fun pauseTask(taskId: String?)

    /**
     * 恢复任务
     *
     * @param taskId
     */
    suspend fun resumeTask(taskId: String?)


    /**
     * 取消任务
     *
     * @param taskId
     */
    fun cancelTask(taskId: String, sourcePath: String?,outputPath: String?, tempDir: String?)

    /**
     * 删除任务
     *
     * @param taskId
     */
    fun deleteTask(taskId: String, sourcePath: String?,outputPath: String?){}

    /**
     * 重试任务
     *
     * @param taskId
     */
    fun retryTask(taskId: String, sourcePath: String?,outputPath: String?, callback: TaskCallback?)

    /**
     * 导出片段任务（多个）
     *
     * @param taskId
     */
    fun convertSegments(
        taskId: String, sourcePath: String?,outputPath: String?,tempDir: Array<String>,
        startTime: LongArray?, endTime: LongArray?, callback: TaskCallback?
    )

    /**
     * 导出片段任务（单个）
     *
     * @param taskId
     */
    fun convertSegment(
        taskId: String, sourcePath: String?,outputPath: String?,tempDir: String?,
        startTime: Long, endTime: Long, callback: TaskCallback?
    )

    /**
     * 取消所有任务
     *
     * @param taskId
     */
    fun cancelAll(taskId: String)

}
