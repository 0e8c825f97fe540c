/*
 * Keeps the load state shared by music sources and holds readiness callbacks until that state
 * reaches initialized or error. Callers register through whenReady, and setting state to either of
 * those values runs every queued callback, under the same lock, with whether loading succeeded.
 */
package com.ks.component.audioplayer.source

import androidx.lifecycle.ViewModel

/**
 * Base class for music sources.
 *
 */
abstract class AbstractMusicSource : ViewModel(), MusicSource {

    private val onReadyListeners = mutableListOf<(Boolean) -> Unit>()
    @State
    var state: Int = STATE_CREATED
        set(value) {
            if (value == STATE_INITIALIZED || value == STATE_ERROR) {
                synchronized(onReadyListeners) {
                    field = value
                    onReadyListeners.forEach { listener ->
                        listener(state == STATE_INITIALIZED)
                    }
                }
            } else {
                field = value
            }
        }

    /**
     * Returns false when the action was queued and true when it ran at once; in STATE_INITIALIZED
     * it runs with true, in STATE_ERROR with false.
     */
    override fun whenReady(performAction: (Boolean) -> Unit): Boolean =
        synchronized(onReadyListeners) { when (state) {
            STATE_CREATED, STATE_INITIALIZING -> {
                onReadyListeners += performAction
                false
            }
            else -> {
                performAction(state != STATE_ERROR)
                true
            }
        } }
}
