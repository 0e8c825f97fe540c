/*
 * Declares the playback side of the BelbeVan player, shared by every implementation: starting,
 * stopping, resuming and pausing video or audio, playing by URL, and binding, unbinding or
 * starting an item on a CourseBelbeVanItemVideoView. State goes out through StateFlow getters that
 * wrap each value in FlowEvent: five carry AvatarPlayState and two carry Marker. bindItem,
 * unbindItem and startItem take the same three parameters: a PlayConfig, the video view and a
 * string item id.
 */
package app.belbevan;

import app.model.Marker;
import app.model.PlayMode;
import app.listener.PlayerListenerStub;
import app.listener.ProgressCallback;

import com.ks.belvabex.base.ktx.FlowEvent;
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView;
import com.ks.belvabex.course.ui.view.PlayConfig;
import com.ks.belvabex.course.ui.view.belbevan.AvatarPlayState;

import kotlinx.coroutines.flow.StateFlow;

public interface BelbeVanPlayer {

    /**
     * 停止播放
     */
    void stopPlay();

    void resumePlay();

    /**
     * 停止音频
     */
    void stopAudio();

    void pauseUrl(@androidx.annotation.NonNull String url);

    /**
     * Of the six parameters only progress is nullable, so a callback-free call must pass null
     * there.
     */
    void playWithMode(@androidx.annotation.NonNull PlayConfig playConfig, boolean isRecording, @androidx.annotation.NonNull CourseBelbeVanItemVideoView videoView, @androidx.annotation.NonNull String videoUrl, @androidx.annotation.NonNull PlayerListenerStub playerListener, @androidx.annotation.Nullable ProgressCallback progress);

    /**
     * videoUrl is nullable here, unlike playUrl and playWithMode, so implementations must handle a
     * missing URL.
     */
    void playVideo(@androidx.annotation.NonNull CourseBelbeVanItemVideoView videoView, @androidx.annotation.Nullable String videoUrl);

    void bindItem(@androidx.annotation.NonNull PlayConfig itemHost, @androidx.annotation.NonNull CourseBelbeVanItemVideoView videoView, @androidx.annotation.NonNull String itemId);

    /**
     * The first parameter is named range but has the same PlayConfig type as bindItem's itemHost.
     */
    void unbindItem(@androidx.annotation.NonNull PlayConfig range, @androidx.annotation.NonNull CourseBelbeVanItemVideoView videoView, @androidx.annotation.NonNull String itemId);

    void playUrl(@androidx.annotation.NonNull String videoUrl);

    boolean isPlaying();

    /**
     * This getter and the next four share one type, StateFlow of FlowEvent of AvatarPlayState, so
     * they are told apart only by which getter is called.
     */
    @androidx.annotation.NonNull
    StateFlow<FlowEvent<AvatarPlayState>> getMuteStateFlow();

    @androidx.annotation.NonNull
    StateFlow<FlowEvent<AvatarPlayState>> getLoadingStateFlow();

    @androidx.annotation.NonNull
    StateFlow<FlowEvent<AvatarPlayState>> getViewStateFlow();

    @androidx.annotation.NonNull
    StateFlow<FlowEvent<AvatarPlayState>> getErrorStateFlow();

    @androidx.annotation.NonNull
    StateFlow<FlowEvent<AvatarPlayState>> getUiEventFlow();

    /**
     * The current and next sentences both come back as non-null PlayMode values.
     */
    @androidx.annotation.NonNull
    PlayMode getCurrentSentence();

    @androidx.annotation.NonNull
    PlayMode getNextSentence();

    /**
     * The track and lyric getters carry Marker events rather than AvatarPlayState.
     */
    @androidx.annotation.NonNull
    StateFlow<FlowEvent<Marker>> getTrackEventFlow();

    @androidx.annotation.NonNull
    StateFlow<FlowEvent<Marker>> getLrcStateFlow();

    void prepareAudio();

    void releasePlayer();

    void startItem(@androidx.annotation.NonNull PlayConfig itemHost, @androidx.annotation.NonNull CourseBelbeVanItemVideoView videoView, @androidx.annotation.NonNull String itemId);
}
