/*
 * Course module build constants: debug flag, application id and build type.
 */
package app.course.config;

public final class CourseConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ks.belvabex.course";
  public static final String BUILD_TYPE = "release";
}
