/*
 * Defines the contract for a player. It covers choosing a data source and driving playback through
 * prepareAsync, start, pause, stop, seekTo, reset and release. It also covers querying position,
 * duration, video size and buffering, and registering a callback for each event type through the
 * nested listener interfaces. The int constants name player states, error codes, info codes,
 * extra-info HTTP error and trace codes, and HTTP sub-event codes. Several groups reuse the same
 * numbers, so a value only has meaning within the group it was reported in.
 */
package com.ks.component.audioplayer.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.ks.component.audioplayer.core.datasorce.DataSource;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public interface IKsPlayer {
    /**
     * COMPLETE (11) and PLAYBACK_COMPLETED (7) are distinct values, so a completion check must
     * compare against the one the implementation actually reports.
     */
    int COMPLETE = 11;
    int ERROR = 8;
    /**
     * IDLE shares 0 with LOG_DEBUG. INITIALIZED shares 1 with LOG_SILENT, MEDIA_ERROR_UNKNOWN and
     * MEDIA_INFO_UNKNOWN, so compare a value only with constants from its own group.
     */
    int IDLE = 0;
    int INFO = 10;
    int INITIALIZED = 1;
    int LOG_DEBUG = 0;
    int LOG_SILENT = 1;
    /**
     * Error codes mix negative values (-110 to -1011) with positive ones (1, 100, 200). A test
     * such as what < 0 therefore misses MEDIA_ERROR_SERVER_DIED and two others.
     */
    int MEDIA_ERROR_ARCH_UNSUPPORTED = -1011;
    int MEDIA_ERROR_IO = -1004;
    int MEDIA_ERROR_MALFORMED = -1007;
    int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    /**
     * The value 100 is also SUBEVENT_HTTP_OPEN_INTERNAL_ERROR, so it means server died only when
     * it arrives as an error code.
     */
    int MEDIA_ERROR_SERVER_DIED = 100;
    int MEDIA_ERROR_TIMED_OUT = -110;
    int MEDIA_ERROR_UNKNOWN = 1;
    int MEDIA_ERROR_UNSUPPORTED = -1010;
    /**
     * Extra-info HTTP errors run from 1001 to 1007 and trace codes from 1101 to 1107. Both ranges
     * are clear of every MEDIA_INFO value, which fall between 1–902 and 10001–10100.
     */
    int MEDIA_EXTRAINFO_ERROR_HTTP_ACCEPT = 1004;
    int MEDIA_EXTRAINFO_ERROR_HTTP_CLOSE = 1002;
    int MEDIA_EXTRAINFO_ERROR_HTTP_CODE = 1007;
    int MEDIA_EXTRAINFO_ERROR_HTTP_LISTEN = 1003;
    int MEDIA_EXTRAINFO_ERROR_HTTP_OPEN = 1001;
    int MEDIA_EXTRAINFO_ERROR_HTTP_READ = 1005;
    int MEDIA_EXTRAINFO_ERROR_HTTP_WRITE = 1006;
    int MEDIA_EXTRAINFO_TRACE_FREE_MEMORY = 1105;
    int MEDIA_EXTRAINFO_TRACE_HTTP_CLOSE = 1103;
    int MEDIA_EXTRAINFO_TRACE_HTTP_DOWNLOAD_RATE = 1104;
    int MEDIA_EXTRAINFO_TRACE_HTTP_OPEN_IP = 1102;
    int MEDIA_EXTRAINFO_TRACE_HTTP_OPEN_URL = 1101;
    int MEDIA_EXTRAINFO_TRACE_PROC_USED_CPU = 1107;
    int MEDIA_EXTRAINFO_TRACE_USED_CPU = 1106;
    int MEDIA_INFO_AUDIO_DECODED_START = 10003;
    /**
     * Audio first render is 10002 while MEDIA_INFO_VIDEO_RENDERING_START is 3, so first-frame
     * checks for audio and video need different constants.
     */
    int MEDIA_INFO_AUDIO_RENDERING_START = 10002;
    int MEDIA_INFO_AUDIO_SEEK_RENDERING_START = 10009;
    int MEDIA_INFO_BAD_INTERLEAVING = 800;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_COMPONENT_OPEN = 10007;
    int MEDIA_INFO_FIND_STREAM_INFO = 10006;
    int MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE = 10100;
    int MEDIA_INFO_METADATA_UPDATE = 802;
    int MEDIA_INFO_NETWORK_BANDWIDTH = 703;
    int MEDIA_INFO_NOT_SEEKABLE = 801;
    int MEDIA_INFO_OPEN_INPUT = 10005;
    /**
     * MEDIA_INFO_STARTED_AS_NEXT (2) and MEDIA_INFO_VIDEO_RENDERING_START (3) equal PREPARING and
     * PREPARED, so never test an info code against the state constants.
     */
    int MEDIA_INFO_STARTED_AS_NEXT = 2;
    int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;
    int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
    int MEDIA_INFO_UNKNOWN = 1;
    int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;
    int MEDIA_INFO_VIDEO_DECODED_START = 10004;
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;
    int MEDIA_INFO_VIDEO_SEEK_RENDERING_START = 10008;
    int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    /**
     * State values fill 0 to 13 with no gaps: IDLE 0 through RELEASED 9, then INFO, COMPLETE,
     * NOT_ARCH_SUPPORT and PLAYING. Any new state needs 14 or higher.
     */
    int NOT_ARCH_SUPPORT = 12;
    int PAUSED = 5;
    int PLAYBACK_COMPLETED = 7;
    int PLAYING = 13;
    int PREPARED = 3;
    int PREPARING = 2;
    int RELEASED = 9;
    int STARTED = 4;
    int STOPPED = 6;
    /**
     * Sub-event codes are grouped by hundreds: 100–105 are HTTP open failures, 301–407 equal the
     * HTTP status in their names, 501–507 are response codes and 600–601 are accept failures.
     */
    int SUBEVENT_HTTP_ACCEPT_ALLOCATE_MEMORY_ERROR = 600;
    int SUBEVENT_HTTP_ACCEPT_ERROR = 601;
    int SUBEVENT_HTTP_CODE_BAD_REQUEST = 501;
    int SUBEVENT_HTTP_CODE_FORBIDDED = 503;
    int SUBEVENT_HTTP_CODE_NOT_FOUND = 504;
    int SUBEVENT_HTTP_CODE_OTHER_4XX_ERROR = 505;
    int SUBEVENT_HTTP_CODE_OTHER_ERROR = 507;
    int SUBEVENT_HTTP_CODE_SERVER_ERROR = 506;
    int SUBEVENT_HTTP_CODE_UNAUTHORIZED = 502;
    int SUBEVENT_HTTP_OPEN_301_ERROR = 301;
    int SUBEVENT_HTTP_OPEN_302_ERROR = 302;
    int SUBEVENT_HTTP_OPEN_303_ERROR = 303;
    int SUBEVENT_HTTP_OPEN_307_ERROR = 307;
    int SUBEVENT_HTTP_OPEN_401_ERROR = 401;
    int SUBEVENT_HTTP_OPEN_407_ERROR = 407;
    int SUBEVENT_HTTP_OPEN_ALLOCATE_MEMORY_ERROR = 102;
    int SUBEVENT_HTTP_OPEN_INTERNAL_ERROR = 100;
    int SUBEVENT_HTTP_OPEN_OPEN_WHITE_LIST_ERROR = 103;
    int SUBEVENT_HTTP_OPEN_READ_HEADER_ERROR = 105;
    int SUBEVENT_HTTP_OPEN_RESOLVE_HOSTNAME_ERROR = 101;
    int SUBEVENT_HTTP_OPEN_WRITE_ERROR = 104;

    /**
     * KSAudioChannel has SOURCE retention, so only lint checks for 0 to 3. At runtime any int
     * reaches the implementation.
     */
    void setAudioChannel(@KSAudioChannel int paramInt);

    int getPlayState();

    /**
     * Among the overloads, the DataSource one declares no exception, and the
     * FileDescriptor-with-range and FileDescriptor-with-string ones declare only IOException.
     */
    void setDataSource(String paramString)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(DataSource paramDataSource);

    void setDataSource(FileDescriptor paramFileDescriptor)
            throws IOException, IllegalArgumentException, IllegalStateException;

    void setDataSource(FileDescriptor paramFileDescriptor, long offset, long length)
            throws IOException;

    void setDataSource(FileDescriptor paramFileDescriptor, String paramString)
            throws IOException;

    void setDataSource(Context paramContext, Uri paramUri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    @TargetApi(14)
    void setDataSource(Context paramContext, Uri paramUri, Map<String, String> paramMap)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    /**
     * The deprecated members setKeepInBackground, setWakeMode, setLogEnabled and isPlayable remain
     * abstract, so every implementation must still provide them.
     */
    @Deprecated
    void setKeepInBackground(boolean paramBoolean);

    /**
     * IllegalStateException is unchecked, so callers of start, stop, pause, prepareAsync and
     * seekTo are not forced to catch it, and it propagates unless handled.
     */
    void start()
            throws IllegalStateException;

    void stop()
            throws IllegalStateException;

    void pause()
            throws IllegalStateException;

    void prepareAsync()
            throws IllegalStateException;

    void release();

    void reset();

    void setAudioStreamType(int paramInt);

    void setLooping(boolean paramBoolean);

    boolean isPlaying();

    void seekTo(long paramLong)
            throws IllegalStateException;

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    int getVideoSarNum();

    int getVideoSarDen();

    void setSurface(Surface paramSurface);

    void setDisplay(SurfaceHolder paramSurfaceHolder);

    void setScreenOnWhilePlaying(boolean paramBoolean);

    int getBuferPercent();

    int getBufferPosition();

    @Deprecated
    void setWakeMode(Context paramContext, int paramInt);

    @Deprecated
    void setLogEnabled(boolean paramBoolean);

    @Deprecated
    boolean isPlayable();

    /**
     * Volume is set as separate left and right floats, but getVolume returns a single float.
     */
    void setVolume(float leftVolume, float rightVolume);

    IKsTrackInfo[] getTrackInfo();

    KsMediaInfo getMediaInfo();

    void setOnPreparedListener(OnPreparedListener paramOnPreparedListener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener paramOnVideoSizeChangedListener);

    void setOnCompletionListener(OnCompletionListener paramOnCompletionListener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener paramOnBufferingUpdateListener);

    void setOnSeekCompleteListener(OnSeekCompleteListener paramOnSeekCompleteListener);

    void setOnErrorListener(OnErrorListener paramOnErrorListener);

    void setOnInfoListener(OnInfoListener paramOnInfoListener);

    void setOnTimedTextListener(OnTimedTextListener paramOnTimedTextListener);

    float getVolume();

    void openHardDecode(boolean paramBoolean);

    boolean isSupprtStartSeek();

    void setOnExtraInfoListener(OnExtraInfoListener paramOnExtraInfoListener);

    void setPlayerViewRotation(int paramInt);

    String getDataSource();

    boolean isSupportPreLoad();

    void setSpeed(float paramFloat);

    void setStartTime(long paramLong);

    void setPlayerOption(Map<String, String> paramMap);

    int getAudioSessionId();

    void setOnCartonListener(OnCartonListener paramOnCartonListener);

    void setOnPlayDataOutputListener(OnPlayDataOutputListener paramOnPlayDataOutputListener);

    void setOnPositionChangeListener(
            OnPositionChangeListener paramOnPositionChangeListener);

    boolean isLooping();

    void setOnPlayEventListener(OnPlayEventListener paramOnPlayEventListener);

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({KSAudioChannel.KS_AUDIO_CHANNEL_DEFAULT, KSAudioChannel.KS_AUDIO_CHANNEL_LEFT,
            KSAudioChannel.KS_AUDIO_CHANNEL_RIGHT, KSAudioChannel.KS_AUDIO_MIX_CHANNEL})
    @interface KSAudioChannel {
        int KS_AUDIO_CHANNEL_DEFAULT = 0;
        int KS_AUDIO_CHANNEL_LEFT = 1;
        int KS_AUDIO_CHANNEL_RIGHT = 2;
        int KS_AUDIO_MIX_CHANNEL = 3;
    }

    interface OnBufferingUpdateListener {
        /**
         * IntRange is enforced by lint, not at runtime, so nothing here stops a value outside
         * 0–100 from reaching the listener.
         */
        void onBufferingUpdate(IKsPlayer player, @IntRange(from = 0L, to = 100L) int percent);
    }

    interface OnCartonListener {
        boolean onCartonBegin(IKsPlayer player, int type, int bufferingTime);

        boolean onCartonEnd(IKsPlayer player, int type, int playingTime);
    }

    interface OnCompletionListener {
        void onCompletion(IKsPlayer player);
    }

    interface OnErrorListener {
        /**
         * msg is nullable, so a listener must check it before dereferencing it.
         */
        boolean onError(IKsPlayer player, int what, int extra, @Nullable String msg);
    }

    interface OnExtraInfoListener {
        boolean onExtraInfo(IKsPlayer player, int what, int type, String name, String value);
    }

    interface OnInfoListener {
        boolean onInfo(IKsPlayer player, int what, int extra);
    }

    interface OnPlayDataOutputListener {
        void onPlayDataOutput(byte[] data);
    }

    interface OnPlayEventListener {
        void onStart();

        void onStop();

        void onPause();
    }

    interface OnPositionChangeListener {
        /**
         * The position arrives as a boxed Long, and unboxing a null Long into a long throws
         * NullPointerException.
         */
        void onPositionChange(IKsPlayer player, Long position);
    }

    interface OnPreparedListener {
        void onPrepared(IKsPlayer player);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IKsPlayer player);
    }

    interface OnTimedTextListener {
        void onTimedText(IKsPlayer player, KsTimedText text);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IKsPlayer player, int width, int height, int sar_num,
                                int sar_den);
    }

}
