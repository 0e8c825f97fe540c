/*
 * Wraps an IKsPlayer engine as a BasePlayer and adds audio focus, Wi-Fi and wake locks, a numeric
 * state machine and source retry. Playback starts through onMetaChanged, setDataSource or
 * setAssetSource. Each of these takes focus and locks, builds or reuses the engine through
 * initPlayer, and hands it a source. Engine callbacks then set playState and shouldPlay and pass
 * them to onStateChanged. onStateChanged reports them to the AudioPlayerListener, if one is set,
 * and on a failed start asks that listener for another source. getPlayerType reduces the internal
 * codes to the coarse codes callers see. releasePlayer discards the engine, so the next source
 * must rebuild it.
 */
package com.ks.mediaplayer.ksjgs.audio.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.ks.component.audioplayer.core.IKsPlayer;
import com.ks.component.audioplayer.core.datasorce.DataSource;
import com.ks.component.audioplayer.core.datasorce.FileDesDataSource;
import com.ks.component.audioplayer.data.exception.KsPlayerException;
import com.ks.component.audioplayer.player.KsMediaPlayerFactory;

import java.io.File;
import java.net.URI;

import audio.player.AudioPlayerListener;
import audio.player.BasePlayer;
import audio.player.PlayerConstants;

import playbackerror.NoPlayUrlException;
import playbackerror.PlayRetryFailedException;

public class BiliBiliMusicPlayerManager extends BasePlayer implements PlayerConstants.PlayerEventListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Incremented by each constructor and appended to the lock tags, so every instance gets
     * distinct Wi-Fi and wake lock names.
     */
    public static int instanceCount = 0;

    // 音频焦点状态：未获得、短暂失去但可小声播放、已获得
    public static final int FOCUS_NONE = 0X000;

    public static final int FOCUS_GAIN = 0X002;

    public static final int FOCUS_TRANSIENT = 0X001;

    public static final float VOLUME_DUCK = 0.2f;
    public static final float VOLUME_NORMAL = 1.0f;

    public final boolean keepAlive = true;

    @Nullable
    public Context context;

    public AudioPlayerListener listener;

    public IKsPlayer player;

    public String playUrl;
    /**
     * "-1" marks that no source id is set; releasePlayer restores it.
     */
    public String playId = "-1";

    public int retryCount;
    /**
     * Codes used here: 1 idle, 2 loading, 3 playing, 5 paused, 6 stopped, 8 failed start, 11
     * finished or no source, 13 engine started. getPlayerType maps them to the outward codes.
     */
    public int playState = 1;  // 内部播放状态码
    public boolean shouldPlay = true; // 播放器想要的播放状态

    public final AudioManager audioManager;
    public int audioFocusState = FOCUS_NONE;

    public final WifiManager.WifiLock wifiLock;
    @Nullable
    public PowerManager.WakeLock wakeLock;

    public final int MAX_RETRY = 5;

    private final Context appContext;

    public BiliBiliMusicPlayerManager(Context context) {
        this.context = context;
        // Falls back to the given context when it has no application context. releasePlayer later
        // switches to this value, so the instance stops holding the context it was built with.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instanceCount++;
        // The engine is created here, so the initPlayer call below only attaches the listeners.
        // Later initPlayer calls rebuild the engine only after releasePlayer has cleared it.
        player = KsMediaPlayerFactory.getMediaPlayer(context);
        initPlayer(this.context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        wifiLock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "uAmp_lock" + instanceCount);
        // Not reference counted, so a single release undoes any number of acquires. The wake lock
        // keeps PowerManager's default counting. Every acquireLocks call in this class comes right
        // after releaseLocks, which keeps that count at one hold at most.
        wifiLock.setReferenceCounted(false);
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "EXOPlayerManager" + instanceCount);
    }

    @SuppressLint("InlinedApi")
    public static final int getAudioStreamType() {

        // Matches the stream passed to requestAudioFocus, so the focus request and the playback
        // use the same stream.
        return AudioManager.STREAM_MUSIC;

    }

    @Override
    public void reset() {
        releaseLocks();
        abandonAudioFocus();
        if (player != null) {
            player.stop();
            // State 6 is reported as 1 by getPlayerType. The listener then gets onCompletion for
            // the current url and id, even though the source did not play to its end.
            playState = 6;
            shouldPlay = true;
            onStateChanged(shouldPlay, playState);

            if (listener != null) {
                listener.onCompletion(getPlayUrl(), getSourceId());
            }
        }
    }

    public void acquireLocks() {
        if (wifiLock != null) {
            wifiLock.acquire();
        }
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    public final void pauseIfPlaying() {
        // FOCUS_NONE and FOCUS_TRANSIENT both pause a playing engine. With FOCUS_GAIN nothing
        // changes, so losing focus pauses but regaining it does not resume.
        switch (audioFocusState) {
            case FOCUS_NONE: {
                if (player != null && player.isPlaying()) {
                    pause();
                }
                break;
            }
            case FOCUS_TRANSIENT: {
                if (player != null && player.isPlaying()) {
                    pause();
                }
                break;
            }
            case FOCUS_GAIN: {

                break;
            }
        }
    }

    public final void abandonAudioFocus() {
        // Any focus request is abandoned, and the state resets only if the system grants it.
        if (audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusState = FOCUS_NONE;
        }
    }

    public final void initPlayer(final Context context) {

        // The engine is null only after releasePlayer, so onMetaChanged, setDataSource and
        // setAssetSource rebuild it here before loading a new source.
        if (player == null) {
            player = KsMediaPlayerFactory.getMediaPlayer(context);
        }

        if (player != null) {

            player.setAudioStreamType(BiliBiliMusicPlayerManager.getAudioStreamType());
            //拖动完成 资源已装载完成 播放器可以播放
            player.setOnSeekCompleteListener(new IKsPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IKsPlayer mp) {
                    // A seek does not keep the paused state: once the engine finishes seeking,
                    // playback starts and state 3 is recorded with shouldPlay true.
                    player.start();
                    playState = 3;
                    shouldPlay = true;
                    onStateChanged(shouldPlay, playState);
                    if (listener != null) {
                        listener.onSeekComplete(getCurrentPosition());
                    }
                }
            });

            //播放完毕
            player.setOnCompletionListener(new IKsPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IKsPlayer mp) {
                    // Resetting retryCount here and in onPrepared means the five-retry budget
                    // counts only consecutive failed starts. State 11 reads as 1 in getPlayerType.
                    retryCount = 0;
                    playState = 11;
                    shouldPlay = true;
                    onStateChanged(shouldPlay, playState);
                    if (listener != null) {
                        listener.onSourceSwitch(getPlayUrl(), getSourceId(), null);
                    }
                }
            });

            //播放出错
            player.setOnErrorListener(new IKsPlayer.OnErrorListener() {
                @Override
                public boolean onError(IKsPlayer mp, int what, int extra, @Nullable String msg) {

                    if (mp != null) {
                        String text = String.format("what=%d,extra=%d", what, extra);
                    }

                    // Engine errors go straight to the listener and leave playState alone, so they
                    // never enter the retry path in onStateChanged, which reacts only to state 8.
                    if (listener != null) {
                        listener.onError(getPlayUrl(), getSourceId(), new KsPlayerException(what, extra, msg));
                    }

                    return false;
                }
            });

            //当装载流时唤醒
            player.setOnPreparedListener(new IKsPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IKsPlayer mp) {
                    retryCount = 0;
                    // State 3 together with the start call means getPlayerType reports 3 once the
                    // engine reports that it is playing.
                    playState = 3;
                    shouldPlay = true;
                    Log.e("ylc", "play service:onPrepared");
                    player.start();
                    onStateChanged(shouldPlay, playState);

                    if (listener != null) {
                        listener.onPlayStart(getPlayUrl(), getDuration());
                    }
                }
            });

            player.setOnPlayEventListener(new IKsPlayer.OnPlayEventListener() {
                @Override
                public void onPause() {
                    // State 5 reads as 2 (paused) in getPlayerType. The listener is sent
                    // onPrepare, not a pause callback.
                    playState = 5;
                    if (listener != null) {
                        listener.onPrepare(getPlayUrl(), getSourceId());
                    }
                    onStateChanged(shouldPlay, playState);
                }

                @Override
                public void onStop() {

                }

                @Override
                public void onStart() {
                    // State 13 has no case in getPlayerType, so it reads as 0 unless the engine
                    // reports playing, in which case the first check returns 3.
                    playState = 13;
                    shouldPlay = true;
                    onStateChanged(shouldPlay, playState);
                }
            });
        }
    }

    public final void playUrl(@Nullable Context context, long seektime) {
        if (context == null) {
            return;
        }
        // An empty playUrl makes this method do nothing, with no state change and no report.
        if (TextUtils.isEmpty(playUrl) == false) {
            try {

                // Recording state 2 first passes through onStateChanged, which lets the listener
                // see the loading state before the engine is reset.
                playState = 2;
                shouldPlay = true;
                onStateChanged(shouldPlay, playState);
                player.reset();

                if (seektime > 0) {
                    player.setStartTime(seektime);
                }

                if (playUrl.startsWith("file://")) {
                    // 创建 File 对象
                    URI uri = new URI(playUrl);
                    File file = new File(uri);

                    player.setDataSource(file.getAbsolutePath());
                } else {
                    player.setDataSource(playUrl);
                }
                player.start();

            } catch (Exception ex) {
                ex.printStackTrace();
                // State 8 with shouldPlay true is exactly the case in which onStateChanged fetches
                // another source and retries.
                playState = 8;
                shouldPlay = true;
                onStateChanged(shouldPlay, playState);
            }
        }
    }

    public final void playFd(@Nullable Context context, AssetFileDescriptor afd) {
        if (context == null) {
            return;
        }
        if (afd != null) {
            try {

                playState = 2;
                shouldPlay = true;
                onStateChanged(shouldPlay, playState);
                player.reset();
                // The offset and length are passed on, so only that slice of the descriptor's file
                // is played. The data source key is the descriptor's hash code as text.
                FileDesDataSource dataSource = new FileDesDataSource("" + afd.hashCode(), afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(), null);
                player.setDataSource(dataSource);
                player.start();

            } catch (Exception ex) {
                ex.printStackTrace();
                playState = 8;
                shouldPlay = true;
                onStateChanged(shouldPlay, playState);
            }
        }
    }

    public final boolean isFileValid(String fileNameString) {
        File file = new File(fileNameString);
        if (file.exists() && file.length() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void setPlayerListener(AudioPlayerListener listener) {

        this.listener = listener;
    }

    @Override
    public boolean isPlaying() {
        // Reports whether audio focus is held, not what the engine is doing. isPlayerPlaying asks
        // the engine itself.
        return audioFocusState == FOCUS_GAIN;
    }

    public boolean isPlayerPlaying() {

        if (player == null) {
            return false;
        }

        return player.isPlaying();
    }

    @Override
    public void reStart() {

        // Locks are dropped and then taken again, and focus is requested in between. A denied
        // request leaves audioFocusState unchanged, but playback still starts.
        releaseLocks();
        requestAudioFocus();
        acquireLocks();

        if (player != null) {

            shouldPlay = true;
            // State 1 has no case in getPlayerType, so until the engine reports playing this reads
            // as 0.
            playState = 1;
            player.start();
            onStateChanged(shouldPlay, playState);

            if (listener != null) {
                listener.onResume(getPlayUrl(), getSourceId());
            }
        }
    }

    @Override
    public void pause() {

        // Locks are released on every pause.
        releaseLocks();
        if (player != null) {
            if (player.isPlaying()) {
                // shouldPlay is cleared only when the engine was playing. With state 3 still
                // recorded, getPlayerType then reports 2.
                shouldPlay = false;
                player.pause();
            }
        }
    }

    @Override
    public void setAutoPlay(boolean playWhenReady) {

        // Locks and focus are always given up; the stop itself always
        // runs and records state 6, reported as 1.
        releaseLocks();
        abandonAudioFocus();
        if (player != null) {
            shouldPlay = false;
            playState = 6;
            player.stop();
            onStateChanged(shouldPlay, playState);
        }
    }

    @Override
    public void setMute(boolean mute) {
        if (mute) {
            // Only mute=true discards the engine. Either value drops the locks and audio focus.
            // Volume muting is done separately by onMuteChanged.
            releasePlayer();
        }
        releaseLocks();
        abandonAudioFocus();
    }

    public void releaseLocks() {

        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    public final void releasePlayer() {

        playState = 1;
        shouldPlay = true;

        playUrl = "";
        playId = "-1";

        context = appContext;
        // Clearing the listener stops all later callbacks and turns off retry, since
        // onStateChanged acts only when a listener is set.
        listener = null;
        IKsPlayer releaseObj = player;
        if (releaseObj != null) {
            releaseObj.release();

            player = null;
        }
    }

    @Override
    public void onMetaChanged(String url, String id, long seektime) {
        // An empty url is reported as NoPlayUrlException, and the current engine, state and locks
        // are left untouched.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError(url, id, new NoPlayUrlException(0));
            }
            return;
        }
        initPlayer(this.context);
        releaseLocks();
        requestAudioFocus();
        acquireLocks();
        // playUrl and playId are stored before loading, so the callbacks fired during loading
        // report the new source.
        playUrl = url;
        playId = id;
        playUrl(this.context, seektime);
    }

    @Override
    public void onMuteChanged(boolean mute) {

        if (player != null) {
            if (mute) {
                // Changes only the engine volume on both channels. Focus, locks and the engine are
                // untouched, unlike setMute.
                player.setVolume(0, 0);
            } else {
                player.setVolume(1, 1);
            }
        }
    }

    public final void requestAudioFocus() {
        // Skips the request while focus is already held. Only a granted request records
        // FOCUS_GAIN, so after a denial isPlaying stays false.
        if (audioFocusState != FOCUS_GAIN) {

            if (audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioFocusState = FOCUS_GAIN;
            }
        }
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {

        // Retry flow: each failed start (state 8 with shouldPlay) fetches the next source and
        // calls onMetaChanged, which re-enters here through playUrl. A source that fails at once
        // therefore nests up to MAX_RETRY calls. With MAX_RETRY 5, the sixth consecutive failure
        // reports PlayRetryFailedException instead.
        shouldPlay = playWhenReady;
        playState = playbackState;

        if (listener != null) {
            listener.onLoadState(playUrl, playId, getPlayerType());

            // 出错时换源重试，超过次数后上报错误
            if (shouldPlay && playState == 8) {
                if (retryCount < MAX_RETRY) {
                    Pair pair = listener.getSourceInfo();
                    // A null source ends retrying: state 11 reads as 1 and NoPlayUrlException is
                    // reported.
                    if (pair == null) {
                        playState = 11;
                        listener.onError(playUrl, playId, new NoPlayUrlException(0));
                        return;
                    }
                    playUrl = (String) pair.first;
                    playId = (String) pair.second;
                    // An empty url from the listener stops retrying silently. playUrl and playId
                    // still hold the empty values, and retryCount is left as it was.
                    if (TextUtils.isEmpty(playUrl) == false) {
                        retryCount = retryCount + 1;
                        onMetaChanged(playUrl, playId, 0);
                    }
                } else {
                    playState = 8;
                    listener.onError(playUrl, playId, new PlayRetryFailedException(0));
                }
            }
        }
    }

    @Override
    public void onReleased() {
    }

    @Override
    public void releaseAudioFocus() {
        if (audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusState = FOCUS_NONE;
        }
    }

    @Override
    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public String getSourceId() {
        return playId;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (playing) {
            return;
        }

        // AUDIOFOCUS_LOSS and AUDIOFOCUS_LOSS_TRANSIENT both give FOCUS_NONE, and only the
        // duckable loss gives FOCUS_TRANSIENT. Other codes leave the state as it is, but
        // pauseIfPlaying still runs.
        switch (focusChange) {
            // 获取AudioFocus
            case AudioManager.AUDIOFOCUS_GAIN: {
                audioFocusState = FOCUS_GAIN;
                break;
            }
            // 失去AudioFocus
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                audioFocusState = (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) ? FOCUS_TRANSIENT : FOCUS_NONE;
                break;
            }
        }

        pauseIfPlaying();
    }

    // 将内部状态码映射为对外的播放状态
    @Override
    public int getPlayerType() {
        if (player == null) {
            return 0;
        }
        // The engine's own playing flag is checked first. For example, state 13 with a playing
        // engine gives 3, and the same state with a stopped engine falls through to 0.
        if (isPlayerPlaying()) {
            return 3;
        } else if (!shouldPlay && playState == 3) {
            return 2;
        } else if (playState == 5) {
            return 2;
        } else if (playState == 701) {
            return 6;
        } else if (playState == 6) {
            return 1;
        } else if (playState == 11) {
            return 1;
        }
        return 0;
    }

    @Override
    public void seekTo(long time) {

        if (player != null) {

            shouldPlay = true;
            // Re-reports the current state with shouldPlay true. The listener hears
            // onPositionChanged with the requested time before the seek finishes, and
            // onSeekComplete then starts playback.
            onStateChanged(shouldPlay, playState);

            player.seekTo(time);
            if (listener != null) {
                listener.onPositionChanged(time);
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {

        return player == null ? 0 : player.getDuration();
    }

    @Override
    public void onBufferingChanged(boolean isBuffering) {
    }

    @Override
    public void setDataSource(DataSource source) {
        if (source == null) return;
        releaseLocks();
        requestAudioFocus();
        acquireLocks();
        // Unlike playUrl and playFd, this method has no context check, so it loads the source even
        // after the context has been cleared.
        initPlayer(this.context);
        try {
            playState = 2;
            shouldPlay = true;
            onStateChanged(shouldPlay, playState);
            player.reset();
            player.setDataSource(source);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            playState = 8;
            shouldPlay = true;
            onStateChanged(shouldPlay, playState);
        }
    }

    @Override
    public void setAssetSource(AssetFileDescriptor afd, boolean loop) {
        if (afd == null) return;
        releaseLocks();
        requestAudioFocus();
        acquireLocks();
        initPlayer(context);
        playFd(context, afd);
        if (player != null) {
            // Looping is set after playFd has already started the engine. If playFd failed, the
            // flag is still applied to the engine.
            player.setLooping(loop);
        }
    }
}
