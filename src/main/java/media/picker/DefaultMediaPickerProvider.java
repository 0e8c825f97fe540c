/*
 * Holds the actions the picker uses and opens the selection screen through
 * MediaSelectActivity.start.
 */
package media.picker;

import android.app.Activity;

import com.ks.ks_media_picker.ui.MediaSelectActivity;
import com.ks.ks_media_picker.ui.config.MediaConfig;

public class DefaultMediaPickerProvider implements MediaPickerProvider {
    /**
     * Stays null until setActions is called, and getActions falls back to the shared default while
     * it is null.
     */
    public MediaPickerActions actions;

    public DefaultMediaPickerProvider() {
    }

    @Override // media.picker.MediaPickerProvider
    public MediaPickerActions getActions() {
        MediaPickerActions mediaPickerActions = this.actions;
        // Calling setActions(null) therefore restores MediaPickerActions.DEFAULT rather than
        // making getActions return null.
        return mediaPickerActions != null ? mediaPickerActions : MediaPickerActions.DEFAULT;
    }

    @Override // media.picker.MediaPickerProvider
    public void open(Activity activity, MediaConfig mediaConfig) {
        MediaSelectActivity.start(activity, mediaConfig);
    }

    @Override // media.picker.MediaPickerProvider
    public void setActions(MediaPickerActions actions) {
        this.actions = actions;
    }

    public DefaultMediaPickerProvider(int i) {
    }
}
