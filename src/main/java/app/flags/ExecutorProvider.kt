package app.flags

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Shared thread pools for startup tasks: one sized to the CPU count, one that grows as needed. */
object ExecutorProvider {
    private val cpuExecutor: ExecutorService by lazy {
        Executors.newFixedThreadPool(maxOf(2, Runtime.getRuntime().availableProcessors()))
    }

    private val cachedPool: ExecutorService by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun getCPUExecutor(): ExecutorService = cpuExecutor

    @JvmStatic
    fun getPool(): ExecutorService = cachedPool
}
