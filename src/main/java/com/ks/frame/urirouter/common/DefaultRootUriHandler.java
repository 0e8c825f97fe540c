/*
 * Builds a root URI handler from four child handlers, NativeUriHandler, RnUriHandler, H5UriHandler
 * and StartUriHandler, each created with 0 and given its own priority. It installs
 * CompleteListeners.DEFAULT as the global completion listener.
 */
package com.ks.frame.urirouter.common;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ks.frame.urirouter.core.RootUriHandler;

import listener.CompleteListeners;
import router.H5UriHandler;
import router.NativeUriHandler;
import router.RnUriHandler;
import router.StartUriHandler;

public class DefaultRootUriHandler extends RootUriHandler {
    public DefaultRootUriHandler(Context context) {
        // Passes null for both where and from.
        this(context, null, null);
    }

    public DefaultRootUriHandler(Context mContext, @Nullable String where, @Nullable String from) {
        super(mContext);

        // child handlers, higher priority first
        addChildHandler(new NativeUriHandler(0), 300);
        addChildHandler(new RnUriHandler(0), 200);
        addChildHandler(new H5UriHandler(0), 100);
        // StartUriHandler is the only handler with a negative priority, -100, so it ranks below
        // the other three.
        addChildHandler(new StartUriHandler(0), -100);

        setGlobalOnCompleteListener(CompleteListeners.DEFAULT);
    }
}
