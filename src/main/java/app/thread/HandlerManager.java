/*
 * Process-wide holder of two handlers: mainHandler on the main looper, and syncHandler on a
 * background HandlerThread named syn_handler_thread that starts lazily. Each sync post first calls
 * ensureThread, which starts the thread if it was never started or has died. release drops all
 * pending work, quits the thread and clears the singleton, so the next getInstance builds a new
 * manager.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * 统一定义和管理 Handler 与 Handler 线程
 */
public class HandlerManager {

    public volatile HandlerThread handlerThread;
    public Handler syncHandler, mainHandler;

    public static volatile HandlerManager instance;

    public static HandlerManager getInstance() {
        // Double-checked locking; because instance is volatile, the unlocked first check sees a
        // fully built manager.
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
        // Treats the thread with id 1 as the main thread.
        return Thread.currentThread().getId() == 1L;
    }

    public HandlerManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void ensureThread() {
        // Unlocked fast path; startThread repeats the check under the class lock, so callers
        // racing here start only one thread.
        if (handlerThread == null || !handlerThread.isAlive()) {
            startThread();
        }
    }


    public void release() {
        // A null token removes every pending callback and message.
        mainHandler.removeCallbacksAndMessages(null);
        if (syncHandler != null) {
            syncHandler.removeCallbacksAndMessages(null);
        }
        synchronized (HandlerManager.class) {
            if (handlerThread != null && handlerThread.isAlive()) {
                handlerThread.quit();
            }
        }
        handlerThread = null;
        syncHandler = null;
        mainHandler = null;
        instance = null;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public Handler getSyncHandler() {
        ensureThread();
        return syncHandler;
    }

    public Looper getLooper() {
        if (handlerThread == null || !handlerThread.isAlive()) {
            startThread();
        }
        return handlerThread.getLooper();
    }

    public boolean hasMessages(int id) {
        // Does not start the thread, so the answer is false before any sync post.
        if (syncHandler != null) {
            return syncHandler.hasMessages(id);
        }
        return false;
    }

    public final void startThread() {
        synchronized (HandlerManager.class) {
            if (handlerThread == null || !handlerThread.isAlive()) {
                HandlerThread thread = new HandlerThread("syn_handler_thread");
                thread.start();
                // syncHandler is written before the volatile handlerThread, so a thread that sees
                // the new handlerThread in ensureThread also sees its handler.
                syncHandler = new Handler(thread.getLooper());
                handlerThread = thread;
            }
        }
    }

    public void removeCallback(Runnable task) {
        // Only the main handler is searched; tasks on the sync handler are not removed.
        mainHandler.removeCallbacks(task);
    }

    public void postToSync(Runnable task) {
        ensureThread();
        syncHandler.post(task);
    }

    public void postSyncDelayed(Runnable r, int timeout) {
        ensureThread();
        syncHandler.postDelayed(r, timeout);
    }

    public void postSyncAtTime(Runnable r, long uptime) {
        ensureThread();
        // uptime is in the SystemClock.uptimeMillis time base that Handler.postAtTime expects.
        syncHandler.postAtTime(r, uptime);
    }

    public void postSyncAtTimeWithToken(Runnable r, Object token, long uptime) {
        ensureThread();
        // The token lets a later removeCallbacksAndMessages(token) call cancel this task.
        syncHandler.postAtTime(r, token, uptime);
    }

    public void postToMain(Runnable task) {
        mainHandler.post(task);
    }

    public void postMainDelayed(Runnable task, long delay) {
        mainHandler.postDelayed(task, delay);
    }

    public void postSyncAtFront(Runnable r){
        ensureThread();
        syncHandler.postAtFrontOfQueue(r);
    }

    public void sendSyncAtFront(Message msg){
        ensureThread();
        syncHandler.sendMessageAtFrontOfQueue(msg);
    }

}
