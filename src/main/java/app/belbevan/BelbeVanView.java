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
import com.ks.belvabex.course.ui.view.PlayConfig;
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
    StateFlow<FlowEvent<Boolean>> getStartFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<Boolean>> getFinishFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<Boolean>> getRecordSavedFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<FollowingEvent>> getStepFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<Event>> getTimerEventFlow();

    @annotations.NonNull2
    StateFlow<FlowEvent<FollowingEffect>> getActionFlow();

    /**
     * The video view may be null here and in playSegment, replaySegment and stopVideo, so
     * implementations must accept null.
     */
    void startFollow(@annotations.Nullable2 CourseBelbeVanItemVideoView videoView);

    void playSegment(@annotations.Nullable2 CourseBelbeVanItemVideoView videoView);

    void clearRecordDir();

    void replaySegment(@annotations.Nullable2 CourseBelbeVanItemVideoView videoView);

    void stopVideo(@annotations.Nullable2 CourseBelbeVanItemVideoView videoView);

    /**
     * The completion callback must be non-null and returns Unit.
     */
    void playStemMedia(@annotations.NonNull2 Function0<Unit> needDoNext);

    void onAction(@annotations.NonNull2 FollowingAction action);

    void startRecord();

    boolean checkResourceReady();

    boolean hasStemMedia();

    boolean hasTeleprompter();

    boolean isPlayable();

    boolean isSupportScore();

    void startMerge();

    void checkStep();

    void parseCurrentLrc();

    void playCurrentRecord();

    boolean isFeedbackEnabled();

    /**
     * key must not be null; time is in milliseconds.
     */
    void startCountdown(@annotations.NonNull2 String key, long time);

    /**
     * A boxed Double that may be null, so implementations must handle a missing score.
     */
    void saveRecord(@annotations.Nullable2 Double score);

    void onDestroy();

    boolean canFinish();

    /**
     * May return null, so check the result before using it.
     */
    @annotations.Nullable2
    QuestionOption next();

    void reset();

    void notifyFinish();

    void notifyNext();

    @annotations.NonNull2
    String buildRecordPath();

    @annotations.NonNull2
    String getRoleCartoonPath();

    @annotations.NonNull2
    String getRecordingButtonUrl();

    int firstUnrecordedIndex();

    @annotations.NonNull2
    String getRecordingButtonColor();

    @annotations.NonNull2
    String getPlayButtonUrl();

    @annotations.NonNull2
    String getOriginButtonUrl();

    @annotations.NonNull2
    String getRecordButtonUrl();

    boolean isFollowWithoutTeleprompter();

    int getCurrentOptionIndex();

    @annotations.NonNull2
    List<RecordInfo> getRecordedInfos();

    @annotations.Nullable2
    ScoreResult getScoreDisplayInfo();

    boolean isCurrentFollowSegment();

    void selectIndex(int position);

    void updateCurrentLrcShow(int progress);

    /**
     * evaluation must not be null, and the score comes back as a plain int.
     */
    int scoreEvaluation(@annotations.NonNull2 EvaluationData evaluation);

    @annotations.NonNull2
    PlayConfig getPlayConfig();

    /**
     * Both inputs and the result may be null.
     */
    @annotations.Nullable2
    String getLocalPath(@annotations.Nullable2 String pre, @annotations.Nullable2 String fileUrl);

    boolean isLastPosition(int position);

    /**
     * The list must not be null, but videoId may be.
     */
    int indexOfRecord(@annotations.NonNull2 List<QuestionInfoState> recordList, @annotations.Nullable2 String videoId);

    @annotations.NonNull2
    List<QuestionInfoState> getRecordItemStates();

    boolean isLastPlotFinished();

    @annotations.Nullable2
    QuestionOption getCurrentOption();

    boolean isLastFollowRecorded();

    boolean hasRecord(@annotations.NonNull2 String videoId);

    boolean isFollowSegment(@annotations.NonNull2 QuestionOption option);

    int indexOfItem(@annotations.NonNull2 QuestionInfoState state);

    /**
     * A null colour is allowed and must be handled by implementations.
     */
    void setBackgroundColor(@annotations.Nullable2 Integer bgColor);

    void stopCountdown(@annotations.NonNull2 String key);

    /**
     * May return null, which callers must tell apart from an empty list.
     */
    @annotations.Nullable2
    List<UserAnswerAudio> getAudioList();

    /**
     * May return null, as with getAudioList.
     */
    @annotations.Nullable2
    List<QuestionOption> getCoverOptions();

    boolean isFirstOption();

    boolean hasCurrentRecord();

    boolean hasAnyRecord();

    boolean needRecordTip();

    boolean canGoNext();

    int getTotalScore();
}
