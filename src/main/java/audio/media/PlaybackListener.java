package audio.media;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public interface PlaybackListener {
    void setAutoPlay(boolean flag);

    /**
     * The outcome is reported as a NetAuthEvent through the callback, not returned.
     */
    void attachPlayer(@NotNull Function1<? super NetAuthEvent, Unit> callback);
}
