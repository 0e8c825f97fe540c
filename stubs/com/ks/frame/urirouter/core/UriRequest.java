// Stand-in for the URI router library's (WMRouter) request: the context, the URI and a map of
// extra parameters. Only the members that callers use.
package com.ks.frame.urirouter.core;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class UriRequest {
    private final Context context;
    private final Uri uri;
    private final HashMap<String, Object> params;
    public boolean bypass;

    public UriRequest(@NonNull Context context, @NonNull String uri) {
        this(context, Uri.parse(uri), new HashMap<>());
    }

    public UriRequest(@NonNull Context context, @NonNull Uri uri) {
        this(context, uri, new HashMap<>());
    }

    public UriRequest(@NonNull Context context, @NonNull String uri, HashMap<String, Object> params) {
        this(context, Uri.parse(uri), params);
    }

    private UriRequest(Context context, Uri uri, HashMap<String, Object> params) {
        this.context = context;
        this.uri = uri;
        this.params = params == null ? new HashMap<>() : params;
    }

    public Context getContext() {
        return context;
    }

    public Uri getUri() {
        return uri;
    }

    public UriRequest putParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = params.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public UriRequest setCompleteListener(CompleteListener listener) {
        return putParam(CompleteListener.class.getName(), listener);
    }

    public UriRequest setErrorMessage(String errorMsg) {
        return putParam("error.msg", errorMsg);
    }

    public UriRequest setFlags(int flags) {
        return putParam("flags", flags);
    }

    public UriRequest enableBypass() {
        bypass = true;
        return this;
    }

    public CompleteListener getCompleteListener() {
        Object listener = params.get(CompleteListener.class.getName());
        return listener instanceof CompleteListener ? (CompleteListener) listener : null;
    }
}
