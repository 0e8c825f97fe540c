package core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread EngineSession hands evaluation results to the listener on, one at a time in order.
 */
public class EvalResultThread {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
