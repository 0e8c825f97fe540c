/*
 * Playback event with no fields beyond BaseEvent; its companion defines the -3000 family codes.
 */
package app.event

import com.ks.component.videoplayer.player.State

class PlayEvent(eventOwner: EventOwner,mState:State) : BaseEvent(eventOwner,mState){



    companion object {

        const val ERROR_PLAY = -3000

        const val ERROR_PLAY_PREPARE = -3011

        const val ERROR_PLAY_SEEK = -3012
    }
}
