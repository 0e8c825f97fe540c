/*
 * Sets up the login module when the router resolves this provider. It fills the shared context
 * holder, registers the login Koin modules, and then starts FrameInitializer with a callback that
 * wraps the given context.
 */
package com.ks.belvabex.login.providerimpl

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.provider.InitLoginProvider

import app.bridge2.BaseApplicationContext

import app.context.ContextHolder

import app.init.FrameInitializer

import app.bridge2.loginModules

import org.koin.core.context.loadKoinModules

@Route(path = "/belvabex_module_login/login_provider")
class InitLoginProviderImpl : InitLoginProvider {
    override fun init(context: Context?) {
        // ContextHolder takes the application context rather than the argument.
        ContextHolder.init(BaseApplicationContext.context())
        loadKoinModules(loginModules)
        // A null context skips the framework setup, but the earlier two steps still run.
        if (context != null) {
            FrameInitializer.init(
                context, InitLoginCallback(context), false,  "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET"
            )
        }
    }
}
