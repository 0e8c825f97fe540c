/*
 * HandlerManager is a lazily created singleton that owns a Handler on the main looper and a
 * background HandlerThread started on demand. Every worker posting method calls ensureWorkerThread
 * first, so a missing or dead worker thread is restarted before use. Thread creation, quitting and
 * singleton creation all lock on the class object. release clears both queues, quits the worker
 * and nulls the fields and the singleton. After release, callers must obtain a fresh manager
 * through getInstance rather than reuse the old one.
 */
package thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class HandlerManager {

    /**
     * Volatile lets the unlocked first check in getInstance see a fully constructed instance.
     */
    public static volatile HandlerManager instance;

    public Handler mainHandler = new Handler(android.os.Looper.getMainLooper());

    public volatile HandlerThread workerThread;
    public Handler workerHandler;

    // ========== 单例 ==========

    public static HandlerManager getInstance() {
        if (instance == null) {
            synchronized (HandlerManager.class) {
                if (instance == null) {
                    instance = new HandlerManager();
                }
            }
        }
        return instance;
    }

    public static boolean isMainThread() {
        // Decides by thread id alone: it returns true only when the current thread's id is 1.
        return Thread.currentThread().getId() == 1;
    }

    // ========== HandlerThread 生命周期 ==========

    public final void startWorkerThread() {
        // The check is repeated under the lock so concurrent callers create only one thread. It
        // also replaces a thread that has quit and died.
        synchronized (HandlerManager.class) {
            if (workerThread == null || !workerThread.isAlive()) {
                HandlerThread thread = new HandlerThread("syn_handler_thread");
                thread.start();
                // HandlerThread.getLooper waits until the thread's looper exists, so the handler
                // is bound before workerThread is published.
                workerHandler = new Handler(thread.getLooper());
                workerThread = thread;
            }
        }
    }

    /**
     * Unlocked fast path; startWorkerThread rechecks under the lock.
     */
    public final void ensureWorkerThread() {
        if (workerThread == null || !workerThread.isAlive()) {
            startWorkerThread();
        }
    }

    public void release() {
        // A null token removes every pending callback and message.
        mainHandler.removeCallbacksAndMessages(null);
        Handler handler = workerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        synchronized (HandlerManager.class) {
            if (workerThread != null && workerThread.isAlive()) {
                // Quit stops the looper without running messages still queued.
                workerThread.quit();
            }
        }
        workerThread = null;
        workerHandler = null;
        mainHandler = null;
        // Clearing the singleton makes the next getInstance build a new manager with a new main
        // handler.
        instance = null;
    }

    // ========== 访问器 ==========

    public Handler getMainHandler() {
        return mainHandler;
    }

    public Handler getWorkerHandler() {
        ensureWorkerThread();
        return workerHandler;
    }

    public Looper getWorkerLooper() {
        // Same on-demand start as ensureWorkerThread, done inline before reading the looper.
        if (workerThread == null || !workerThread.isAlive()) {
            startWorkerThread();
        }
        return workerThread.getLooper();
    }

    // ========== 主线程操作 ==========

    public void postToMain(Runnable r) {
        mainHandler.post(r);
    }

    public void postToMainDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    public void removeFromMain(Runnable r) {
        mainHandler.removeCallbacks(r);
    }

    // ========== Worker 线程操作 ==========

    public void postToWorker(Runnable r) {
        ensureWorkerThread();
        workerHandler.post(r);
    }

    public void postToWorkerAtTime(Runnable r, long uptimeMillis) {
        ensureWorkerThread();
        workerHandler.postAtTime(r, uptimeMillis);
    }

    public void postToWorkerWithToken(Runnable r, Object token, long uptimeMillis) {
        ensureWorkerThread();
        // The token lets these posts be removed as a group through the worker handler's
        // removeCallbacksAndMessages(token).
        workerHandler.postAtTime(r, token, uptimeMillis);
    }

    public void postToWorkerFront(Runnable r) {
        ensureWorkerThread();
        // Runs before everything already queued on the worker.
        workerHandler.postAtFrontOfQueue(r);
    }

    public void sendToWorkerFront(Message msg) {
        ensureWorkerThread();
        workerHandler.sendMessageAtFrontOfQueue(msg);
    }

    // ========== 消息查询 ==========

    public boolean hasMessages(int what) {
        // This does not start the worker, so it reports false before the first start or after
        // release.
        Handler handler = workerHandler;
        if (handler != null) {
            return handler.hasMessages(what);
        }
        return false;
    }
}
