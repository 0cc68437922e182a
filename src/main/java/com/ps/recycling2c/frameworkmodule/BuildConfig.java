package com.ps.recycling2c.frameworkmodule;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ps.recycling2c.frameworkmodule";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3630;
  public static final String VERSION_NAME = "3.6.3";
}
