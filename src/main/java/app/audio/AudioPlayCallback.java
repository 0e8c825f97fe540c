package app.audio;

import android.util.Pair;

import audio.player.AudioPlayerListener;

import java.util.Objects;

/**
 * Base listener whose callbacks default to doing nothing, so subclasses override only the events
 * they need.
 */
public abstract class AudioPlayCallback implements AudioPlayerListener {

    @c00.l_2
    public final String tag = "AudioPlayCallback";

    @c00.l_2
    public final String getTag() {
        return this.tag;
    }

    @Override
    public void onError(@c00.m String name, @c00.m String param1, @c00.m Throwable localCode) {
        // Objects.toString accepts a null throwable, so this default never throws on a null error.
        Objects.toString(localCode);
    }

    @Override
    @c00.l_2
    public Pair<String, String> getSourceInfo() {
        // The default source info is a pair of empty strings, never null.
        return new Pair<>("", "");
    }

    @Override
    public void onPlayStart(@c00.m String source, long sessionId) {
    }

    @Override
    public void onLoadState(@c00.m String state, @c00.m String param1, int param2) {
    }

    @Override
    public void onPlayStatistics(@c00.m String state, @c00.m String param1, long param2, long param4, long param6) {
    }

    @Override
    public void onSeekComplete2(long sessionId) {
    }

    @Override
    public void onPrepare(@c00.m String state, @c00.m String param1) {
    }

    @Override
    public void onSeekComplete(long position) {
    }

    @Override
    public void onSourceLoaded(@c00.m String loaded) {
    }

    @Override
    public void onCompletion(@c00.m String state, @c00.m String codeStr) {
    }

    @Override
    public void onSourceSwitch(@c00.m String state, @c00.m String param1, @c00.m String codex) {
    }

    @Override
    public void onResume2(@c00.m String state, @c00.m String param1) {
    }
}
