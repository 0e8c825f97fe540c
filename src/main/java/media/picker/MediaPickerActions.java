/*
 * Callbacks the media picker relies on for feedback, button state, theming and turning a selection
 * into processed media. DEFAULT supplies a shared standard implementation.
 */
package media.picker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ks.ks_media_picker.ui.config.MediaConfig;
import com.ks.media.bean.MediaData;

import java.util.List;

import media.compress.CompressCallback;

public interface MediaPickerActions {
    /**
     * Created once when the interface is initialised, and the same instance is shared by every
     * caller that falls back to it.
     */
    public static final MediaPickerActions DEFAULT = new DefaultMediaPickerActions(0);

    /**
     * Results reach the caller through callback.onFinish, possibly after asynchronous processing.
     */
    void loadMediaData(Activity activity, MediaConfig mediaConfig, List<MediaData> selectedMediaList, CompressCallback callback);

    void onSelectionChanged(View callback, int size, List<MediaData> imgSelected, List<MediaData> vdSelected, int max);

    void showLoading(FragmentActivity activity, boolean show);

    void showMaxImageTip(Context context, int max);

    void showMaxVideoTip(Context context, int max);

    void updateButton(TextView tvButton, int ableCount, int selectedCount, boolean isReady);

    int getThemeResId();
}
