/*
 * Runnable that logs the init code it was given and then calls reinit on the helper
 * UnionManager.getInitHelper returns for the manager.
 */
package app.union;

import util.Logger;

public class ReinitTask implements Runnable {
    public final UnionManager manager;
    public final int initCode;

    public ReinitTask(UnionManager unionManager, int initCode) {
        this.manager = unionManager;
        this.initCode = initCode;
    }

    @Override // java.lang.Runnable
    public void run() {
        Logger.info("UnionManager", "checkSdkInit, reinit, initCode = " + this.initCode);
        UnionManager.getInitHelper(this.manager).reinit();
    }
}
