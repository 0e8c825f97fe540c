/*
 * Callback contract for exposure events: a ratio change with its label and view, or a plain view
 * exposure.
 */
package app.exposure;

import android.view.View;

public interface ExposureListener {
    void onExposureChanged(float f, String str, View view);

    void onViewExposed(View view);
}
