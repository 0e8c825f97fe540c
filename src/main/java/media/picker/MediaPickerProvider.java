/*
 * Opens the media picker and holds the set of actions it uses.
 */
package media.picker;

import android.app.Activity;

import com.ks.ks_media_picker.ui.config.MediaConfig;

public interface MediaPickerProvider {
    MediaPickerActions getActions();

    void open(Activity activity, MediaConfig mediaConfig);

    void setActions(MediaPickerActions actions);
}
