package dispatcher;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.startup.AbstractTask;
import app.startup.TaskRunner;
import app.stats.StatsCollector;
import app.task.TaskSorter;

/**
 * Runs one batch of startup tasks: sorts them by their dependencies, sends the background ones to
 * their executors, runs the main-thread ones in place, and lets await() block until the tasks that
 * must be waited for are done. TaskRunner reports each finished task back here.
 */
public class TaskListener {

    /** Set by ChannelInitTask.init; every AbstractTask copies it when created. */
    public static Context context;

    /** True in the app's main process; deferred tasks run only there. */
    public static boolean enabled;

    /** await() gives up after this long. */
    private static final long WAIT_TIME_MS = 10000;

    private List<AbstractTask> tasks = new ArrayList<>();
    private final List<Class<? extends AbstractTask>> taskClasses = new ArrayList<>();
    private final List<AbstractTask> mainThreadTasks = new ArrayList<>();
    private final Map<Class<? extends AbstractTask>, List<AbstractTask>> dependents = new HashMap<>();
    private final List<AbstractTask> waitTasks = new ArrayList<>();
    private final List<Class<? extends AbstractTask>> finishedTasks = new ArrayList<>();
    private final AtomicInteger waitCount = new AtomicInteger();
    private CountDownLatch latch;

    public TaskListener addStart(AbstractTask task) {
        if (task != null) {
            collectDependents(task);
            tasks.add(task);
            taskClasses.add(task.getClass());
            if (needsWait(task)) {
                waitTasks.add(task);
                waitCount.getAndIncrement();
            }
        }
        return this;
    }

    private synchronized void collectDependents(AbstractTask task) {
        List<Class<? extends AbstractTask>> dependencies = task.getDependencies();
        if (dependencies == null || dependencies.isEmpty()) {
            return;
        }
        for (Class<? extends AbstractTask> dependency : dependencies) {
            List<AbstractTask> list = dependents.get(dependency);
            if (list == null) {
                list = new ArrayList<>();
                dependents.put(dependency, list);
            }
            list.add(task);
            // A dependency that already finished in this batch counts at once.
            if (finishedTasks.contains(dependency)) {
                task.onDependencyDone();
            }
        }
    }

    /** Background tasks that say they must not be skipped are waited for by await(). */
    private static boolean needsWait(AbstractTask task) {
        return !task.isMainThreadOnly() && task.isSkippable();
    }

    /** Must be called on the main thread. */
    public void run() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("must be called from UiThread");
        }
        if (tasks.isEmpty()) {
            return;
        }
        tasks = TaskSorter.sortTasksByDependency(tasks, taskClasses);
        latch = new CountDownLatch(waitCount.get());
        for (final AbstractTask task : tasks) {
            if (task.isDeferred() && !enabled) {
                onTaskDone(task);
            } else if (task.isMainThreadOnly()) {
                mainThreadTasks.add(task);
                if (task.isSequential()) {
                    // Such a task reports itself through its callback instead of TaskRunner.
                    task.setCallback(() -> {
                        StatsCollector.increment();
                        task.setFinished(true);
                        onTaskFinished(task);
                        onTaskDone(task);
                    });
                }
            } else {
                task.getExecutor().execute(new TaskRunner(task, this));
            }
        }
        for (AbstractTask task : mainThreadTasks) {
            new TaskRunner(task, this).run();
        }
    }

    /** Lets the tasks that depend on this one go on. */
    public void onTaskFinished(AbstractTask task) {
        List<AbstractTask> list;
        synchronized (this) {
            list = dependents.get(task.getClass());
        }
        if (list != null) {
            for (AbstractTask dependent : list) {
                dependent.onDependencyDone();
            }
        }
    }

    /** Counts a task that await() waits for as done. */
    public synchronized void onTaskDone(AbstractTask task) {
        if (needsWait(task)) {
            finishedTasks.add(task.getClass());
            waitTasks.remove(task);
            if (latch != null) {
                latch.countDown();
            }
            waitCount.getAndDecrement();
        }
    }

    /** Blocks until the waited-for tasks are done, at most WAIT_TIME_MS. */
    public void await() {
        try {
            if (latch != null && waitCount.get() > 0) {
                latch.await(WAIT_TIME_MS, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
