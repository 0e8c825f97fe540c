package imagecompress;

import java.io.File;

/**
 * What ImageLoader reports for one picture: started, the compressed file, or the failure.
 */
public interface ImageLoadCallback {
    void onStart();

    void onSuccess(File result);

    void onError(Throwable e);
}
