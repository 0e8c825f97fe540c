/*
 * Receives stream events with JSON-encoded metadata and forwards them to one registered
 * IDataCallback. The handlers that take strings parse the JSON with Gson into PropertyInfo or
 * StreamBeginInfo, whose field names match the JSON keys, and pass the parsed object on. Buffers
 * and lengths are passed through untouched. When no callback is set, each handler at most logs,
 * and no JSON is parsed.
 */
package com.zaltevel.ksstream;

import android.util.Log;

import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class DataReceiveElement extends BaseWrap {
    private static final String TAG = "DataReceiveElement";
    /**
     * Null until setDataCallback receives an IDataCallback; every handler checks it before
     * forwarding.
     */
    private IDataCallback mDataCallback = null;
    private Gson mGson = new Gson();

    public static class Property {
        public String name;
        public String value;
    }

    public static class PropertyInfo {
        public ArrayList<Property> propertys;
    }

    public static class StreamBeginInfo {
        public String format;
        public ArrayList<Property> propertys;
    }

    public DataReceiveElement() {
        super(0, false);
    }

    public interface IDataCallback {
        void onStreamBegin(StreamBeginInfo streamBeginInfo);

        void onReceiveData(PropertyInfo propertyInfo, ByteBuffer data, int length);

        void onSeek(int mode, long pos);

        void onStreamEnd();

        void onOpen();

        void onClose();
    }

    public void onClose() {
        Log.e(TAG, "onClose ");
        if (null != mDataCallback) {
            mDataCallback.onClose();
        }
    }

    @Override
    public void onDeleteJNI(long swigCPtr) {
        Log.e(TAG, "DataReceiveElement onDeleteJNI");
    }

    public void onOpen() {
        Log.e(TAG, "onOpen ");
        if (null != mDataCallback) {
            mDataCallback.onOpen();
        }
    }

    /**
     * Parses propertyInfo only when a callback exists, so an event with no listener costs no JSON
     * work; the buffer and length are forwarded as received.
     */
    public void onReceiveData(String propertyInfo, ByteBuffer buffer, int length) {
        if (null != mDataCallback) {
            PropertyInfo info = mGson.fromJson(propertyInfo, PropertyInfo.class);
            mDataCallback.onReceiveData(info, buffer, length);
        }
    }

    public void onSeek(int mode, long pos) {
        Log.e(TAG, "onSeek ");
        if (null != mDataCallback) {
            mDataCallback.onSeek(mode, pos);
        }
    }

    public void onStreamBegin(String streamBeginInfo) {
        Log.e(TAG, "onStreamBegin " + streamBeginInfo);
        if (null != mDataCallback) {
            StreamBeginInfo info = mGson.fromJson(streamBeginInfo, StreamBeginInfo.class);
            mDataCallback.onStreamBegin(info);
        }
    }

    public void onStreamEnd() {
        Log.e(TAG, "onStreamEnd ");
        if (null != mDataCallback) {
            mDataCallback.onStreamEnd();
        }
    }

    /**
     * Stores the native pointer in the inherited swigCPtr field.
     */
    public void setCPtr(long cPtr) {
        swigCPtr = cPtr;
    }

    /**
     * Takes Object, so any caller can pass a listener. Anything that is not an IDataCallback is
     * logged and ignored, and the previous callback stays in place.
     */
    public void setDataCallback(Object callback) {
        Log.e(TAG, "setDataCallback ");
        if (callback instanceof IDataCallback) {
            mDataCallback = (IDataCallback) callback;
        } else {
            Log.e(TAG, "setDataCallback obj must instanceof IDataCallback");
        }
    }
}
