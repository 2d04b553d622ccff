package com.eltalia.rfidbaseclass;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.eltalia.rfidbaseclass";
  public static final String BUILD_TYPE = "release";

  public static final boolean PRODUCTION = true;

  public static final String FLAVOR = "production";
}
