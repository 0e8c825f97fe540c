/*
 * Progress reporting contract: a start signal, position updates and completion.
 */
package app.listener;

public interface ProgressCallback {
    void updateProgress(int progress, int secProgress,int currentPosition, int duration);

    void startProgress();
    void onComplete();
}
