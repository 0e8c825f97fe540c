// Stand-in for the URI router library's (WMRouter) debug settings, as InitUriRoutProvider sets them:
// the handler for the router's errors and the debug and strict switches. Only the members that
// callers use.
package config;

import handler.ErrorConsumer;

public final class ErrorHandlerConfig {
    public static boolean debugEnabled;
    public static boolean strictEnabled;
    private static ErrorConsumer errorHandler;

    private ErrorHandlerConfig() {
    }

    public static void setErrorHandler(ErrorConsumer handler) {
        errorHandler = handler;
    }
}
