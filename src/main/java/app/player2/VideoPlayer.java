/*
 * Contract for a video playback engine. A source is given through setDataSource or a list, and
 * playback is driven by prepare, start, pause, resume, seekTo and stop. Speed, volume, aspect
 * ratio, buffer size, player mode and render type are set through their own setters. Getters
 * report position, duration, buffering percentage, mute flag, state and the render surface.
 */
package app.player2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.component.videoplayer.entity.DataSource;

import app.player4.AspectRatio;

import java.util.List;

import app.render.VideoSurface;

public interface VideoPlayer {

    void setDataSource(@NotNull DataSource dataSource);

    /**
     * Accepts a list of any DataSource subtype.
     */
    void setDataSourseList(@NotNull List<? extends DataSource> list);

    void setIsMute(boolean mute);

    boolean getIsMute();

    // 버퍼링비율
    int getBufferPercentage();

    long getCurrentPosition();

    long getDuration();
    int getState();

    // 현재재생
    boolean isPlaying();

    boolean isPrepared();

    int getRenderTypep();

    @Nullable
    VideoSurface getRender();
    // 속도
    void setSpeed(float speed);
    int getAudioSessionId();

    // 음량
    void setVolume(float v1, float v2);
    void seekTo(long time);

    // 화면 스타일 전환
    void setAspectRatio(@NotNull AspectRatio screenScaleType);

    // 버퍼크기 설정
    void setBufferSize(int bufferSize);

    void setPlayerMode(int playerMode);

    void setRenderType(int rendertype);
    // 재생
    void start();
    // 지정위치재생
    void start(long position);
    // 준비재생
    void prepare();
    // 일시정지
    void pause();
    void resume();
    // 재생정지
    void stop();


    boolean isSupportedMode(int mode);
}
