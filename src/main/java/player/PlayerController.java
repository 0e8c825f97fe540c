/*
 * Contract for a media player that plays one DataSource or a list of them navigated by index with
 * playIndex, pre and next. It also covers the play state, position, duration and buffering,
 * volume, speed, mute and audio focus, the render target through a SurfaceHolder or a Surface, a
 * play mode, and switching between ResolutionInfo entries.
 */
package player;

import android.view.Surface;
import android.view.SurfaceHolder;

import app.player4.ResolutionInfo;
import app.video.provider.VideoProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.component.videoplayer.entity.DataSource;
import com.ks.component.videoplayer.player.State;

import java.util.List;

public interface PlayerController {

    boolean isPlaying();

    void start();

    void start(long startPosition);

    void pause();

    void resume();

    void stop();

    void reset();

    void rePlay(long seekTimeMillis);

    void destroy();

    long getCurrentPosition();

    long getDuration();

    int getBufferPercentage();

    void seekTo(long timeMillis);

    void setVolume(float v1, float v2);

    void setSpeed(float speed);

    void requestAudioFocus();

    void abandonAudioFocus();

    void setIsMute(boolean isMute);

    boolean getIsMute();

    int getAudioSessionId();

    /**
     * Both rendering setters accept null, as their annotations declare.
     */
    void setDisplay(@Nullable SurfaceHolder surfaceHolder);

    void setSurface(@Nullable Surface surface);

    void setDataSource(@NotNull DataSource dataSource);

    void setDataSourseList(@NotNull List<? extends DataSource> dataSourseList);

    void playIndex(int index, long seekTime);

    int getCurrIndex();

    void pre(boolean isStart);

    void next(boolean isUserSkip);

    @NotNull
    List<DataSource> getDataSourceList();

    int getVideoHeight();

    int getVideoWidth();

    void setDataProvider(@NotNull VideoProvider dataProvider);

    void setOnLockSkip(boolean isLock);

    @NotNull
    State getState();

    void setPlayMode(int mode);

    int getPlayMode();

    void resetListener();

    boolean isAbPlay();
    
    boolean isKernelLinkRemote();

    void switchResulution(@NotNull ResolutionInfo r);

    /**
     * Both resolution queries may return null, as their annotations declare, while
     * switchResulution needs a non-null value.
     */
    @Nullable
    List<ResolutionInfo> supportResolutions();

    @Nullable
    ResolutionInfo currentResolution();

}
