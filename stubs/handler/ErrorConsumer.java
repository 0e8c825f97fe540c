// Stand-in for the URI router library's (WMRouter) default error handler, which
// InitUriRoutProvider subclasses: accept logs the error. Only the members that callers use.
package handler;

import android.util.Log;

public class ErrorConsumer {

    public ErrorConsumer(int unused) {
    }

    public void accept(Throwable throwable) {
        Log.e("UriRouter", "router error", throwable);
    }
}
