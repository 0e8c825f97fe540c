/*
 * login wraps the caller's listener in a null-tolerant forwarder and passes it to interceptLogin,
 * which subclasses override to do the actual work. The default interceptLogin does nothing and
 * returns false, and login discards that flag, so without an override no callback is ever invoked.
 */
package app.login;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import app.callback.BitmapResultListener;

import androidx.annotation.Nullable;

import com.ks.component.basedata.AccoutInfo;
import com.ks.component.baselogin.bean.LoginParam;

public abstract class AbstractLoginHandler implements LoginHandler {

    public AbstractLoginHandler() {}

    // Passes every callback on to the wrapped listener, if there is one.
    public static final class LoginCallbackForwarder implements BitmapResultListener<AccoutInfo> {

        /**
         * May be null; each callback copies it into a local, checks that local, and does nothing
         * when the listener is absent.
         */
        public final BitmapResultListener<AccoutInfo> callback;

        public LoginCallbackForwarder(BitmapResultListener<AccoutInfo> callback) {
            this.callback = callback;
        }

        @Override
        public void onStart() {
            BitmapResultListener<AccoutInfo> bitmapResultListener = this.callback;
            if (bitmapResultListener != null) {
                bitmapResultListener.onStart();
            }
        }

        @Override
        public void onBitmap(@Nullable Bitmap bitmap) {
            BitmapResultListener<AccoutInfo> bitmapResultListener = this.callback;
            if (bitmapResultListener != null) {
                bitmapResultListener.onBitmap(bitmap);
            }
        }

        @Override
        public void onFinish() {
            BitmapResultListener<AccoutInfo> bitmapResultListener = this.callback;
            if (bitmapResultListener != null) {
                bitmapResultListener.onFinish();
            }
        }

        @Override
        public void onResult(@Nullable AccoutInfo result, int errorCode, @Nullable String errorMessage) {
            BitmapResultListener<AccoutInfo> bitmapResultListener = this.callback;
            if (bitmapResultListener != null) {
                bitmapResultListener.onResult(result, errorCode, errorMessage);
            }
        }
    }

    @Override
    public void login(@Nullable FragmentActivity activity, @Nullable LoginParam loginParam, @Nullable BitmapResultListener<AccoutInfo> callback) {
        // The forwarder is created even for a null callback, so interceptLogin always receives a
        // non-null listener.
        interceptLogin(activity, loginParam, new LoginCallbackForwarder(callback));
    }

    public boolean interceptLogin(@Nullable FragmentActivity activity, @Nullable LoginParam loginParam, @Nullable BitmapResultListener<AccoutInfo> callback) {
        return false;
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public AbstractLoginHandler(int i) {}
}
