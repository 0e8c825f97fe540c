/*
 * Holds shared camera configuration and orientation math for subclasses that implement open,
 * start, stop and close. Callers set the camera id, video size, context and media callback first.
 * CameraWrap reads the id and size in open and fills mFacingFront and mOrientation from the device
 * camera info. getRotateZ combines the display rotation with that sensor orientation through
 * getCameraDisplayOrientation.
 */
package com.zaltevel.ksstream;

import android.content.Context;
import android.view.Surface;

public abstract class CameraWrapBase {
    protected static final String TAG = "ksstream";
    protected Context mContext;
    protected IMediaCallback mMediaCallback;
    /**
     * Defaults to 1920x1080 until setVideoSize, setWidth or setHeight change it; CameraWrap uses
     * these values as the exact preview size.
     */
    protected int mVideoWidth = 1920;
    protected int mVideoHeight = 1080;
    protected boolean mFacingFront;
    protected String mCameraId;
    public int mRotation = 0;
    public int mOrientation;

    public static int getCameraDisplayOrientation(int rotation, boolean isFront, int orientation) {
        int degrees = 0;
        // Maps a Surface.ROTATION_* constant to degrees; any other value leaves degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result = 0;
        if (isFront) {
            // Front example: orientation 270 with ROTATION_90 gives (270+90)%360 = 0, then
            // (360-0)%360 = 0.
            result = (orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else { // back-facing
            // Back example: orientation 90 with ROTATION_270 gives (90-270+360)%360 = 180; adding
            // 360 keeps the result non-negative.
            result = (orientation - degrees + 360) % 360;
        }
        return result;
    }

    public String getCameraId() {
        return mCameraId;
    }

    public int getHeight() {
        return mVideoHeight;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setFacing(boolean value) {
        mFacingFront = value;
    }

    public void setCallback(IMediaCallback cb) {
        mMediaCallback = cb;
    }

    public void setHeight(int value) {
        mVideoHeight = value;
    }

    public void setVideoSize(int w, int h) {
        mVideoWidth = w;
        mVideoHeight = h;
    }

    public void setCameraId(String cameraId) {
        mCameraId = cameraId;
    }

    public boolean isFacingFront() {
        return mFacingFront;
    }

    public float getRotateX() {
        return 0;
    }

    public float getRotateY() {
        return mFacingFront ? 0 : 180;
    }

    public float getRotateZ() {
        return getCameraDisplayOrientation(mRotation, mFacingFront, mOrientation);
    }

    public void setRotation(int rotation) {
        mRotation = rotation;
    }

    public void setWidth(int value) {
        mVideoWidth = value;
    }

    public int getWidth() {
        return mVideoWidth;
    }

    public abstract void close();

    public abstract void open();

    public abstract void start();

    public abstract void stop();
}
