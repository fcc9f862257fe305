package com.dalvivo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "";

  public static final String BUILD_TYPE = "release";

  public static final String API_KEY = "";

  public static final String DEV_KEY = "";

  public static final int VERSION_CODE = 131036;

  public static final String VERSION_NAME = "bidu-1.3.103";
}
