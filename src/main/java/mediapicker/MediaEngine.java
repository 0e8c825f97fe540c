/*
 * Pluggable backend that opens a preview, compresses a media list and crops an image. setEngine or
 * initDefaults in MediaPicker stores the active implementation in MediaSelectionHolder.engine.
 */
package mediapicker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.ks.media.bean.MediaData;

import java.util.List;

public interface MediaEngine {
    void openPreview(Activity activity, int requestCode, int previewMode, @Nullable List<MediaData> previewData, List<MediaData> selections, int currentIndex, int maxCount, int maxVideoCount, boolean isCompress, @Nullable String compressDir, MediaResultListener listener);

    void compressMedia(Context context, List<MediaData> mediaList, String compressDir, MediaCompressCallback callback);

    void cropImage(Activity activity, Uri data);
}
