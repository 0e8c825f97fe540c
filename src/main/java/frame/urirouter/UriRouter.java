/*
 * Keeps one root URI handler and one page router in static fields set by init. It turns page
 * names, actions, JSON or raw URIs into UriRequest objects and hands them to that handler's
 * startUri. init must run first, because getHandler and getPageDelegate throw until it has. Names
 * and actions become URLs through SchemeUrlBuilder, while openRawUri and dispatch pass their input
 * on unchanged.
 */
package frame.urirouter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ks.frame.urirouter.core.RootUriHandler;

import org.json.JSONObject;

import nav.router.PageRouter;
import router.Debugger;
import com.ks.frame.urirouter.core.UriRequest;
import web.scheme.SchemeUrlBuilder;

/**
 * uri路由，负责分发跳转页面的事件
 */
public class UriRouter {

    /**
     * Shared by every caller; the suppression silences the lint warning about holding this handler
     * in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static RootUriHandler handler;
    public static PageRouter pageDelegate;

    /**
     * Throws rather than returning null, so any use before init fails at once.
     */
    public static PageRouter getPageDelegate() {
        if (pageDelegate == null)
            throw new RuntimeException("请先调用init初始化pageDelegate");
        return pageDelegate;
    }

    public static RootUriHandler getHandler() {
        if (handler == null)
            throw new RuntimeException("请先调用init初始化UriRouter");
        return handler;
    }

    /**
     * Only the first values are kept: a second call logs through Debugger and leaves both fields
     * as they were. A call off the main thread is also only logged, and initialization still
     * proceeds.
     */
    public static void init(@NonNull RootUriHandler handler, @NonNull PageRouter pageRouter) {
        Debugger.setup();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Debugger.error("初始化方法init应该在主线程调用");
        }
        if (UriRouter.handler == null) {
            UriRouter.handler = handler;
        } else {
            Debugger.error("请勿重复初始化UriRouter");
        }
        if (pageDelegate == null) {
            pageDelegate = pageRouter;
        } else {
            Debugger.error("请勿重复初始化pageDelegate");
        }
    }

    public static void openPageByName(Context context, String pageName, String params) {
        String url = SchemeUrlBuilder.buildNativeUrl(pageName, params);
        getHandler().startUri(new UriRequest(context, url));
    }

    public static void openPageFromJson(Context context, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The "page" key gives the page name, and the whole JSON string becomes the params. A
            // malformed string, a missing key, a non-string value or an uninitialized router is
            // caught here and only printed.
            String pageName = (String) jsonObject.get("page");
            getHandler().startUri(new UriRequest(context, SchemeUrlBuilder.buildNativeUrl(pageName, json)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same native URL as openPageByName.
     */
    public static void openPageByRoute(Context context, String pageName, String params) {
        String url = SchemeUrlBuilder.buildNativeUrl(pageName, params);
        getHandler().startUri(new UriRequest(context, url));
    }

    public static void openPageByAction(Context context, String action, String params) {
        String url = SchemeUrlBuilder.buildSchemeUrl(action, params);
        getHandler().startUri(new UriRequest(context, url));
    }

    public static void openSchemaUri(Context context, String uri) {
        // The URI is forwarded only when buildFromUri extracts something from it; otherwise the
        // call logs and nothing opens.
        if (!SchemeUrlBuilder.buildFromUri(uri).isEmpty()) {
            getHandler().startUri(new UriRequest(context, SchemeUrlBuilder.rebuildSchemeUri("", uri)));
        } else {
            Log.e("dev", "startSchemaUri: null");
        }
    }

    public static void openRawUri(Context context, String rawUri) {
        getHandler().startUri(new UriRequest(context, rawUri));
    }

    public static void dispatch(UriRequest event) {
        getHandler().startUri(event);
    }

}
