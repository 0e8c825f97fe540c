/*
 * Receives the chosen media list, which may be null, or a cancellation.
 */
package mediapicker;

import com.ks.media.bean.MediaData;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface MediaResultListener {
    void onResult(@Nullable List<MediaData> datas);

    void onCancel();
}
