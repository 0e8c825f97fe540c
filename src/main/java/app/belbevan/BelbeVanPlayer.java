package app.belbevan;

import app.model.Marker;
import app.model.PlayMode2;
import app.listener.PlayerListenerStub;
import app.listener.ProgressCallback;

import com.ks.belvabex.base.ktx.FlowEvent;
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView;
import com.ks.belvabex.course.ui.view.NullableIntRange;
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
    void playWithMode(@annotations.NonNull2 NullableIntRange nullableIntRange, boolean isRecording, @annotations.NonNull2 CourseBelbeVanItemVideoView videoView, @annotations.NonNull2 String videoUrl, @annotations.NonNull2 PlayerListenerStub playerListener, @annotations.Nullable2 ProgressCallback progress);

    /**
     * videoUrl may be null here, unlike in playWithMode and playUrl.
     */
    void playVideo(@annotations.NonNull2 CourseBelbeVanItemVideoView videoView, @annotations.Nullable2 String videoUrl);

    /**
     * Takes the same three non-null argument types as unbindItem and startItem.
     */
    void bindItem(@annotations.NonNull2 NullableIntRange itemHost, @annotations.NonNull2 CourseBelbeVanItemVideoView videoView, @annotations.NonNull2 String itemId);

    void unbindItem(@annotations.NonNull2 NullableIntRange range, @annotations.NonNull2 CourseBelbeVanItemVideoView videoView, @annotations.NonNull2 String itemId);

    void playUrl(@annotations.NonNull2 String videoUrl);

    boolean isPlayingRecord();

    @annotations.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> progressStateFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> loadingStateFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> viewStateFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> errorStateFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> uiEventFlow();

    /**
     * Declared non-null, so callers may use the result directly, as with getNextSentence.
     */
    @annotations.NonNull2
    PlayMode2 getCurrentSentence();

    @annotations.NonNull2
    PlayMode2 getNextSentence();

    @annotations.NonNull2
    StateFlow<FlowEvent<Marker>> trackEventFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<Marker>> lrcStateFlow();

    void prepareAudio();

    void releasePlayer();

    void startItem(@annotations.NonNull2 NullableIntRange itemHost, @annotations.NonNull2 CourseBelbeVanItemVideoView videoView, @annotations.NonNull2 String itemId);
}
