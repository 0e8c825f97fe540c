/*
 * Binds a Context and WebViewBridge to the shared BaseJsInteraction behaviour.
 */
package app.web

import android.content.Context

class ContextView(
    override val context: Context,
    override val view: WebViewBridge
) : BaseJsInteraction(context, view)
