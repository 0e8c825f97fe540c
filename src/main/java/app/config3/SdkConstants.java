/*
 * Holds fixed numeric and string constants plus one shared instance; both constructors have empty
 * bodies.
 */
package app.config3;

import org.jetbrains.annotations.NotNull;

/**
 * Helper Constants class to provide global constants
 */
public final class SdkConstants {
    @NotNull
    public static final String secretKey = "ylc";
    public static final int bufferSize = 9;
    public static final int retryLimit = 1;
    /**
     * The int passed here has no effect because that constructor body is empty.
     */
    public static final SdkConstants INSTANCE = new SdkConstants(0);

    public SdkConstants() {
    }

    public SdkConstants(int i) {
    }
}
