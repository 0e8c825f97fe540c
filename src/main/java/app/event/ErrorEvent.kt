package app.event

import com.ks.component.videoplayer.player.State

class ErrorEvent(eventOwner: EventOwner, mState: State) : PlayerEvent(eventOwner, mState),
    EventOwner {



    /**
     * Audio focus changes (PlayerController2 posts them as error events) use the -5000 range,
     * apart from the other event families.
     */
    companion object {
        const val AUDIO_FOCUS_GAIN = -5000
        const val AUDIO_FOCUS_LOSS = -5011
        const val AUDIO_FOCUS_LOSS_TRANSIENT = -5012
        const val AUDIO_FOCUS_LOSS_TRANSIENT_CAN_DUCK = -5013
    }


}
