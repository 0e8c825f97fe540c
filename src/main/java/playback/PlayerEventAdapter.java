/*
 * Forwards each event to PlaybackManager.onPlayerEvent. An argument that is not a PlayerEvent
 * throws ClassCastException.
 */
package playback;

import app.event.PlayerEvent;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class PlayerEventAdapter implements Function1 {
    @Override
    public final Object invoke(Object event) {
        return PlaybackManager.onPlayerEvent((PlayerEvent) event);
    }
}
