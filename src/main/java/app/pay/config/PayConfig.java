/*
 * Payment component build constants: debug flag, application id and build type.
 */
package app.pay.config;

public final class PayConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ks.component.pay";
  public static final String BUILD_TYPE = "release";
}
