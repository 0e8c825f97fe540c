/*
 * Bundles the executors and the DiffUtil item callback used for list diffing, and is built through
 * Builder. Builder collects optional executors. When no background executor was given, it
 * substitutes a fixed pool of two threads that is created on first need and kept in the Builder
 * companion. Every config built without its own background executor therefore shares that one
 * pool. The main-thread executor is passed through as given and may stay null.
 */
package app.diff

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AsyncDifferConfig<T>(
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    val mainThreadExecutor: Executor?,
    val backgroundThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<T>
) {
    class Builder<T>(private val mDiffCallback: DiffUtil.ItemCallback<T>) {
        private var mainThreadExecutor: Executor? = null
        private var backgroundThreadExecutor: Executor? = null

        fun setMainThreadExecutor(e: Executor?): Builder<T> {
            mainThreadExecutor = e
            return this
        }

        fun setBackgroundThreadExecutor(e: Executor?): Builder<T> {
            backgroundThreadExecutor = e
            return this
        }

        fun build(): AsyncDifferConfig<T> {
            if (backgroundThreadExecutor == null) {
                // The lock stops concurrent build calls from each creating a pool; later builds
                // reuse the stored one.
                synchronized(lock) {
                    if (sharedExecutor == null) {
                        sharedExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                backgroundThreadExecutor = sharedExecutor
            }
            return AsyncDifferConfig(mainThreadExecutor, backgroundThreadExecutor!!, mDiffCallback)
        }

        companion object {
            private val lock = Object()
            private var sharedExecutor: Executor? = null
        }
    }
}
