// Stand-in for the URI router library's (WMRouter) debug logger: setup and error, logging only.
package router;

import android.util.Log;

public final class Debugger {
    private Debugger() {
    }

    public static void setup() {
    }

    public static void error(String message) {
        Log.e("UriRouter", message);
    }
}
