package svga.shape;

import android.graphics.Path;

import annotations.NonNull2;

public final class PathHolder {

    /**
     * Every caller of getPath gets this one Path, so a change made by one caller is seen by all.
     */
    @NonNull2
    public static final Path path = new Path();

    @NonNull2
    public static final Path getPath() {
        return path;
    }
}
