/*
 * Declares the native bindings behind StreamProcess. new_MediaProcess returns a native handle;
 * every other method takes that handle as jarg1, and delete_MediaProcess frees it. setMediaProcess
 * hands the Java StreamProcess object to the native side.
 */
package com.zaltevel.ksstream;

public class MediaProcessJNI {
    public static final native void close(long jarg1);

    public static final native String getStatus(long jarg1);

    public static final native void open(long jarg1);

    public static final native void setMediaProcess(long jarg1, StreamProcess obj);

    public static final native long new_MediaProcess();

    public static final native void delete_MediaProcess(long jarg1);

    public static final native boolean create(long jarg1, String info);

    public static final native void destroy(long jarg1);

    public static final native void setProperty(long jarg1, String eMessageElement, String key, String value);

    /**
     * Like setProperty, but passes an arbitrary Java object as the value.
     */
    public static final native void setPropertyObject(long jarg1, String eMessageElement, String key, Object value);

    public static final native void setStatus(long jarg1, int value);

    public static final native void postEvent(long jarg1, String msg, int anID, long wParam, long lParam, String info);
}
