/*
 * Platform is a runtime-retained annotation holding seven int platform codes.
 * SharePlatform.supportsFeature takes a parameter marked with it. Each constant aliases a value in
 * the nested PlatformConstants class, and those values run from 0x10 to 0x16. CONSTANTS exposes
 * one shared PlatformConstants instance, but that class has only static fields, so the instance
 * carries no state.
 */
package app.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Platform {

    // =============================================
    // 平台定义
    // =============================================
    int PLATFORM_FIRST = PlatformConstants.PLATFORM_CODE_1;
    int PLATFORM_SECOND = PlatformConstants.PLATFORM_CODE_2;
    int PLATFORM_THIRD = PlatformConstants.PLATFORM_CODE_3;
    int PLATFORM_FOURTH = PlatformConstants.PLATFORM_CODE_4;
    int PLATFORM_FIFTH = PlatformConstants.PLATFORM_CODE_5;
    int PLATFORM_SIXTH = PlatformConstants.PLATFORM_CODE_6;
    int PLATFORM_SEVENTH = PlatformConstants.PLATFORM_CODE_7;
    PlatformConstants CONSTANTS = PlatformConstants.DEFAULT_INSTANCE;

    final class PlatformConstants {
        public PlatformConstants() {
        }

        public static final PlatformConstants DEFAULT_INSTANCE = new PlatformConstants();

        /**
         * The codes are consecutive (16 through 22). MODE_SECOND through MODE_SEVENTH in ShareMode
         * use 0x10 to 0x15, so an int alone cannot tell a platform code from a share mode.
         */
        public static final int PLATFORM_CODE_1 = 0x10;
        public static final int PLATFORM_CODE_2 = 0x11;
        public static final int PLATFORM_CODE_3 = 0x12;
        public static final int PLATFORM_CODE_4 = 0x13;
        public static final int PLATFORM_CODE_5 = 0x14;
        public static final int PLATFORM_CODE_6 = 0x15;
        public static final int PLATFORM_CODE_7 = 0x16;
    }
}
