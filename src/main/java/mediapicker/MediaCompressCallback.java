/*
 * Receives the start, per-item progress, cancellation and final list of a media compression run.
 */
package mediapicker;

import com.ks.media.bean.MediaData;

import java.util.List;

/**
 * 压缩的回调
 */
public interface MediaCompressCallback {
    public void onStart();

    /**
     * 压缩的进度（备用）
     */
    public void onProgress(int index, int maxCount);

    public void onCancel();

    public void onFinish(List<MediaData> data);
}
