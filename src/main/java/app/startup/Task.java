package app.startup;

import androidx.annotation.IntRange;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * 对任务进行建模，一个任务可以依赖于其他任务
 */
public interface Task {
    /**
     * Executor for running this task.
     */
    Executor getExecutor();

    /**
     * 主任务
     */
    void run();

    /**
     * 在主任务之后执行
     */
    Runnable getRunnable();

    /**
     * 先于它的任务返回时
     */
    List<Class<? extends AbstractTask>> getDependencies();

    /**
     * AbstractTask returns false here; BackgroundTask returns true.
     */
    boolean isMainThreadOnly();

    /**
     * Priority of this task.
     */
    @IntRange(from = -2, to = 19)
    int priority();

    /**
     * 默认为True
     */
    boolean isDeferred();

    /**
     * 默认false
     */
    boolean isSkippable();

    /**
     * 默认false
     */
    boolean isSequential();

    /**
     * AbstractTask ignores the callback it is given.
     */
    void setCallback(TaskCallback callback);
}
