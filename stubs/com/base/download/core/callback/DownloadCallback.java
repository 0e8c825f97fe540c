// Stand-in for the com.base downloader (origin unknown, not served): download progress callbacks.
package com.base.download.core.callback;

public interface DownloadCallback {
    void onProgress(int progressInPercent);

    void onFailure(String errorMessage);

    void onSuccess(String filePath);
}
