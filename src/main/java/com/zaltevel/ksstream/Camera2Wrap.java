/*
 * Opens a Camera2 device and turns each YUV_420_888 frame from an ImageReader into one packed
 * buffer (full Y plane, then quarter-size U and V planes) for mMediaCallback. All camera, session
 * and image callbacks run on the HandlerThread created in open(). Startup is a chain: open()
 * creates the reader and calls openCamera, CbBack.onOpened builds the capture session, and
 * SessionCbBack.onConfigured issues the repeating request if start() was already called. start()
 * also posts doStart itself, so the request goes out whichever of the two happens last. mLock
 * guards the start flags across the caller and handler threads, and the one-permit semaphore pairs
 * each open with close().
 */
package com.zaltevel.ksstream;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class Camera2Wrap extends CameraWrapBase {
    /**
     * One permit, taken before openCamera and given back by the device state callback, so close()
     * can wait for a pending open to settle.
     */
    private Semaphore mCameraOpenCloseLock = new Semaphore(1);
    private CameraDevice mCameraDevice;
    private CameraCaptureSession.CaptureCallback mCaptureCallback;
    private CameraCaptureSession mCameraCaptureSession;
    private ImageReader mImageReader;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private CaptureRequest.Builder mCaptureRequestBuilder;
    private BaseTime mBaseTime = new BaseTime();
    private ReentrantLock mLock = new ReentrantLock();
    /**
     * True while a repeating request is active; it keeps doStart from issuing the request twice.
     */
    private boolean mIsStart = false;
    /**
     * Records that start() was called, so onConfigured can start capture if the session is ready
     * only later.
     */
    private boolean mRequestStart = false;
    private CbAvailableBack mAvailabilityCallback;

    /**
     * Returns null if getting the camera service or querying its ids throws.
     */
    public static String[] getCameraIdList(Context ctx){
        String[] result = null;
        try {
            CameraManager cameraManager = (CameraManager)ctx.getSystemService(Context.CAMERA_SERVICE);
            result = cameraManager.getCameraIdList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns false as soon as a back-facing camera reports the LEGACY hardware level, true when
     * none does, and false if any query throws.
     */
    @TargetApi(21)
    public static boolean isCamera2Device(Context ctx){
        try {
            CameraManager manager = (CameraManager) ctx.getSystemService(Context.CAMERA_SERVICE);
            String[] camIds = manager.getCameraIdList();
            for (String id : camIds) {
                CameraCharacteristics chars = manager.getCameraCharacteristics(id);
                int deviceLevel = chars.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                int facing = chars.get(CameraCharacteristics.LENS_FACING);
                if (deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    //back camera
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each callback returns the permit taken in open(). On disconnect or error the device is
     * closed and the field cleared, so close() skips it.
     */
    private class CbBack extends CameraDevice.StateCallback {
        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            mCameraOpenCloseLock.release();
            camera.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            mCameraOpenCloseLock.release();
            camera.close();
            mCameraDevice = null;
        }

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            mCameraOpenCloseLock.release();
            mCameraDevice = camera;
            // Runs on the handler thread; mImageReader already exists here because open() creates
            // it before calling openCamera.
            createCameraPreviewSession();
        }
    }

    private class CbAvailableBack extends CameraManager.AvailabilityCallback {
        @Override
        public void onCameraAvailable(@NonNull String cameraId) {
        }

        @Override
        public void onCameraUnavailable(@NonNull String cameraId) {
        }
    }

    private class SessionCbBack extends CameraCaptureSession.StateCallback {
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            // The device may have been disconnected or failed before configuration finished; in
            // that case the session is not kept.
            if (mCameraDevice == null) {
                return;
            }
            mCameraCaptureSession = session;
            try {
                mLock.lock();
                // If start() ran before this session existed, its posted doStart had no session to
                // use, so capture is started here instead.
                if(mRequestStart) {
                    doStart();
                }
            } finally {
                mLock.unlock();
            }
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
        }
    }

    private void createCameraPreviewSession(){
        try {
            mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    super.onCaptureCompleted(session, request, result);
                }

                @Override
                public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
                    super.onCaptureProgressed(session, request, partialResult);
                }
            };
            // The reader's surface is the only output, used both by the session and as the target
            // of the record-template request.
            Surface[] surfaces = {mImageReader.getSurface()};
            mCaptureRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            mCaptureRequestBuilder.addTarget(surfaces[0]);
            mCameraDevice.createCaptureSession(Arrays.asList(surfaces), new SessionCbBack(), mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void open() {
        try {
            // Sized for width*height luma plus two quarter-size chroma planes, so 1280x720 gives
            // 921600 + 460800 = 1382400 bytes. The same buffer is cleared and refilled for every
            // frame.
            ByteBuffer buffer = ByteBuffer.allocateDirect(mVideoWidth * mVideoHeight + mVideoWidth * mVideoHeight/2);
            mHandlerThread = new HandlerThread("camera2");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
            // Up to five images can be held at once; each one is closed in the finally block
            // below.
            mImageReader = ImageReader.newInstance(mVideoWidth, mVideoHeight, ImageFormat.YUV_420_888, 5);
            mImageReader.setOnImageAvailableListener((r)->{
                long begin = mBaseTime.getCurrentTimeMs();
                Image image = null;
                try {
                    image = mImageReader.acquireNextImage();
                    Image.Plane[] planes = image.getPlanes();
                    long time2 = mBaseTime.getCurrentTimeMs();
                    ((Buffer) buffer).clear();
                    // Planes are appended in plane order (Y, U, V), each packed: only its own
                    // pixels are copied, skipping row padding and the interleaved chroma bytes.
                    for (int i = 0; i < planes.length; i++) {
                        ByteBuffer src = planes[i].getBuffer();
                        int shift = i == 0 ? 0 : 1, rowStride = planes[i].getRowStride(), pixelStride = planes[i].getPixelStride();
                        // The shift halves rows and columns for the chroma planes: a 4x2 frame
                        // copies 8 bytes of Y and 2 each of U and V, 12 in all.
                        for (int row = 0; row < mVideoHeight >> shift; row++) {
                            for (int col = 0; col < mVideoWidth >> shift; col++) {
                                // The absolute get reads the computed offset without moving src's
                                // position, so only the row and pixel strides decide which bytes
                                // are copied.
                                buffer.put(src.get(row * rowStride + col * pixelStride));
                            }
                        }
                    }
                    ((Buffer) buffer).flip();
                    time2 = mBaseTime.getCurrentTimeMs();
                    int len = buffer.limit();
                    time2 = mBaseTime.getCurrentTimeMs();
                    if (mMediaCallback != null) {
                        // The receiver gets the shared buffer with its limit as the length; the
                        // next frame overwrites the contents.
                        mMediaCallback.onData(buffer, buffer.limit());
                    }
                    time2 = mBaseTime.getCurrentTimeMs();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing hands the image back to the reader; otherwise the five-image pool
                    // fills and further acquires fail.
                    if (image != null)
                        image.close();
                }
                long time = mBaseTime.getCurrentTimeMs();
            }, mHandler);

            try {
                // Waits up to 2.5 seconds for an earlier open or close to give the permit back; on
                // timeout the camera is not opened.
                if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
            // Asynchronous: the outcome arrives later in CbBack on mHandler.
            manager.openCamera(mCameraId, new CbBack(), mHandler);
            mAvailabilityCallback = new CbAvailableBack();
            manager.registerAvailabilityCallback(mAvailabilityCallback, mHandler);
            // Facing and sensor orientation are read after openCamera has been requested; a null
            // facing leaves mFacingFront as it was.
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(mCameraId);
            //facing
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (facing != null) {
                mFacingFront = facing == CameraCharacteristics.LENS_FACING_FRONT;
            }
            //orientation
            mOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Reached both from the post in start() and from onConfigured; mIsStart makes the later call
     * do nothing. Continuous-video autofocus is set on the builder before each build.
     */
    public void doStart() {
        try {
            mLock.lock();
            if (!mIsStart) {
                mCaptureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                CaptureRequest request = mCaptureRequestBuilder.build();
                mCameraCaptureSession.setRepeatingRequest(request, mCaptureCallback, mHandler);
                mIsStart = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public void start() {
        try {
            mLock.lock();
            mRequestStart = true;
            // Posted so that the request is issued on the camera handler thread; this needs open()
            // to have created mHandler first.
            mHandler.post(()->{
                doStart();
            });
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public void stop() {
        // Ending the repeating request keeps the session so start() can issue it again.
        try {
            mLock.lock();
            if (mCameraCaptureSession != null) {
                mCameraCaptureSession.stopRepeating();
            }
            // Cleared even when there is no session, so a later doStart issues the request again.
            mIsStart = false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public void close() {
        try {
            stop();
            // Blocks until the permit is free, that is, until any pending openCamera has reported
            // back through CbBack.
            mCameraOpenCloseLock.acquire();
            if (mCameraCaptureSession != null) {
                mCameraCaptureSession.close();
                mCameraCaptureSession = null;
            }
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }
            if (mAvailabilityCallback != null) {
                ((CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE)).unregisterAvailabilityCallback(mAvailabilityCallback);
                mAvailabilityCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mCameraOpenCloseLock.release();
        }
        // quitSafely lets messages already queued run before the looper ends; join then waits for
        // the thread to exit.
        mHandlerThread.quitSafely();
        try {
            mHandlerThread.join();
            mHandlerThread = null;
            mHandler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
