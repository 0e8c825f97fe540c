package app.progress;

import c00.l_2;

public interface ProgressListener {
    void onProgress(int progress);
    void onLoadSuccess(@l_2 String result);
    void onLoadFailure(@l_2 String reason);
}
