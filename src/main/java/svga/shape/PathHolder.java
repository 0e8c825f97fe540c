/*
 * Exposes one mutable Path created when the class loads, and every caller of getPath receives that
 * same shared instance.
 */
package svga.shape;

import android.graphics.Path;

import androidx.annotation.NonNull;

public final class PathHolder {

    @NonNull
    public static final Path path = new Path();

    @NonNull
    public static final Path getPath() {
        return path;
    }
}
