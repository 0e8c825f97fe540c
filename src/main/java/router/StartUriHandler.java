/*
 * Finishes every request it accepts with code 200 and does no other work.
 */
package router;

import androidx.annotation.NonNull;

import com.ks.frame.urirouter.core.UriCallback;
import com.ks.frame.urirouter.core.UriHandler;
import com.ks.frame.urirouter.core.UriRequest;

/**
 * 直接完成Uri跳转的处理器
 */
public class StartUriHandler extends UriHandler {
    /**
     * 快速试跳的内部Key
     */
    public static final String TRY_START_URI_KEY = "com.sankuai.waimai.router.common.try_start_uri";

    public StartUriHandler() {
        super(0);
    }

    @Override
    public void handle(@NonNull UriRequest request, @NonNull UriCallback callback) {
        finishWithCode(callback, 200);
    }

    @Override
    public boolean canHandle(@NonNull UriRequest request) {
        // Accepts by default: only a request that carries this key set to false is skipped.
        return request.getBoolean(TRY_START_URI_KEY, true);
    }

    /**
     * Only 200 finishes; any other code fails the callback.
     */
    public void finishWithCode(@NonNull UriCallback callback, int code) {
        if (code == 200) {
            callback.finish(code);
        } else {
            callback.fail();
        }
    }

    @Override
    public String toString() {
        return "StartUriHandler";
    }

    /**
     * The argument is ignored.
     */
    public StartUriHandler(int i) {
        super(0);
    }
}
