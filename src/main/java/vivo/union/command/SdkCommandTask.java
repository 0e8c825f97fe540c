/*
 * Captures a SdkCommandRunner, a command and two strings so the command's onResponse can run
 * later, on whatever thread runs this Runnable.
 */
package vivo.union.command;

public class SdkCommandTask implements Runnable {

    public final SdkCommandRunner client;
    public final BaseCommand command;
    public final String firstArg;
    public final String secondArg;

    public SdkCommandTask(SdkCommandRunner client, BaseCommand command, String firstArg, String secondArg) {
        this.client = client;
        this.command = command;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        // The runner's context is looked up when run executes, not when the task is created.
        this.command.onResponse(SdkCommandRunner.getContext(this.client), this.firstArg, this.secondArg);
    }
}
