/*
 * Caps how many tasks run at once. submit starts a task while activeCount is below maxConcurrent
 * and otherwise appends it to the FIFO waitingQueue. Pausing or removing an active task frees its
 * slot and starts the oldest waiting task. Paused tasks sit in pausedTasks until resumeTask moves
 * them back into activeTasks. submit, pauseTask and remove are synchronized; the lookups and
 * resumeTask are not.
 */
package app.task.queue

import android.util.Pair
import java.util.HashMap
import java.util.LinkedList

abstract class LimitedTaskQueue<T: ControllableTask> : TaskQueue<T> {
    var maxConcurrent = 1
    private var activeCount: Int = 0
    var activeTasks: MutableMap<String, T> = HashMap()
    var pausedTasks: MutableMap<String, T> = HashMap()
    var waitingQueue: LinkedList<Pair<String, T>> = LinkedList()

    /**
     * Only later submit calls check the new limit; running tasks and the waiting queue are left as
     * they are.
     */
    override fun setLimit(limit: Int) {
        maxConcurrent = limit
    }


    override fun isTaskRunning(key: String?): Boolean {
        return activeTasks.containsKey(key)
    }


    @Synchronized
    override fun pauseTask(key: String) {
        activeTasks.remove(key)?.run {
            pausedTasks[key] = this
            activeCount--
            pause()
            // 从等待队列取下一个任务
            waitingQueue.poll()?.run {
                // Inside this block, first and second are the polled pair's key and task, so the
                // freed slot passes straight to the oldest waiting task.
                activeTasks[first] = second
                add(second)
                activeCount++
            }
        }
    }

    @Synchronized
    override fun submit(taskId: String, task: T) {
        // With maxConcurrent 2 and two tasks running, a third submit is queued and starts only
        // after a pause or remove.
        if (activeCount < maxConcurrent) {
            activeCount++
            add(task)
            activeTasks[taskId] = task
        } else {
            waitingQueue.add(Pair.create<String, T>(taskId, task))
        }
    }

    override fun get(taskId: String): T? {
        // Paused tasks are not searched, so get returns null for them.
        var task: T? = activeTasks[taskId]
        if (null == task) {
            for (pair in waitingQueue) {
                if (taskId == pair.first) {
                    return pair.second
                }
            }
        }
        return task
    }

    override fun contains(key: String): Boolean {
        if (activeTasks.containsKey(key)) {
            return true
        }
        for (pair in waitingQueue) {
            if (key == pair.first) {
                return true
            }
        }
        return false
    }

    // 恢复任务执行
    fun resumeTask(key: String): Boolean {
        var resumed = false
        // No limit check is made here. A task whose resume() returns false has already left
        // pausedTasks and is then in neither map.
        if(pausedTasks.containsKey(key)) {
            val task : T = pausedTasks.remove(key)!!
            resumed = task.resume()
            if (resumed) {
                activeCount++
                activeTasks[key] = task
            }
        }
        return resumed
    }

    override fun add(task: T?) {
        task?.start()
    }

    @Synchronized
    override fun remove(key: String?) {
        activeTasks.remove(key)?.run {
            // Clamps the count at zero so it never goes negative.
            if (--activeCount < 0) activeCount = 0
            cancel()
            // 从等待队列取下一个任务
            waitingQueue.poll()?.run {
                activeTasks[first] = second
                add(second)
                activeCount++
            }
        }
    }
}
