package app.download2;

import c00.m;

/**
 * ZipDownloadListener
 */
public interface ZipDownloadListener {
    void onComplete(@m String path);

    void onProgress(int progress);

    void onStart();

    void onSuccess();
}
