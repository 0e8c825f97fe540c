package app.util5

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.Executor

/**
 * One background thread of the app for small jobs off the main thread (notification updates,
 * script calls when no activity is there); its handler takes delayed jobs too.
 */
object BackgroundExecutor {
    @JvmStatic
    fun executor(): Executor = ExecutorHolder.instance

    class ExecutorHolder private constructor() : Executor {
        private val thread = HandlerThread("BackgroundExecutor").apply { start() }
        val handler = Handler(thread.looper)

        fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean = handler.postDelayed(runnable, delayMillis)

        override fun execute(command: Runnable) {
            handler.post(command)
        }

        companion object {
            @JvmStatic
            val instance: ExecutorHolder by lazy { ExecutorHolder() }

            @JvmStatic
            fun get(): ExecutorHolder = instance
        }
    }
}
