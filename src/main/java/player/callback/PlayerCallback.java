/*
 * Callbacks for player start and for volume, speed and mute changes.
 */
package player.callback;

public interface PlayerCallback {
    void onStart();

    void onVolumeChanged(float volume);

    void onSpeedChanged(float speed);

    void onMuteChanged(boolean mute);
}
