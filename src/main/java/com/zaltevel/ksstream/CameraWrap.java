package com.zaltevel.ksstream;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

public class CameraWrap extends CameraWrapBase implements Camera.PreviewCallback {
    private Camera.CameraInfo mCameraInfo;
    private Camera mCamera;
    private Camera.Parameters mParameters;
    private List<Camera.Size> mSupportedPreviewSizes;
    private List<Camera.Size> mSupportedVideoSizes;
    private List<Camera.Size> mSupportedPictureSizes;
    private ByteBuffer mDirectBuffer;
    private byte[] mBuffer1, mBuffer2;

    /**
     * Picks the supported size whose height is closest to h. Sizes within 0.1 of the w/h aspect
     * ratio are preferred, and only sizes also in previewSizes are accepted. Returns null if none
     * qualifies. Example: for 1920x1080 the target ratio is 1.78, so a 4:3 size (1.33) is skipped
     * in the first pass.
     */
    public static Camera.Size getOptimalVideoSize(List<Camera.Size> videoSizes, List<Camera.Size> previewSizes, int w, int h) {
        // Maximum allowed difference between a size's aspect ratio and the target ratio.
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        // A null list of video sizes makes the preview sizes serve as both lists.
        if (videoSizes == null) {
            videoSizes = previewSizes;
        }
        Camera.Size optimalSize = null;

        // Start with max value and refine as we iterate over available video sizes. This is the
        // minimum difference between view and camera height.
        double minDiff = Double.MAX_VALUE;
        // Try to find an video size match aspect ratio and size
        for (Camera.Size size : videoSizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - h) < minDiff && previewSizes.contains(size)) {
                optimalSize = size;
                minDiff = Math.abs(size.height - h);
            }
        }
        // Cannot find video size that matches the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : videoSizes) {
                if (Math.abs(size.height - h) < minDiff && previewSizes.contains(size)) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Preview is stopped before release, and mCamera is nulled so a repeated close does nothing.
     */
    @Override
    public void close() {
        try {
            stop();
            if (null != mCamera) {
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The camera refills the same arrays, so each frame is copied into the direct buffer before
     * its array is handed back. The callback sees that buffer at position 0 with limit
     * data.length.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (null != mMediaCallback) {
            ((Buffer) mDirectBuffer).clear();
            mDirectBuffer.put(data);
            ((Buffer) mDirectBuffer).flip();
            mMediaCallback.onData(mDirectBuffer, data.length);
        }
        // With buffered callbacks, frames are dropped once no queued array is left, so every array
        // must be returned after use.
        if (null != mCamera && null != data) {
            mCamera.addCallbackBuffer(data);
        }
    }

    /**
     * mCameraId must hold a numeric id. Any failure is logged and releases the camera, leaving
     * mCamera null, which start and stop check for. The preview size is set to the requested width and height
     * exactly as given.
     */
    @Override
    public void open() {
        try {
            int id = Integer.parseInt(mCameraId);
            mCamera = Camera.open(id);
            mParameters = mCamera.getParameters();
            mSupportedPreviewSizes = mParameters.getSupportedPreviewSizes();
            mSupportedVideoSizes = mParameters.getSupportedVideoSizes();
            mSupportedPictureSizes = mParameters.getSupportedPictureSizes();
            int w = mVideoWidth;
            int h = mVideoHeight;
            mParameters.setPreviewFormat(ImageFormat.NV21);
            mCameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(id, mCameraInfo);
            mParameters.setPreviewSize(w, h);
            mCamera.setParameters(mParameters);
            // NV21 frame size: full-resolution luma plus half-size interleaved chroma
            int size = mVideoWidth * mVideoHeight + mVideoWidth * mVideoHeight / 2;
            mBuffer1 = new byte[size];
            mBuffer2 = new byte[size];
            mDirectBuffer = ByteBuffer.allocateDirect(size);
            // With two buffers queued, one frame can be filled while the other is being consumed.
            mCamera.addCallbackBuffer(mBuffer1);
            mCamera.addCallbackBuffer(mBuffer2);
            mCamera.setPreviewCallbackWithBuffer(this);
            mFacingFront = mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            mOrientation = mCameraInfo.orientation;
        } catch (Exception e) {
            e.printStackTrace();
            if (null != mCamera) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    @Override
    public void start() {
        try {
            if (null != mCamera) {
                mCamera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            if (null != mCamera) {
                mCamera.stopPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
