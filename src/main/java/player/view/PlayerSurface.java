/*
 * Abstraction over the player's rendering layer, exposing its optional View, render mode and
 * visibility. DEFAULTS shares one SurfaceDefaults instance whose getters return static padding
 * constants.
 */
package player.view;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 播放器渲染层。
 */
public interface PlayerSurface {

    /** 获取底层渲染 View */
    @Nullable View getView();

    /** 获取当前渲染模式 */
    int getMode();

    /** 可见性控制 */
    void setVisibility(int visibility);

    /** 默认常量实例 */
    @NotNull SurfaceDefaults DEFAULTS = SurfaceDefaults.INSTANCE;

    final class SurfaceDefaults {
        public SurfaceDefaults() {}
        public static final SurfaceDefaults INSTANCE = new SurfaceDefaults();

        public static final int PADDING_SMALL = 32;
        /**
         * The medium padding equals the small one, both 32.
         */
        public static final int PADDING_MEDIUM = 32;
        public static final int PADDING_LARGE = 64;
        public static final int PADDING_NONE = 0;
        /**
         * PADDING_RANGE is 64 − 32 = 32.
         */
        public static final int PADDING_RANGE = PADDING_LARGE - PADDING_MEDIUM;

        /**
         * The instance getters return the static values, so they give the same result from any
         * instance.
         */
        public final int getPaddingSmall() { return PADDING_SMALL; }
        public final int getPaddingMedium() { return PADDING_MEDIUM; }
        public final int getPaddingLarge() { return PADDING_LARGE; }
        public final int getPaddingNone() { return PADDING_NONE; }
    }
}
