/*
 * Forwards camera frames from a CameraWrap to native code through setVideoData, together with
 * swigCPtr. The camera is opened and started in start(), not in open(), on a new LooperThread.
 * stop() posts the camera's stop and close to that same thread, then quits and joins it, and mLock
 * keeps start and stop from interleaving. Properties reach the CameraWrap at once and are used at
 * the next start().
 */
package com.zaltevel.ksstream;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public class CameraElement extends BaseWrap {
    private CameraWrap mCameraWrap;
    private LooperThread mLooperThread;
    private BaseTime mBaseTime = new BaseTime();
    private long mTimeLast = 0;
    private static final String TAG = "CameraPipeNode";
    private ReentrantLock mLock = new ReentrantLock();

    public static final native void setVideoData(long videoPipeNodeCPtr, ByteBuffer buffer, int length);

    public CameraElement() {
        super(0, false);
        mCameraWrap = new CameraWrap();
        // Each frame buffer and its length go straight to native code; mTimeLast is updated only
        // after the native call returns.
        mCameraWrap.setCallback((data, len) -> {
            long timeCur = mBaseTime.getCurrentTimeMs();
            long fps = 0;
            if (timeCur - mTimeLast != 0) {
                fps = 1000/(timeCur - mTimeLast);
            }
            setVideoData(swigCPtr, data, len);
            mTimeLast = mBaseTime.getCurrentTimeMs();
        });
    }

    public void close() {
        stop();
    }

    @Override
    public void onDeleteJNI(long cPtr) {
        Log.e(TAG, "CameraPipeNode onDeleteJNI");
    }

    public void open() {
    }

    public void setCPtr(long cptr){
        swigCPtr = cptr;
    }

    /**
     * Unknown names are ignored, and a non-numeric width or height is caught and only printed.
     */
    public void setProperty(String name, String value){
        try {
            if("device".equals(name)){
                mCameraWrap.setCameraId(value);
            } else if("width".equals(name)){
                mCameraWrap.setWidth(Integer.parseInt(value));
            } else if("height".equals(name)){
                mCameraWrap.setHeight(Integer.parseInt(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        // Tears down any earlier looper thread first, so calling start() again restarts the camera
        // on a new thread.
        stop();
        try {
            mLock.lock();
            mLooperThread = new LooperThread();
            mLooperThread.start();
            // Posted to the same thread in this order: open first, then start.
            mLooperThread.postRunnable(()->{
                mCameraWrap.open();
            });
            mLooperThread.postRunnable(()->{
                mCameraWrap.start();
            });
            mTimeLast = mBaseTime.getCurrentTimeMs();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
    }

    public void stop() {
        try {
            mLock.lock();
            if (mLooperThread != null) {
                mLooperThread.postRunnable(()->{
                    mCameraWrap.stop();
                });
                mLooperThread.postRunnable(()->{
                    mCameraWrap.close();
                });
                // Posted after the stop and close tasks; join then blocks until the looper thread
                // has ended.
                mLooperThread.postQuitLoop();
                mLooperThread.join();
                mLooperThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }

    }
}
