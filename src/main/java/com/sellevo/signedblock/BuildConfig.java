package com.sellevo.signedblock;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ellevex.signedblock";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "alpha";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "3.4.5";
}
