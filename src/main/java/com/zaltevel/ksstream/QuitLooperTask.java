/*
 * Stops the Looper of whichever thread runs it; LooperThread.postQuitLoop posts it.
 */
package com.zaltevel.ksstream;

public final class QuitLooperTask implements Runnable {
    @Override
    public final void run() {
        LooperThread.quitLooper();
    }
}
