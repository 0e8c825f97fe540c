/*
 * Holds at most one listener per player event type and gives subclasses final notify methods that
 * forward each event to it, passing this player as the source. The setters simply replace the
 * stored listener, and each notify method does nothing when none is set. Boolean notifiers report
 * whether the listener handled the event, and they return false when no listener is set.
 * resetListeners clears only part of the listener set, so the others survive a reset.
 */
package com.ks.component.audioplayer.core;

import androidx.annotation.Nullable;

public abstract class KsAbstractMediaPlayer implements IKsPlayer {
    private StringBuffer mStringBuffer;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnTimedTextListener mOnTimedTextListener;
    public OnPlayDataOutputListener mOnPlayDataOutputListener;
    /**
     * Public, like the data-output listener above, so callers can read or assign it directly as
     * well as through setOnPositionChangeListener.
     */
    public OnPositionChangeListener mOnPositionChangeListener;
    private OnCartonListener mOnCartonListener;
    private OnExtraInfoListener mOnExtraInfoListener;
    private OnPlayEventListener mOnPlayEventListener;

    public KsAbstractMediaPlayer() {
        this.mStringBuffer = new StringBuffer();
    }

    public final void notifyOnBufferingUpdate(int percent) {
        if (this.mOnBufferingUpdateListener != null) {
            this.mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        }

    }

    /**
     * True only when a carton listener is set and its onCartonBegin returns true; with no listener
     * the event counts as unhandled.
     */
    public final boolean notifyOnCartonBegin(int what, int extra) {
        return this.mOnCartonListener != null && this.mOnCartonListener.onCartonBegin(this, what, extra);
    }

    public final boolean notifyOnCartonEnd(int what, int extra) {
        return this.mOnCartonListener != null && this.mOnCartonListener.onCartonEnd(this, what, extra);
    }

    public final void notifyOnCompletion() {
        if (this.mOnCompletionListener != null) {
            this.mOnCompletionListener.onCompletion(this);
        }

    }

    /**
     * False when no error listener is set, otherwise whatever onError returns; errMsg may be null
     * and is passed through as is.
     */
    public final boolean notifyOnError(int what, int extra, @Nullable String errMsg) {
        return this.mOnErrorListener != null && this.mOnErrorListener.onError(this, what, extra, errMsg);
    }

    /**
     * Forwards to the extra-info listener when one is set, but always returns false, whatever the
     * listener does.
     */
    public final boolean notifyOnExtraInfo(int what, int extra, String type, String jsonStr) {
        if (this.mOnExtraInfoListener != null) {
            this.mOnExtraInfoListener.onExtraInfo(this, what, extra, type, jsonStr);
        }

        return false;
    }

    public final boolean notifyOnInfo(int what, int extra) {
        return this.mOnInfoListener != null && this.mOnInfoListener.onInfo(this, what, extra);
    }

    /**
     * Pause, start and stop all go to the same play-event listener, whose callbacks take no player
     * argument.
     */
    public final void notifyOnPause() {
        if (this.mOnPlayEventListener != null) {
            this.mOnPlayEventListener.onPause();
        }

    }

    public final void notifyOnPositionChanged(long position) {
        if (this.mOnPositionChangeListener != null) {
            this.mOnPositionChangeListener.onPositionChange(this, position);
        }

    }

    public final void notifyOnPrepared() {
        if (this.mOnPreparedListener != null) {
            this.mOnPreparedListener.onPrepared(this);
        }

    }

    public final void notifyOnSeekComplete() {
        if (this.mOnSeekCompleteListener != null) {
            this.mOnSeekCompleteListener.onSeekComplete(this);
        }

    }

    public final void notifyOnStart() {
        if (this.mOnPlayEventListener != null) {
            this.mOnPlayEventListener.onStart();
        }

    }

    public final void notifyOnStop() {
        if (this.mOnPlayEventListener != null) {
            this.mOnPlayEventListener.onStop();
        }

    }

    public final void notifyOnTimedText(KsTimedText text) {
        if (this.mOnTimedTextListener != null) {
            this.mOnTimedTextListener.onTimedText(this, text);
        }

    }

    /**
     * The sample aspect ratio arrives as a numerator and a denominator, passed through unchanged;
     * for example 1 and 1 means square pixels.
     */
    public final void notifyOnVideoSizeChanged(int width, int height, int sar_num, int sar_den) {
        if (this.mOnVideoSizeChangedListener != null) {
            this.mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sar_num, sar_den);
        }

    }

    /**
     * Clears eight listeners; the carton, extra-info, play-event, position-change and
     * play-data-output listeners keep their values. The method is not final, so a subclass may
     * override it.
     */
    public void resetListeners() {
        this.mOnPreparedListener = null;
        this.mOnBufferingUpdateListener = null;
        this.mOnCompletionListener = null;
        this.mOnSeekCompleteListener = null;
        this.mOnVideoSizeChangedListener = null;
        this.mOnErrorListener = null;
        this.mOnInfoListener = null;
        this.mOnTimedTextListener = null;
    }

    /**
     * A subclass that accepts a custom data source must override this, or any call throws
     * UnsupportedOperationException.
     */
    public void setDataSource(IKsMediaDataSource mediaDataSource) {
        throw new UnsupportedOperationException();
    }

    /**
     * Passing null removes the listener, and notifyOnBufferingUpdate then does nothing.
     */
    @Override
    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.mOnBufferingUpdateListener = listener;
    }

    /**
     * Unlike most setters here, this one and the play-event and position-change setters are not
     * final, so subclasses may override them.
     */
    @Override
    public void setOnCartonListener(OnCartonListener listener) {
        this.mOnCartonListener = listener;
    }


    @Override
    public final void setOnCompletionListener(OnCompletionListener listener) {
        this.mOnCompletionListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        this.mOnErrorListener = listener;
    }

    @Override
    public final void setOnExtraInfoListener(OnExtraInfoListener listener) {
        this.mOnExtraInfoListener = listener;
    }

    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        this.mOnInfoListener = listener;
    }

    @Override
    public void setOnPlayEventListener(OnPlayEventListener listener) {
        this.mOnPlayEventListener = listener;
    }

    @Override
    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.mOnPositionChangeListener = listener;
    }

    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        this.mOnPreparedListener = listener;
    }

    @Override
    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.mOnSeekCompleteListener = listener;
    }


    @Override
    public final void setOnTimedTextListener(OnTimedTextListener listener) {
        this.mOnTimedTextListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.mOnVideoSizeChangedListener = listener;
    }

}
