package app.exposure;

import android.view.View;

import annotations.NonNull2;
import view.events.ViewEventListener;

public interface ExposureTracker {
    @NonNull2
    ViewEventListener trackView(@NonNull2 View view);
}
