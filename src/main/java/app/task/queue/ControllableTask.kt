package app.task.queue

/**
 * A task a limited queue can start, pause, resume and cancel.
 */
interface ControllableTask {
    fun start()
    fun pause()

    /** True when the task runs again. */
    fun resume(): Boolean
    fun cancel()
    fun isRunning(): Boolean
}
