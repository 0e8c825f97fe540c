/*
 * Runs one task on the current thread. It logs, applies the task's thread priority, marks the task
 * started, blocks until its dependencies are done, marks it prepared, then runs the task and its
 * optional follow-up runnable. Unless the task is both sequential and main-thread-only, it then
 * logs timing, increments the statistics counter, marks the task finished and reports completion
 * to the dispatcher if one was given.
 */
package app.startup;

import android.os.Looper;
import android.os.Process;

import app.flags.FeatureFlags;
import app.stats.StatsCollector;

import dispatcher.TaskDispatcher;

public class TaskRunner implements Runnable {
    public AbstractTask task;
    public TaskDispatcher listener;

    public TaskRunner(AbstractTask task) {
        this.task = task;
    }

    public TaskRunner(AbstractTask task, TaskDispatcher listener) {
        this.task = task;
        this.listener = listener;
    }


    public void run() {
        FeatureFlags.log(task.getClass().getSimpleName() + " begin run" + "  " + "Situation" + "  " + StatsCollector.getSituation());
        // Process.setThreadPriority with no thread id changes the calling thread, so a pooled
        // thread keeps this priority for later work.
        Process.setThreadPriority(task.priority());
        long startWaitTime = System.currentTimeMillis();


        task.setStarted(true);
        task.awaitDependencies();

        // The wait time covers dependency waiting; the run time starts after it. Example: 30 ms
        // waiting and 250 ms running log wait 30 run 250 all 280, plus the warning line because
        // 250 exceeds 200.
        long contentWaitTime = System.currentTimeMillis() - startWaitTime;
        long startRunTime = System.currentTimeMillis();

        task.setPrepared(true);

        // Task
        task.run();

        // Runnable
        Runnable runnable = task.getRunnable();
        if (runnable != null) {
            runnable.run();
        }

        // Such tasks return here, so this runner neither marks them finished nor notifies the
        // listener.
        if (task.isSequential() && task.isMainThreadOnly()) {
            return;
        }

        // Log
        logTiming(startRunTime, contentWaitTime);

        // Finish
        StatsCollector.increment();
        task.setFinished(true);
        if (listener != null) {
            listener.onTaskFinished(task);
            listener.onTaskDone(task);
        }

    }

    public final void logTiming(long startTime, long waitTime) {
        long runTime = System.currentTimeMillis() - startTime;
        // No message is built or logged unless FeatureFlags reports logging enabled.
        if (FeatureFlags.getEnabled()) {
            String briefTaskRunningInfo = task.getClass().getSimpleName() +
                    " wait " + waitTime + " run " + runTime +
                    " all  " + (waitTime + runTime) + "" +
                    " isMain " + (Looper.getMainLooper() == Looper.myLooper());

            if (!task.isSkippable()) {
                briefTaskRunningInfo += " isMain " + (Looper.getMainLooper() == Looper.myLooper());
            }
            briefTaskRunningInfo += "\n" + " thread: " + " " + Thread.currentThread().getId() + " " + Thread.currentThread().getName() + " " + "result" + "" + " " + StatsCollector.getSituation();
            briefTaskRunningInfo = briefTaskRunningInfo + (runTime > 200 ? "\n\t!!!!!!  WARNING  !!!!!!!!" : "");
            FeatureFlags.log(briefTaskRunningInfo);
        }
    }
}
