/*
 * Event built from an owner and a player State, with two integer codes for service connection and
 * disconnection.
 */
package com.ks.component.audio.event

import app.event.BaseEvent
import app.event.EventOwner
import com.ks.component.videoplayer.player.State

class ServiceConnectEvent(
    eventOwner: EventOwner, mState: State
) : BaseEvent(eventOwner, mState) {
    companion object {
        const val ON_SERVICE_CONNECTED = 60000
        const val ON_SERVICE_DISCONNECTED = 60001
    }
}
