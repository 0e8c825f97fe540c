package app.buildinfo;

public final class BuildConfig {
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.ss.ttffmpeg";

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.ss.ttffmpeg";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.1.120.101-tob-webp";
    public static final String LIBRARY_NAME = "ttffmpeg";
    public static final boolean ENABLE_CACHE = true;
    public static final boolean ENABLE_RETRY = false;
}
