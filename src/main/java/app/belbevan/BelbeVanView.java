package app.belbevan;

import kotlin.jvm.functions.Function0;

import app.model.Event;
import app.model.QuestionInfoState;
import app.model.RecordInfo;
import app.model.ScoreResult;

import com.ks.frame.evaluate.EvaluationData;
import com.ks.belvabex.base.ktx.FlowEvent;
import com.ks.belvabex.course.model.bean.QuestionOption;
import com.ks.belvabex.course.model.bean.UserAnswerAudio;
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView;
import com.ks.belvabex.course.ui.view.NullableIntRange;
import com.ks.belvabex.course.viewmodel.belbevan.FollowingAction;
import com.ks.belvabex.course.viewmodel.belbevan.FollowingEffect;
import com.ks.belvabex.course.viewmodel.belbevan.FollowingEvent;

import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

import kotlin.Unit;

/**
 * Contract for the follow-sing item. Every flow getter is declared non-null, so callers can
 * collect it without a null check.
 */
public interface BelbeVanView {

    @nullness.NonNull2
    StateFlow<FlowEvent<Boolean>> playStateFlow();

    @nullness.NonNull2
    StateFlow<FlowEvent<Boolean>> scoreStateFlow();

    @nullness.NonNull2
    StateFlow<FlowEvent<Boolean>> recordingStateFlow();

    @nullness.NonNull2
    StateFlow<FlowEvent<FollowingEvent>> audioStateFlow();

    @nullness.NonNull2
    StateFlow<FlowEvent<Event>> trackStateFlow();

    @nullness.NonNull2
    StateFlow<FlowEvent<FollowingEffect>> answerStateFlow();

    /**
     * The video view may be null here and in the update, attach and detach calls, so
     * implementations must accept null.
     */
    void bindVideoView(@nullness.Nullable2 CourseBelbeVanItemVideoView videoView);

    void updateVideoView(@nullness.Nullable2 CourseBelbeVanItemVideoView videoView);

    void release3();

    void attachVideoView(@nullness.Nullable2 CourseBelbeVanItemVideoView videoView);

    void detachVideoView(@nullness.Nullable2 CourseBelbeVanItemVideoView videoView);

    /**
     * The completion callback must be non-null and returns Unit.
     */
    void setCompletionCallback(@nullness.NonNull2 Function0<Unit> complete);

    void setEventListener(@nullness.NonNull2 FollowingAction listener);

    void startRecord();

    boolean isReady();

    boolean isLoaded();

    boolean isAudioReady();

    boolean isPlayable();

    boolean isEnabled();

    void retryItem();

    void skipItem();

    void pauseRecord();

    void stopRecord();

    boolean isRecording2();

    /**
     * answerId must not be null. The interface does not fix the unit of duration.
     */
    void saveRecord(@nullness.NonNull2 String answerId, long duration);

    /**
     * A boxed Double that may be null, so implementations must handle a missing volume.
     */
    void setVolume(@nullness.Nullable2 Double percent);

    void onDestroy();

    boolean isSubmitted();

    /**
     * May return null, so check the result before using it.
     */
    @nullness.Nullable2
    QuestionOption next();

    void reset();

    void showResult();

    void nextStep();

    @nullness.NonNull2
    String getAudioPath();

    @nullness.NonNull2
    String getTitle();

    @nullness.NonNull2
    String getSubtitle();

    int getDuration();

    /**
     * Unlike the other string getters, this may be null, so an absent answer path is a legal
     * result.
     */
    @nullness.Nullable2
    String getAnswerPath();

    @nullness.NonNull2
    String getSentenceId();

    @nullness.NonNull2
    String getAnswerId();

    @nullness.NonNull2
    String getAnswerText();

    boolean isMuted();

    int getCurrentIndex();

    @nullness.NonNull2
    List<RecordInfo> getWordList();

    @nullness.Nullable2
    ScoreResult getCurrentTrack();

    boolean isPlayingAudio();

    void seekTo(int progress);

    void setProgress(int progress);

    /**
     * evaluation must not be null, and the score comes back as a plain int.
     */
    int scoreEvaluation(@nullness.NonNull2 EvaluationData evaluation);

    @nullness.NonNull2
    NullableIntRange getItemHost();

    /**
     * Both inputs and the result may be null.
     */
    @nullness.Nullable2
    String resolveAnswer(@nullness.Nullable2 String text, @nullness.Nullable2 String audioPath);

    boolean isAnswered(int index);

    /**
     * The list must not be null, but selected may be.
     */
    int findAnswerIndex(@nullness.NonNull2 List<QuestionInfoState> answerList, @nullness.Nullable2 String selected);

    @nullness.NonNull2
    List<QuestionInfoState> getAnswerList();

    boolean isFinished();

    @nullness.Nullable2
    QuestionOption getCurrentOption();

    boolean isLastItem();

    boolean isCorrect(@nullness.NonNull2 String answer);

    boolean isOptionSelected(@nullness.NonNull2 QuestionOption option);

    int indexOfAnswer(@nullness.NonNull2 QuestionInfoState option);

    /**
     * A null index is allowed and must be handled by implementations.
     */
    void setSelectedIndex(@nullness.Nullable2 Integer index);

    void setAnswerText(@nullness.NonNull2 String text);

    /**
     * May return null, which callers must tell apart from an empty list.
     */
    @nullness.Nullable2
    List<UserAnswerAudio> getAudioList();

    /**
     * May return null, as with getAudioList.
     */
    @nullness.Nullable2
    List<QuestionOption> getOptions();

    boolean isSelecting();

    boolean isPlaying();

    boolean isPaused();

    boolean isCompleted2();

    boolean isRecordEnabled();

    int getScore();
}
