/*
 * Base class for startup tasks. When built, each task copies the dispatcher's context and enabled
 * flag and sizes a latch to its number of dependencies. A runner blocks in awaitDependencies until
 * onDependencyDone has been called once per dependency. The volatile flags make started, prepared,
 * finished and cancelled visible to other threads. By default a task is deferred, not skippable,
 * not main-thread-only and not sequential. It has no dependencies, no follow-up runnable, and runs
 * on the shared pool at background priority.
 */
package app.startup;

import android.content.Context;
import android.os.Process;

import app.flags.ExecutorProvider;

import dispatcher.TaskDispatcher;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public abstract class AbstractTask implements Task {

    public String name = this.getClass().getSimpleName();
    /**
     * 上下文参数
     */
    public Context context;
    public boolean enabled;
    public CountDownLatch latch;
    public volatile boolean prepared;
    public volatile boolean finished;
    public volatile boolean started;
    public volatile boolean cancelled;

    {
        context = TaskDispatcher.context;
        enabled = TaskDispatcher.enabled;
        // This initializer runs before any subclass field is assigned, so an overriding
        // getDependencies must not rely on those fields. A null list gives a count of 0, and then
        // awaitDependencies returns at once.
        latch = new CountDownLatch(getDependencies() == null ? 0 : getDependencies().size());
    }

    @Override
    public void setCallback(TaskCallback callback) {

    }

    @Override
    public boolean isDeferred() {
        return true;
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public boolean isMainThreadOnly() {
        return false;
    }

    @Override
    public List<Class<? extends AbstractTask>> getDependencies() {
        return null;
    }

    @Override
    public Runnable getRunnable() {
        return null;
    }

    @Override
    public boolean isSequential() {
        return false;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isRetryable() {
        return false;
    }


    public void setCancelled(boolean val) {
        cancelled = val;
    }

    public void setFinished(boolean val) {
        finished = val;
    }

    public void setPrepared(boolean val) {
        prepared = val;
    }

    public void setStarted(boolean val) {
        started = val;
    }

    @Override
    public ExecutorService getExecutor() {
        return ExecutorProvider.getPool();
    }

    @Override
    public int priority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }

    public void awaitDependencies() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    public void onDependencyDone() {
        latch.countDown();
    }

}
