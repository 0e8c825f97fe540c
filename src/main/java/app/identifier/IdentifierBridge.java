/*
 * Holds one Context and one IdentifierProvider in static fields so other classes can reach them
 * without passing references around; init sets both. Each static forwarder checks for a null
 * provider first. When init has not run, isSupported returns false, getIdentifier returns null,
 * and log and fetchIdentifiers do nothing. Otherwise each call goes straight to the provider.
 */
package app.identifier;

import android.content.Context;

import java.util.HashMap;

/**
 * 保存 Provider 和 Context 的静态桥
 */
public class IdentifierBridge {
    public static Context context;
    public static IdentifierProvider provider;

    public interface IdentifierProvider {
        boolean isSupported();
        String getIdentifier(int id);
        void log(int logType, String tag, String msg, Throwable tr);
        void fetchIdentifiers(String deviceType, HashMap publicParam, final IdentifierCallback callback);
    }

    public interface IdentifierCallback {
        void onSuccess(String identifiers);
        void onFailure(String msg);
    }

    /**
     * Calling init again replaces both the stored provider and the stored context.
     */
    public static void init(Context context, IdentifierProvider provider) {
        IdentifierBridge.provider = provider;
        IdentifierBridge.context = context;
    }
    public static boolean isSupported() {
        return provider != null && provider.isSupported();
    }
    public static Context getContext() { return context; }
    public static String getIdentifier(int id) {
        return provider != null ? provider.getIdentifier(id) : null;
    }
    public static void log(int logType, String tag, String msg, Throwable tr) {
        if(provider != null) provider.log(logType, tag, msg, tr);
    }
    public static void fetchIdentifiers(String deviceType, HashMap publicParam, IdentifierCallback callback) {
        if(provider != null) provider.fetchIdentifiers(deviceType, publicParam, callback);
    }
}
