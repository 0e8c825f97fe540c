package app.event

import com.ks.component.videoplayer.player.State

class ErrorEvent(eventOwner: EventOwner, mState: State) : PlayerEvent(eventOwner, mState),
    EventOwner {



    /**
     * Error codes use the -5000 range, apart from the other event families.
     */
    companion object {
        const val ERROR_GENERIC = -5000
        const val ERROR_NO_NETWORK = -5011
        const val ERROR_TIMEOUT = -5012
        const val ERROR_CODEC = -5013
    }


}
