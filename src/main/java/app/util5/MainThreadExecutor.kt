package app.util5

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * The app's executor for small posted jobs (notification updates, script calls when no activity is
 * there, the audio session's observers); its handler takes delayed jobs too. Its callers observe
 * LiveData and call a WebView, which Android allows on the main thread only, so it runs there.
 */
object MainThreadExecutor {
    @JvmStatic
    fun executor(): Executor = ExecutorHolder.instance

    class ExecutorHolder private constructor() : Executor {
        val handler = Handler(Looper.getMainLooper())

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
