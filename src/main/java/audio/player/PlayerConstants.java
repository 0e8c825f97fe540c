/*
 * Shared integer codes for player errors (0 to 4), modes (0 to 2), scale types (0 to 2) and states
 * (1 to 5). It also holds a listener for state, buffering and release events.
 */
package audio.player;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PlayerConstants {
    public static final int ERROR_DECODE = 2;
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_NONE = 0;
    public static final int ERROR_SOURCE = 3;
    public static final int ERROR_UNKNOWN = 4;
    public static final int MODE_ALL = 2;
    public static final int MODE_ONE = 1;
    public static final int MODE_OFF = 0;
    public static final int SCALE_CROP = 2;
    public static final int SCALE_FILL = 1;
    public static final int SCALE_FIT = 0;
    /**
     * No state constant uses 0, since STATE_PREPARING starts the sequence at 1.
     */
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_STARTED = 3;

    /**
     * SOURCE retention drops these annotations at compile time, so they appear only in source and
     * have no effect at runtime.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorDef {
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeDef {
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {
    }

    public interface PlayerEventListener {
        void onBufferingChanged(boolean buffering);

        void onReleased();

        void onStateChanged(boolean playing, int state);
    }
}
