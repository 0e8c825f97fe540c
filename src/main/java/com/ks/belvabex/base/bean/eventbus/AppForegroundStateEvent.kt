/*
 * Event carrying the app's new foreground or background state.
 */
package com.ks.belvabex.base.bean.eventbus

data class AppForegroundStateEvent(
    val newState: AppState
)
