package com.solvito.wantiku;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solvito.jiaoshi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "WTK_z_jiaoshiZG";
  public static final int VERSION_CODE = 5620;
  public static final String VERSION_NAME = "5.6.2.0";
}
