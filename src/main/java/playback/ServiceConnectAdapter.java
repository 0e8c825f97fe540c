/*
 * Adapts PlaybackManager.onServiceConnect to a Kotlin one-argument function by casting the untyped
 * argument to ServiceConnectEvent and returning the call's result.
 */
package playback;

import com.ks.component.audio.event.ServiceConnectEvent;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ServiceConnectAdapter implements Function1 {
    @Override
    public final Object invoke(Object event) {
        return PlaybackManager.onServiceConnect((ServiceConnectEvent) event);
    }
}
