/*
 * ShareMode is a runtime-retained annotation defining seven int codes. It marks the states, error
 * codes and notify types in ShareCallback, and the mode passed to PlatformFactory.createPlatform.
 * Each constant aliases ShareModeConstants, whose static values are 0 followed by 0x10 through
 * 0x15. CONSTANTS points at a single instance that holds no state of its own.
 */
package app.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ShareMode {

    // =============================================
    // 状态定义
    // =============================================
    int MODE_FIRST = ShareModeConstants.SHARE_MODE_1;
    int MODE_SECOND = ShareModeConstants.SHARE_MODE_2;
    int MODE_THIRD = ShareModeConstants.SHARE_MODE_3;
    int MODE_FOURTH = ShareModeConstants.SHARE_MODE_4;
    int MODE_FIFTH = ShareModeConstants.SHARE_MODE_5;
    int MODE_SIXTH = ShareModeConstants.SHARE_MODE_6;
    int MODE_SEVENTH = ShareModeConstants.SHARE_MODE_7;
    ShareModeConstants CONSTANTS = ShareModeConstants.DEFAULT_INSTANCE;

    final class ShareModeConstants {
        public ShareModeConstants() {
        }

        public static final ShareModeConstants DEFAULT_INSTANCE = new ShareModeConstants();

        /**
         * SHARE_MODE_1 is zero, so an unset int field already reads as MODE_FIRST.
         */
        public static final int SHARE_MODE_1 = 0x0;
        public static final int SHARE_MODE_2 = 0x10;
        public static final int SHARE_MODE_3 = 0x11;
        public static final int SHARE_MODE_4 = 0x12;
        public static final int SHARE_MODE_5 = 0x13;
        public static final int SHARE_MODE_6 = 0x14;
        public static final int SHARE_MODE_7 = 0x15;
    }
}
