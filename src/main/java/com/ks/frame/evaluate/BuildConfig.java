package com.ks.frame.evaluate;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ks.frame.evaluate";
  public static final String BUILD_TYPE = "applicationVariants";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
