/*
 * Wraps a native MediaProcess object and forwards each call to MediaProcessJNI with its handle.
 * The constructor allocates the native object, create registers this Java object with it once
 * creation succeeds, and onDeleteJNI frees it. Messages passed to onMessage are re-posted to the
 * main thread before they reach the registered IMessageCallback. getStatus turns the native status
 * JSON into a MessageDefine.Status.
 */
package com.zaltevel.ksstream;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

public class StreamProcess extends BaseWrap {
    private Gson mGson = new Gson();
    private IMessageCallback mMessageCallback;
    /**
     * Bound to the main looper at construction, so callbacks run on the main thread whichever
     * thread calls onMessage.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface IMessageCallback {
        void onMessage(int what, String message);
    }

    public StreamProcess() {
        super(MediaProcessJNI.new_MediaProcess(), true);
    }

    public void close() {
        MediaProcessJNI.close(swigCPtr);
    }

    public boolean create(String info) {
        boolean result = MediaProcessJNI.create(swigCPtr, info);
        if (result) {
            MediaProcessJNI.setMediaProcess(swigCPtr, this);
        }
        return result;
    }

    public void destroy() {
        MediaProcessJNI.destroy(swigCPtr);
    }

    public MessageDefine.Status getStatus() {
        String statusJson = MediaProcessJNI.getStatus(swigCPtr);
        // A null or empty status string is reported as STATE_ERROR rather than parsed.
        if (TextUtils.isEmpty(statusJson)) {
            MessageDefine.Status status = new MessageDefine.Status();
            status.status = MessageDefine.STATE_ERROR;
            return status;
        }
        MessageDefine.Status status = mGson.fromJson(statusJson, MessageDefine.Status.class);
        return status;
    }

    @Override
    public void onDeleteJNI(long swigCPtr) {
        MediaProcessJNI.delete_MediaProcess(swigCPtr);
    }

    public void onMessage(int what, String message) {
        // Deliver native messages on the main thread
        mHandler.post(() -> {
            // The callback is read when the posted task runs, not when it is posted, so a callback
            // cleared in between means the message is dropped.
            if (null != mMessageCallback) {
                mMessageCallback.onMessage(what, message);
            }
        });
    }

    public void open() {
        MediaProcessJNI.open(swigCPtr);
    }

    public void setMessageCallback(IMessageCallback cb) {
        mMessageCallback = cb;
    }

    public void setProperty(String eMessageElement, String key, String value) {
        MediaProcessJNI.setProperty(swigCPtr, eMessageElement, key, value);
    }

    public void setPropertyObject(String eMessageElement, String key, Object value) {
        MediaProcessJNI.setPropertyObject(swigCPtr, eMessageElement, key, value);
    }

    public void setStatus(int value) {
        MediaProcessJNI.setStatus(swigCPtr, value);
    }

    public void postEvent(String msg, int anID, long wParam, long lParam, String info) {
        MediaProcessJNI.postEvent(swigCPtr, msg, anID, wParam, lParam, info);
    }
}
