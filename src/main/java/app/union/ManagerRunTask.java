/*
 * Runnable that runs the task runner UnionManager.getTaskRunner returns for the given manager.
 */
package app.union;

public class ManagerRunTask implements Runnable {
    public final UnionManager manager;

    public ManagerRunTask(UnionManager unionManager) {
        this.manager = unionManager;
    }

    @Override
    public void run() {
        UnionManager.getTaskRunner(this.manager).run();
    }
}
