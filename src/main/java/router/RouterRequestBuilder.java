/*
 * Extends UriRequest so that its setters return this subclass type and calls can be chained. The
 * completion listener and the error message are stored as request parameters under fixed keys.
 * Flags go through the superclass, and bypass sets the inherited field directly.
 */
package router;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.HashMap;

import com.ks.frame.urirouter.core.CompleteListener;
import com.ks.frame.urirouter.core.UriRequest;

public class RouterRequestBuilder extends UriRequest {

    public RouterRequestBuilder(@NonNull Context context, @NonNull String uri) {
        super(context, uri);
    }

    public RouterRequestBuilder(@NonNull Context context, @NonNull Uri uri) {
        super(context, uri);
    }

    public RouterRequestBuilder(@NonNull Context context, @NonNull String uri, HashMap<String, Object> params) {
        super(context, uri, params);
    }

    /**
     * 设置路由跳转结束监听器
     *
     * @param listener 监听器
     */
    @Override
    public RouterRequestBuilder setCompleteListener(CompleteListener listener) {
        // Any code that reads the listener back must use this exact key string.
        putParam("com.sankuai.waimai.router.core.CompleteListener", listener);
        return this;
    }

    /**
     * 设置路由跳转的失败信息
     *
     * @param errorMsg 失败信息
     */
    @Override
    public RouterRequestBuilder setErrorMessage(String errorMsg) {
        // Stored under its own fixed key, separate from the listener key.
        putParam("com.sankuai.waimai.router.core.error.msg", errorMsg);
        return this;
    }

    /**
     * 设置启动Activity的flags
     *
     * @param flags 跳转的flags
     */
    @Override
    public RouterRequestBuilder setFlags(int flags) {
        // The cast keeps a chain of calls typed as RouterRequestBuilder.
        return (RouterRequestBuilder) super.setFlags(flags);
    }

    /**
     * 设置bypass标记
     */
    @Override
    public RouterRequestBuilder enableBypass() {
        // Sets the inherited field directly instead of storing a parameter.
        this.bypass = true;
        return this;
    }
}
