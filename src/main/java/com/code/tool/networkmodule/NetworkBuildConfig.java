/*
 * Build-time constants for this module: debug off, release build type, no flavor, and its version
 * code and name.
 */
package com.code.tool.networkmodule;

public final class NetworkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.code.tool.networkmodule";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3630;
  public static final String VERSION_NAME = "3.6.3";
}
