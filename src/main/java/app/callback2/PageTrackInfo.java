/*
 * Supplies a page's pageCode and pagePointData strings, both declared non-null.
 */
package app.callback2;

import androidx.annotation.NonNull;

public interface PageTrackInfo {
    @NonNull
    String pageCode();
    @NonNull
    String pagePointData();
}
