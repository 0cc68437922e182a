package com.fintech.code.cameramodule;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.fintech.code.cameramodule";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 3630;
    public static final String VERSION_NAME = "3.6.3";
}
