/*
 * Two int mode constants, 1 and 2, with no other behaviour.
 */
package player;

public final class PlaybackModes {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
}
