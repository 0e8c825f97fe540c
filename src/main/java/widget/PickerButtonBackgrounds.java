/*
 * Static lookups giving the color resource id for the confirm button's enabled or disabled state.
 */
package widget;

import android.content.Context;

import com.ks.ks_media_picker.R;

/**
 * Backgrounds of the picker's confirm button (DefaultMediaPickerActions.updateButton).
 */
public final class PickerButtonBackgrounds {
    /**
     * Only static members, so no instance is made.
     */
    private PickerButtonBackgrounds() {
    }

    public static int getEnabledBackground(Context context) {
        return R.color.media_picker_button_enabled;
    }

    public static int getDisabledBackground(Context context) {
        return R.color.media_picker_button_disabled;
    }
}
