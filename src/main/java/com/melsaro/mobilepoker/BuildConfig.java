package com.melsaro.mobilepoker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melsaro.turbopoker";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "standard";
  public static final int VERSION_CODE = 2040610;
  public static final String VERSION_NAME = "2.4.0.61 Turbo Poker";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String APP_NAME = "Turbo Poker";
  public static final String APP_VERSION = "2.4.0.61";
}
