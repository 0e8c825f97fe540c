/*
 * Contract for starting a login from an activity with parameters, reporting progress and the
 * account result through a listener.
 */
package app.login;

import androidx.fragment.app.FragmentActivity;

import app.callback.BitmapResultListener;

import androidx.annotation.Nullable;

import com.ks.component.basedata.AccoutInfo;
import com.ks.component.baselogin.bean.LoginParam;

public interface LoginHandler {

    void login(@Nullable FragmentActivity activity, @Nullable LoginParam loginParam, @Nullable BitmapResultListener<AccoutInfo> callback);

    public final class DefaultImpls {
        /**
         * When bit 4 of i is set, the listener is replaced with null; a non-null obj throws
         * instead of calling login.
         */
        public static void login(LoginHandler $this, FragmentActivity fragmentActivity, LoginParam loginParam, BitmapResultListener bitmapResultListener, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
            } else {
                $this.login(fragmentActivity, loginParam, (i & 4) != 0 ? null : bitmapResultListener);
            }
        }
    }
}
