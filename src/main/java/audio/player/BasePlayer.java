/*
 * Abstract AudioPlayer base that gives optional features fixed defaults: -1 for audio session ID
 * and player type, 0 for buffer position, buffered percent and start position, and false for
 * looping. Its setters and event hooks do nothing unless a subclass overrides them.
 */
package audio.player;

import android.content.res.AssetFileDescriptor;

import com.ks.component.audioplayer.core.datasorce.DataSource;

public abstract class BasePlayer implements AudioPlayer {
    public int bufferedPercent;
    /**
     * The only field that the methods here read or write: isPlayingState and setPlaying use it,
     * while the interface's isPlaying is left to subclasses.
     */
    public boolean playing = false;
    public boolean prepared;

    public int getAudioSessionId() {
        return -1;
    }

    @Override
    public long getBufferPosition() {
        return 0L;
    }

    public int getBufferedPercent() {
        return 0;
    }

    public int getPlayerType() {
        return -1;
    }

    public long getStartPosition() {
        return 0L;
    }

    public boolean isLooping() {
        return false;
    }

    public boolean isPlayingState() {
        return this.playing;
    }

    public void onMetaChanged(String sourceId, String url, long duration) {
    }

    public void onSizeChanged(int width, int height, long duration) {
    }

    public void onMuteChanged(boolean mute) {
    }

    public void reset() {
    }

    public void setAssetSource(AssetFileDescriptor assetFileDescriptor, boolean autoPlay) {
    }

    public void setDataSource(DataSource dataSource) {
    }

    public void setLooping(boolean looping) {
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setStartPosition(long position) {
    }

    @Override
    public void setVolume(boolean fade, float volume) {
    }
}
