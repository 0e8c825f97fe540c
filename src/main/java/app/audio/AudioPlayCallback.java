/*
 * Gives AudioPlayerListener an abstract base whose callbacks default to doing nothing, so a
 * subclass overrides only the events it handles. Two events are rerouted: onPositionChanged calls
 * onSeekComplete2 and onResume calls onResume2, while onSeekComplete itself stays empty.
 * getSourceInfo answers with a pair of empty strings unless a subclass overrides it.
 */
package app.audio;

import android.util.Pair;

import audio.player.AudioPlayerListener;

import java.util.Objects;

public abstract class AudioPlayCallback implements AudioPlayerListener {

    /**
     * Fixed label, the same for every subclass instance, exposed through getTag.
     */
    @org.jetbrains.annotations.NotNull
    public final String tag = "AudioPlayCallback";

    @org.jetbrains.annotations.NotNull
    public final String getTag() {
        return this.tag;
    }

    @Override
    public void onError(@org.jetbrains.annotations.Nullable String name, @org.jetbrains.annotations.Nullable String param1, @org.jetbrains.annotations.Nullable Throwable localCode) {
        Objects.toString(localCode);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public Pair<String, String> getSourceInfo() {
        // Builds a new pair of two empty strings on each call rather than returning null.
        return new Pair<>("", "");
    }

    @Override
    public void onPlayStart(@org.jetbrains.annotations.Nullable String source, long sessionId) {
    }

    @Override
    public void onLoadState(@org.jetbrains.annotations.Nullable String state, @org.jetbrains.annotations.Nullable String param1, int param2) {
    }

    @Override
    public void onPlayStatistics(@org.jetbrains.annotations.Nullable String state, @org.jetbrains.annotations.Nullable String param1, long param2, long param4, long param6) {
    }

    // The listener's position and resume calls reach the subclasses under these names.
    @Override
    public void onPositionChanged(long position) {
        // The position arrives unchanged in onSeekComplete2's sessionId parameter.
        onSeekComplete2(position);
    }

    @Override
    public void onResume(String sourceId, String url) {
        onResume2(sourceId, url);
    }

    /**
     * Empty by default; a subclass overrides this to see position updates, because
     * onPositionChanged forwards here and onSeekComplete does nothing.
     */
    public void onSeekComplete2(long sessionId) {
    }

    @Override
    public void onPrepare(@org.jetbrains.annotations.Nullable String state, @org.jetbrains.annotations.Nullable String param1) {
    }

    @Override
    public void onSeekComplete(long position) {
    }

    @Override
    public void onSourceLoaded(@org.jetbrains.annotations.Nullable String loaded) {
    }

    @Override
    public void onCompletion(@org.jetbrains.annotations.Nullable String state, @org.jetbrains.annotations.Nullable String codeStr) {
    }

    @Override
    public void onSourceSwitch(@org.jetbrains.annotations.Nullable String state, @org.jetbrains.annotations.Nullable String param1, @org.jetbrains.annotations.Nullable String codex) {
    }

    /**
     * Receives onResume's sourceId and url, in that order, as state and param1.
     */
    public void onResume2(@org.jetbrains.annotations.Nullable String state, @org.jetbrains.annotations.Nullable String param1) {
    }
}
