package app.callback2;

import annotations.NonNull2;

/**
 * Identifies a page for tracking; both values are declared non-null.
 */
public interface PageTrackInfo {
    @NonNull2
    String pageCode();
    @NonNull2
    String pagePointData();
}
