package app.task.queue

/**
 * Tasks kept by key, of which only a limited number run at once.
 */
interface TaskQueue<T> {
    /** How many tasks may run at once. */
    fun setLimit(limit: Int)

    /** True when the task of [key] is running. */
    fun isTaskRunning(key: String?): Boolean

    /** Pauses the running task of [key]. */
    fun pauseTask(key: String)
    fun submit(taskId: String, task: T)
    fun get(taskId: String): T?
    fun contains(key: String): Boolean
    fun add(task: T?)
    fun remove(key: String?)
}
