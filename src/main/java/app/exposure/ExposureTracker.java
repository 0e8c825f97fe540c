/*
 * Contract for attaching exposure tracking to a View and returning a non-null ViewEventListener
 * for it.
 */
package app.exposure;

import android.view.View;

import androidx.annotation.NonNull;
import view.events.ViewEventListener;

public interface ExposureTracker {
    @NonNull
    ViewEventListener trackView(@NonNull View view);
}
