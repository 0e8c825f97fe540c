/*
 * Compile-time constants: a debug flag set to false, a package name, a variants key, and version
 * code 1 with version name 1.0.
 */
package app.exposure;

public final class ExposureConfig {

    public static final boolean DEBUG_MODE = false;
    public static final String PACKAGE_NAME = "com.fenritor.lib";
    public static final String VARIANTS_KEY = "applicationVariants";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
