package audio.media;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public interface NetworkCheckVM {
    void setNetworkPlayAllowed(boolean allowed);

    /**
     * The outcome is reported as a NetworkCheckResult through the callback, not returned.
     */
    void checkNetwork(@NotNull Function1<? super NetworkCheckResult, Unit> callback);
}
