/*
 * Collects startup tasks with addStart, then run orders them by dependency. It sends tasks that
 * are not main-thread-only to their executors and runs the main-thread ones inline, each wrapped
 * in a TaskRunner that calls back here. onTaskFinished notifies the tasks that depend on the
 * finished task's class, and onTaskDone counts down the latch that await waits on. All addStart
 * calls must come before run, because the dependents map and the latch count are built from the
 * tasks added so far.
 */
package dispatcher;

import android.content.Context;

import app.startup.AbstractTask;
import app.startup.TaskRunner;
import app.task.TaskSorter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs a chain of startup tasks: sorts them by dependency, runs the main-thread-only ones on the
 * calling thread and the others on their executors, and lets await() block until all are done.
 */
public class TaskDispatcher {

    public static Context context;
    public static boolean enabled;

    private final List<AbstractTask> tasks = new ArrayList<>();
    private final List<Class<? extends AbstractTask>> taskClasses = new ArrayList<>();
    /**
     * Maps a dependency class to the tasks that wait on it. A task that lists the same class twice
     * is added twice and notified twice.
     */
    private final Map<Class<? extends AbstractTask>, List<AbstractTask>> dependents = new HashMap<>();
    private CountDownLatch doneLatch = new CountDownLatch(0);

    public TaskDispatcher addStart(AbstractTask task) {
        if (task != null) {
            tasks.add(task);
            taskClasses.add(task.getClass());
            List<Class<? extends AbstractTask>> deps = task.getDependencies();
            if (deps != null) {
                for (Class<? extends AbstractTask> dep : deps) {
                    List<AbstractTask> list = dependents.get(dep);
                    if (list == null) {
                        list = new ArrayList<>();
                        dependents.put(dep, list);
                    }
                    list.add(task);
                }
            }
        }
        return this;
    }

    public void run() {
        List<AbstractTask> sorted = TaskSorter.sortTasksByDependency(tasks, taskClasses);
        int reported = 0;
        for (AbstractTask task : sorted) {
            // Tasks that are both sequential and main-thread-only are left out of the latch count.
            // For example, 5 tasks with 2 such tasks give a count of 3.
            if (!(task.isSequential() && task.isMainThreadOnly())) {
                reported++;
            }
        }
        doneLatch = new CountDownLatch(reported);
        List<AbstractTask> mainThreadTasks = new ArrayList<>();
        for (AbstractTask task : sorted) {
            if (task.isMainThreadOnly()) {
                mainThreadTasks.add(task);
            } else {
                task.getExecutor().execute(new TaskRunner(task, this));
            }
        }
        for (AbstractTask task : mainThreadTasks) {
            new TaskRunner(task, this).run();
        }
    }

    public void await() {
        try {
            // Returns after ten seconds even when tasks remain, and the timeout result is ignored.
            doneLatch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void onTaskFinished(AbstractTask task) {
        List<AbstractTask> list = dependents.get(task.getClass());
        if (list != null) {
            for (AbstractTask dependent : list) {
                dependent.onDependencyDone();
            }
        }
    }

    public void onTaskDone(AbstractTask task) {
        doneLatch.countDown();
    }
}
