/*
 * Default MediaEngine. Preview opens the built-in preview Activity with a config built from the
 * arguments, compression runs a new MediaCompressor, and cropping rebuilds the stored crop options
 * for the given image. Lists and listeners travel through MediaSelectionHolder; only the config
 * goes into the Intent.
 */
package mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.ks.component.preview.PreviewActivity;
import com.ks.component.preview.PreviewConfig;
import com.ks.media.bean.MediaData;

import java.util.List;

import cropconfig.CropOptions;

public class MediaPickerImpl implements MediaEngine {
    @Override
    public void openPreview(Activity activity, int requestCode, int previewMode, List<MediaData> previewData,
                            List<MediaData> selections, int currentIndex, int maxCount, int maxVideoCount,
                            boolean isCompress, @Nullable String compressDir, MediaResultListener listener) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        PreviewConfig config = new PreviewConfig();
        // Fullscreen, single fling and type 17 are fixed for every preview; the remaining values
        // come from the arguments.
        config.setFullscreen(true)
                .setCurrentIndex(currentIndex)
                .setSingleFling(true)
                .setFullscreen(true)
                .setType(17)
                .maxCanselect(maxCount)

                .setIsCompress(isCompress)
                .compressDir(compressDir)
                .setMaxSelectvideoCount(maxVideoCount)
                .setPreviewMode(previewMode);
        // Static slots, so each call replaces the lists and listener left by the previous preview.
        MediaSelectionHolder.mediaList = previewData;
        MediaSelectionHolder.selectedList = selections;
        intent.putExtra("config", config);
        MediaSelectionHolder.previewListener=listener;
        activity.startActivityForResult(intent,requestCode );


    }

    @Override
    public void compressMedia(Context context, List<MediaData> mediaList, String compressDir, MediaCompressCallback listener) {

        new MediaCompressor(context, mediaList, compressDir, listener).start();
    }

    @Override
    public void cropImage(Activity activity, Uri uri) {
        // Does nothing unless crop(), cropWithOptions or one of the cropMediaList methods has
        // stored options first.
        if (MediaSelectionHolder.cropOptions == null) {
            return;
        }
        //将数据剪切
        CropOptions options = CropOptions.Companion.fromBundle
                (MediaSelectionHolder.cropOptions);
        // Only the source URI changes; every other preset value comes from the stored Bundle.
        options.setSourceUri(uri);
        // A fresh picker has no provider, so the built-in CropActivity is launched.
        new MediaPicker(activity).cropImage().setCropOptions(options).start();
    }
}
