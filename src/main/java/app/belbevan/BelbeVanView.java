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

    @annotations.NonNull2
    StateFlow<FlowEvent<Boolean>> playStateFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<Boolean>> scoreStateFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<Boolean>> recordingStateFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<FollowingEvent>> audioStateFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<Event>> trackStateFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<FollowingEffect>> answerStateFlow();

    /**
     * The video view may be null here and in the update, attach and detach calls, so
     * implementations must accept null.
     */
    void bindVideoView(@annotations.Nullable2 CourseBelbeVanItemVideoView videoView);

    void updateVideoView(@annotations.Nullable2 CourseBelbeVanItemVideoView videoView);

    void release3();

    void attachVideoView(@annotations.Nullable2 CourseBelbeVanItemVideoView videoView);

    void detachVideoView(@annotations.Nullable2 CourseBelbeVanItemVideoView videoView);

    /**
     * The completion callback must be non-null and returns Unit.
     */
    void setCompletionCallback(@annotations.NonNull2 Function0<Unit> complete);

    void setEventListener(@annotations.NonNull2 FollowingAction listener);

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
    void saveRecord(@annotations.NonNull2 String answerId, long duration);

    /**
     * A boxed Double that may be null, so implementations must handle a missing volume.
     */
    void setVolume(@annotations.Nullable2 Double percent);

    void onDestroy();

    boolean isSubmitted();

    /**
     * May return null, so check the result before using it.
     */
    @annotations.Nullable2
    QuestionOption next();

    void reset();

    void showResult();

    void nextStep();

    @annotations.NonNull2
    String getAudioPath();

    @annotations.NonNull2
    String getTitle();

    @annotations.NonNull2
    String getSubtitle();

    int getDuration();

    /**
     * Unlike the other string getters, this may be null, so an absent answer path is a legal
     * result.
     */
    @annotations.Nullable2
    String getAnswerPath();

    @annotations.NonNull2
    String getSentenceId();

    @annotations.NonNull2
    String getAnswerId();

    @annotations.NonNull2
    String getAnswerText();

    boolean isMuted();

    int getCurrentIndex();

    @annotations.NonNull2
    List<RecordInfo> getWordList();

    @annotations.Nullable2
    ScoreResult getCurrentTrack();

    boolean isPlayingAudio();

    void seekTo(int progress);

    void setProgress(int progress);

    /**
     * evaluation must not be null, and the score comes back as a plain int.
     */
    int scoreEvaluation(@annotations.NonNull2 EvaluationData evaluation);

    @annotations.NonNull2
    NullableIntRange getItemHost();

    /**
     * Both inputs and the result may be null.
     */
    @annotations.Nullable2
    String resolveAnswer(@annotations.Nullable2 String text, @annotations.Nullable2 String audioPath);

    boolean isAnswered(int index);

    /**
     * The list must not be null, but selected may be.
     */
    int findAnswerIndex(@annotations.NonNull2 List<QuestionInfoState> answerList, @annotations.Nullable2 String selected);

    @annotations.NonNull2
    List<QuestionInfoState> getAnswerList();

    boolean isFinished();

    @annotations.Nullable2
    QuestionOption getCurrentOption();

    boolean isLastItem();

    boolean isCorrect(@annotations.NonNull2 String answer);

    boolean isOptionSelected(@annotations.NonNull2 QuestionOption option);

    int indexOfAnswer(@annotations.NonNull2 QuestionInfoState option);

    /**
     * A null index is allowed and must be handled by implementations.
     */
    void setSelectedIndex(@annotations.Nullable2 Integer index);

    void setAnswerText(@annotations.NonNull2 String text);

    /**
     * May return null, which callers must tell apart from an empty list.
     */
    @annotations.Nullable2
    List<UserAnswerAudio> getAudioList();

    /**
     * May return null, as with getAudioList.
     */
    @annotations.Nullable2
    List<QuestionOption> getOptions();

    boolean isSelecting();

    boolean isPlaying();

    boolean isPaused();

    boolean isCompleted2();

    boolean isRecordEnabled();

    int getScore();
}
