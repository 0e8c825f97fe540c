/*
 * Playback control contract covering seek, pause, restart, volume, mute and audio focus. It also
 * has position, duration and buffer queries as long values, and sends events to the listener set
 * through setPlayerListener.
 */
package audio.player;

public interface AudioPlayer {
    void seekTo(long position);

    void setAutoPlay(boolean autoPlay);

    void setPlayerListener(AudioPlayerListener listener);

    void setVolume(boolean fade, float volume);

    void releaseAudioFocus();

    void pause();

    void setMute(boolean mute);

    void reStart();

    long getCurrentPosition();

    long getDuration();

    long getBufferPosition();

    boolean isPlaying();

    String getSourceId();

    String getPlayUrl();
}
