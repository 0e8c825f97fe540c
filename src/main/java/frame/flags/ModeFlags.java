/*
 * Holds two integer mode constants, 0 and 1, and a marker annotation that is discarded after
 * compilation.
 */
package frame.flags;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModeFlags {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {}

    public static final int modeZero = 0;
    public static final int modeOne = 1;
}
