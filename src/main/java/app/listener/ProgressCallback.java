package app.listener;

public interface ProgressCallback {
    void updateProgress(int current, int total,int progressStart, int progressWidth);

    void startProgress();
    void onComplete();
}
