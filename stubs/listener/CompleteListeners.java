// Stand-in for the URI router's completion listeners as the app registers them (GLOBAL on the root
// handler, DEFAULT as its fallback): a request no handler finished is logged, success says nothing.
package listener;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ks.frame.urirouter.core.CompleteListener;
import com.ks.frame.urirouter.core.UriRequest;

public final class CompleteListeners {
    public static final CompleteListener DEFAULT = new CompleteListener() {
        @Override
        public void onSuccess(@NonNull UriRequest request) {
        }

        @Override
        public void onError(@NonNull UriRequest request, int resultCode) {
            Log.e("UriRouter", "not routed (" + resultCode + "): " + request.getUri());
        }
    };

    public static final CompleteListener GLOBAL = DEFAULT;

    private CompleteListeners() {
    }
}
