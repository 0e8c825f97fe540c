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

    void pauseUrl(@nullness.NonNull2 String url);

    /**
     * Every argument except progress is non-null. Pass null for progress when no progress callback
     * is wanted.
     */
    void playWithMode(@nullness.NonNull2 NullableIntRange nullableIntRange, boolean isRecording, @nullness.NonNull2 CourseBelbeVanItemVideoView videoView, @nullness.NonNull2 String videoUrl, @nullness.NonNull2 PlayerListenerStub playerListener, @nullness.Nullable2 ProgressCallback progress);

    /**
     * videoUrl may be null here, unlike in playWithMode and playUrl.
     */
    void playVideo(@nullness.NonNull2 CourseBelbeVanItemVideoView videoView, @nullness.Nullable2 String videoUrl);

    /**
     * Takes the same three non-null argument types as unbindItem and startItem.
     */
    void bindItem(@nullness.NonNull2 NullableIntRange itemHost, @nullness.NonNull2 CourseBelbeVanItemVideoView videoView, @nullness.NonNull2 String itemId);

    void unbindItem(@nullness.NonNull2 NullableIntRange range, @nullness.NonNull2 CourseBelbeVanItemVideoView videoView, @nullness.NonNull2 String itemId);

    void playUrl(@nullness.NonNull2 String videoUrl);

    boolean isPlayingRecord();

    @nullness.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> progressStateFlow();

    @nullness.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> loadingStateFlow();

    @nullness.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> viewStateFlow();

    @nullness.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> errorStateFlow();

    @nullness.NonNull2
    StateFlow<FlowEvent<AvatarPlayState>> uiEventFlow();

    /**
     * Declared non-null, so callers may use the result directly, as with getNextSentence.
     */
    @nullness.NonNull2
    PlayMode2 getCurrentSentence();

    @nullness.NonNull2
    PlayMode2 getNextSentence();

    @nullness.NonNull2
    StateFlow<FlowEvent<Marker>> trackEventFlow();

    @nullness.NonNull2
    StateFlow<FlowEvent<Marker>> lrcStateFlow();

    void prepareAudio();

    void releasePlayer();

    void startItem(@nullness.NonNull2 NullableIntRange itemHost, @nullness.NonNull2 CourseBelbeVanItemVideoView videoView, @nullness.NonNull2 String itemId);
}
