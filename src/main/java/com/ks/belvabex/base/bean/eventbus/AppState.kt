/*
 * Closed set of app states: only the Foreground and Background singletons.
 */
package com.ks.belvabex.base.bean.eventbus

sealed class AppState {
    object Foreground : AppState()
    object Background : AppState()
}
