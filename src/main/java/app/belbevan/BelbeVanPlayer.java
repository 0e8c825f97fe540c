package app.belbevan;

import app.model.Marker;
import app.model.PlayMode2;
import app.listener.PlayerListenerStub;
import app.listener.ProgressCallback;

import com.ks.belvabex.base.ktx.FlowEvent;
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView;
import com.ks.belvabex.course.ui.view.PlayConfig;
import com.ks.belvabex.course.ui.view.belbevan.AvatarPlayState;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Playback side of follow-sing. All flow and sentence getters are declared non-null.
 */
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

    void pauseUrl(@annotations.NonNull2 String url);

    /**
     * Every argument except progress is non-null. Pass null for progress when no progress callback
     * is wanted.
     */
    void playWithMode(@annotations.NonNull2 PlayConfig playConfig, boolean isRecording, @annotations.NonNull2 CourseBelbeVanItemVideoView videoView, @annotations.NonNull2 String videoUrl, @annotations.NonNull2 PlayerListenerStub playerListener, @annotations.Nullable2 ProgressCallback progress);

    /**
     * videoUrl may be null here, unlike in playWithMode and playUrl.
     */
    void playVideo(@annotations.NonNull2 CourseBelbeVanItemVideoView videoView, @annotations.Nullable2 String videoUrl);

    /**
     * Takes the same three non-null argument types as unbindItem and startItem.
     */
    void bindItem(@annotations.NonNull2 PlayConfig itemHost, @annotations.NonNull2 CourseBelbeVanItemVideoView videoView, @annotations.NonNull2 String itemId);

    void unbindItem(@annotations.NonNull2 PlayConfig range, @annotations.NonNull2 CourseBelbeVanItemVideoView videoView, @annotations.NonNull2 String itemId);

    void playUrl(@annotations.NonNull2 String videoUrl);

    boolean isPlaying();

    @annotations.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> getMuteStateFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> getLoadingStateFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> getViewStateFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> getErrorStateFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> getUiEventFlow();

    /**
     * Declared non-null, so callers may use the result directly, as with getNextSentence.
     */
    @annotations.NonNull2
    PlayMode2 getCurrentSentence();

    @annotations.NonNull2
    PlayMode2 getNextSentence();

    @annotations.NonNull2
    StateFlow<FlowEvent<Marker>> getTrackEventFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<Marker>> getLrcStateFlow();

    void prepareAudio();

    void releasePlayer();

    void startItem(@annotations.NonNull2 PlayConfig itemHost, @annotations.NonNull2 CourseBelbeVanItemVideoView videoView, @annotations.NonNull2 String itemId);
}
