/*
 * Wraps a Context so it can be passed wherever a ContextProvider is expected.
 */
package com.ks.belvabex.login.providerimpl

import android.content.Context

import app.common.ContextProvider

class InitLoginCallback(override val context: Context) : ContextProvider {
}
