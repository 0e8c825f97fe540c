package flags;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread pools startup tasks run on: a shared pool, and one sized to the CPU count.
 */
public class ExecutorProvider {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private static final ExecutorService CPU_EXECUTOR =
            Executors.newFixedThreadPool(Math.max(2, Math.min(CPU_COUNT - 1, 4)));

    public static ExecutorService getPool() {
        return POOL;
    }

    public static ExecutorService getCPUExecutor() {
        return CPU_EXECUTOR;
    }
}
