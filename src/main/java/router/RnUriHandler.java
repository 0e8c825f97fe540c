/*
 * Routes URIs with scheme rn to a page. The page query parameter names the target, and the Base64
 * value of pageParams is decoded into a string extra. Both go to UriRouter's page delegate, and
 * then the callback finishes with code 200. An empty or absent page fails the callback.
 */
package router;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import codec.Base64Util;
import com.ks.frame.urirouter.core.UriCallback;
import com.ks.frame.urirouter.core.UriHandler;
import com.ks.frame.urirouter.core.UriRequest;
import frame.urirouter.UriRouter;

/**
 * 内部路由实现
 */
public class RnUriHandler extends UriHandler {

    public RnUriHandler() {
        super(0);
    }

    @Override
    public void handle(@NonNull UriRequest request, @NonNull UriCallback callback) {
        String page = request.getUri().getQueryParameter("page");
        String pageParams = request.getUri().getQueryParameter("pageParams");
        String stringExtra = "";

        // Any exception from decoding is only printed. The extra then stays empty and routing
        // continues.
        try {
            // Text is built from the bytes using the platform default charset.
            stringExtra = new String(Base64Util.decode(pageParams));
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Only a non-empty page is routed. On that path the callback is finished with code 200.
        if (!TextUtils.isEmpty(page)) {
            UriRouter.getPageDelegate().handlePage(request.getContext(), page, stringExtra);
            finishWithCode(callback, 200);
        } else
            callback.fail();

    }

    @Override
    public boolean canHandle(@NonNull UriRequest request) {
        // Matching is exact and case-sensitive on the scheme rn.
        return request.getUri().getScheme().equals("rn");
    }


    /**
     * Code 200 maps to finish; anything else maps to fail.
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
        return "RNUriHandler";
    }

    /**
     * Ignores its argument and passes 0 to the superclass, like the no-argument constructor.
     */
    public RnUriHandler(int i) {
        super(0);
    }
}
