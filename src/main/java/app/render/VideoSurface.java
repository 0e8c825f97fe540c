/*
 * Declares what a video render surface must offer: it takes video and surface sizes, an
 * AspectRatio helper and a rotation, exposes its View, and can be released. It reports surface
 * creation and changes through RenderCallback, and each of those methods passes a SurfaceCallback
 * that is handed a PlayerController. RenderType holds render-type constants and one process-wide,
 * changeable default.
 */
package app.render;

import android.os.Build;
import android.view.View;

import app.player4.AspectRatio;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import player.PlayerController;

public interface VideoSurface {
    void setVideoSize(int videoWidth, int videoHeight);

    void setSurfaceSize(int measuredWidth, int measuredHeight);

    void setMeasureHelper(@NotNull AspectRatio aspectRatioMeasureHelper);

    @Nullable
    View getRenderView();

    boolean isReleased();

    void release();

    void setRenderCallback(@NotNull RenderCallback renderCallback);

    void setVideoRotation(int degree);

    public interface SurfaceCallback {
        void onSurfaceReady(@NotNull PlayerController player);
    }

    public interface RenderCallback {
        void onSurfaceCreated(@NotNull SurfaceCallback callback);

        void onSurfaceChanged(@NotNull SurfaceCallback callback, int sizeType, int width, int height);

        void onSurfaceSizeChanged(@NotNull SurfaceCallback callback, int width, int height);
    }

    public final static class RenderType {
        /**
         * Static, so setDefaultType changes the default for every caller in the process.
         */
        public static int defaultType = 1;

        public static final RenderType INSTANCE = new RenderType();

        public final int getTypeNone() {
            return TYPE_NONE;
        }

        public final int getDefaultType() {
            return defaultType;
        }

        public final int getTypeTexture() {
            return TYPE_TEXTURE;
        }


        public static final int TYPE_NONE = -1;
        public static final int TYPE_TEXTURE = 0;

        public final int getPlatformDefault() {
            // Up to and including API 21, this returns the configurable default; above that, it
            // always returns TYPE_TEXTURE. For example, SDK 19 with the default of 1 gives 1,
            // while SDK 28 gives 0.
            return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP ? defaultType : TYPE_TEXTURE;
        }

        public final void setDefaultType(int defaultType) {
            RenderType.defaultType = defaultType;

        }

    }

    /**
     * The same single instance as INSTANCE.
     */
    @NotNull
    public static final RenderType Companion = RenderType.INSTANCE;
}
