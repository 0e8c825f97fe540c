/*
 * Process-wide hub that forwards recorder start and stop events to one registered callback on
 * ThreadPools.eventExecutor and logs how many milliseconds each callback took. With no callback
 * set, dispatches do nothing.
 */
package lanvatia.engine;

import app.speech.engine.AILogger;
import core.ThreadPools;

public class RecordEventNotifier {
    public static volatile RecordEventNotifier instance = null;
    public RecordCallback listener = null;

    public RecordEventNotifier() {
    }

    /**
     * Lazily creates the single instance with double-checked locking; the volatile field makes the
     * published object visible to other threads.
     */
    public static RecordEventNotifier getInstance() {
        if (instance == null) {
            synchronized (RecordEventNotifier.class) {
                if (instance == null) {
                    instance = new RecordEventNotifier();
                }
            }
        }
        return instance;
    }

    public void dispatchRecordStart() {
        // The listener is read once, so a later setListener does not change which callback the
        // queued task runs.
        final RecordCallback callback = this.listener;
        if (callback != null) {
            ThreadPools.eventExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    // Milliseconds come from nanoTime, a monotonic clock, so wall-clock changes do
                    // not affect the logged cost.
                    long start = System.nanoTime() / 1000000L;
                    callback.onRecordStart2();
                    long cost = System.nanoTime() / 1000000L - start;
                    AILogger.info("lanvatia", callback.getClass().getName() + ".onRecordStart() cost time: " + cost);
                }
            });
        }

    }

    public void dispatchRecordStop() {
        final RecordCallback callback = this.listener;
        if (callback != null) {
            ThreadPools.eventExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    long start = System.nanoTime() / 1000000L;
                    callback.onRecordStop2();
                    long cost = System.nanoTime() / 1000000L - start;
                    AILogger.info("lanvatia", callback.getClass().getName() + ".onRecordStop() cost time: " + cost);
                }
            });
        }

    }

    /**
     * Replaces any earlier callback; null turns notifications off.
     */
    public void setListener(RecordCallback listener) {
        this.listener = listener;
    }

    public interface RecordCallback {
        void onRecordStart2();

        void onRecordStop2();
    }
}
