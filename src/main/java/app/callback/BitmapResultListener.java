/*
 * A result callback that also receives a Bitmap, which may be null.
 */
package app.callback;

import android.graphics.Bitmap;

import org.jetbrains.annotations.Nullable;

public interface BitmapResultListener<T> extends ResultListener<T> {
    void onBitmap(@Nullable Bitmap bitmap);
}
