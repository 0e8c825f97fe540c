/*
 * Forwards each event to PlaybackManager.onMessageEvent. An argument that is not a DataEvent
 * throws ClassCastException.
 */
package playback;

import app.event.DataEvent;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class MessageEventAdapter implements Function1 {
    @Override
    public final Object invoke(Object event) {
        return PlaybackManager.onMessageEvent((DataEvent) event);
    }
}
