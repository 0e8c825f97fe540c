/*
 * Declares the operations a voice exercise screen must provide: playback checks and control, error
 * counting, progress and timer updates, and retry, score, guide and recording prompts. A nested
 * holder supplies a static helper that calls lessonRestart with its argument defaulted.
 */
package com.ks.belvabex.course.ui.fragment.openvoice;

public interface OpenVoiceView {

    boolean isPlaying();

    void startVoice();

    void incrementErrorCount();

    void releasePlayer();

    void onPause();

    void onResume();

    void clearQueue();

    void refreshPage();

    void hideProgress();

    void resetProgress();

    void updateTimer();

    void showRetry();

    void showScore();

    void showGuide();

    void showRecordingPrompt();

    void hideVoiceTips();

    void enableRecord();

    void resetErrorCount();

    void onSpeechError();

    void onVoiceFinished();

    void dismissDialog();

    void playSample();

    void lessonRestart(boolean isFirstOpen);

    final class OpenVoiceViewDefaults {
        // Calls lessonRestart, using true for isFirstOpen when bit 0 of the mask is set.
        public static void lessonRestart(OpenVoiceView openVoiceView, boolean isFirstOpen, int mask, Object marker) {
            // A non-null marker throws before the view is touched.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lessonRestart");
            }
            // Example: mask 1 with false gives lessonRestart(true), while mask 0 keeps the value
            // passed in.
            if ((mask & 1) != 0) {
                isFirstOpen = true;
            }
            openVoiceView.lessonRestart(isFirstOpen);
        }
    }
}
