package app.download2;

import c00.l_2;
import c00.m;

public interface ZipDownloadObserver {

    /**
     * onPrepare gets the url; later callbacks get a path or task id.
     */
    void onPrepare(@l_2 String url);

    void onStart(@m String path);

    void onProgress(@m String taskId,int progress);

    void onFinish(@m String path);

    void onError(@m String path, @m String message);

}
