/*
 * Wraps one ARouter Postcard so callers can attach extras in a chain and then navigate. Each with
 * method forwards to the same postcard and returns this wrapper, and navigation() hands the
 * collected extras to ARouter.
 */
package com.ks.lib.route;

import android.content.Context;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

/**
 * A route to one ARouter path with its extras; navigation() opens the page (or returns the
 * provider) the path names.
 */
public class KsPostcard {
    private final Postcard postcard;

    public KsPostcard(String path) {
        // The postcard is built as soon as the wrapper is created, so ARouter must already be
        // initialised at that point.
        this.postcard = ARouter.getInstance().build(path);
    }

    /**
     * Each with method stores its extra on the shared postcard and returns this, so calls can be
     * chained before navigation().
     */
    public KsPostcard withString(String key, String value) {
        postcard.withString(key, value);
        return this;
    }

    public KsPostcard withBoolean(String key, boolean value) {
        postcard.withBoolean(key, value);
        return this;
    }

    public KsPostcard withInt(String key, int value) {
        postcard.withInt(key, value);
        return this;
    }

    public KsPostcard withLong(String key, long value) {
        postcard.withLong(key, value);
        return this;
    }

    public KsPostcard withShort(String key, short value) {
        postcard.withShort(key, value);
        return this;
    }

    public KsPostcard withSerializable(String key, Serializable value) {
        postcard.withSerializable(key, value);
        return this;
    }

    public KsPostcard withParcelable(String key, Parcelable value) {
        postcard.withParcelable(key, value);
        return this;
    }

    /**
     * Sets the enter and exit animation resources used when the page opens.
     */
    public KsPostcard withTransition(int enterAnim, int exitAnim) {
        postcard.withTransition(enterAnim, exitAnim);
        return this;
    }

    /**
     * Returns whatever ARouter's navigation returns for this path, such as the provider instance
     * when the path names a provider.
     */
    public Object navigation() {
        return postcard.navigation();
    }

    /**
     * Like navigation(), but ARouter starts the page from the given context.
     */
    public Object navigation(Context context) {
        return postcard.navigation(context);
    }
}
