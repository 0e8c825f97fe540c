package core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The speech engine's threads: engine results are handled on callbackExecutor, recorder events
 * are sent on eventExecutor, each one task at a time in order.
 */
public class ThreadPools {
    public static final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService eventExecutor = Executors.newSingleThreadExecutor();
}
