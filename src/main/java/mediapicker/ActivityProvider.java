/*
 * Supplies the Activity classes to launch for media selection, cropping, preview and recording.
 */
package mediapicker;

import android.app.Activity;

public interface ActivityProvider {
    Class<? extends Activity> getMediaSelectActivity();

    Class<? extends Activity> getCropActivity();

    Class<? extends Activity> getPreviewActivity();

    Class<? extends Activity> getRecordActivity();
}
