// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple:bga-qrcode-zxing, not served). The camera is a
// device this host lacks: opening it reports onScanQRCodeOpenCameraError. A still picture is decoded by
// decodeQRCode(path) (the library's own call for local pictures), and the result goes to onScanQRCodeSuccess.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    protected Delegate mDelegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() {
        spotting = false;
    }

    public void startSpot() {
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes the QR code of a local picture off the main thread and reports it to the delegate. */
    public void decodeQRCode(String picturePath) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
            String result = bitmap == null ? null : processBitmapData(bitmap);
            main.post(() -> {
                if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
            });
        }).start();
    }

    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
