/*
 * Adapts the audio-only player base to the generic media player contract. Each internal playback
 * callback first runs the superclass handling and then fires the matching notify method, so
 * listeners learn of prepare, completion, errors, info, stalls, buffering and seeks. Video,
 * surface, wake and stream-type calls are accepted and ignored, or answered with 0. Track info is
 * built from the stream metadata the base reports.
 */
package com.ks.component.audio.ijkplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IjkMediaMeta;
import tv.danmaku.ijk.media.player.KSAudioPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

/**
 * ijkPlayer的KSAudioPlayer
 */
public class KsInterAudioPlayer extends KSAudioPlayer {

    public static final String TAG = "KsInterAudioPlayer";

    /**
     * Nothing in this class writes this field. It is public, so it holds whatever callers store,
     * and is null by default; getDataSource returns it as is.
     */
    public String mDataSource;

    public KsInterAudioPlayer() {
    }

    @Override
    public void onStartInner() {
        super.onStartInner();
    }

    @Override
    public void onPreparedInner() {
        super.onPreparedInner();
        notifyOnPrepared();
    }

    @Override
    public void onExtraInfoInner(int what, int extra, String infoMsg) {
        super.onExtraInfoInner(what, extra, infoMsg);
        // The native player version is passed along, so listeners receive it with every extra-info
        // event.
        notifyOnExtraInfo(what, extra, infoMsg, native_ksplayer_version());
    }

    @Override
    public void onCompletionInner() {
        super.onCompletionInner();
        notifyOnCompletion();
    }

    @Override
    public void onErrorInner(int what, int extra) {
        super.onErrorInner(what, extra);
        notifyOnError(what, extra);
    }

    @Override
    public void onInfoInner(int what, int extra) {
        super.onInfoInner(what, extra);
        notifyOnInfo(what, extra);
    }

    @Override
    public void onCartonStartInner() {
        super.onCartonStartInner();
        // Stall begin and end carry no detail here, so both arguments are 0.
        notifyOnCartonBegin(0, 0);
    }

    @Override
    public void onCartonEndInner() {
        super.onCartonEndInner();
        notifyOnCartonEnd(0, 0);
    }

    @Override
    public void onBufferingUpdateInner(int percent) {
        super.onBufferingUpdateInner(percent);
        notifyOnBufferingUpdate(percent);
    }

    @Override
    public int getBufferPosition() {
        // Reports 0 whatever has been buffered.
        return 0;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void onSeekCompletedInner() {
        super.onSeekCompletedInner();
        notifyOnSeekComplete();
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {

    }

    @Override
    public void setPlayerViewRotation(int rotation) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        // Returns null, not an empty array, when no metadata bundle exists yet or when it parses
        // to no stream list.
        Bundle mediaMeta = getMediaMeta();
        if (mediaMeta == null) {
            return null;
        }
        IjkMediaMeta ijkMediaMeta = IjkMediaMeta.parse(mediaMeta);
        if (ijkMediaMeta == null || ijkMediaMeta.mStreams == null) {
            return null;
        }

        ArrayList<ITrackInfo> trackInfos = new ArrayList<ITrackInfo>();
        for (IjkMediaMeta.IjkStreamMeta streamMeta : ijkMediaMeta.mStreams) {
            IjkTrackInfo trackInfo = new IjkTrackInfo(streamMeta);
            // Type names match ignoring case. A stream of any other type is still added, keeping
            // whatever track type it was constructed with.
            if (streamMeta.mType.equalsIgnoreCase(IjkMediaMeta.IJKM_VAL_TYPE__VIDEO)) {
                trackInfo.setTrackType(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO);
            } else if (streamMeta.mType.equalsIgnoreCase(IjkMediaMeta.IJKM_VAL_TYPE__AUDIO)) {
                trackInfo.setTrackType(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO);
            } else if (streamMeta.mType.equalsIgnoreCase(IjkMediaMeta.IJKM_VAL_TYPE__TIMEDTEXT)) {
                trackInfo.setTrackType(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);
            }
            trackInfos.add(trackInfo);
        }
        // The array holds one entry per stream, in stream order.
        return trackInfos.toArray(new IjkTrackInfo[trackInfos.size()]);
    }

    @Override
    public int getPlayState() {
        return 0;
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void setDataSource(FileDescriptor fd, String filePath) throws IOException {
        // The descriptor is not used; only the path reaches the single-argument setDataSource.
        setDataSource(filePath);
    }

    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public MediaInfo getMediaInfo() {
        // Creates a fresh object on each call, with only the player name filled in.
        MediaInfo mInfo = new MediaInfo();
        mInfo.mMediaPlayerName = "ijkplayer";
        return mInfo;
    }
}
