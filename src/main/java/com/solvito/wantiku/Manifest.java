/*
 * Holds the app's custom permission names as string constants for code that checks or requests
 * them.
 */
package com.solvito.wantiku;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.solvito.jiaoshi.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.solvito.jiaoshi.permission.MIPUSH_RECEIVE";
    public static final String permission = "com.solvito.custom.permission";
  }
}
