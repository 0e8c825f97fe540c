/*
 * Wraps a Context so its base can be swapped, and wraps configuration-derived contexts in the same
 * type.
 */
package com.ks.belvabex.webview.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.content.res.Configuration

class WebviewWrapedContext(base: Context?): MutableContextWrapper(base) {

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        return WebviewWrapedContext(super.createConfigurationContext(overrideConfiguration))
    }
}
