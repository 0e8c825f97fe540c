package player;

import android.view.Surface;
import android.view.SurfaceHolder;

import app.player4.Resolution2;
import app.video.provider.VideoProvider;

import c00.l_2;
import c00.m;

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

    void setDisplay(@m SurfaceHolder surfaceHolder);

    void setSurface(@m Surface surface);

    void setDataSource(@l_2 DataSource dataSource);

    void setDataSourseList(@l_2 List<? extends DataSource> dataSourseList);

    void playIndex(int index, long seekTime);

    int getCurrIndex();

    void pre(boolean isStart);

    void next(boolean isUserSkip);

    @l_2
    List<DataSource> getDataSourceList();

    int getVideoHeight();

    int getVideoWidth();

    void setDataProvider(@l_2 VideoProvider dataProvider);

    void setOnLockSkip(boolean isLock);

    @l_2
    State getState();

    void setPlayMode(int mode);

    int getPlayMode();

    void resetListener();

    boolean isAbPlay();
    
    boolean isKernelLinkRemote();

    void switchResulution(@l_2 Resolution2 r);

    @m
    List<Resolution2> supportResolutions();

    @m
    Resolution2 currentResolution();

}
