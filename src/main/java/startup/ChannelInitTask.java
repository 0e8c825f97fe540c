package startup;

import android.app.Application;
import android.content.Context;

import dispatcher.TaskListener;

/**
 * Entry to the startup task runner: init once with the application, then create a batch, add its
 * tasks, run it on the main thread and await the tasks that must finish first.
 */
public final class ChannelInitTask {

    private static volatile boolean initialized;

    private ChannelInitTask() {
    }

    public static void init(Context context) {
        if (context != null) {
            TaskListener.context = context;
            TaskListener.enabled = context.getPackageName().equals(Application.getProcessName());
            initialized = true;
        }
    }

    public static TaskListener create() {
        if (!initialized) {
            throw new RuntimeException("must call ChannelInitTask.init first");
        }
        return new TaskListener();
    }
}
