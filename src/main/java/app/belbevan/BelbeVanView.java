/*
 * Declares the view-model contract for the BelbeVan follow-along flow: it plays segments and stem
 * media, records, scores and saves attempts, merges results and moves between question options.
 * Progress goes out through StateFlow getters whose values are wrapped in FlowEvent. Commands come
 * in through onAction as FollowingAction values, while getActionFlow carries FollowingEffect
 * values. The remaining methods are queries about the current option, the records and the button
 * resources, plus countdowns started and stopped by a string key.
 */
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

public interface BelbeVanView {

    /**
     * The start, finish and record-saved flows all carry plain Boolean events inside FlowEvent.
     */
    @androidx.annotation.NonNull
    StateFlow<FlowEvent<Boolean>> getStartFlow();

    @androidx.annotation.NonNull
    StateFlow<FlowEvent<Boolean>> getFinishFlow();

    @androidx.annotation.NonNull
    StateFlow<FlowEvent<Boolean>> getRecordSavedFlow();

    /**
     * Step changes are published as FollowingEvent values, and timer ticks as Event values on
     * getTimerEventFlow.
     */
    @androidx.annotation.NonNull
    StateFlow<FlowEvent<FollowingEvent>> getStepFlow();

    @androidx.annotation.NonNull
    StateFlow<FlowEvent<Event>> getTimerEventFlow();

    @androidx.annotation.NonNull
    StateFlow<FlowEvent<FollowingEffect>> getActionFlow();

    /**
     * The video view may be null here and in playSegment, replaySegment and stopVideo, so
     * implementations must accept null.
     */
    void startFollow(@androidx.annotation.Nullable CourseBelbeVanItemVideoView videoView);

    void playSegment(@androidx.annotation.Nullable CourseBelbeVanItemVideoView videoView);

    void clearRecordDir();

    void replaySegment(@androidx.annotation.Nullable CourseBelbeVanItemVideoView videoView);

    void stopVideo(@androidx.annotation.Nullable CourseBelbeVanItemVideoView videoView);

    /**
     * Takes a non-null no-argument callback returning Unit, so callers must pass a function even
     * when nothing follows.
     */
    void playStemMedia(@androidx.annotation.NonNull Function0<Unit> needDoNext);

    void onAction(@androidx.annotation.NonNull FollowingAction action);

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
    void startCountdown(@androidx.annotation.NonNull String key, long time);

    /**
     * A boxed Double that may be null, so implementations must handle a missing score.
     */
    void saveRecord(@androidx.annotation.Nullable Double score);

    void onDestroy();

    boolean canFinish();

    @androidx.annotation.Nullable
    QuestionOption next();

    void reset();

    void notifyFinish();

    void notifyNext();

    @androidx.annotation.NonNull
    String buildRecordPath();

    @androidx.annotation.NonNull
    String getRoleCartoonPath();

    @androidx.annotation.NonNull
    String getRecordingButtonUrl();

    int firstUnrecordedIndex();

    @androidx.annotation.NonNull
    String getRecordingButtonColor();

    @androidx.annotation.NonNull
    String getPlayButtonUrl();

    @androidx.annotation.NonNull
    String getOriginButtonUrl();

    @androidx.annotation.NonNull
    String getRecordButtonUrl();

    boolean isFollowWithoutTeleprompter();

    /**
     * The current option index is returned as a plain int; selectIndex and isLastPosition take
     * positions of the same int type.
     */
    int getCurrentOptionIndex();

    @androidx.annotation.NonNull
    List<RecordInfo> getRecordedInfos();

    /**
     * The score display info may be null, so callers must check before showing a score.
     */
    @androidx.annotation.Nullable
    ScoreResult getScoreDisplayInfo();

    boolean isCurrentFollowSegment();

    void selectIndex(int position);

    void updateCurrentLrcShow(int progress);

    /**
     * Maps non-null EvaluationData to an int score, the same type getTotalScore returns, while
     * saveRecord takes a nullable Double.
     */
    int scoreEvaluation(@androidx.annotation.NonNull EvaluationData evaluation);

    @androidx.annotation.NonNull
    PlayConfig getPlayConfig();

    /**
     * Both inputs and the result may be null, so callers must check the returned path before using
     * it.
     */
    @androidx.annotation.Nullable
    String getLocalPath(@androidx.annotation.Nullable String pre, @androidx.annotation.Nullable String fileUrl);

    boolean isLastPosition(int position);

    /**
     * The list must not be null, but videoId may be.
     */
    int indexOfRecord(@androidx.annotation.NonNull List<QuestionInfoState> recordList, @androidx.annotation.Nullable String videoId);

    /**
     * The record item states are non-null, whereas getAudioList and getCoverOptions may return
     * null lists.
     */
    @androidx.annotation.NonNull
    List<QuestionInfoState> getRecordItemStates();

    boolean isLastPlotFinished();

    /**
     * The current option may be null, so callers must check it before passing it to
     * isFollowSegment, which takes a non-null option.
     */
    @androidx.annotation.Nullable
    QuestionOption getCurrentOption();

    boolean isLastFollowRecorded();

    /**
     * Unlike indexOfRecord, this takes a non-null videoId.
     */
    boolean hasRecord(@androidx.annotation.NonNull String videoId);

    boolean isFollowSegment(@androidx.annotation.NonNull QuestionOption option);

    int indexOfItem(@androidx.annotation.NonNull QuestionInfoState state);

    /**
     * A null colour is allowed and must be handled by implementations.
     */
    void setBackgroundColor(@androidx.annotation.Nullable Integer bgColor);

    /**
     * Stops the countdown registered under the same string key given to startCountdown.
     */
    void stopCountdown(@androidx.annotation.NonNull String key);

    /**
     * The audio list and the cover options may both be null, unlike getRecordedInfos.
     */
    @androidx.annotation.Nullable
    List<UserAnswerAudio> getAudioList();

    @androidx.annotation.Nullable
    List<QuestionOption> getCoverOptions();

    boolean isFirstOption();

    boolean hasCurrentRecord();

    boolean hasAnyRecord();

    boolean needRecordTip();

    boolean canGoNext();

    int getTotalScore();
}
