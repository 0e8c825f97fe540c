package imagecompress;

import java.io.File;

/**
 * What ImageCompress reports for one picture: started, the compressed file, or the failure.
 */
public interface ImageCompressCallback {
    void onStart();

    void onSuccess(File result);

    void onError(Throwable e);
}
