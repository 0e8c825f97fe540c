/*
 * Runs tasks on one background HandlerThread named ksaudio_handler_thread, created when the object
 * is first used. getSynHandler, getSynLooper, runTask and runTaskDelay check the thread under the
 * PlayerHandler class lock and rebuild it if it is missing or dead. Because of that check, posting
 * after destory starts a new thread instead of failing. Tasks posted through the current handler
 * run one at a time in post order.
 */
package com.ks.component.audioplayer.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.thread.HandlerManager

object PlayerHandler {

    /**
     * Bound to synThread's looper; destory clears both together.
     */
    private var synHandler: Handler? = null
    private var synThread: HandlerThread? = null
    private var playerLooper: Looper? = null

    init {
        initSynThread()
    }

    private fun checkSynThread() {
        // Takes no lock itself; callers already hold the class lock, and initSynThread takes it
        // again, which is allowed because the lock is reentrant.
        if (synThread == null || !synThread!!.isAlive()) {
            initSynThread()
        }
    }

    private fun initSynThread() {
        synchronized(PlayerHandler::class.java) {
            if (synThread == null || !synThread!!.isAlive()) {
                synThread = HandlerThread("ksaudio_handler_thread")
                synThread!!.start()
                // HandlerThread.getLooper waits until the just-started thread has prepared its
                // looper, so the Handler is bound to a live queue.
                synHandler = Handler(synThread!!.looper)
            }
        }
    }

    fun destory(){
        synchronized(PlayerHandler::class.java) {
            // Pending and delayed tasks are dropped before the thread quits, including queued
            // preference writes.
            synHandler?.removeCallbacksAndMessages(null)
            synThread?.quit();
            synThread = null
            synHandler = null
        }
    }

    fun getSynHandler(): Handler? {
        synchronized(PlayerHandler::class.java) {
            checkSynThread()
            return synHandler
        }
    }

    fun getSynLooper(): Looper {
        synchronized(PlayerHandler::class.java) {
            if (synThread == null || !synThread!!.isAlive()) {
                initSynThread()
            }
            return synThread!!.looper
        }
    }

    /**
     * Not locked, and only cancels on the current handler: if a destory and rebuild cycle
     * happened, the task was already discarded.
     */
    fun removeTask(runable: Runnable?) {
        if (runable != null) {
            synHandler?.removeCallbacks(runable)
        }
    }

    fun runTask(runable: Runnable) {
        synchronized(PlayerHandler::class.java) {
            checkSynThread()
            synHandler?.post(runable)
        }
    }

    fun runTaskDelay(runable: Runnable, time: Long) {
        synchronized(PlayerHandler::class.java) {
            checkSynThread()
            // The delay is in milliseconds from now, measured on the uptime clock.
            synHandler?.postDelayed(runable, time)
        }
    }
}
