/*
 * Sets up app-wide error handling and the URI router once a context is known. init(Context) stores
 * the context and must run before init(int), which builds the root handler from that context,
 * attaches the global completion listener and hands the handler and delegate to UriRouter.init.
 */
package com.ks.belvabex.home.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ks.frame.urirouter.common.DefaultRootUriHandler;
import com.ks.frame.urirouter.core.RootUriHandler;
import com.ks.belvabex.base.provider.InitProvider;
import com.ks.belvabex.base.reactnative.DefaultKsDelegate;

import config.ErrorHandlerConfig;
import handler.ErrorConsumer;
import listener.CompleteListeners;
import frame.urirouter.UriRouter;

@Route(path = "/ks_belvabex_home/init_home_provider")
public class InitUriRoutProvider implements InitProvider {

    Context mContext;
    @Override
    public void init(int debugVersion) {

        ErrorHandlerConfig.setErrorHandler(new ErrorConsumer(0) {
            @Override
            public void accept(Throwable throwable) {
                super.accept(throwable);
            }
        });

        ErrorHandlerConfig.debugEnabled = true;
        ErrorHandlerConfig.strictEnabled = true;

        // mContext is still null here unless init(Context) ran first.
        RootUriHandler rootUriHandler = new DefaultRootUriHandler(mContext);
        rootUriHandler.setGlobalOnCompleteListener(CompleteListeners.GLOBAL);
        UriRouter.init(rootUriHandler, DefaultKsDelegate.INSTANCE);
    }

    @Override
    public void init(Context context) {
        mContext = context ;
    }
}
