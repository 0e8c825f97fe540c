package app.speech.engine;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanvatia.AIEngine;

/**
 * Evaluation engine
 **/
public class SpeechEngine {

    /** native engine handle **/
    public volatile long nativeHandle = 0;

    /** the registry of all running callbacks(wrapped) **/
    public final CallbackRegistry callbacks = new CallbackRegistry();

    /** the current session **/
    public AIEngineCallback session = null;

    /** 线程锁，保证入口调用的时候是线程安全的 **/
    public final Object lock = new Object();

    public SpeechEngine() {}

    /**
     * This reads without the lock. The field is volatile, so the latest handle is seen, but
     * release or create may zero it right after.
     */
    public long getNativeHandle() {
        return nativeHandle;
    }

    /**
     * ### 创建引擎
     * <p>
     * 如果引擎已经存在，会先删除之前的引擎，再使用新的参数重新创建。
     * <br><br>
     * ### Create Engine
     * <p>
     * If an engine already exists, it is deleted first and re-created with the new parameters.
     *
     * @param cfg      引擎配置
     * @param context  应用上下文环境
     * @exception EngineErrorCodeException for more error info, check {@link EngineErrorCodeException#errId} and {@link EngineErrorCodeException#message}
     */
    public void create(@NonNull String cfg, @NonNull Context context) throws EngineErrorCodeException {
        AILogger.info("lanvatia", "CommonSdk.aiengine_new(): " + cfg);
        // Every entry point takes this lock, so the handle, session and registry always change
        // together. The native calls also run while the lock is held, so they never overlap.
        synchronized (lock) {
            if (0 != nativeHandle) {
                AILogger.warn("lanvatia", "aiengine_new repeatedly, now call aiengine_delete() first.");
                // The handle is zeroed and the callbacks cleared before deletion is scheduled, so
                // no later call under the lock can reach the old engine.
                long tmpPtr = nativeHandle;
                nativeHandle = 0;
                callbacks.clearAll();
                if (null != session) {
                    session.clearRelay();
                    session = null;
                }
                deleteEngine(tmpPtr);
            }
            AppLog.getInstance().log("aiengine_new", null);
            AILogger.info("lanvatia", "AIEngine.aiengine_new() before");
            // A zero return means creation failed. nativeHandle then stays 0, so a failed
            // re-create leaves no engine at all, because the previous one is already being
            // deleted.
            long ptr = AIEngine.aiengine_new(cfg, context);
            AILogger.info("lanvatia", "AIEngine.aiengine_new() after");
            AppLog.getInstance().log("aiengine_new_ret", "ret: " + ptr);
            if (0 == ptr) {
                // throwNewError always throws, so nativeHandle is only set for a non-zero handle.
                throwNewError();
            }
            nativeHandle = ptr;
        }
    }

    /**
     * ### 启动一个抽象任务
     * <p>
     * 调用本方法就表示开始一个新的评测请求。评测的结果等输出由 callback 接收，
     * userData 会被一并传给引擎。
     * <br><br>
     * ### Start An Abstract Task
     * Calling this method starts a new evaluation request. The results are delivered
     * to the callback, and userData is passed along to the engine.
     *
     * @param cfg      启动一个会话时所需的配置
     * @param tokenId  token id 字节数组
     * @param callback 评测结果和错误的接受者
     * @param userData 用户自定义数据
     * @exception EngineErrorCodeException for more error info, check {@link EngineErrorCodeException#errId} and {@link EngineErrorCodeException#message}
     */
    public void start2(@NonNull String cfg, @NonNull byte[] tokenId, @NonNull ResultListener callback, @NonNull Object userData) throws EngineErrorCodeException {
        AILogger.info("lanvatia", "CommonSdk.aiengine_start(): " + cfg);
        synchronized (lock) {
            if (0 == nativeHandle) {
                String errMsg = "the inner aiengine is not created or has been deleted";
                AILogger.error("lanvatia", "CommonSdk.aiengine_start(): errId=" + ErrorCodes.NOT_CREATED + ", " + errMsg);
                throw EngineErrorCodeException.create(ErrorCodes.NOT_CREATED, errMsg);
            }
            if (null != session) {
                String errMsg = "the inner aiengine is already started";
                AILogger.error("lanvatia", "CommonSdk.aiengine_start(): errId=" + ErrorCodes.ALREADY_STARTED + ", " + errMsg);
                throw EngineErrorCodeException.create(ErrorCodes.ALREADY_STARTED, errMsg);
            }
            // The session is registered before the native call, so it is already in the registry
            // when it is handed to the engine.
            session = new AIEngineCallback(callback, callbacks);
            callbacks.register(session); // 插入到 callback 注册表内
            AppLog.getInstance().log("aiengine_start", null);
            AILogger.info("lanvatia", "AIEngine.aiengine_start() before");
            int err = AIEngine.aiengine_start(nativeHandle, cfg, tokenId, session, userData);
            AILogger.info("lanvatia", "AIEngine.aiengine_start() after");
            // On failure the start is undone: the session is unregistered, its relay cleared and
            // the slot emptied. Without this, every later start2 would fail with ALREADY_STARTED.
            if (0 != err) {
                AppLog.getInstance().log("aiengine_start_ret", "ret: " + err);
                callbacks.unregister(session); // 从 callback 注册表中删除
                session.clearRelay(); // 清除用户回调
                session = null; // 丢弃用户回调
                throwStartError(err);
            }
            // Only the part of tokenId before its first NUL byte is logged.
            AppLog.getInstance().log("aiengine_start_ret", "ret: " + err + " tokenId: " + SdkUtils.decodeUtf8(tokenId));
        }
    }

    /**
     * ### 发送语音数据
     * <p>
     * 将待评测的语音数据发送到引擎中以进行评测。引擎未创建时直接返回。
     * <br><br>
     * ### Transfer Voice Data
     * Sending the voice data to be evaluated to the engine
     * for evaluation. Returns without effect if the engine is not created.
     *
     * @param data 语音数据缓冲区
     * @param size 实际输入的语音数据大小
     * @exception EngineErrorCodeException for more error info, check {@link EngineErrorCodeException#errId} and {@link EngineErrorCodeException#message}
     */
    public void feed(@NonNull byte[] data, int size) throws EngineErrorCodeException {
        AILogger.info("lanvatia", "CommonSdk.aiengine_feed(): " + size);
        synchronized (lock) {
            // feed, stop and cancelAll return quietly when no engine exists, while start2 throws
            // NOT_CREATED.
            if (0 == nativeHandle) {
                return;
            }
            AILogger.info("lanvatia", "AIEngine.aiengine_feed() before");
            int err = AIEngine.aiengine_feed(nativeHandle, data, size);
            AILogger.info("lanvatia", "AIEngine.aiengine_feed() after");
            if (0 != err) {
                throwFeedError(err);
            }
        }
    }

    /**
     * ### 停止录音
     * <p>
     * 通知引擎录音已结束。
     * <br><br>
     * ### Stop Recording
     * Tells the engine that recording has ended.
     *
     * @exception EngineErrorCodeException for more error info, check {@link EngineErrorCodeException#errId} and {@link EngineErrorCodeException#message}
     */
    public void stop() throws EngineErrorCodeException {
        AILogger.info("lanvatia", "CommonSdk.aiengine_stop()");
        synchronized (lock) {
            if (0 == nativeHandle) {
                return;
            }
            AppLog.getInstance().log("aiengine_stop", null);
            AILogger.info("lanvatia", "AIEngine.aiengine_stop() before");
            int err = AIEngine.aiengine_stop(nativeHandle);
            AILogger.info("lanvatia", "AIEngine.aiengine_stop() after");
            AppLog.getInstance().log("aiengine_stop_ret", "ret: " + err);
            // On error this throws before the session is dropped. start2 then keeps refusing with
            // ALREADY_STARTED until cancelAll, release or create runs.
            if (0 != err) {
                throwStopError(err);
            }
            // The session is not unregistered here. Only clearAll in cancelAll, release or create
            // removes it from the registry.
            session = null; // 丢弃用户回调
        }
    }

    /**
     * ### 取消一个抽象任务
     * <p>
     * 取消当前任务，清除回调注册表和用户回调。
     * <br><br>
     * ### Cancel An Abstract Task
     * Cancels the current task and clears the callback registry and the user callback.
     */
    public void cancelAll() {
        AILogger.info("lanvatia", "CommonSdk.aiengine_cancel_all()");
        synchronized (lock) {
            if (0 == nativeHandle) {
                return;
            }
            AppLog.getInstance().log("aiengine_cancel", null);
            AILogger.info("lanvatia", "AIEngine.aiengine_cancel() before");
            int err = AIEngine.aiengine_cancel(nativeHandle);
            AILogger.info("lanvatia", "AIEngine.aiengine_cancel() after");
            AppLog.getInstance().log("aiengine_cancel_ret", "ret: " + err);
            // Cleanup runs whatever err is, and a cancel error is only logged. After cancelAll
            // there is never a session.
            callbacks.clearAll(); // 清除注册表
            if (null != session) {
                session.clearRelay(); // 清除用户回调
                session = null; // 丢弃用户回调
            }
            if (0 != err) {
                logCancelError(err);
            }
        }
    }

    /**
     * ### 删除引擎
     * <p>
     * 释放引擎的资源。
     * <br><br>
     * ### Delete Engine
     * Releases the resources of the engine.
     */
    public void release() {
        AILogger.info("lanvatia", "CommonSdk.aiengine_delete()");
        synchronized (lock) {
            if (0 == nativeHandle) {
                return;
            }
            // As in create, the handle is dropped and the callbacks cleared before the native
            // engine is freed.
            long tmpPtr = nativeHandle;
            nativeHandle = 0;
            callbacks.clearAll(); // 清除注册表
            if (null != session) {
                session.clearRelay(); // 清除用户回调
                session = null; // 丢弃用户回调
            }
            deleteEngine(tmpPtr);
        }
    }

    /** 在新线程中删除指定的 native engine handle **/
    public static void deleteEngine(final long nativeHandle) {
        // Deletion runs on a new thread, so release and create return before the native engine is
        // freed. The handle passed in must no longer be held anywhere else.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread waits 2 ms before deleting. An interrupt only ends the wait early.
                try {
                    // 删除前短暂延时
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                }
                AppLog.getInstance().log("aiengine_delete", null);
                AILogger.info("lanvatia", "AIEngine.aiengine_delete() before");
                AIEngine.aiengine_delete(nativeHandle);
                AILogger.info("lanvatia", "AIEngine.aiengine_delete() after");
                AppLog.getInstance().log("aiengine_delete_ret", null);
            }
        }).start();
    }

    /**
     * Log SDK call fail for aiengine_new() and throw it.
     */
    public static void throwNewError() throws EngineErrorCodeException {
        // This always throws. An error code of 0 becomes ENGINE_FAILURE, so errId is never 0. The
        // native error text is kept even then.
        try {
            int errId = AIEngine.aiengine_get_last_error_code();
            String error = AIEngine.aiengine_get_last_error_text();
            if (0 == errId)
                errId = ErrorCodes.ENGINE_FAILURE; // assign a error code
            error = "aiengine_new(): " + error;
            AILogger.error("lanvatia", "CommonSdk.aiengine_new(): errId=" + errId + ", " + error);
            // EngineErrorCodeException is not a LinkageError, so it passes the catch below unchanged.
            throw EngineErrorCodeException.create(errId, error);
        } catch (LinkageError le) {
            AILogger.notice("lanvatia", le.getMessage()); // if the lib isn't found or corresponding method wasn't found, LinkageError will be thrown here
            String error = "aiengine_new() fail";
            AILogger.error("lanvatia", "CommonSdk.aiengine_new(): errId=" + ErrorCodes.ENGINE_FAILURE + ", " + error);
            throw EngineErrorCodeException.create(ErrorCodes.ENGINE_FAILURE, error);
        }
    }

    /**
     * Log SDK call fail for aiengine_start() and throw it.
     */
    public static void throwStartError(int ret) throws EngineErrorCodeException {
        // With error code 0 the text is replaced by the return value. For example, ret -1 gives
        // "aiengine_start(): ret=-1". The feed, stop and cancel helpers follow the same rule.
        try {
            int errId = AIEngine.aiengine_get_last_error_code();
            String error = AIEngine.aiengine_get_last_error_text();
            if (0 == errId) {
                errId = ErrorCodes.ENGINE_FAILURE;
                error = "aiengine_start(): ret=" + ret;
            } else {
                error = "aiengine_start(): " + error;
            }
            AILogger.error("lanvatia", "CommonSdk.aiengine_start(): errId=" + errId + ", " + error);
            throw EngineErrorCodeException.create(errId, error);
        } catch (LinkageError le) {
            AILogger.notice("lanvatia", le.getMessage()); // if the lib isn't found or corresponding method wasn't found, LinkageError will be thrown here
            String error = "aiengine_start(): ret=" + ret;
            AILogger.error("lanvatia", "CommonSdk.aiengine_start(): errId=" + ErrorCodes.ENGINE_FAILURE + ", " + error);
            throw EngineErrorCodeException.create(ErrorCodes.ENGINE_FAILURE, error);
        }
    }

    /**
     * Log SDK call fail for aiengine_feed() and throw it.
     */
    public static void throwFeedError(int ret) throws EngineErrorCodeException {
        try {
            int errId = AIEngine.aiengine_get_last_error_code();
            String error = AIEngine.aiengine_get_last_error_text();
            if (0 == errId) {
                errId = ErrorCodes.ENGINE_FAILURE;
                error = "aiengine_feed(): ret=" + ret;
            } else {
                error = "aiengine_feed(): " + error;
            }
            AILogger.error("lanvatia", "CommonSdk.aiengine_feed(): errId=" + errId + ", " + error);
            throw EngineErrorCodeException.create(errId, error);
        } catch (LinkageError le) {
            AILogger.notice("lanvatia", le.getMessage()); // if the lib isn't found or corresponding method wasn't found, LinkageError will be thrown here
            String error = "aiengine_feed(): ret=" + ret;
            AILogger.error("lanvatia", "CommonSdk.aiengine_feed(): errId=" + ErrorCodes.ENGINE_FAILURE + ", " + error);
            throw EngineErrorCodeException.create(ErrorCodes.ENGINE_FAILURE, error);
        }
    }

    /**
     * Log SDK call fail for aiengine_stop() and throw it.
     */
    public static void throwStopError(int ret) throws EngineErrorCodeException {
        try {
            int errId = AIEngine.aiengine_get_last_error_code();
            String error = AIEngine.aiengine_get_last_error_text();
            if (0 == errId) {
                errId = ErrorCodes.ENGINE_FAILURE;
                error = "aiengine_stop(): ret=" + ret;
            } else {
                error = "aiengine_stop(): " + error;
            }
            AILogger.error("lanvatia", "CommonSdk.aiengine_stop(): errId=" + errId + ", " + error);
            throw EngineErrorCodeException.create(errId, error);
        } catch (LinkageError le) {
            AILogger.notice("lanvatia", le.getMessage()); // if the lib isn't found or corresponding method wasn't found, LinkageError will be thrown here
            String error = "aiengine_stop(): ret=" + ret;
            AILogger.error("lanvatia", "CommonSdk.aiengine_stop(): errId=" + ErrorCodes.ENGINE_FAILURE + ", " + error);
            throw EngineErrorCodeException.create(ErrorCodes.ENGINE_FAILURE, error);
        }
    }

    /**
     * Log SDK call fail for aiengine_cancel().
     */
    public static void logCancelError(int ret) {
        // This uses the same rules as the throw helpers but only logs, so cancelAll never fails.
        try {
            int errId = AIEngine.aiengine_get_last_error_code();
            String error = AIEngine.aiengine_get_last_error_text();
            if (0 == errId) {
                errId = ErrorCodes.ENGINE_FAILURE;
                error = "aiengine_cancel(): ret=" + ret;
            } else {
                error = "aiengine_cancel(): " + error;
            }
            AILogger.error("lanvatia", "CommonSdk.aiengine_cancel(): errId=" + errId + ", " + error);
        } catch (LinkageError le) {
            AILogger.notice("lanvatia", le.getMessage()); // if the lib isn't found or corresponding method wasn't found, LinkageError will be thrown here
            String error = "aiengine_cancel(): ret=" + ret;
            AILogger.error("lanvatia", "CommonSdk.aiengine_cancel(): errId=" + ErrorCodes.ENGINE_FAILURE + ", " + error);
        }
    }

}
