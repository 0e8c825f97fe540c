/*
 * Static helpers, one for each PlayerEventListener callback, each taking the target listener first
 * and then that callback's arguments.
 */
package audio.player;

public final class PlayerCallbackNotifier {
    public static void notifyStateChanged(PlayerConstants.PlayerEventListener listener, boolean playing, int state) {
    }

    public static void notifyBufferingChanged(PlayerConstants.PlayerEventListener listener, boolean buffering) {
    }

    public static void notifyReleased(PlayerConstants.PlayerEventListener listener) {
    }
}
