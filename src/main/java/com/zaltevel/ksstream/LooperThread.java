/*
 * Runs an Android Looper on its own thread and accepts Runnables from any thread, whether or not
 * the loop has started. Runnables posted before run creates the Handler are queued under mLock,
 * then handed to the Handler in init in posting order. postQuitLoop ends the loop by posting a
 * QuitLooperTask.
 */
package com.zaltevel.ksstream;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public class LooperThread extends Thread {
    private static final String TAG = "ksstream";
    private Handler mHandler;
    private ReentrantLock mLock = new ReentrantLock();
    /**
     * Holds runnables posted while mHandler is still null; init empties it.
     */
    private ArrayList<Runnable> mRunnable = new ArrayList<>();

    public static void quitLooper() {
        Looper.myLooper().quitSafely();
    }

    private void init() {
        try {
            // Holding the lock while the handler is created and the queue is drained stops
            // postRunnable from adding to mRunnable after the drain, where a runnable would never
            // be posted.
            mLock.lock();
            Looper.prepare();
            mHandler = new Handler(Looper.myLooper());
            // Post runnables queued before the handler existed
            Iterator<Runnable> iterator = mRunnable.iterator();
            while (iterator.hasNext()) {
                Runnable runnable = iterator.next();
                mHandler.post(runnable);
            }
            mRunnable.clear();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
    }

    public void postQuitLoop() {
        postRunnable(new QuitLooperTask());
    }

    public void postRunnable(Runnable runnable) {
        try {
            mLock.lock();
            if (null == mHandler) {
                mRunnable.add(runnable);
            } else {
                mHandler.post(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public void run() {
        try {
            init();
            Looper.loop();
            Log.e(TAG, "LooperThread run exit");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void start() {
        super.start();
    }
}
