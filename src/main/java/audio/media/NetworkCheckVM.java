package audio.media;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public interface NetworkCheckVM {
    void setNetworkPlayAllowed(boolean allowed);

    /**
     * The outcome is reported as a NetAuthEvent through the callback, not returned.
     */
    void checkNetwork(@NotNull Function1<? super NetAuthEvent, Unit> callback);
}
