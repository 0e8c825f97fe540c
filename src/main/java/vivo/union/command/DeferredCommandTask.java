/*
 * Captures a DefaultStore, a callback and its arguments so the callback's onCallback can run
 * later, on whatever thread runs this Runnable.
 */
package vivo.union.command;

public class DeferredCommandTask implements Runnable {
    public final DefaultStore client;
    public final BaseCallback command;
    public final String data;
    public final boolean flag;

    public DeferredCommandTask(DefaultStore client, BaseCallback command, String data, boolean flag) {
        this.client = client;
        this.command = command;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public void run() {
        // The context is taken from the store when the task runs, not when it is built.
        this.command.onCallback(DefaultStore.getContext(this.client), this.data, this.flag);
    }
}
