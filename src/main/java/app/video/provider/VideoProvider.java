/*
 * Contract for loading a player data source, with cancel and destroy for its lifecycle. Results
 * flow back through ProviderListener: a loaded source, a prepared signal, or numbered events. The
 * event codes are negative constants shared by the interface and EmptyProvider.
 */
package app.video.provider;

import com.ks.component.videoplayer.entity.DataSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Describe：VideoProvider which provides the player's data source.
 */

public interface VideoProvider {

    int EVENT_ERROR = -77001;
    int EVENT_DATA_ERROR = -77003;

    /**
     * A holder class with copies of the same two event codes and one shared instance. DEFAULT
     * refers to that instance.
     */
    final class EmptyProvider {
        public static final int EVENT_ERROR = -77001;
        public static final int EVENT_DATA_ERROR = -77003;

        public static final EmptyProvider INSTANCE = new EmptyProvider();
    }

    @NotNull
    EmptyProvider DEFAULT = EmptyProvider.INSTANCE;

    /**
     * Load data source.
     */
    void loadSource(@Nullable DataSource dataSource);

    void cancel();

    void destroy();

    void setOnProviderListener(@Nullable ProviderListener listener);

    interface ProviderListener {
        void onSourceLoaded(@Nullable DataSource source);

        void onPrepared();

        /**
         * The payload is typed Object; BaseVideoProvider passes a Bundle, which may be null
         * through notifyEvent.
         */
        void onEvent(int event, @Nullable Object object);
    }
}
