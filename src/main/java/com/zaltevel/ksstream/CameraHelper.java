/*
 * Computes the angles for showing a camera image on screen from three inputs: the display rotation
 * read once in the constructor, the camera's facing and its sensor orientation. It also reads the
 * supported preview, video and picture sizes through the legacy Camera API. setCameraId fills the
 * facing, the orientation and the size lists by briefly opening the camera, and the list getters
 * return null until it succeeds.
 */
package com.zaltevel.ksstream;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

public class CameraHelper {
    private List<Camera.Size> mSupportedPreviewSizes;
    private List<Camera.Size> mSupportedVideoSizes;
    private List<Camera.Size> mSupportedPictureSizes;
    private boolean mFacingFront;
    /**
     * Holds a Surface.ROTATION_* constant, not degrees, and is not updated if the display rotates
     * later.
     */
    private int mRotation;
    private int mOrientation;

    public CameraHelper(Activity ctx) {
        WindowManager windowManager = ctx.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        mRotation = display.getRotation();
    }

    public int getRotateX(){
        return 0;
    }

    /**
     * A back camera gets 180 degrees about Y and a front camera 0.
     */
    public int getRotateY() {
        if (mFacingFront) {
            return 0;
        }
        return 180;
    }

    public int getRotateZ() {
        return getCameraDisplayOrientation(mRotation, mFacingFront, mOrientation);
    }

    public List<Camera.Size> getSupportedPictureSizes() {
        return mSupportedPictureSizes;
    }

    public List<Camera.Size> getSupportedPreviewSizes() {
        return mSupportedPreviewSizes;
    }

    public List<Camera.Size> getSupportedVideoSizes() {
        return mSupportedVideoSizes;
    }

    /**
     * The id must be a numeric string; if parsing or opening fails, the exception is printed and
     * the earlier values stay.
     */
    public void setCameraId(String cameraId) {
        try {
            int cid = Integer.parseInt(cameraId);
            Camera camera = Camera.open(cid);
            Camera.Parameters parameters = camera.getParameters();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cid, cameraInfo);
            setCameraInfo(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT, cameraInfo.orientation);
            mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
            mSupportedVideoSizes = parameters.getSupportedVideoSizes();
            mSupportedPictureSizes = parameters.getSupportedPictureSizes();
            camera.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCameraInfo(boolean isFront, int orientation) {
        mFacingFront = isFront;
        mOrientation = orientation;
    }

    /**
     * Example: ROTATION_90 with a front camera at 270 gives (270 + 90) % 360 = 0, then (360 - 0) %
     * 360 = 0; a back camera at 90 gives (90 - 90 + 360) % 360 = 0. An unrecognized rotation value
     * counts as 0 degrees.
     */
    public static int getCameraDisplayOrientation(int rotation, boolean facingFront, int cameraOrientation) {
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:{
                degrees = 0;
            } break;
            case Surface.ROTATION_90:{
                degrees = 90;
            } break;
            case Surface.ROTATION_180:{
                degrees = 180;
            } break;
            case Surface.ROTATION_270:{
                degrees = 270;
            } break;
        }
        int result = 0;
        if (facingFront) {
            result = (cameraOrientation + degrees) % 360;
            // The outer % 360 maps a sum of 0 to 0 rather than 360.
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (cameraOrientation - degrees + 360) % 360;
        }
        return result;
    }
}
