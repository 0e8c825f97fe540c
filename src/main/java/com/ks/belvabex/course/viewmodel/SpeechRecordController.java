/*
 * Declares the speech practice controller: a countdown timer, recording start, pause, resume,
 * finish and cancel, upload and playback of the recording, evaluation state and score, and
 * start/finish callbacks. DefaultImpls supplies static helpers that apply argument defaults or
 * derive values by calling through the controller passed in.
 */
package com.ks.belvabex.course.viewmodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.belvabex.course.model.bean.CourseReportQuestionBean;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface SpeechRecordController {
    void start5sTimer(@Nullable String lrcContent);

    void resetTimer();

    void stopTimer();

    boolean isTimerRunning();

    void startRecord();

    void pauseRecord();

    void resumeRecord();

    void finishRecord();

    void cancelRecord();

    void releaseRecorder();

    void reset();

    void reportQuestion(@Nullable CourseReportQuestionBean report);

    void uploadRecord();

    void playRecord();

    void stopPlayback2();

    void setRecordEnabled(boolean enabled);

    void setRecordPath(@NotNull String path);

    void setRecordCallbacks(@NotNull Function0<Unit> onStartRecord, @NotNull Function0<Unit> onFinishRecord);

    boolean isRecording();

    boolean isRecordReady();

    boolean isPaused();

    boolean isPlaying();

    boolean isEvaluating();

    double getRecordScore();

    @NotNull
    String getRecordResult();

    void prepareRecord();

    void onDestroy();

    public final class DefaultImpls {
        /**
         * Leaves lrcContent null when mask bit 1 is set, then starts the timer through
         * start5sTimer; a non-null obj is rejected.
         */
        public static void start5sTimerAndPlayTip$default(SpeechRecordController speechRecordController, String lrcContent, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: start5sTimerAndPlayTip");
            }
            if ((i & 1) != 0) {
                lrcContent = null;
            }
            speechRecordController.start5sTimer(lrcContent);
        }

        /**
         * Defaults enabled to true when mask bit 1 is set and forwards it to setRecordEnabled, so
         * calling stopRecord without the argument passes true.
         */
        public static void stopRecord$default(SpeechRecordController speechRecordController, boolean enabled, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopRecord");
            }
            if ((i & 1) != 0) {
                enabled = true;
            }
            speechRecordController.setRecordEnabled(enabled);
        }

        @NotNull
        public static String getScoreFlag(@NotNull SpeechRecordController speechRecordController) {
            return speechRecordController.getRecordScore() >= ((double) 20) ? "1" : "0";
        }
    }
}
